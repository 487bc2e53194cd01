/*
 * Drives the add links dialog through Workbench scripts and checks the printed output. The scripts
 * cover a link between two bindable devices, a link to a typed object of a third-party device,
 * generating network objects, opening help, and refusing incomplete choices. Each script step is a
 * command, and "show" prints the widget tree and the link table.
 */
package com.honeywell.bacnet.datasharing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;

import javax.baja.sys.BComponent;

import org.junit.jupiter.api.Test;

class AddLinksDialogTest
{
    @Test
    void addsABindableToBindableLinkAndWarnsOfAPriorityArrayTarget()
    {
        // Picking target property index 7 puts Priority8 in the new row, so the target is a
        // priority array entry and the dialog warns before it creates the link.
        String out = Workbench.run(Workbench.STATION, "click add", "select desDevice 1", "click selectTarget", "wait",
            "select srcObject 0", "select desObject 0", "select desProperties 7", "click create", "show");
        assertTrue(out.contains("[warning] Add Links: The target property is an entry of a priority array (property 87)."), out);
        assertTrue(out.contains(": Inactive | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | Priority8 | Push | Out of Sync"), out);
    }

    @Test
    void addsALinkToATypedObjectOfAThirdPartyDevice()
    {
        // Typing "7x3" into the instance field keeps only the digits, giving 73, and the target
        // name AV_Point73 is formed from the object type and that number.
        String out = Workbench.run(Workbench.STATION, "click add", "select desDevice 2", "select desObjectType 1",
            "type desInstance 7x3", "show", "click create", "show");
        assertTrue(out.contains("desInstance BFloatTextField \"73\""), out);
        assertTrue(out.contains("desName BStringTextField \"AV_Point73\""), out);
        assertTrue(out.contains("create BButton \"Add Link\"\n        cancel BButton \"Cancel\"\n        help BButton \"Help\""), out);
        assertTrue(out.contains(": Inactive | Ahu1 | AI_1 | PresentValue | Meter | AV_Point73 | PresentValue | Push | Out of Sync"), out);
        // The created object reference slot is named after the object and the property,
        // AV_Point73_PresentValue, and it stores object type 0 and network object type 2.
        BBacnetObjReference target = (BBacnetObjReference)((BComponent)Workbench.device("Meter")).get("AV_Point73_PresentValue");
        assertEquals(0, target.getObjType());
        assertEquals(2, target.getNwObjType());
    }

    @Test
    void generatesTheNetworkObjectsOfTheChosenDevice()
    {
        // The first show catches the Generate Network Objects progress dialog; after the wait, the
        // source object list marks AI_1 as selected.
        String out = Workbench.run(Workbench.STATION, "click add", "click selectSource", "show", "wait", "show");
        assertTrue(out.contains("== Generate Network Objects =="), out);
        assertTrue(out.contains("[AI_1 *, AV_2, BO_3]"), out);
    }

    @Test
    void helpOpensTheModuleHelpPage()
    {
        String out = Workbench.run(Workbench.STATION, "click add", "click help");
        // Help opens the module's addLinks page, and the output shows the start of its text.
        assertTrue(out.contains("[help] module://bacnetDatasharing/doc/addLinks.html\nAdd Links Add Links Choose the source device"), out);
    }

    @Test
    void missingChoicesAreRefusedWithTheirMessages()
    {
        // On a two-device station, create is refused first with no source object chosen, and again
        // after a source device is chosen but no instance number is entered.
        String out = Workbench.run("device Ahu1 1001 bindable\ndevice Meter 2001", "click add", "click create",
            "select srcDevice 1", "click create");
        assertTrue(out.contains("> click create\n[error] Add Links: Select the source object.\n"), out);
        assertTrue(out.contains("> click create\n[error] Add Links: Enter the instance number of the source object.\n"), out);
        // On an empty station the create button stays disabled, so the click is refused and marked
        // with "?".
        out = Workbench.run("", "click add", "click create");
        assertTrue(out.contains("? create is disabled"), out);
    }
}
