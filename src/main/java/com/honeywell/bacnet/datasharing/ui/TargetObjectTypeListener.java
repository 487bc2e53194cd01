/*
 * Marks the destination name as edited on every typed key. On focus loss, it reapplies the
 * object-type prefix to the destination name and may regenerate the name.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class TargetObjectTypeListener extends WidgetSubscriber
{

    public final void focusLost(BFocusEvent focusevent)
    {
        dialog.setPrefixToObjectName(false);
        // The limit is the short tag length of the selected destination type plus one. For
        // example, a tag of 2 characters gives a limit of 3.
        int limit = BBacnetObjectType.getShortTag(BAddLinksDialog.getDesObjectTypeDropDown(dialog).getSelectedOrdinalFromList()).length() + 1;
        // The name is regenerated only when it was edited and is no longer than the limit. In that
        // case the edited flag is cleared before setObjectName(false) runs.
        if(!BAddLinksDialog.isDesNameEdited(dialog) || BAddLinksDialog.getDesNameField(dialog).getText().length() > limit)
        {
            return;
        } else
        {
            BAddLinksDialog.setDesNameEdited(dialog, false);
            dialog.setObjectName(false);
            return;
        }
    }

    public final void keyTyped(BKeyEvent keyevent)
    {
        BAddLinksDialog.setDesNameEdited(dialog, true);
    }

    TargetObjectTypeListener(BAddLinksDialog dialog)
    {
        this.dialog = dialog;
    }

    final BAddLinksDialog dialog;
}
