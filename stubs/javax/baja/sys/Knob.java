/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

/** The source side of a link: seen from the component that the link reads. */
public final class Knob
{
  Knob(BComponent source, BLink link) { this.source = source; this.link = link; }

  public BComponent getSourceComponent() { return source; }

  public String getSourceSlotName() { return link.getSourceSlotName(); }

  public BOrd getTargetOrd() { return link.getTargetComponent().getHandleOrd(); }

  public String getTargetSlotName() { return link.getTargetSlotName(); }

  public String toString() { return link.toString(); }

  private final BComponent source;
  private final BLink link;
}
