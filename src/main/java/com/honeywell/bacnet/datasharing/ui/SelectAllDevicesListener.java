/*
 * On an action event, reads whether the select-all box is currently checked and passes that state
 * to the dialog's chooseAllDevice.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class SelectAllDevicesListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent widgetevent)
    {
        dialog.chooseAllDevice(BSelectDevices.peekSelectAllBox(dialog).isSelected());
    }

    SelectAllDevicesListener(BSelectDevices dialog)
    {
        this.dialog = dialog;
    }

    final BSelectDevices dialog;
}
