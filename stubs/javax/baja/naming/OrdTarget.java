/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

/** What an ord resolved to. */
public final class OrdTarget
{
  OrdTarget(BObject object) { this.object = object; }

  public BObject get() { return object; }

  public BComponent getComponent() { return object instanceof BComplex ? ((BComplex)object).getComponent() : null; }

  private final BObject object;
}
