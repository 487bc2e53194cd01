/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

/** Holds the station's jobs and runs each in a thread of its own. */
public class BJobService extends BComponent
{
  public BJobService() { service = this; }

  /** The job service of the station. */
  public static BJobService getService() { return service; }

  public BJob[] getJobs()
  {
    List<BJob> jobs = new ArrayList<BJob>();
    for (BValue v : propertyValues())
      if (v instanceof BJob) jobs.add((BJob)v);
    return jobs.toArray(new BJob[jobs.size()]);
  }

  void start(final BJob job, final Context cx)
  {
    Thread t = new Thread("job " + job.getName())
    {
      public void run()
      {
        try
        {
          job.runJob(cx);
          job.success();
        }
        catch (JobCancelException e)
        {
          job.complete(BJobState.canceled);
        }
        catch (Throwable e)
        {
          job.failed(e);
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  static volatile BJobService service;
}
