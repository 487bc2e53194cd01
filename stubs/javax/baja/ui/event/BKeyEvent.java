/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BKeyEvent extends BWidgetEvent
{
  public static final int KEY_TYPED = 400;

  public BKeyEvent(int id, BWidget widget, char keyChar) { super(id, widget); this.keyChar = keyChar; }

  public char getKeyChar() { return keyChar; }
  public boolean isAltDown() { return false; }
  public boolean isControlDown() { return false; }
  public boolean isAltGraphDown() { return false; }
  public void consume() {}

  private final char keyChar;
}
