/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package com.tridium.workbench.shell;

import com.tridium.workbench.job.BJobBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.sys.BObject;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Headless;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbComponentView;

/**
 * The headless Workbench window. It shows one view and reads commands, one a line, that act on
 * the topmost open window: show, click NAME, select NAME I..., type NAME TEXT, wait, close, quit.
 */
public class BNiagaraWbFrame extends BWbShell
{
  public BNiagaraWbFrame(PrintStream out) { this.out = out; }

  /** Starts the UI loop's thread (the calling one), opens the view on the value and reads the commands until the input ends or quit. */
  public void run(BWbComponentView view, BObject value, final BufferedReader in)
  {
    for (Thread t : Thread.getAllStackTraces().keySet()) baseline.add(t);
    Headless.start(new Headless.Loop() { public void runUntil(BooleanSupplier done) { loop(done, true); } }, out);
    add("view", view);
    Headless.windows().add(this);
    view.loadValue(value);
    Thread reader = new Thread("command reader")
    {
      public void run()
      {
        try
        {
          for (String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
        }
        catch (IOException e)
        {
          e.printStackTrace(out);
        }
        lines.add(END);
      }
    };
    reader.setDaemon(true);
    reader.start();
    loop(new BooleanSupplier() { public boolean getAsBoolean() { return false; } }, true);
  }

  /** Runs the UI thread's tasks, and the commands where read is set, until done or the end of the commands. */
  void loop(BooleanSupplier done, boolean read)
  {
    while (!ended && !done.getAsBoolean())
    {
      try
      {
        Runnable task = Headless.nextTask(read ? 0 : 20);
        if (task != null) task.run();
        else if (read)
        {
          String line = lines.poll(20, TimeUnit.MILLISECONDS);
          if (line == END) ended = true;
          else if (line != null) execute(line.trim());
        }
      }
      catch (InterruptedException e)
      {
        ended = true;
      }
      catch (RuntimeException e)
      {
        out.println("[error] " + e);
      }
    }
  }

  void execute(String line)
  {
    if (line.length() == 0 || line.startsWith("#")) return;
    out.println("> " + line);
    String[] words = line.split("\\s+", 3);
    BWidget window = Headless.topWindow();
    String command = words[0];
    if (command.equals("quit")) ended = true;
    else if (command.equals("show")) window.show(out, "");
    else if (command.equals("close"))
    {
      if (window instanceof BDialog) ((BDialog)window).close();
      else out.println("? no dialog is open");
    }
    else if (command.equals("wait"))
    {
      loop(new BooleanSupplier() { public boolean getAsBoolean() { return idle(); } }, false);
      BWidget bar = find(this, "BJobBar");
      if (bar != null) bar.show(out, "");
    }
    else if (words.length < 2 || !command.equals("click") && !command.equals("select") && !command.equals("type"))
      out.println("? unknown command: " + line);
    else
    {
      String name = command.equals("click") ? line.substring(command.length()).trim() : words[1];
      String rest = words.length > 2 ? words[2] : "";
      BWidget w = find(window, name);
      if (w == null) out.println("? no widget " + name);
      else if (!w.isEnabled()) out.println("? " + name + " is disabled");
      else if (!(command.equals("click") ? w.press() : command.equals("select") ? w.select(indices(rest)) : w.type(rest)))
        out.println("? cannot " + command + " " + name);
    }
  }

  public void show(PrintStream out, String indent)
  {
    BWbComponentView view = (BWbComponentView)get("view");
    out.println(indent + "== " + view.getClass().getSimpleName() + " ==");
    for (BWidget kid : view.getChildWidgets())
      if (kid.isVisible()) kid.show(out, indent);
  }

  /** No job runs, no task waits and no thread started since the Workbench opened is alive. */
  private boolean idle()
  {
    if (Headless.hasTasks()) return false;
    for (BJob job : BJobService.getService().getJobs())
      if (job.getJobState().isRunning()) return false;
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (t.isAlive() && !t.isDaemon() && !baseline.contains(t)) return false;
    return true;
  }

  private static int[] indices(String text)
  {
    String[] words = text.trim().length() == 0 ? new String[0] : text.trim().split("\\s+");
    int[] result = new int[words.length];
    for (int i = 0; i < words.length; i++) result[i] = Integer.parseInt(words[i]);
    return result;
  }

  /** The visible widget under root whose slot name, or button label, is name; else the only one of that type. */
  private static BWidget find(BWidget root, String name)
  {
    BWidget[] byType = new BWidget[1];
    int[] typeCount = new int[1];
    BWidget found = find(root, name, byType, typeCount);
    return found != null ? found : typeCount[0] == 1 ? byType[0] : null;
  }

  private static BWidget find(BWidget w, String name, BWidget[] byType, int[] typeCount)
  {
    if (name.equals(w.getName()) || w instanceof BButton && name.equals(((BButton)w).getText())) return w;
    if (name.equals(w.getClass().getSimpleName()))
    {
      byType[0] = w;
      typeCount[0]++;
    }
    for (BWidget kid : w.getChildWidgets())
    {
      if (!kid.isVisible()) continue;
      BWidget found = find(kid, name, byType, typeCount);
      if (found != null) return found;
    }
    return null;
  }

  private static final String END = new String("end of input");
  private final PrintStream out;
  private final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
  private final Set<Thread> baseline = new HashSet<Thread>();
  private volatile boolean ended;
}
