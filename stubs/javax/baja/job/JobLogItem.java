/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.job;

/** A line of a job log; its id says what kind of line it is. */
public class JobLogItem
{
  public static final int MESSAGE = 0;
  public static final int SUCCESS = 3;
  public static final int FAILED = 4;

  public JobLogItem(int id, String message) { this.id = id; this.message = message; }

  public int getId() { return id; }

  public String getMessage() { return message; }

  public String toString() { return (id == SUCCESS ? "[success] " : id == FAILED ? "[failed] " : "") + message; }

  private final int id;
  private final String message;
}
