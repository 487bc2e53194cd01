/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.table;

import java.io.PrintStream;

import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

/** A table of a model's rows; clicks go to its controller. */
public class BTable extends BWidget
{
  public void setModel(TableModel model) { this.model = model; }
  public TableSelection getSelection() { return selection; }
  public void setMultipleSelection(boolean multiple) {}

  public void setController(TableController controller)
  {
    this.controller = controller;
    controller.table = this;
  }

  /** Selects the rows and releases the mouse on the last; no rows is a click on the background. */
  public boolean select(int[] rows)
  {
    selection.deselectAll();
    BMouseEvent e = new BMouseEvent(BMouseEvent.MOUSE_RELEASED, this);
    if (rows.length == 0)
    {
      controller.backgroundReleased(e);
      return true;
    }
    for (int row : rows)
      if (row >= 0 && row < model.getRowCount()) selection.select(row);
    controller.cellReleased(e, rows[rows.length - 1], 0);
    return true;
  }

  protected void showItems(PrintStream out, String indent)
  {
    if (model == null) return;
    StringBuilder b = new StringBuilder();
    for (int c = 0; c < model.getColumnCount(); c++) b.append(c == 0 ? "" : " | ").append(model.getColumnName(c));
    out.println(indent + b);
    for (int r = 0; r < model.getRowCount(); r++)
    {
      b.setLength(0);
      for (int c = 0; c < model.getColumnCount(); c++) b.append(c == 0 ? "" : " | ").append(model.getValueAt(r, c));
      out.println(indent + r + ": " + b + (selection.isSelected(r) ? " *" : ""));
    }
  }

  private TableModel model;
  private TableController controller = new TableController();
  private final TableSelection selection = new TableSelection();
}
