/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.table;

import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BMouseEvent;

/** Handles the mouse and focus input of a table. */
public class TableController
{
  public BTable getTable() { return table; }

  public void focusGained(BFocusEvent e) {}

  protected void headerPressed(BMouseEvent e, int column) {}

  protected void cellReleased(BMouseEvent e, int row, int column) {}

  protected void backgroundReleased(BMouseEvent e) {}

  BTable table;
}
