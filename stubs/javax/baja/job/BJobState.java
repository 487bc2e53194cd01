/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.job;

import javax.baja.sys.BFrozenEnum;

public final class BJobState extends BFrozenEnum
{
  public static final BJobState unknown = new BJobState(0, "unknown");
  public static final BJobState running = new BJobState(1, "running");
  public static final BJobState canceling = new BJobState(2, "canceling");
  public static final BJobState canceled = new BJobState(3, "canceled");
  public static final BJobState failed = new BJobState(4, "failed");
  public static final BJobState success = new BJobState(5, "success");

  private BJobState(int ordinal, String tag) { super(ordinal, tag); }

  /** Running or canceling: the job has not ended yet. */
  public boolean isRunning() { return this == running || this == canceling; }
}
