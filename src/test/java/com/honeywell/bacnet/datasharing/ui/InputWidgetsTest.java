/*
 * Unit tests of the data-sharing UI's input widgets. Each test builds one widget on its own,
 * drives it through its public methods as a user or layout would, and asserts the text, ordinal,
 * position or error it ends with.
 */
package com.honeywell.bacnet.datasharing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.space.Mark;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;

import org.junit.jupiter.api.Test;

class InputWidgetsTest
{
    @Test
    void floatFieldTakesNumbersToItsPrecisionAndChecksItsRange()
    {
        BFloatTextField field = new BFloatTextField();
        field.setNumeric(true);
        field.setPrecisionCheck(0);
        // The expected 125 shows that, with numeric input at precision 0, the letters and the
        // point are refused while the 5 after the point is still taken.
        field.type("1a2d.5");
        assertEquals("125", field.getAbsText());
        // An empty field reads back empty and, with no limits set, counts as within range.
        field.setText("");
        assertEquals("", field.getAbsText());
        assertTrue(field.isWithinRange());

        BFloatTextField decimals = new BFloatTextField();
        decimals.setPrecisionCheck(1);
        // At precision 1 at most one decimal place is kept, so 2.345 reads back as 2.3.
        decimals.type("2.345");
        assertEquals("2.3", decimals.getAbsText());

        // The label given with the limits opens the error message, which names the broken limit
        // and the whole range.
        decimals.setLimitCheck(0f, 2f, "Instance");
        assertFalse(decimals.isWithinRange());
        NumberFormatException e = assertThrows(NumberFormatException.class, decimals::validateRange);
        assertEquals("Instance: the value 2.3 is greater than the upper limit 2.0. The range is 0.0 to 2.0.", e.getMessage());
        decimals.setLimitCheck(3f, 9f, "Instance");
        e = assertThrows(NumberFormatException.class, decimals::validateRange);
        assertEquals("Instance: the value 2.3 is less than the lower limit 3.0. The range is 3.0 to 9.0.", e.getMessage());
        // The constructor sets limits too; 2 lies below both 9 and 3, so it fails whichever of
        // them is the lower limit.
        BFloatTextField limited = new BFloatTextField(9f, 3f, "Instance");
        limited.setText("2");
        assertThrows(NumberFormatException.class, limited::validateRange);
    }

    @Test
    void stringFieldRefusesInvalidCharactersAndLength()
    {
        BStringTextField field = new BStringTextField();
        field.setMaximumLength(6);
        // The 9, underscore, space and slash are refused and the hyphen kept, giving abcdefg-style
        // text that the length limit of 6 cuts to abc-de.
        field.type("9_a b/c-defg");
        assertEquals("abc-de", field.getText());
        field.setText("");
        // A refused start character is refused only in first place, so xyx keeps its later x and
        // becomes yx.
        field.setUnallowedStartTextChars(new char[] { 'x' });
        field.type("xyx");
        assertEquals("yx", field.getText());
    }

    @Test
    void enumDropDownKeepsTheOrdinalOfEachItem()
    {
        BEnumDropDown dropDown = new BEnumDropDown();
        dropDown.addItem("Analog Input", 0);
        dropDown.addItem("Binary Output", 4);
        dropDown.addItem("Multi-state Value", 19);
        dropDown.setSelectedOrdinalOfList(4);
        assertEquals("Binary Output", dropDown.getSelectedDisplayTag());
        assertEquals(19, dropDown.getOrdinalFromList(2));
        // With three items, 4 can only be an ordinal, and removing the selected Binary Output
        // leaves Multi-state Value selected.
        dropDown.removeListItem(4);
        assertEquals(19, dropDown.getSelectedOrdinalFromList());
    }

    @Test
    void paneTakesDropsInDesignModeOnly() throws Exception
    {
        BPaneBase pane = new BPaneBase();
        BLabel label = new BLabel("moved");
        label.setBounds(0, 0, 40, 10);
        label.setVisible(false);
        TransferContext context = new TransferContext(TransferEnvelope.make(new Mark(label)), 25, 30);
        // Outside design mode dragOver answers 0, and it answers nonzero once design mode is on.
        assertEquals(0, pane.dragOver(context));
        pane.enableDesignMode(true);
        assertEquals(32, pane.dragOver(context));
        // The drop moves the hidden label to the drop point (25, 30) and shows it.
        pane.drop(context);
        assertEquals(25, label.getX());
        assertEquals(30, label.getY());
        assertTrue(label.isVisible());
    }

    @Test
    void borderPanePlacesItsContentInsideItsBorderAndPadding()
    {
        BBorderPaneEx pane = new BBorderPaneEx();
        BLabel content = new BLabel("content");
        pane.setContent(content);
        pane.setBorder(BBorder.make(1));
        pane.setBounds(0, 0, 100, 50);
        pane.doLayout(pane.getChildWidgets());
        // Border 1 plus padding 10 puts the content at x 11, leaving 100 - 2 * 11 = 78 for its
        // width.
        assertEquals(11, content.getX());
        assertEquals(78, content.getWidth());
    }

    @Test
    void layoutPanesAndTheirWidgetsReachTheContainer()
    {
        BLayoutUtil layout = new BLayoutUtil("module://bacnetDatasharing/layouts/selectDevices.xml");
        // initPanesAndAssign registers each pane of the layout in the container by its name, and
        // doParentAssignment then places the named widgets inside them.
        BWidget[] panes = layout.initPanesAndAssign();
        assertSame(panes[0], layout.container.get("selectDevices"));
        layout.doParentAssignment();
        assertTrue(panes[0].get("devices") instanceof BCheckList);
    }
}
