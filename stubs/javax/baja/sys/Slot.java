/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** A slot of a component: frozen ones are named after their static field, dynamic ones when added. */
public abstract class Slot
{
  Slot(int flags)
  {
    this.flags = flags;
    owner = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
      .filter(c -> !c.getPackageName().equals("javax.baja.sys")).findFirst().orElse(null));
  }

  /** A frozen slot is named once its class has been read, even where no instance of it was made yet. */
  public String getName()
  {
    if (name == null && owner != null && BComplex.class.isAssignableFrom(owner)) BComplex.frozenSlots(owner);
    return name;
  }

  public int getFlags() { return flags; }

  public Property asProperty() { return (Property)this; }

  public String toString() { return name; }

  String name;
  final int flags;
  private final Class<?> owner;
}
