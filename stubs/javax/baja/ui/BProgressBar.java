/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

public class BProgressBar extends BWidget
{
  public void setMin(double min) {}
  public void setMax(double max) {}
  public void setValue(double value) { this.value = value; }
  public void setTextPattern(String pattern) {}

  public String getShownText() { return (int)value + "%"; }

  private volatile double value;
}
