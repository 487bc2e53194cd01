/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;

/**
 * A value with slots: the frozen ones come from the static Property, Action and Topic fields of
 * its class and its superclasses, the dynamic ones are added and removed at run time.
 */
public abstract class BComplex extends BValue
{
  /**
   * The facets argument is ignored in this stub, so every property here has no facets, unlike
   * Niagara, where the facets passed to newProperty stay with the property and can be read back
   * from it.
   */
  protected static Property newProperty(int flags, BValue defaultValue, Object facets) { return new Property(flags, defaultValue); }
  protected static Property newProperty(int flags, int defaultValue, Object facets) { return new Property(flags, BInteger.make(defaultValue)); }
  protected static Property newProperty(int flags, boolean defaultValue, Object facets) { return new Property(flags, BBoolean.make(defaultValue)); }
  protected static Property newProperty(int flags, String defaultValue, Object facets) { return new Property(flags, BString.make(defaultValue)); }

  ////////////////////////////////////////////////////////////////
  // Slots
  ////////////////////////////////////////////////////////////////

  public synchronized BValue get(String name) { return slots().containsKey(name) ? values.get(name) : null; }

  public BValue get(Property property) { return get(property.getName()); }

  public synchronized Slot getSlot(String name) { return name == null ? null : slots().get(name); }

  public synchronized int getSlotCount() { return slots().size(); }

  public synchronized SlotCursor getProperties()
  {
    List<BValue> list = new ArrayList<BValue>();
    for (Slot s : slots().values())
      if (s instanceof Property) list.add(values.get(s.getName()));
    return new SlotCursor(list);
  }

  /** The property values, in slot order. */
  public synchronized List<BValue> propertyValues()
  {
    List<BValue> list = new ArrayList<BValue>();
    for (Slot s : slots().values())
      if (s instanceof Property && values.get(s.getName()) != null) list.add(values.get(s.getName()));
    return list;
  }

  public void set(Property property, BValue value, Context cx)
  {
    BValue old;
    synchronized (this)
    {
      if (slots().get(property.getName()) != property) throw new IllegalArgumentException("no slot " + property);
      old = values.put(property.getName(), value);
      if (old != value) { release(old); adopt(value, property); }
    }
    changed(property, cx);
    notifyChange(property, value);
  }

  public void set(String name, BValue value) { set((Property)getSlot(name), value, null); }

  public void set(Property property, BValue value) { set(property, value, null); }

  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public String getString(Property p) { return ((BString)get(p)).getString(); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public Property add(String name, BValue value) { return add(name, value, 0); }

  public Property add(String name, BValue value, int flags)
  {
    Property p;
    synchronized (this)
    {
      Map<String, Slot> map = slots();
      if (name == null)
      {
        int i = 1;
        while (map.containsKey("slot" + i)) i++;
        name = "slot" + i;
      }
      if (map.containsKey(name)) throw new IllegalArgumentException("duplicate slot " + name);
      p = new Property(flags, null);
      p.name = name;
      adopt(value, p);
      map.put(name, p);
      values.put(name, value);
    }
    changed(p, null);
    notifyChange(p, value);
    return p;
  }

  public void remove(String name)
  {
    // Removing a slot tells no one in this stub: no removed callback runs and no listener event is
    // sent. In Niagara, removing a dynamic property does notify the component and its subscribers.
    synchronized (this)
    {
      Slot s = slots().get(name);
      if (s == null) return;
      if (frozenSlots(getClass()).contains(s)) throw new IllegalArgumentException("frozen slot " + name);
      slots.remove(name);
      release(values.remove(name));
    }
  }

  public void remove(Property property) { remove(property.getName()); }

  public void remove(BComplex value)
  {
    if (value != null && value.parent == this) remove(value.getName());
  }

  /** Removes every dynamic slot. */
  public synchronized void removeAll()
  {
    for (String name : new ArrayList<String>(slots().keySet()))
      if (!frozenSlots(getClass()).contains(slots.get(name))) remove(name);
  }

  /** Called when a property is set or added. */
  public void changed(Property property, Context cx)
  {
  }

  void notifyChange(Slot slot, BValue value)
  {
  }

  ////////////////////////////////////////////////////////////////
  // Tree
  ////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }

  public String getName() { return parentProperty == null ? null : parentProperty.getName(); }

  /** The nearest component holding this value, itself if it is one. */
  public BComponent getComponent()
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent)c;
  }

  public BOrd getHandleOrd()
  {
    return parent == null ? null : BOrd.make(parent.getHandleOrd() + "/" + SlotPath.escape(getName()));
  }

  public SlotPath getSlotPath()
  {
    StringBuilder path = new StringBuilder();
    for (BComplex c = this; c.parent != null; c = c.parent)
      path.insert(0, "/" + SlotPath.escape(c.getName()));
    return new SlotPath(path.length() == 0 ? "/" : path.toString());
  }

  public BValue newCopy()
  {
    try
    {
      BComplex copy = getClass().getDeclaredConstructor().newInstance();
      synchronized (this)
      {
        for (Slot s : slots().values())
        {
          if (!(s instanceof Property)) continue;
          BValue v = values.get(s.getName());
          BValue c = v == null ? null : v.newCopy();
          if (frozenSlots(getClass()).contains(s)) copy.set((Property)s, c, null);
          else copy.add(s.getName(), c, s.getFlags());
        }
      }
      return copy;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  void adopt(BValue value, Property property)
  {
    if (!(value instanceof BComplex)) return;
    BComplex child = (BComplex)value;
    if (child.parent != null && child.parent != this) throw new IllegalStateException(child + " is already parented");
    child.parent = this;
    child.parentProperty = property;
    BComponent owner = getComponent();
    if (owner != null && owner.space != null) child.mount(owner.space);
  }

  void release(BValue value)
  {
    if (!(value instanceof BComplex)) return;
    BComplex child = (BComplex)value;
    child.unmount();
    child.parent = null;
    child.parentProperty = null;
  }

  void mount(BComponentSpace space)
  {
    for (BValue v : propertyValues())
      if (v instanceof BComplex) ((BComplex)v).mount(space);
  }

  void unmount()
  {
    for (BValue v : propertyValues())
      if (v instanceof BComplex) ((BComplex)v).unmount();
  }

  synchronized Map<String, Slot> slots()
  {
    if (slots == null)
    {
      slots = new LinkedHashMap<String, Slot>();
      values = new HashMap<String, BValue>();
      for (Slot s : frozenSlots(getClass()))
      {
        slots.put(s.getName(), s);
        if (s instanceof Property)
        {
          BValue def = ((Property)s).getDefaultValue();
          BValue v = def == null ? null : def.newCopy();
          values.put(s.getName(), v);
          adopt(v, (Property)s);
        }
      }
    }
    return slots;
  }

  /** The frozen slots of a class, named after their static fields, superclass slots first. */
  static List<Slot> frozenSlots(Class<?> c)
  {
    synchronized (FROZEN)
    {
      List<Slot> list = FROZEN.get(c);
      if (list != null) return list;
      list = new ArrayList<Slot>();
      if (c.getSuperclass() != null && BComplex.class.isAssignableFrom(c.getSuperclass()))
        list.addAll(frozenSlots(c.getSuperclass()));
      for (Field f : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          f.setAccessible(true);
          Slot s = (Slot)f.get(null);
          if (s == null) continue;
          if (s.name == null) s.name = f.getName();
          list.add(s);
        }
        catch (IllegalAccessException e)
        {
          throw new IllegalStateException(e);
        }
      }
      FROZEN.put(c, list);
      return list;
    }
  }

  private static final Map<Class<?>, List<Slot>> FROZEN = new HashMap<Class<?>, List<Slot>>();

  private Map<String, Slot> slots;
  private Map<String, BValue> values;
  BComplex parent;
  private Property parentProperty;
}
