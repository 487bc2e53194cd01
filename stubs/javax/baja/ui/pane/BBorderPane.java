/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.ui.BBorder;
import javax.baja.ui.BWidget;

public class BBorderPane extends BWidget
{
  public BBorderPane() {}

  public BBorderPane(BWidget content) { setContent(content); }

  public BBorderPane(BWidget content, BBorder border, BInsets padding) { setContent(content); }

  public void setContent(BWidget content)
  {
    if (get("content") != null) remove("content");
    add("content", content);
  }

  public void setFill(BBrush fill) {}
  public void setPadding(BInsets padding) {}
}
