/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.text.commands;

import javax.baja.ui.BTextField;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/** Deletes the character before the caret of a text field. */
public class Backspace extends Command
{
  public Backspace(BTextField field)
  {
    super(field, "Backspace");
    this.field = field;
  }

  public CommandArtifact doInvoke()
  {
    field.backspace();
    return null;
  }

  private final BTextField field;
}
