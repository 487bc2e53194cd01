/*
 * On an action event, updates the destination priority first and then updates the object name with
 * the flag false, so the name update always follows the priority update.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class TargetPriorityListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent event)
    {
        dialog.updateDesPriority();
        dialog.setObjectName(false);
    }

    TargetPriorityListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
