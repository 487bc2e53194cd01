package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

class CancelProgressListener extends WidgetSubscriber
{

    public void actionPerformed(BWidgetEvent event)
    {
        dialog.cancel();
    }

    private CancelProgressListener(BProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    CancelProgressListener(BProgressDialog dialog, ConstructorTag constructortag)
    {
        this(dialog);
    }

    final BProgressDialog dialog;
}
