/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BSize extends BSimple
{
  public static BSize make(double width, double height) { return new BSize(width, height); }

  private BSize(double width, double height) { this.width = width; this.height = height; }

  public String toString() { return width + "," + height; }

  public final double width, height;
}
