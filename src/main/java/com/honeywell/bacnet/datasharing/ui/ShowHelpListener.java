/*
 * Action subscriber that asks the add-links dialog it was built with to show its help whenever an
 * action event arrives.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class ShowHelpListener extends WidgetSubscriber
{

    public final void actionPerformed(BWidgetEvent e)
    {
        dialog.showHelp();
    }

    ShowHelpListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
