package com.honeywell.bacnet.datasharing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinkManagerTest
{
    @Test
    void openingTheViewShowsEveryLinkAndTheButtonStates()
    {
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
        String out = Workbench.run(Workbench.STATION, "select BTable 1", "show");
        assertTrue(out.contains("delete BButton \"Delete\"\n"), out);
        assertTrue(out.contains("1: Inactive | Ahu1 | AI_1 | PresentValue | Vav2 | AV_5 | PresentValue | Push | Out of Sync *"), out);
    }

    @Test
    void linksWithAnUnresolvableSourceAreWrittenToTheInvalidLinksFile(@TempDir Path home) throws Exception
    {
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try
        {
            String out = Workbench.run(Workbench.STATION
                + "\nlink Ahu1 AV_2_PresentValue Ghost AI_9_PresentValue 0\nlink Vav2 AV_5_PresentValue Ghost AI_8_PresentValue 0",
                "show");
            Path file = home.resolve("bacnetInvalidLinks.txt");
            assertTrue(out.startsWith("[error] Invalid Links: Links whose source cannot be resolved were written to " + file), out);
            assertEquals(3, Files.readAllLines(file).size());
            assertTrue(Files.readAllLines(file).get(2).startsWith("slot:/Drivers/BacnetNetwork/Ghost/AI_8_PresentValue -> "));
            assertTrue(!out.contains("Ghost"), out);
        }
        finally
        {
            System.setProperty("user.home", userHome);
        }
    }
}
