/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class Property extends Slot
{
  Property(int flags, BValue defaultValue) { super(flags); this.defaultValue = defaultValue; }

  public BValue getDefaultValue() { return defaultValue; }

  private final BValue defaultValue;
}
