/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.table;

import java.util.TreeSet;

/** The selected rows of a table. */
public class TableSelection
{
  public synchronized int[] getRows()
  {
    int[] result = new int[rows.size()];
    int i = 0;
    for (int row : rows) result[i++] = row;
    return result;
  }

  public synchronized boolean isSelected(int row) { return rows.contains(row); }
  public synchronized void deselectAll() { rows.clear(); }
  public synchronized void select(int row) { rows.add(row); }
  public synchronized void select(int[] selected) { for (int row : selected) rows.add(row); }

  private final TreeSet<Integer> rows = new TreeSet<Integer>();
}
