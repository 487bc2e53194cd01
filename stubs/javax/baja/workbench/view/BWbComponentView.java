/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.workbench.view;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.baja.ui.Headless;
import javax.baja.workbench.BWbShell;

/**
 * A view of a component. The Workbench loads the value into it; the events of the components it
 * registers for reach handleComponentEvent on the UI thread.
 */
public class BWbComponentView extends BWidget
{
  /** Loads the value into the view, as the Workbench does when the view opens. */
  public void loadValue(BObject value)
  {
    currentValue = value;
    doLoadValue(value, null);
  }

  public void doLoadValue(BObject value, Context cx) {}

  public BObject getCurrentValue() { return currentValue; }

  public BWbShell getWbShell() { return getShell(); }

  public void setContent(BWidget content)
  {
    if (get("content") != null) remove("content");
    add("content", content);
  }

  /** Attaches a widget that shows the view's jobs; the headless Workbench shows it where it is placed. */
  public void attach(BWidget widget) {}

  public synchronized void registerForComponentEvents(BComponent c)
  {
    if (c == null || listeners.containsKey(c)) return;
    Consumer<BComponentEvent> l = new Consumer<BComponentEvent>()
    {
      public void accept(final BComponentEvent e)
      {
        Headless.invoke(new Runnable() { public void run() { handleComponentEvent(e); } });
      }
    };
    listeners.put(c, l);
    c.addComponentListener(l);
  }

  public synchronized void unregisterForComponentEvents(BComponent c)
  {
    Consumer<BComponentEvent> l = listeners.remove(c);
    if (l != null) c.removeComponentListener(l);
  }

  public void handleComponentEvent(BComponentEvent event) {}

  /** Called when the view is closed. */
  public void deactivated()
  {
    for (BComponent c : listeners.keySet().toArray(new BComponent[0])) unregisterForComponentEvents(c);
  }

  protected boolean autoRegisterForComponentEvents = true;
  private BObject currentValue;
  private final Map<BComponent, Consumer<BComponentEvent>> listeners = new HashMap<BComponent, Consumer<BComponentEvent>>();
}
