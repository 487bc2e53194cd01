/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.sys.BModule;

/** A user command; its label is the module lexicon's text of its key. */
public class Command
{
  public Command(BWidget owner, BModule module, String key) { this(owner, module.getLexicon().getText(key)); }

  public Command(BWidget owner, String label)
  {
    this.owner = owner;
    this.label = label;
  }

  public BWidget getOwner() { return owner; }

  public String getLabel() { return label; }

  /** Runs the command; an error is shown in a dialog. */
  public CommandArtifact invoke()
  {
    try
    {
      return doInvoke();
    }
    catch (Exception e)
    {
      BDialog.error(owner, label, e);
      return null;
    }
  }

  public CommandArtifact doInvoke() throws Exception { return null; }

  private final BWidget owner;
  private final String label;
}
