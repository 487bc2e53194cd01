/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.naming;

import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponentSpace;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * An ord: "h:HANDLE[/SLOT...]" (a component by its handle, then slots below it),
 * "slot:/SLOT/..." (a slot path from the root of the space) or "module://MODULE/PATH"
 * (a module file, read as the classpath resource PATH).
 */
public final class BOrd extends BSimple
{
  public static final BOrd DEFAULT = new BOrd("");

  public static BOrd make(String s) { return new BOrd(s); }

  private BOrd(String s) { this.s = s; }

  public OrdTarget resolve() { return resolve(null); }

  public OrdTarget resolve(BObject base)
  {
    if (s.startsWith("module://")) return new OrdTarget(moduleFile());
    BComponentSpace space = base instanceof BComponentSpace ? (BComponentSpace)base
        : base instanceof BComplex ? ((BComplex)base).getComponent().getComponentSpace() : null;
    if (space == null) throw new UnresolvedException(s);
    String[] path;
    BComplex target;
    if (s.startsWith("h:"))
    {
      path = s.substring(2).split("/");
      try { target = space.findByHandle(Integer.parseInt(path[0], 16)); }
      catch (NumberFormatException e) { target = null; }
    }
    else if (s.startsWith("slot:/"))
    {
      path = ("root" + s.substring(5)).split("/");
      target = space.getRootComponent();
    }
    else throw new UnresolvedException(s);
    for (int i = 1; i < path.length && target != null; i++)
    {
      if (path[i].length() == 0) continue;
      Object child = target.get(SlotPath.unescape(path[i]));
      target = child instanceof BComplex ? (BComplex)child : null;
    }
    if (target == null) throw new UnresolvedException(s);
    return new OrdTarget(target);
  }

  public BObject get() { return resolve().get(); }

  public BObject get(BObject base) { return resolve(base).get(); }

  public String toString() { return s; }

  private BObject moduleFile()
  {
    final String path = s.substring(s.indexOf('/', "module://".length()) + 1);
    if (BOrd.class.getClassLoader().getResource(path) == null) throw new UnresolvedException(s);
    return new ModuleFile(path);
  }

  /** A file of the module. */
  static final class ModuleFile extends BObject implements BIFile
  {
    ModuleFile(String path) { this.path = path; }

    public InputStream getInputStream() { return BOrd.class.getClassLoader().getResourceAsStream(path); }

    private final String path;
  }

  private final String s;
}
