/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

/** A struct made of dynamic properties only. */
public class BVector extends BStruct
{
}
