/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.list;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

/** A list of items with a selection. */
public class BList extends BWidget
{
  public synchronized void addItem(Object item)
  {
    if (!duplicateEnabled && items.contains(item)) return;
    items.add(item);
  }

  public synchronized void insertItem(int index, Object item)
  {
    items.add(index, item);
    shift(index, 1);
  }

  public synchronized void removeItem(int index)
  {
    if (index < 0 || index >= items.size()) return;
    items.remove(index);
    selection.indices.remove(index);
    shift(index, -1);
  }

  public synchronized void removeItem(Object item) { removeItem(indexOfItem(item)); }

  public synchronized void removeAllItems()
  {
    items.clear();
    selection.deselectAll();
  }

  public synchronized Object getItem(int index) { return items.get(index); }
  public synchronized int getItemCount() { return items.size(); }
  public synchronized int indexOfItem(Object item) { return items.indexOf(item); }

  public synchronized int getSelectedIndex() { return selection.indices.isEmpty() ? -1 : selection.indices.first(); }

  public synchronized void setSelectedIndex(int index)
  {
    selection.deselectAll();
    if (index >= 0 && index < items.size()) selection.select(index);
  }

  public synchronized Object getSelectedItem() { int i = getSelectedIndex(); return i < 0 ? null : items.get(i); }
  public synchronized void setSelectedItem(Object item) { setSelectedIndex(indexOfItem(item)); }

  public synchronized int[] getSelectedIndices()
  {
    int[] result = new int[selection.indices.size()];
    int i = 0;
    for (int index : selection.indices) result[i++] = index;
    return result;
  }

  public synchronized boolean isSelected(int index) { return selection.isSelected(index); }
  public synchronized ListSelection getSelection() { return selection; }

  public synchronized void setSelection(ListSelection s)
  {
    if (s == selection) return;
    selection.deselectAll();
    selection.indices.addAll(s.indices);
  }

  /**
   * The argument is ignored in this stub, so select and setSelection keep every valid index they
   * are given, unlike the Workbench list, where turning multiple selection off lets at most one
   * item be selected.
   */
  public void setMultipleSelection(boolean multiple) {}
  public void setDuplicateEnabled(boolean enabled) { duplicateEnabled = enabled; }

  public boolean select(int[] indices)
  {
    synchronized (this)
    {
      selection.deselectAll();
      for (int i : indices)
        if (i >= 0 && i < items.size()) selection.select(i);
    }
    fireMouseReleased(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, this));
    return true;
  }

  public synchronized void showItems(PrintStream out, String indent)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < items.size(); i++)
      b.append(i == 0 ? "" : ", ").append(items.get(i)).append(selection.isSelected(i) ? " *" : "");
    out.println(indent + "[" + b + "]");
  }

  private void shift(int from, int by)
  {
    List<Integer> moved = new ArrayList<Integer>();
    for (int i : selection.indices) moved.add(i >= from ? i + by : i);
    selection.indices.clear();
    selection.indices.addAll(moved);
  }

  private final List<Object> items = new ArrayList<Object>();
  private final ListSelection selection = new ListSelection(this);
  private boolean duplicateEnabled = true;
}
