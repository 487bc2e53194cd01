/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

public class BGridPane extends BWidget
{
  public BGridPane(int columns) {}

  public void setHalign(BHalign halign) {}
  public void setValign(BValign valign) {}
  public void setColumnAlign(BHalign halign) {}
  public void setRowGap(double gap) {}
}
