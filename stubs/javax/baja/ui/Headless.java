/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The headless display of the stand-in Workbench: the open windows, the tasks that other threads
 * hand to the UI thread, and the stream that messages are printed to. Until a shell starts its
 * loop, every task runs at once in the calling thread.
 */
public final class Headless
{
  /** Runs the UI loop until done answers true. */
  public interface Loop
  {
    void runUntil(BooleanSupplier done);
  }

  public static void start(Loop loop, PrintStream out)
  {
    Headless.loop = loop;
    Headless.out = out;
    uiThread = Thread.currentThread();
    tasks.clear();
    windows.clear();
  }

  public static boolean isUiThread() { return uiThread == null || Thread.currentThread() == uiThread; }

  /** Runs the task now on the UI thread, else hands it to the UI thread. */
  public static void invoke(Runnable task)
  {
    if (isUiThread()) task.run();
    else tasks.add(task);
  }

  /** Hands the task to the UI thread, to run after the current one. */
  public static void invokeLater(Runnable task)
  {
    if (uiThread == null) task.run();
    else tasks.add(task);
  }

  public static Runnable nextTask(long millis) throws InterruptedException { return tasks.poll(millis, TimeUnit.MILLISECONDS); }

  public static boolean hasTasks() { return !tasks.isEmpty(); }

  public static void println(String line) { out.println(line); }

  public static List<BWidget> windows() { return windows; }

  /** The window that commands act on: the last one opened. */
  public static BWidget topWindow() { return windows.isEmpty() ? null : windows.get(windows.size() - 1); }

  static void runUntil(BooleanSupplier done)
  {
    if (loop != null) loop.runUntil(done);
  }

  private static volatile Thread uiThread;
  private static volatile Loop loop;
  private static volatile PrintStream out = System.out;
  private static final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
  private static final List<BWidget> windows = new CopyOnWriteArrayList<BWidget>();

  private Headless() {}
}
