/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.ui.enums.BHalign;

public class BLabel extends BWidget
{
  public BLabel() { this(""); }

  public BLabel(String text) { this.text = text; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public void setHalign(BHalign halign) {}
  public void setFont(BFont font) {}

  public String getShownText() { return text; }

  private volatile String text;
}
