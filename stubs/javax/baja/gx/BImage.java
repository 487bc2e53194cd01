/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BImage extends BSimple
{
  public static BImage make(String ord) { return new BImage(ord); }

  private BImage(String ord) { this.ord = ord; }

  public String toString() { return ord; }

  private final String ord;
}
