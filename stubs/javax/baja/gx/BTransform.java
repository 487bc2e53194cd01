/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

/** A scale transform. */
public final class BTransform extends BSimple
{
  public static final BTransform DEFAULT = new BTransform(1);

  private BTransform(double scale) { this.scale = scale; }

  public BTransform getInverse() { return new BTransform(1 / scale); }

  /** Transforms p into result, or into a new point where result is null. */
  public Point transform(Point p, Point result)
  {
    if (result == null) result = new Point(0, 0);
    result.x = p.x * scale;
    result.y = p.y * scale;
    return result;
  }

  public String toString() { return "scale(" + scale + ")"; }

  private final double scale;
}
