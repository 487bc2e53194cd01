/*
 * Base widget whose TYPE is loaded once from this class and returned by getType for the
 * framework's type lookups.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Base widget of the module's panes.
 */
public class BAXComponentBase extends BWidget
{
    public static final Type TYPE = Sys.loadType(BAXComponentBase.class);

    public Type getType() { return TYPE; }
}
