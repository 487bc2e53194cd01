/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BValign extends BFrozenEnum
{
  public static final BValign top = new BValign(0, "top");
  public static final BValign center = new BValign(1, "center");

  private BValign(int ordinal, String tag) { super(ordinal, tag); }
}
