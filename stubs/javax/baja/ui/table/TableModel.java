/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.table;

/** The rows and columns that a table shows. */
public abstract class TableModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public abstract String getColumnName(int column);

  public abstract Object getValueAt(int row, int column);
}
