/*
 * On an action event, notifies the add-links dialog that the destination object instance changed
 * by calling changeDesObjectInstance.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class TargetInstanceListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent e)
    {
        dialog.changeDesObjectInstance();
    }

    TargetInstanceListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
