package com.honeywell.bacnet.datasharing.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.space.Mark;
import javax.baja.ui.BLabel;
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
        field.type("1a2d.5");
        assertEquals("125", field.getAbsText());

        BFloatTextField decimals = new BFloatTextField();
        decimals.setPrecisionCheck(1);
        decimals.type("2.345");
        assertEquals("2.3", decimals.getAbsText());

        decimals.setLimitCheck(0f, 2f, "Instance");
        assertFalse(decimals.isWithinRange());
        NumberFormatException e = assertThrows(NumberFormatException.class, decimals::validateRange);
        assertEquals("Instance: the value 2.3 is greater than the upper limit 2.0. The range is 0.0 to 2.0.", e.getMessage());
        decimals.setLimitCheck(3f, 9f, "Instance");
        e = assertThrows(NumberFormatException.class, decimals::validateRange);
        assertEquals("Instance: the value 2.3 is less than the lower limit 3.0. The range is 3.0 to 9.0.", e.getMessage());
    }

    @Test
    void stringFieldRefusesInvalidCharactersAndLength()
    {
        BStringTextField field = new BStringTextField();
        field.setMaximumLength(6);
        field.type("9_a b/c-defg");
        assertEquals("abc-de", field.getText());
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
        assertEquals(0, pane.dragOver(context));
        pane.enableDesignMode(true);
        assertEquals(32, pane.dragOver(context));
        pane.drop(context);
        assertEquals(25, label.getX());
        assertEquals(30, label.getY());
        assertTrue(label.isVisible());
    }
}
