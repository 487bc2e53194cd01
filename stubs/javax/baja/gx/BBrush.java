/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BBrush extends BSimple
{
  public static final BBrush NULL = new BBrush("null");

  public static BBrush makeSolid(BColor color) { return new BBrush(String.valueOf(color)); }

  private BBrush(String paint) { this.paint = paint; }

  public boolean isNull() { return this == NULL; }

  public String toString() { return paint; }

  private final String paint;
}
