/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BScaleMode extends BFrozenEnum
{
  public static final BScaleMode none = new BScaleMode(0, "none");

  private BScaleMode(int ordinal, String tag) { super(ordinal, tag); }
}
