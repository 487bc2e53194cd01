/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.util;

import java.util.ArrayList;
import java.util.List;

/** A growing list that trims to an array of its component type. */
public class Array
{
  public Array(Class<?> componentType) { this.componentType = componentType; }

  public void add(Object o) { items.add(o); }

  public int size() { return items.size(); }

  public Object trim() { return items.toArray((Object[])java.lang.reflect.Array.newInstance(componentType, items.size())); }

  private final Class<?> componentType;
  private final List<Object> items = new ArrayList<Object>();
}
