/*
 * Action subscriber that cancels the progress dialog it was built with whenever its widget fires
 * an action event.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

class CancelProgressListener extends WidgetSubscriber
{

    public void actionPerformed(BWidgetEvent event)
    {
        dialog.cancel();
    }

    CancelProgressListener(BProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    final BProgressDialog dialog;
}
