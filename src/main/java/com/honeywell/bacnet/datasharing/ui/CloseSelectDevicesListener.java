/*
 * On an action event, closes the dialog returned by the select-devices static peek accessor for
 * the stored instance. It does not apply the selection first.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class CloseSelectDevicesListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent e)
    {
        BSelectDevices.peekDialog(dialog).close();
    }

    CloseSelectDevicesListener(BSelectDevices dialog)
    {
        this.dialog = dialog;
    }

    final BSelectDevices dialog;
}
