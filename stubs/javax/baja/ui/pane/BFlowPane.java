/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

public class BFlowPane extends BWidget
{
  public BFlowPane() {}

  public BFlowPane(BHalign halign) {}
}
