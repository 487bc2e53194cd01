/*
 * On an action event, asks the add-links dialog to check its input and add a link. The dialog is
 * fixed at construction.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class AddLinkListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent e)
    {
        dialog.checkAndAddLink();
    }

    AddLinkListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
