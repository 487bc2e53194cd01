/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** Base of the stand-in's fixed enumerations: an ordinal and its tag. */
public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal, String tag) { this.ordinal = ordinal; this.tag = tag; }

  public int getOrdinal() { return ordinal; }

  public String getTag() { return tag; }

  public BEnumRange getRange() { return BEnumRange.make(new int[] { ordinal }, new String[] { tag }); }

  private final int ordinal;
  private final String tag;
}
