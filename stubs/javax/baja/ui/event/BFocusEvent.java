/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BFocusEvent extends BWidgetEvent
{
  public static final int FOCUS_GAINED = 1004;
  public static final int FOCUS_LOST = 1005;

  public BFocusEvent(int id, BWidget widget, boolean temporary) { super(id, widget); }
}
