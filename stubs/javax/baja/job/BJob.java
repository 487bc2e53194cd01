/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/** A job of the station's job service: its state, progress and log. */
public abstract class BJob extends BComponent
{
  public static final Property jobState = newProperty(0, BJobState.unknown, null);
  public static final Property progress = newProperty(0, 0, null);
  public static final Action cancel = newAction(0, null);

  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }
  public int getProgress() { return getInt(progress); }
  public void setProgress(int v) { setInt(progress, v, null); }

  public JobLog log() { return log; }

  public void cancel() { invoke(cancel, null, null); }

  public void doCancel(Context cx)
  {
    if (getJobState().isRunning()) setJobState(BJobState.canceling);
  }

  /** Adds the job to the station's job service and starts it. */
  public BOrd submit(Context cx)
  {
    BJobService service = BJobService.service;
    service.add(null, this);
    setJobState(BJobState.running);
    service.start(this, cx);
    return getHandleOrd();
  }

  abstract void runJob(Context cx) throws Exception;

  /** Ends the job well; override to end it otherwise. */
  public void success() { complete(BJobState.success); }

  public void failed(Throwable error)
  {
    log.failed(String.valueOf(error));
    complete(BJobState.failed);
  }

  public void complete(BJobState state)
  {
    setProgress(100);
    setJobState(state);
  }

  private final JobLog log = new JobLog();
}
