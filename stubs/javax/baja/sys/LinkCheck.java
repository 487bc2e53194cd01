/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.sys;

public final class LinkCheck
{
  public static LinkCheck makeValid() { return new LinkCheck(null); }

  public static LinkCheck makeInvalid(String reason) { return new LinkCheck(reason); }

  private LinkCheck(String reason) { this.reason = reason; }

  public boolean isValid() { return reason == null; }

  public String getInvalidReason() { return reason == null ? "" : reason; }

  private final String reason;
}
