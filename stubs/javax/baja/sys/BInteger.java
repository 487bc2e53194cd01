/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class BInteger extends BSimple
{
  public static final BInteger DEFAULT = new BInteger(0);

  public static BInteger make(int i) { return new BInteger(i); }

  private BInteger(int i) { this.i = i; }

  public int getInt() { return i; }

  public String toString() { return String.valueOf(i); }

  private final int i;
}
