/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BHalign extends BFrozenEnum
{
  public static final BHalign left = new BHalign(0, "left");
  public static final BHalign center = new BHalign(1, "center");

  private BHalign(int ordinal, String tag) { super(ordinal, tag); }
}
