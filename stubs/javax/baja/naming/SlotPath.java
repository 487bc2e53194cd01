/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.naming;

/** A path of slot names from the root; names are escaped with $XX for other characters than letters, digits and '_'. */
public final class SlotPath
{
  public SlotPath(String body) { this.body = body; }

  public String getBody() { return body; }

  public String toString() { return "slot:" + body; }

  public static String escape(String name)
  {
    StringBuilder b = new StringBuilder();
    for (char c : name.toCharArray())
    {
      if (Character.isLetterOrDigit(c) && c < 128 || c == '_') b.append(c);
      else b.append('$').append(String.format("%02x", (int)c));
    }
    return b.toString();
  }

  public static String unescape(String name)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (c == '$' && i + 2 < name.length())
      {
        b.append((char)Integer.parseInt(name.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else b.append(c);
    }
    return b.toString();
  }

  private final String body;
}
