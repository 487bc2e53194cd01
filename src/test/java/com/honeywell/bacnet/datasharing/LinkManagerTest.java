/*
 * Drives the link manager view through Workbench scripts and direct calls on the manager, checking
 * the printed link table, the button states and the job bar. A row prints as status, source
 * device, object and property, then target device, object and property, then Push or Poll, then
 * device status. The tests cover the first view, row selection, writing unresolvable links to a
 * file under the user home, delete, refresh, bind and bind selected, offline devices, the refusal
 * of a second job, an empty network, and cancelling a running job.
 */
package com.honeywell.bacnet.datasharing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;

import host.BBindableDevice;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.baja.job.BJobState;
import javax.baja.sys.BString;

class LinkManagerTest
{
    @Test
    void openingTheViewShowsEveryLinkAndTheButtonStates()
    {
        // Both station links start Inactive and Out of Sync. With no row selected, Delete and Bind
        // Selected are disabled while Bind stays enabled.
        String out = Workbench.run(Workbench.STATION, "show");
        assertTrue(out.contains(": Inactive | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push | Out of Sync"), out);
        assertTrue(out.contains(": Inactive | Vav2 | AI_1 | PresentValue | Ahu1 | AV_2 | PresentValue | Poll | Out of Sync"), out);
        assertTrue(out.contains("delete BButton \"Delete\" [disabled]"), out);
        assertTrue(out.contains("bindSelected BButton \"Bind Selected\" [disabled]"), out);
        assertTrue(out.contains("bind BButton \"Bind\"\n"), out);
    }

    @Test
    void selectingARowEnablesDeleteAndBindSelected()
    {
        // Selecting row 1 enables Delete, and the selected row is printed with a trailing
        // asterisk.
        String out = Workbench.run(Workbench.STATION, "select BTable 1", "show");
        assertTrue(out.contains("delete BButton \"Delete\"\n"), out);
        assertTrue(out.contains("1: Inactive | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push | Out of Sync *"), out);
    }

    @Test
    void linksWithAnUnresolvableSourceAreWrittenToTheInvalidLinksFile(@TempDir Path home) throws Exception
    {
        // user.home is pointed at a temporary folder so the invalid links file is written there,
        // and the finally block restores it so later tests see the real value.
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try
        {
            // Both added links have their source under Ghost, which is not a device of the
            // station.
            String out = Workbench.run(Workbench.STATION
                + "\nlink Ahu1 AV_2_PresentValue Ghost AI_9_PresentValue 0\nlink Vav2 AV_5_PresentValue Ghost AI_8_PresentValue 0",
                "show");
            Path file = home.resolve("bacnetInvalidLinks.txt");
            assertTrue(out.startsWith("[error] Invalid Links: Links whose source cannot be resolved were written to " + file), out);
            // The file holds three lines, and the third names the second Ghost link's source path
            // followed by " -> ". Neither Ghost link reaches the table.
            assertEquals(3, Files.readAllLines(file).size());
            assertTrue(Files.readAllLines(file).get(2).startsWith("slot:/Drivers/BacnetNetwork/Ghost/AI_8_PresentValue -> "));
            assertTrue(!out.contains("Ghost"), out);
        }
        finally
        {
            System.setProperty("user.home", userHome);
        }
    }

    @Test
    void deleteRemovesTheSelectedLinkAndRefusesRowsInError()
    {
        // The extra binding adds an Error row. Deleting row 2 removes Ahu1's only link, the one
        // from Vav2; deleting row 0, the row in error, is refused with the message.
        String out = Workbench.run(Workbench.STATION + "\nbinding Ahu1 1002 AI_1 1001 AV_7",
            "select BTable 2", "click delete", "select BTable 0", "click delete", "show");
        assertTrue(out.contains("> click delete\n[error] Link Manager: Links in error cannot be deleted.\n"), out);
        assertTrue(!out.contains("Vav2 | AI_1 | PresentValue | Ahu1 | AV_2"), out);
        assertEquals(0, ((BBindableDevice)Workbench.device("Ahu1")).getLinks().length);

        // a hidden row of the device named Proxy comes first: the selected row still names the link deleted
        out = Workbench.run("device Proxy 3001 bindable AV_1\n" + Workbench.STATION + "\nlink Proxy AV_1_PresentValue Ahu1 BO_3_PresentValue 1",
            "select BTable 0", "click delete", "show");
        assertTrue(!out.contains("Vav2 | AI_1 | PresentValue | Ahu1 | AV_2"), out);
        // Proxy keeps its one link, so its hidden row was not the row deleted.
        assertEquals(1, ((BBindableDevice)Workbench.device("Proxy")).getLinks().length);

        // the action itself passes over the devices of rows in error, before and after a link
        BBindableDevice ahu1 = Workbench.device("Ahu1");
        BBindableDevice vav2 = Workbench.device("Vav2");
        // A row in error is written as a device handle ord followed by a comma and nothing else.
        // Rows are separated by semicolons, and a link row is the source ord, a comma and the
        // target ord.
        String errorRow = vav2.getHandleOrd() + ",;";
        Workbench.manager().removeLink(BString.make(errorRow + ((BBacnetObjReference)ahu1.get("AI_1_PresentValue")).getHandleOrd()
            + "," + ((BBacnetObjReference)vav2.get("AV_5_PresentValue")).getHandleOrd() + ";" + errorRow));
        // Only the middle row's link is removed; the rows in error on either side do not stop the
        // action.
        assertEquals(0, vav2.getLinks().length);
    }

    @Test
    void refreshShowsTheStatusThatTheControllersReport()
    {
        // The binding in Ahu1's controller matches the Vav2 to Ahu1 poll link, so refresh reports
        // that link Active. The Ahu1 to Vav2 push link has no binding and stays Inactive.
        String out = Workbench.run(Workbench.STATION + "\nbinding Ahu1 1002 AI_1 1001 AV_2", "click refresh", "wait", "show");
        assertTrue(out.contains("BBacnetRefreshJob success 100%"), out);
        assertTrue(out.contains(": Active | Vav2 | AI_1 | PresentValue | Ahu1 | AV_2 | PresentValue | Poll | Out of Sync"), out);
        assertTrue(out.contains(": Inactive | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push | Out of Sync"), out);
    }

    @Test
    void bindWritesAllLinksAndTellsTheFailDetectDevices()
    {
        // After bind, both links are Active and In Sync, and the Error row of the extra binding is
        // gone. Vav2's links changed count must rise above zero.
        String out = Workbench.run(Workbench.STATION + "\nbinding Ahu1 1002 AI_1 1001 AV_7", "click bind", "wait", "show");
        assertTrue(out.contains("BBacnetBindJob success 100%"), out);
        assertTrue(out.contains(": Active | Vav2 | AI_1 | PresentValue | Ahu1 | AV_2 | PresentValue | Poll | In Sync"), out);
        assertTrue(out.contains(": Active | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push | In Sync"), out);
        assertTrue(!out.contains("Error |"), out);
        assertTrue(((BBindableDevice)Workbench.device("Vav2")).getLinksChangedCount() > 0);
    }

    @Test
    void bindSelectedWritesOnlyTheSelectedLinks()
    {
        // With only row 1 selected, just the Ahu1 to Vav2 link turns Active, and row 0 stays
        // Inactive.
        String out = Workbench.run(Workbench.STATION, "select BTable 1", "click bindSelected", "wait", "show");
        assertTrue(out.contains("1: Active | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push"), out);
        assertTrue(out.contains("0: Inactive | Vav2 | AI_1 | PresentValue | Ahu1 | AV_2 | PresentValue | Poll"), out);
    }

    @Test
    void anOfflineDeviceFailsBindAndRefresh()
    {
        // Replacing "1002 bindable" marks Vav2 offline, so bind and refresh each fail with Vav2's
        // line and a closing failure line.
        String out = Workbench.run(Workbench.STATION.replace("1002 bindable", "1002 bindable offline")
            + "\nlink Meter AV_9_PresentValue Vav2 AI_1_PresentValue 0",
            "click bind", "wait", "click refresh", "wait");
        assertTrue(out.contains("BBacnetBindJob failed 100%\"\n    [failed] Vav2 is offline\n    [failed] Binding failed"), out);
        assertTrue(out.contains("BBacnetRefreshJob failed 100%\"\n    [failed] Vav2 is offline\n    [failed] Refresh failed"), out);
    }

    @Test
    void aSecondJobIsRefusedWhileOneRuns()
    {
        // another Workbench starts a refresh; this view's buttons do not know of it yet
        String out = Workbench.run(Workbench.STATION,
            Workbench.after(() -> Workbench.manager().refreshLinkEntry(BString.DEFAULT), "click bind", "wait"));
        // The bind started from the view finds the refresh already running and is refused with
        // this message.
        assertTrue(out.contains("[error] Link Manager: A Link Manager job is running; wait until it ends."), out);
    }

    @Test
    void bindAndRefreshSucceedOnANetworkWithNoDevices()
    {
        // An empty station gives bind and refresh no device to work on, and both jobs still end in
        // success.
        Workbench.run("", Workbench.after(() -> Workbench.manager().bindLinkEntry(BString.DEFAULT), "wait"));
        assertEquals(BJobState.success, Workbench.lastJobState());
        Workbench.run("", Workbench.after(() -> Workbench.manager().refreshLinkEntry(BString.DEFAULT), "wait"));
        assertEquals(BJobState.success, Workbench.lastJobState());
    }

    @Test
    void theRunningJobDisablesTheButtonsAndItsCancelEndsIt()
    {
        // While the refresh runs, the Bind button is disabled and the click is refused. Cancel
        // ends the job as canceled with its failure line, and Bind is enabled again afterwards.
        String out = Workbench.run(Workbench.STATION, "click refresh", "click bind", "click Cancel", "wait", "show");
        assertTrue(out.contains("? bind is disabled"), out);
        assertTrue(out.contains("BBacnetRefreshJob canceled 100%"), out);
        assertTrue(out.contains("[failed] Refresh canceled"), out);
        assertTrue(out.contains("        bind BButton \"Bind\"\n"), out);
    }
}
