/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** Invoked as the do&lt;Name&gt; method of its component. */
public final class Action extends Slot
{
  Action(int flags) { super(flags); }
}
