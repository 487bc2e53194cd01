/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

public class RectGeom
{
  public void set(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }

  public double x, y, width, height;
}
