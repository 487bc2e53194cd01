/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.transfer;

import javax.baja.space.Mark;

/** What a drag carries: a mark. */
public class TransferEnvelope
{
  public static TransferEnvelope make(Mark mark) { return new TransferEnvelope(mark); }

  private TransferEnvelope(Mark mark) { this.mark = mark; }

  public Object getData(TransferFormat format) { return format == TransferFormat.mark ? mark : null; }

  private final Mark mark;
}
