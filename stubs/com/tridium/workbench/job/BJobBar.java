/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package com.tridium.workbench.job;

import java.io.PrintStream;

import javax.baja.job.BJob;
import javax.baja.job.JobLogItem;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/** Shows a job: its type, state, progress and log, with a button that cancels it. */
public class BJobBar extends BWidget
{
  public BJobBar()
  {
    add("cancel", new BButton(new Command(this, "Cancel")
    {
      public CommandArtifact doInvoke()
      {
        if (job != null) job.cancel();
        return null;
      }
    }, true, true));
  }

  public void load(BJob job) { this.job = job; }

  public String getShownText()
  {
    BJob j = job;
    return j == null ? "no job" : j.getType() + " " + j.getJobState() + " " + j.getProgress() + "%";
  }

  protected void showItems(PrintStream out, String indent)
  {
    if (job != null)
      for (JobLogItem item : job.log().getItems()) out.println(indent + item);
  }

  private volatile BJob job;
}
