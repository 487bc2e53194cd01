/*
 * Runs the link manager's device jobs, clear all bindings and learn, through Workbench scripts and
 * direct calls on the manager. The tests check the per-device result lines in the job bar, the
 * final job state, and the bindings and links left on the host's bindable devices. An offline
 * device or a removed device must fail the job, while the other devices still get their own lines.
 * The drivers' changeLinkStatusOnDevice and removeAllLinksAndKnobs are checked against links that
 * run between devices.
 */
package com.honeywell.bacnet.datasharing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;

import host.BBindableDevice;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.job.BJobState;
import javax.baja.sys.BString;

import org.junit.jupiter.api.Test;

class DeviceJobsTest
{
    @Test
    void clearAllBindingsClearsTheChosenDevicesAndLogsALineEach()
    {
        // Binding first gives the controllers bindings to clear; devices 0 and 1 are then chosen,
        // so Ahu1 and Vav2 each get a success line.
        String out = Workbench.run(Workbench.STATION, "click bind", "wait",
            "click clearAllBindings", "select devices 0 1", "click ok", "wait", "show");
        assertTrue(out.contains("BClearAllBindingsJob success 100%\"\n    [success] Ahu1 bindings cleared\n    [success] Vav2 bindings cleared\n"), out);
        // Clearing bindings keeps the link itself, and its row drops back to Inactive.
        assertTrue(out.contains(": Inactive | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push | Out of Sync"), out);
        // Ahu1 is left with no bindings, and Vav2 must have seen more than one links change across
        // the bind and the clear.
        assertEquals(0, ((BBindableDevice)Workbench.device("Ahu1")).getBindings().size());
        assertTrue(((BBindableDevice)Workbench.device("Vav2")).getLinksChangedCount() > 1);
    }

    @Test
    void anOfflineDeviceFailsClearAllBindingsWithItsLine()
    {
        // The offline Vav3 comes first: its failure line precedes the other devices' successes,
        // and that single failure turns the whole job to failed with a closing failure line.
        String out = Workbench.run("device Vav3 1003 bindable offline\n" + Workbench.STATION,
            "click clearAllBindings", "click selectAll", "click ok", "wait");
        assertTrue(out.contains("BClearAllBindingsJob failed 100%\"\n    [failed] Vav3 is offline\n"
            + "    [success] Ahu1 bindings cleared\n    [success] Vav2 bindings cleared\n    [failed] Clear all bindings failed"), out);
    }

    @Test
    void selectAllChecksEveryBindableDeviceAndNoChoiceStartsNoJob()
    {
        // Select all ticks both devices. Choosing only device 1 then clears the box, so OK clears
        // Vav2 alone. Opening learn and cancelling it starts no job, so the output ends with the
        // clear job's bar.
        String out = Workbench.run(Workbench.STATION, "click clearAllBindings", "click selectAll", "show",
            "select devices 1", "show", "click ok", "wait", "click learn", "click cancel", "wait");
        assertTrue(out.contains("[Ahu1 *, Vav2 *]\n      selectAll BCheckBox \"[x]\""), out);
        assertTrue(out.contains("[Ahu1, Vav2 *]\n      selectAll BCheckBox \"[ ]\""), out);
        assertTrue(out.contains("ok BButton \"OK\"\n      cancel BButton \"Cancel\""), out);
        assertTrue(out.endsWith("> wait\ncontent BJobBar \"BClearAllBindingsJob success 100%\"\n    [success] Vav2 bindings cleared\n  cancel BButton \"Cancel\"\n"), out);
    }

    @Test
    void learnTurnsBindingsWithoutALinkIntoLinks()
    {
        // The two controller bindings on Ahu1 have no link. Before learn, one of them shows as an
        // Error row with property 8388614; after learn it is an Active link. Vav2 gets a failed
        // line because it has nothing to learn, yet the job still succeeds.
        String out = Workbench.run(Workbench.STATION + "\nbinding Ahu1 1002 AI_1 1001 AV_2\nbinding Ahu1 1001 AI_1 1002 AV_6",
            "show", "click learn", "click selectAll", "click ok", "wait", "show");
        assertTrue(out.contains(": Error | Ahu1 | AI_1 | PresentValue | Vav2 | Learned_PresentValue | 8388614 | Push | Out of Sync"), out);
        assertTrue(out.contains("BBacnetLearnJob success 100%\"\n    [success] Ahu1 links learned\n    [failed] Vav2 has no bindings to learn\n"), out);
        assertTrue(out.contains(": Active | Ahu1 | AI_1 | PresentValue | Vav2 | Learned_PresentValue | 8388614 | Push | Out of Sync"), out);
        // Only the output after the last show is checked, because the earlier table did contain
        // the Error row.
        assertTrue(!out.substring(out.lastIndexOf("> show")).contains("Error |"), out);
    }

    @Test
    void learnAndClearAllBindingsFailForAChosenDeviceThatIsGone()
    {
        // The selection names Vav2, but gone removes Vav2 before the job runs, so both learn and
        // clear all bindings end failed.
        Workbench.run(Workbench.STATION, Workbench.after(() -> Workbench.manager().learnLinkEntry(gone()), "wait"));
        assertEquals(BJobState.failed, Workbench.lastJobState());
        Workbench.run(Workbench.STATION, Workbench.after(() -> Workbench.manager().clearAllBindings(gone()), "wait"));
        assertEquals(BJobState.failed, Workbench.lastJobState());
    }

    /** The selection of Vav2, which another Workbench removes from the network once it was chosen. */
    private static BString gone()
    {
        // The selection is built as the handle ord followed by a comma, the form in which the jobs
        // read a device list. The device is removed only after its ord has been taken.
        BBacnetDevice vav2 = Workbench.device("Vav2");
        BString selection = BString.make(vav2.getHandleOrd() + ",");
        Workbench.network.remove(vav2);
        return selection;
    }

    @Test
    void driversRemoveAllLinksAndKnobsAndDeactivateTheLinksOfANetworkObject()
    {
        // After the bind, deactivating network object AV_5 on Vav2 sets the status of Vav2's first
        // link to 0. Ahu1's link, which targets another object, stays active at 1.
        Workbench.run(Workbench.STATION + "\nlink Meter AV_9_PresentValue Vav2 AV_5_PresentValue 0", "click bind", "wait");
        BBacnetLinkManagerUtil manager = Workbench.manager();
        BBacnetDevice vav2 = Workbench.device("Vav2");
        manager.changeLinkStatusOnDevice(vav2, "AV_5", false);
        assertEquals(0, ((BBacnetLink)vav2.getLinks()[0]).getLinkStatus());
        assertEquals(1, ((BBacnetLink)((BBacnetDevice)Workbench.device("Ahu1")).getLinks()[0]).getLinkStatus());

        // Removing all links and knobs of Vav2 also clears the link on Ahu1 whose source is Vav2,
        // so none of the three devices has a link left.
        manager.removeAllLinksAndKnobs(vav2);
        assertEquals(0, vav2.getLinks().length);
        assertEquals(0, ((BBacnetDevice)Workbench.device("Ahu1")).getLinks().length);
        assertEquals(0, ((BBacnetDevice)Workbench.device("Meter")).getLinks().length);
    }
}
