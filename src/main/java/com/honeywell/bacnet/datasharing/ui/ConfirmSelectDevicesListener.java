/*
 * On an action event, first applies the device selection through the static updateSelection helper
 * and then closes the peeked dialog. The selection is therefore applied before the dialog closes.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class ConfirmSelectDevicesListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent widgetevent)
    {
        BSelectDevices.updateSelection(dialog);
        BSelectDevices.peekDialog(dialog).close();
    }

    ConfirmSelectDevicesListener(BSelectDevices dialog)
    {
        this.dialog = dialog;
    }

    final BSelectDevices dialog;
}
