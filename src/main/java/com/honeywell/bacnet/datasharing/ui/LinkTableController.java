/*
 * Table controller that keeps the link manager's selective-bind and delete buttons in step with
 * the table selection. Both buttons are enabled only while at least one row is selected and the
 * manager is not busy. That check runs on focus gain and after a cell release. Releasing the mouse
 * on the table background disables both buttons, and header presses are deliberately left empty.
 */
package com.honeywell.bacnet.datasharing.ui;

import java.util.ArrayList;

import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;

class LinkTableController extends TableController
{

    public void focusGained(BFocusEvent e)
    {
        TableSelection s = getTable().getSelection();
        boolean enable = false;
        if(s.getRows().length > 0 && BBacnetLinkManager.isBusy(manager) == false)
            enable = true;
        BBacnetLinkManager.getSelectiveBindButton(manager).setEnabled(enable);
        BBacnetLinkManager.getDeleteButton(manager).setEnabled(enable);
        getTable().repaint();
    }

    protected void headerPressed(BMouseEvent e, int col)
    {
    }

    protected void cellReleased(BMouseEvent e, int row, int col)
    {
        super.cellReleased(e, row, col);
        TableSelection s = getTable().getSelection();
        int rows[] = s.getRows();
        boolean enable = false;
        if(s.getRows().length > 0 && BBacnetLinkManager.isBusy(manager) == false)
            enable = true;
        BBacnetLinkManager.getSelectiveBindButton(manager).setEnabled(enable);
        BBacnetLinkManager.getDeleteButton(manager).setEnabled(enable);
        // When the buttons stay disabled, the selection is left exactly as the superclass set it.
        if(!enable)
            return;
        // Copies the selected row indices into a list, clears the selection and reselects the same
        // rows. The final selection therefore matches the rows read before deselecting.
        ArrayList list = new ArrayList();
        for(int i = 0; i < rows.length; i++)
            list.add(new Integer(rows[i]));
        s.deselectAll();
        s.select(toIntArray(list));
    }

    protected void backgroundReleased(BMouseEvent e)
    {
        super.backgroundReleased(e);
        BBacnetLinkManager.getSelectiveBindButton(manager).setEnabled(false);
        BBacnetLinkManager.getDeleteButton(manager).setEnabled(false);
    }

    /**
     * Unboxes the list back into an int array, keeping the same order.
     */
    private final int[] toIntArray(ArrayList list)
    {
        int rows[] = new int[list.size()];
        for(int i = 0; i < list.size(); i++)
            rows[i] = ((Integer)list.get(i)).intValue();
        return rows;
    }

    LinkTableController(BBacnetLinkManager manager)
    {
        this.manager = manager;
    }

    final BBacnetLinkManager manager;
}
