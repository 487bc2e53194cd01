/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import java.io.PrintStream;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.list.BList;

/** A drop-down of the items of a list; choosing an item selects it in the list and fires the list's action. */
public class BListDropDown extends BWidget
{
  public BList getList() { return list; }
  public int getSelectedIndex() { return list.getSelectedIndex(); }
  public void setSelectedIndex(int index) { list.setSelectedIndex(index); }
  public Object getSelectedItem() { return list.getSelectedItem(); }
  public void setSelectedItem(Object item) { list.setSelectedItem(item); }

  public boolean select(int[] indices)
  {
    if (indices.length == 0) return false;
    list.setSelectedIndex(indices[0]);
    list.fireActionPerformed(new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, list));
    return true;
  }

  protected void showItems(PrintStream out, String indent) { list.showItems(out, indent); }

  private final BList list = new BList();
}
