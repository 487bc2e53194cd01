/*
 * On each typed key, has the add-links dialog update the object name with the flag true, the same
 * value the source-side listeners pass.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class ObjectNameKeyListener extends WidgetSubscriber
{

    public final void keyTyped(BKeyEvent e)
    {
        dialog.setObjectName(true);
    }

    ObjectNameKeyListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
