/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.naming;

public class UnresolvedException extends RuntimeException
{
  public UnresolvedException(String ord) { super("Cannot resolve " + ord); }
}
