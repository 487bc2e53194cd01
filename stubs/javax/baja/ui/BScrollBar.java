/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.ui.enums.BOrientation;

public class BScrollBar extends BWidget
{
  public BScrollBar() {}

  public BScrollBar(BOrientation orientation) {}

  public boolean isVisible() { return false; }
}
