/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();

  public abstract String getTag();

  public abstract BEnumRange getRange();

  public String toString() { return getTag(); }
}
