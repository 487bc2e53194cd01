/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The host's registry: types, the one module of this project, the station of this VM. */
public final class Sys
{
  public static synchronized Type loadType(Class<?> c)
  {
    Type t = TYPES.get(c);
    if (t == null) TYPES.put(c, t = new Type(c));
    return t;
  }

  public static BModule getModuleForClass(Class<?> c) { return MODULE; }

  /** The user home, where the host writes the user's files. */
  public static File getUserHome() { return new File(System.getProperty("user.home")); }

  public static BComponent getStation() { return station; }

  public static void setStation(BComponent root) { station = root; }

  private Sys() {}

  private static final Map<Class<?>, Type> TYPES = new HashMap<Class<?>, Type>();
  private static final BModule MODULE = new BModule("bacnetDatasharing");
  private static volatile BComponent station;
}
