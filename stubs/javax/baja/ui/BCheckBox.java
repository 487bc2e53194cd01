/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.ui.event.BWidgetEvent;

/** A check box: pressing it toggles it and tells its subscribers. */
public class BCheckBox extends BWidget
{
  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }

  public boolean press()
  {
    selected = !selected;
    fireActionPerformed(new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this));
    return true;
  }

  public String getShownText() { return selected ? "[x]" : "[ ]"; }

  private volatile boolean selected;
}
