/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** A slot of a component: frozen ones are named after their static field, dynamic ones when added. */
public abstract class Slot
{
  Slot(int flags) { this.flags = flags; }

  public String getName() { return name; }

  public int getFlags() { return flags; }

  public Property asProperty() { return (Property)this; }

  public String toString() { return name; }

  String name;
  final int flags;
}
