/*
 * On each typed key, has the add-links dialog update the object name with the flag false, the same
 * value the target-side listeners pass.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class TargetNameKeyListener extends WidgetSubscriber
{

    public final void keyTyped(BKeyEvent e)
    {
        dialog.setObjectName(false);
    }

    TargetNameKeyListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
