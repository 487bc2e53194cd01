/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BWindowEvent extends BWidgetEvent
{
  public BWindowEvent(int id, BWidget widget) { super(id, widget); }
}
