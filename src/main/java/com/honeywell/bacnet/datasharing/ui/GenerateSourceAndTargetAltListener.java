/*
 * On an action event, asks the add-links dialog to generate network objects for both source and
 * target, passing the flag false. Its counterpart listener passes true.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class GenerateSourceAndTargetAltListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent event)
    {
        dialog.generateNetworkObjectsForSourceAndTarget(false);
    }

    GenerateSourceAndTargetAltListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
