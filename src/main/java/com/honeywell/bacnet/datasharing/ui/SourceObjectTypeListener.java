/*
 * Marks the source name as edited on every typed key. On focus loss, it reapplies the object-type
 * prefix to the source name and may regenerate the name.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class SourceObjectTypeListener extends WidgetSubscriber
{

    public final void focusLost(BFocusEvent focusevent)
    {
        dialog.setPrefixToObjectName(true);
        // The limit is the short tag length of the selected source type plus one. For example, a
        // tag of 2 characters gives a limit of 3.
        int limit = BBacnetObjectType.getShortTag(BAddLinksDialog.getSrcObjectTypeDropDown(dialog).getSelectedOrdinalFromList()).length() + 1;
        // The name is regenerated only when it was edited and is no longer than the limit. In that
        // case the edited flag is cleared before setObjectName(true) runs.
        if(!BAddLinksDialog.isSrcNameEdited(dialog) || BAddLinksDialog.getSrcNameField(dialog).getText().length() > limit)
        {
            return;
        } else
        {
            BAddLinksDialog.setSrcNameEdited(dialog, false);
            dialog.setObjectName(true);
            return;
        }
    }

    public final void keyTyped(BKeyEvent keyevent)
    {
        BAddLinksDialog.setSrcNameEdited(dialog, true);
    }

    SourceObjectTypeListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
