/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

/** A link, held by its target component: the source component's ord and slot, the target slot. */
public class BLink extends BStruct
{
  public static final Property sourceOrd = newProperty(0, BOrd.DEFAULT, null);
  public static final Property sourceSlotName = newProperty(0, "", null);
  public static final Property targetSlotName = newProperty(0, "", null);
  public static final Property enabled = newProperty(0, true, null);

  public BLink() {}

  public BLink(BOrd source, String sourceSlot, String targetSlot, boolean enable)
  {
    setSourceOrd(source);
    setSourceSlotName(sourceSlot);
    setTargetSlotName(targetSlot);
    setEnabled(enable);
  }

  public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }
  public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }
  public String getSourceSlotName() { return getString(sourceSlotName); }
  public void setSourceSlotName(String v) { setString(sourceSlotName, v, null); }
  public String getTargetSlotName() { return getString(targetSlotName); }
  public void setTargetSlotName(String v) { setString(targetSlotName, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  /** The component that holds this link. */
  public BComponent getTargetComponent() { return getParent() == null ? null : getParent().getComponent(); }

  public Slot getTargetSlot() { return getTargetComponent().getSlot(getTargetSlotName()); }

  public Slot getSourceSlot()
  {
    return ((BComplex)getSourceOrd().resolve(getTargetComponent().getComponentSpace()).get()).getSlot(getSourceSlotName());
  }

  public String toString()
  {
    BComponent target = getTargetComponent();
    return getSourceOrd() + "/" + getSourceSlotName() + " -> " + (target == null ? "" : target.getSlotPath().getBody()) + "/" + getTargetSlotName();
  }
}
