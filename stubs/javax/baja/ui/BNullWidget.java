/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

/** The widget of an empty widget property. */
public class BNullWidget extends BWidget
{
  public boolean isNull() { return true; }
}
