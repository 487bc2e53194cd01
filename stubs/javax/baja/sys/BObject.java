/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public abstract class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }

  public boolean isNull() { return false; }
}
