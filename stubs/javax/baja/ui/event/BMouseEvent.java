/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BMouseEvent extends BWidgetEvent
{
  public static final int MOUSE_RELEASED = 502;

  public BMouseEvent(int id, BWidget widget) { super(id, widget); }
}
