/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;

/** A button: pressing it tells its subscribers and invokes its command. */
public class BButton extends BWidget
{
  public BButton() { this(""); }

  public BButton(String text) { this.text = text; }

  public BButton(Command command, boolean showLabel, boolean showIcon)
  {
    this(command.getLabel());
    this.command = command;
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public void setHalign(BHalign halign) {}

  public boolean press()
  {
    fireActionPerformed(new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this));
    if (command != null) command.invoke();
    return true;
  }

  public String getShownText() { return text; }

  private String text;
  private Command command;
}
