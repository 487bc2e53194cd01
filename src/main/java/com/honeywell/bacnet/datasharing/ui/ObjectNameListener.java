/*
 * On an action event, has the add-links dialog update the object name with the flag true. This is
 * the same call the key listener makes on typing.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class ObjectNameListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent e)
    {
        dialog.setObjectName(true);
    }

    ObjectNameListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
