package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

class CloseProgressListener extends WidgetSubscriber
{

    public void actionPerformed(BWidgetEvent event)
    {
        dialog.close();
    }

    private CloseProgressListener(BProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    CloseProgressListener(BProgressDialog dialog, ConstructorTag constructortag)
    {
        this(dialog);
    }

    final BProgressDialog dialog;
}
