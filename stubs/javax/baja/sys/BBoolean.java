/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

  private BBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }

  public String toString() { return String.valueOf(b); }

  private final boolean b;
}
