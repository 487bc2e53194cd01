/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.gx.Graphics;
import javax.baja.gx.Point;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.workbench.BWbShell;

/**
 * A widget: its children are the widgets among its property values. It keeps its bounds, its
 * visible and enabled state, and hands its events to its subscribers. The headless shell acts on
 * widgets through press, select and type, and prints them with show.
 */
public class BWidget extends BComponent
{
  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }

  public void setBounds(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void setSize(double width, double height) { setBounds(x, y, width, height); }

  public boolean contains(double px, double py) { return px >= 0 && py >= 0 && px < width && py < height; }

  public void computePreferredSize() {}
  public void setPreferredSize(double width, double height) { preferredWidth = width; preferredHeight = height; }
  public double getPreferredWidth() { return preferredWidth; }
  public double getPreferredHeight() { return preferredHeight; }

  public boolean isVisible() { return visible; }
  public boolean getVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public BWidget[] getChildWidgets()
  {
    List<BWidget> list = new ArrayList<BWidget>();
    for (BValue v : propertyValues())
      if (v instanceof BWidget) list.add((BWidget)v);
    return list.toArray(new BWidget[list.size()]);
  }

  /** The shell this widget is shown in; a dialog's is its owner's. */
  public BWbShell getShell()
  {
    BComplex w = this;
    while (w != null)
    {
      if (w instanceof BWbShell) return (BWbShell)w;
      w = w instanceof BDialog && ((BDialog)w).owner != null ? ((BDialog)w).owner : w.getParent();
    }
    return null;
  }

  public void repaint()
  {
    Headless.invokeLater(new Runnable() { public void run() { paint(new Graphics()); } });
  }

  public void relayout() {}
  public void doLayout(BWidget[] children) {}
  public void paint(Graphics g) {}
  public void paintChild(Graphics g, BWidget child) { child.paint(g); }
  public void requestFocus() {}

  public BWidget childAt(Point p)
  {
    for (BWidget kid : getChildWidgets())
      if (kid.isVisible() && kid.contains(p.x - kid.getX(), p.y - kid.getY())) return kid;
    return null;
  }

  public Point translateToChild(BWidget child, Point p)
  {
    p.x -= child.getX();
    p.y -= child.getY();
    return p;
  }

  ////////////////////////////////////////////////////////////////
  // Events
  ////////////////////////////////////////////////////////////////

  public void keyTyped(BKeyEvent e) {}
  public void keyPressed(BKeyEvent e) {}
  public void focusGained(BFocusEvent e) {}
  public void focusLost(BFocusEvent e) {}
  public void mousePressed(BMouseEvent e) {}
  public void mouseReleased(BMouseEvent e) {}

  public void subscribe(WidgetSubscriber s) { subscribers.add(s); }

  public void fireActionPerformed(BWidgetEvent e)
  {
    for (WidgetSubscriber s : subscribers) s.actionPerformed(e);
  }

  public void fireFocusEvent(BFocusEvent e)
  {
    if (e.getId() == BFocusEvent.FOCUS_LOST) focusLost(e);
    else focusGained(e);
    for (WidgetSubscriber s : subscribers)
      if (e.getId() == BFocusEvent.FOCUS_LOST) s.focusLost(e);
      else s.focusGained(e);
  }

  public void fireKeyTyped(BKeyEvent e)
  {
    keyTyped(e);
    for (WidgetSubscriber s : subscribers) s.keyTyped(e);
  }

  public void fireMouseReleased(BMouseEvent e)
  {
    mouseReleased(e);
    for (WidgetSubscriber s : subscribers) s.mouseReleased(e);
  }

  ////////////////////////////////////////////////////////////////
  // Headless shell
  ////////////////////////////////////////////////////////////////

  /** Presses this widget as a mouse click would; false where it cannot be pressed. */
  public boolean press() { return false; }

  /** Selects the given items as mouse clicks would; false where it has no items. */
  public boolean select(int[] indices) { return false; }

  /** Types the text key by key, then moves the focus away; false where it takes no text. */
  public boolean type(String text) { return false; }

  /** The text shown for this widget, or null. */
  public String getShownText() { return null; }

  /** Prints this widget and its visible children, one a line. */
  public void show(PrintStream out, String indent)
  {
    String text = getShownText();
    out.println(indent + getName() + " " + getClass().getSimpleName() + (text == null ? "" : " \"" + text + "\"") + (enabled ? "" : " [disabled]"));
    showItems(out, indent + "    ");
    for (BWidget kid : getChildWidgets())
      if (kid.isVisible() && !kid.isNull()) kid.show(out, indent + "  ");
  }

  /** Prints the items of this widget, if it has any. */
  protected void showItems(PrintStream out, String indent) {}

  private double x, y, width, height, preferredWidth, preferredHeight;
  private volatile boolean visible = true;
  private volatile boolean enabled = true;
  private final List<WidgetSubscriber> subscribers = new CopyOnWriteArrayList<WidgetSubscriber>();
}
