/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package com.tridium.workbench.shell;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.ui.Headless;
import javax.baja.workbench.BWbShell;

public class WbMain
{
  /** Opens a help page: prints its ord, then its text without markup on one line. */
  public static void openHelp(BWbShell shell, BOrd ord)
  {
    Headless.println("[help] " + ord);
    try (InputStream in = ((BIFile)ord.get()).getInputStream())
    {
      String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      Headless.println(page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }
    catch (Exception e)
    {
      Headless.println("[error] " + e);
    }
  }
}
