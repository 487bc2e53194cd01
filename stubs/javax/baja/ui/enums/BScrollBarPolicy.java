/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BScrollBarPolicy extends BFrozenEnum
{
  public static final BScrollBarPolicy asNeeded = new BScrollBarPolicy(0, "asNeeded");

  private BScrollBarPolicy(int ordinal, String tag) { super(ordinal, tag); }
}
