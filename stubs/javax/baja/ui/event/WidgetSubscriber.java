/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

/** Listens to the events of the widgets it subscribes to. */
public class WidgetSubscriber
{
  public void subscribe(BWidget widget) { widget.subscribe(this); }

  public void actionPerformed(BWidgetEvent e) {}
  public void keyTyped(BKeyEvent e) {}
  public void focusGained(BFocusEvent e) {}
  public void focusLost(BFocusEvent e) {}
  public void mouseReleased(BMouseEvent e) {}
}
