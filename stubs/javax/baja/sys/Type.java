/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class Type
{
  Type(Class<?> typeClass) { this.typeClass = typeClass; }

  public String toString() { return typeClass.getSimpleName(); }

  private final Class<?> typeClass;
}
