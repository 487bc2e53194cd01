/*
 * On an action event, asks the add-links dialog to generate network objects for both source and
 * target, passing the flag true. The alternate listener passes false.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class GenerateSourceAndTargetListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent event)
    {
        dialog.generateNetworkObjectsForSourceAndTarget(true);
    }

    GenerateSourceAndTargetListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
