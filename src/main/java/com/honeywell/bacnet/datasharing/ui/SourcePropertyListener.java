/*
 * On an action event, notifies the add-links dialog that the source property changed by calling
 * changeSrcProperty.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class SourcePropertyListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent e)
    {
        dialog.changeSrcProperty();
    }

    SourcePropertyListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
