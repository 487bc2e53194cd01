/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** An immutable value; a copy is the value itself. */
public abstract class BSimple extends BValue
{
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && String.valueOf(o).equals(toString()); }

  public int hashCode() { return toString().hashCode(); }
}
