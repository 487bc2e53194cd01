/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class Topic extends Slot
{
  Topic(int flags) { super(flags); }
}
