/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.workbench;

import javax.baja.ui.BWidget;

/** A Workbench window that shows views. */
public class BWbShell extends BWidget
{
}
