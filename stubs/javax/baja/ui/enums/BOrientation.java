/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BOrientation extends BFrozenEnum
{
  public static final BOrientation vertical = new BOrientation(1, "vertical");

  private BOrientation(int ordinal, String tag) { super(ordinal, tag); }
}
