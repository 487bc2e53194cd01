/*
 * On an action event, closes the dialog that the add-links dialog's static getDialog accessor
 * returns for the stored instance, rather than calling close on the instance itself.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class CloseAddLinksListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent widgetevent)
    {
        BAddLinksDialog.getDialog(dialog).close();
    }

    CloseAddLinksListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
