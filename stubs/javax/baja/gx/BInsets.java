/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BInsets extends BSimple
{
  public static final BInsets DEFAULT = make(0);

  public static BInsets make(double all) { return make(all, all, all, all); }

  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }

  private BInsets(double top, double right, double bottom, double left) { this.top = top; this.right = right; this.bottom = bottom; this.left = left; }

  public String toString() { return top + "," + right + "," + bottom + "," + left; }

  public final double top, right, bottom, left;
}
