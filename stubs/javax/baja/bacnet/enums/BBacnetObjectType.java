/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;

/** A BACnet object type; the short tag is its abbreviation (AI, AO, ...). */
public final class BBacnetObjectType extends BFrozenEnum
{
  private static final String[] SHORT_TAGS = new String[20];
  static
  {
    String[] tags = { "AI", "AO", "AV", "BI", "BO", "BV" };
    System.arraycopy(tags, 0, SHORT_TAGS, 0, tags.length);
    SHORT_TAGS[8] = "DEV";
    SHORT_TAGS[13] = "MSI";
    SHORT_TAGS[14] = "MSO";
    SHORT_TAGS[19] = "MSV";
  }

  public static BBacnetObjectType make(int ordinal) { return new BBacnetObjectType(ordinal); }

  /** The ordinal of a short tag, or -1. */
  public static int fromShortTag(String tag)
  {
    for (int i = 0; i < SHORT_TAGS.length; i++)
      if (tag.equals(SHORT_TAGS[i])) return i;
    return -1;
  }

  public static String getShortTag(int ordinal)
  {
    return ordinal >= 0 && ordinal < SHORT_TAGS.length && SHORT_TAGS[ordinal] != null ? SHORT_TAGS[ordinal] : String.valueOf(ordinal);
  }

  private BBacnetObjectType(int ordinal) { super(ordinal, getShortTag(ordinal)); }
}
