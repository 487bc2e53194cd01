/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BColor extends BSimple
{
  public static final BColor transparent = new BColor("transparent");

  private BColor(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
