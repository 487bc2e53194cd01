/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.list;

import java.util.TreeSet;

/** The selected indices of a list. */
public class ListSelection
{
  ListSelection(BList list) { this.list = list; }

  public void selectAll() { for (int i = 0; i < list.getItemCount(); i++) indices.add(i); }
  public void deselectAll() { indices.clear(); }
  public boolean isSelected(int index) { return indices.contains(index); }
  public void select(int index) { indices.add(index); }

  final BList list;
  final TreeSet<Integer> indices = new TreeSet<Integer>();
}
