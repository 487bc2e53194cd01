/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

public class Point
{
  public Point(double x, double y) { this.x = x; this.y = y; }

  public double x, y;
}
