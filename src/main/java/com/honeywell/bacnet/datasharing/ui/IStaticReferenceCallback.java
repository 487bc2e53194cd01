/*
 * One-method callback contract: implementers receive a BWidget and return nothing.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.BWidget;

public interface IStaticReferenceCallback {
    public void makeStaticReferences(BWidget staticRef);
}
