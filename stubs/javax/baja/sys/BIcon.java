/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class BIcon extends BSimple
{
  public static BIcon std(String name) { return new BIcon(name); }

  private BIcon(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
