/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BFont extends BSimple
{
  public static BFont make(String name, double size) { return new BFont(name + " " + size); }

  private BFont(String spec) { this.spec = spec; }

  public String toString() { return spec; }

  private final String spec;
}
