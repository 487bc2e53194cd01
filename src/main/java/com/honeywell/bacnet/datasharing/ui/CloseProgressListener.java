/*
 * Action subscriber that closes the progress dialog passed at construction whenever its widget
 * fires an action event.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

class CloseProgressListener extends WidgetSubscriber
{

    public void actionPerformed(BWidgetEvent event)
    {
        dialog.close();
    }

    CloseProgressListener(BProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    final BProgressDialog dialog;
}
