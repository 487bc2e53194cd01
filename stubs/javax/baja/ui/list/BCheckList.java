/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui.list;

/** A list whose selected items are its checked ones. */
public class BCheckList extends BList
{
}
