/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BWidgetEvent
{
  public static final int ACTION_PERFORMED = 2;

  public BWidgetEvent(int id, BWidget widget) { this.id = id; this.widget = widget; }

  public int getId() { return id; }

  public BWidget getWidget() { return widget; }

  private final int id;
  private final BWidget widget;
}
