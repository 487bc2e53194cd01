/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import java.io.PrintStream;
import java.util.function.BooleanSupplier;

/**
 * A dialog window. open() puts it on top of the open windows; a modal one runs the UI loop until
 * it is closed. The message dialogs print one line each.
 */
public class BDialog extends BWidget
{
  public BDialog() {}

  public BDialog(BWidget owner, String title, boolean modal)
  {
    this.owner = owner;
    this.title = title;
    this.modal = modal;
  }

  public BDialog(BWidget owner, String title, boolean modal, BWidget content)
  {
    this(owner, title, modal);
    setContent(content);
  }

  public void setContent(BWidget content)
  {
    if (get("content") != null) remove("content");
    add("content", content);
  }

  public void setResizable(boolean resizable) {}
  public void setScreenSizeToPreferredSize() {}
  public void setBoundsCenteredOnOwner() {}

  public void open(double x, double y, double width, double height)
  {
    setBounds(x, y, width, height);
    open();
  }

  public void open()
  {
    isOpen = true;
    Headless.windows().add(this);
    if (modal) Headless.runUntil(new BooleanSupplier() { public boolean getAsBoolean() { return !isOpen; } });
  }

  public void close()
  {
    isOpen = false;
    Headless.windows().remove(this);
  }

  public boolean isOpen() { return isOpen; }

  public void show(PrintStream out, String indent)
  {
    out.println(indent + "== " + title + " ==");
    for (BWidget kid : getChildWidgets())
      if (kid.isVisible()) kid.show(out, indent);
  }

  public static void error(BWidget owner, String title, String text) { Headless.println("[error] " + title + ": " + text); }
  public static void error(BWidget owner, String title, Throwable e) { Headless.println("[error] " + title + ": " + e); }
  public static void warning(BWidget owner, String title, String text) { Headless.println("[warning] " + title + ": " + text); }
  public static void info(BWidget owner, String text) { Headless.println("[info] " + text); }
  public static void message(BWidget owner, String text) { Headless.println("[message] " + text); }

  BWidget owner;
  private String title;
  private boolean modal;
  private volatile boolean isOpen;
}
