/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The components under a root, found by their handles. */
public class BComponentSpace extends BObject
{
  public BComponentSpace(BComponent root)
  {
    this.root = root;
    root.mount(this);
  }

  public BComponent getRootComponent() { return root; }

  public synchronized BComponent findByHandle(int handle) { return handles.get(handle); }

  public synchronized List<BComponent> getComponents() { return new ArrayList<BComponent>(handles.values()); }

  public void sync()
  {
  }

  synchronized int register(BComponent c)
  {
    handles.put(++lastHandle, c);
    return lastHandle;
  }

  synchronized void unregister(int handle) { handles.remove(handle); }

  private final BComponent root;
  private final Map<Integer, BComponent> handles = new TreeMap<Integer, BComponent>();
  private int lastHandle;
}
