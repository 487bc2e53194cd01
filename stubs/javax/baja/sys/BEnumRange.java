/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import java.util.Arrays;

public final class BEnumRange extends BSimple
{
  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(ordinals, tags); }

  private BEnumRange(int[] ordinals, String[] tags) { this.ordinals = ordinals.clone(); this.tags = tags.clone(); }

  public int[] getOrdinals() { return ordinals.clone(); }

  public String getTag(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++)
      if (ordinals[i] == ordinal) return tags[i];
    return String.valueOf(ordinal);
  }

  public int tagToOrdinal(String tag)
  {
    for (int i = 0; i < tags.length; i++)
      if (tags[i].equals(tag)) return ordinals[i];
    throw new IllegalArgumentException(tag);
  }

  public String toString() { return Arrays.toString(ordinals) + Arrays.toString(tags); }

  private final int[] ordinals;
  private final String[] tags;
}
