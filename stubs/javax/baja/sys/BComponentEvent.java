/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** A property change or a fired topic of a component. */
public class BComponentEvent
{
  public BComponentEvent(BComponent source, Slot slot, BValue value) { this.source = source; this.slot = slot; this.value = value; }

  public BComponent getSourceComponent() { return source; }

  public Slot getSlot() { return slot; }

  public BValue getValue() { return value; }

  private final BComponent source;
  private final Slot slot;
  private final BValue value;
}
