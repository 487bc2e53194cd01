/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.gx.Graphics;
import javax.baja.sys.BSimple;

/** A border of a given line width; the headless Workbench draws nothing. */
public final class BBorder extends BSimple
{
  public static final BBorder none = make(0);
  public static final BBorder solid = make(1);
  public static final BBorder inset = make(1);
  public static final BBorder ridge = make(2);

  public static BBorder make(int width) { return new BBorder(width); }

  private BBorder(int width) { leftWidth = topWidth = rightWidth = bottomWidth = width; }

  public void paint(Graphics g, double x, double y, double width, double height) {}

  public void paint(Graphics g, double x, double y, double width, double height, double gapX, double gapWidth) {}

  public String toString() { return String.valueOf(topWidth); }

  public final double leftWidth, topWidth, rightWidth, bottomWidth;
}
