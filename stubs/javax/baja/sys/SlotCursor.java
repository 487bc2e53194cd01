/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import java.util.List;

public final class SlotCursor
{
  SlotCursor(List<BValue> values) { this.values = values; }

  public boolean next() { return ++index < values.size(); }

  public BValue get() { return values.get(index); }

  private final List<BValue> values;
  private int index = -1;
}
