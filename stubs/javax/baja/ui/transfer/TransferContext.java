/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.transfer;

/** A drag over or drop at a point of a widget. */
public class TransferContext
{
  public TransferContext(TransferEnvelope envelope, double x, double y) { this.envelope = envelope; this.x = x; this.y = y; }

  public TransferEnvelope getEnvelope() { return envelope; }
  public double getX() { return x; }
  public double getY() { return y; }

  private final TransferEnvelope envelope;
  private final double x, y;
}
