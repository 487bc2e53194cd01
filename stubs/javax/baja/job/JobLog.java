/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

public class JobLog
{
  public synchronized void add(JobLogItem item) { items.add(item); }

  public void message(String text) { add(new JobLogItem(JobLogItem.MESSAGE, text)); }

  public void failed(String text) { add(new JobLogItem(JobLogItem.FAILED, text)); }

  public synchronized JobLogItem[] getItems() { return items.toArray(new JobLogItem[items.size()]); }

  private final List<JobLogItem> items = new ArrayList<JobLogItem>();
}
