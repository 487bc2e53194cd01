/*
 * On mouse release, runs the inherited handling first and then asks the select-devices dialog to
 * reset its select-all button.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class ResetSelectAllListener extends WidgetSubscriber
{

    public final void mouseReleased(BMouseEvent e)
    {
        super.mouseReleased(e);
        dialog.resetSelectAllButton();
    }

    ResetSelectAllListener(BSelectDevices dialog)
    {
        this.dialog = dialog;
    }

    final BSelectDevices dialog;
}
