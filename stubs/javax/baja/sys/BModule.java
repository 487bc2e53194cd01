/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

/** A module: its files are the classpath resources, its lexicon the resource NAME.lexicon. */
public final class BModule
{
  BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }

  public synchronized Lexicon getLexicon()
  {
    if (lexicon == null) lexicon = new Lexicon(this);
    return lexicon;
  }

  private final String name;
  private Lexicon lexicon;
}
