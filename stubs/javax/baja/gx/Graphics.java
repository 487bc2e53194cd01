/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

/** Graphics of the headless Workbench: it draws nothing. */
public class Graphics
{
  public void setBrush(BBrush brush)
  {
  }

  public void fill(RectGeom rect)
  {
  }
}
