/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BEdgePane extends BWidget
{
  public void setTop(BWidget w) { put("top", w); }
  public void setCenter(BWidget w) { put("center", w); }
  public void setBottom(BWidget w) { put("bottom", w); }

  private void put(String edge, BWidget w)
  {
    if (get(edge) != null) remove(edge);
    add(edge, w);
  }
}
