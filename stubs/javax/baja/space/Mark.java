/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.space;

import javax.baja.sys.BObject;

/** Marked objects, as carried by a drag. */
public class Mark
{
  public Mark(BObject value) { this.values = new BObject[] { value }; }

  public BObject getValue(int index) { return values[index]; }

  private final BObject[] values;
}
