/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.transfer;

public final class TransferFormat
{
  public static final TransferFormat mark = new TransferFormat();

  private TransferFormat() {}
}
