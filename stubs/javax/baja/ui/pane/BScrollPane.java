/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;

public class BScrollPane extends BWidget
{
  public void setContent(BWidget content)
  {
    if (get("content") != null) remove("content");
    add("content", content);
  }

  public void setHpolicy(BScrollBarPolicy policy) {}
  public void setVpolicy(BScrollBarPolicy policy) {}
  public void setViewportBackground(BBrush brush) {}
}
