/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.baja.naming.BOrd;

/**
 * A component: it has a handle once it is mounted in a component space, holds the links whose
 * target it is, invokes its actions as do&lt;Name&gt; methods and tells its listeners of property
 * changes and fired topics.
 */
public class BComponent extends BComplex
{
  protected static Action newAction(int flags, BValue parameter, Object facets) { return new Action(flags); }
  protected static Action newAction(int flags, Object facets) { return new Action(flags); }
  protected static Topic newTopic(int flags, Object facets) { return new Topic(flags); }

  public BComponentSpace getComponentSpace() { return space; }

  public BOrd getHandleOrd() { return space == null ? null : BOrd.make("h:" + Integer.toHexString(handle)); }

  ////////////////////////////////////////////////////////////////
  // Actions and topics
  ////////////////////////////////////////////////////////////////

  public BValue invoke(Action action, BValue argument, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name)) continue;
      Class<?>[] params = m.getParameterTypes();
      List<Object> args = new ArrayList<Object>();
      for (Class<?> p : params) args.add(Context.class.isAssignableFrom(p) ? cx : argument);
      try
      {
        return (BValue)m.invoke(this, args.toArray());
      }
      catch (InvocationTargetException e)
      {
        if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
        throw new RuntimeException(e.getCause());
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalStateException("no method " + name);
  }

  public void fire(Topic topic, BValue event, Context cx) { notifyChange(topic, event); }

  /** Adds a listener of the property changes and topics of this component. */
  public void addComponentListener(Consumer<BComponentEvent> listener) { listeners.add(listener); }

  public void removeComponentListener(Consumer<BComponentEvent> listener) { listeners.remove(listener); }

  void notifyChange(Slot slot, BValue value)
  {
    BComponentEvent event = new BComponentEvent(this, slot, value);
    for (Consumer<BComponentEvent> l : listeners) l.accept(event);
  }

  ////////////////////////////////////////////////////////////////
  // Children
  ////////////////////////////////////////////////////////////////

  /** The property values of the given class, as an array of that class. */
  public Object[] getChildren(Class<?> c)
  {
    List<BValue> list = new ArrayList<BValue>();
    for (BValue v : propertyValues())
      if (c.isInstance(v)) list.add(v);
    return list.toArray((Object[])java.lang.reflect.Array.newInstance(c, list.size()));
  }

  public void loadSlots()
  {
  }

  public void lease(int depth)
  {
  }

  public static void lease(BComponent[] components, int depth, long timeout)
  {
  }

  ////////////////////////////////////////////////////////////////
  // Links and knobs
  ////////////////////////////////////////////////////////////////

  /** The links whose target is this component. */
  public BLink[] getLinks()
  {
    List<BLink> list = new ArrayList<BLink>();
    for (BValue v : propertyValues())
      if (v instanceof BLink) list.add((BLink)v);
    return list.toArray(new BLink[list.size()]);
  }

  /** The links whose target is the given slot of this component. */
  public BLink[] getLinks(Slot slot)
  {
    List<BLink> list = new ArrayList<BLink>();
    for (BLink link : getLinks())
      if (link.getTargetSlotName().equals(slot.getName())) list.add(link);
    return list.toArray(new BLink[list.size()]);
  }

  /** The links of the component space whose source is this component. */
  public Knob[] getKnobs()
  {
    List<Knob> list = new ArrayList<Knob>();
    if (space == null) return new Knob[0];
    for (BComponent c : space.getComponents())
      for (BLink link : c.getLinks())
        if (getHandleOrd().equals(link.getSourceOrd())) list.add(new Knob(this, link));
    return list.toArray(new Knob[list.size()]);
  }

  public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return new BLink(source.getHandleOrd(), sourceSlot.getName(), targetSlot.getName(), true);
  }

  /** A link needs both slots, may not join a slot to itself and may not exist twice. */
  public LinkCheck checkLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    if (sourceSlot == null || targetSlot == null) return LinkCheck.makeInvalid("Missing slot");
    if (source == this && sourceSlot == targetSlot) return LinkCheck.makeInvalid("Cannot link a slot to itself");
    for (BLink link : getLinks(targetSlot))
      if (link.getSourceSlotName().equals(sourceSlot.getName()) && source.getHandleOrd().equals(link.getSourceOrd()))
        return LinkCheck.makeInvalid("Link already exists");
    return LinkCheck.makeValid();
  }

  ////////////////////////////////////////////////////////////////
  // Mounting
  ////////////////////////////////////////////////////////////////

  void mount(BComponentSpace space)
  {
    if (this.space == space) return;
    this.space = space;
    handle = space.register(this);
    super.mount(space);
  }

  void unmount()
  {
    if (space == null) return;
    space.unregister(handle);
    space = null;
    super.unmount();
  }

  BComponentSpace space;
  private int handle;
  private final List<Consumer<BComponentEvent>> listeners = new CopyOnWriteArrayList<Consumer<BComponentEvent>>();
}
