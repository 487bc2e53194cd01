/*
 * Backs the link table with a list of link entries, one entry per row, and a fixed array of nine
 * entry properties, one per column. Most cells come straight from the entry's property, but column
 * 0 turns the link status number into text. Rows are added one at a time and are only ever cleared
 * all together.
 */
package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.datatypes.BBindingLinkEntry;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Property;
import javax.baja.ui.table.TableModel;

/**
 * The rows of the link table: one link entry a row, one entry property a column.
 */
class LinkTableModel extends TableModel
{
    public int getRowCount() { return rows.size(); }

    public int getColumnCount() { return columns.length; }

    public String getColumnName(int column)
    {
        // The header text is BBacnetLinkManagerUtil.lx.getText of the column property's own name,
        // so each column's header follows its property.
        return BBacnetLinkManagerUtil.lx.getText(columns[column].getName());
    }

    public Object getValueAt(int row, int column)
    {
        BBindingLinkEntry entry = (BBindingLinkEntry)rows.get(row);
        // Column 0 shows the link status as text: for example, a status of 2 is looked up under
        // the key "linkStatus.2".
        if (column == 0)
            return BBacnetLinkManagerUtil.lx.getText("linkStatus." + entry.getLinkStatus());
        return entry.get(columns[column]);
    }

    public void addRow(BBindingLinkEntry entry) { rows.add(entry); }

    public void removeAllRows() { rows.clear(); }

    /**
     * Each element is a BBindingLinkEntry, since getValueAt casts every row to that type.
     */
    private final List rows = new ArrayList();
    /**
     * The order of this array fixes the column order; getValueAt relies on linkStatus being at
     * index 0.
     */
    private final Property[] columns = {
        BBindingLinkEntry.linkStatus, BBindingLinkEntry.sourceDevice, BBindingLinkEntry.sourceObject,
        BBindingLinkEntry.sourceProperty, BBindingLinkEntry.targetDevice, BBindingLinkEntry.targetObject,
        BBindingLinkEntry.targetProperty, BBindingLinkEntry.pollPush, BBindingLinkEntry.deviceStatus };
}
