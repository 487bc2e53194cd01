/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.job;

import javax.baja.sys.Context;

/** A job whose work is its run method. */
public abstract class BSimpleJob extends BJob
{
  public abstract void run(Context cx) throws Exception;

  void runJob(Context cx) throws Exception
  {
    run(cx);
  }
}
