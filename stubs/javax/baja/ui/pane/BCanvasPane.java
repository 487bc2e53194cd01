/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.pane;

import javax.baja.gx.BSize;
import javax.baja.ui.BWidget;

public class BCanvasPane extends BWidget
{
  public void setViewSize(BSize size) {}
}
