package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.BBacnetBindJob;
import com.honeywell.bacnet.datasharing.BBacnetLearnJob;
import com.honeywell.bacnet.datasharing.BBacnetRefreshJob;
import com.honeywell.bacnet.datasharing.BClearAllBindingsJob;
import com.honeywell.bacnet.datasharing.datatypes.BBindingLinkEntry;
import com.honeywell.bacnet.datasharing.datatypes.BBindingLinkEntryTable;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.job.BJobBar;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.gx.BInsets;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableSelection;
import javax.baja.workbench.view.BWbComponentView;

public class BBacnetLinkManager
  extends BWbComponentView
{
  public static final Type TYPE = Sys.loadType(BBacnetLinkManager.class);
  
  // private instance fields
  private BTable linkTable;
  private BJobBar jobBar;
  private BButton addButton;
  private BButton deleteButton;
  private BButton refreshButton;
  private BButton bindButton;
  private BButton selectiveBindButton;
  private BButton clearAllBindingsButton;
  private BButton learnAllButton;
  private LinkTableModel tableModel;
  private BBacnetLinkManagerUtil linkManager;
  private BBindingLinkEntry[] linkEntries;
  // true while the actions are disabled for a running job
  private boolean busy;
  /**
   * returns the type for this class.
   * @return the type for this class.
   */
  public Type getType() { return TYPE; }
  
  /**
   * doLoadValue.
   * 
   * @param obj BObject
   * @param cx Context
   */
  public void doLoadValue(BObject obj, Context cx)
  {
    linkManager = LinkUtil.getLinkManager((BBacnetNetwork)obj);
    if (null != linkManager)
      registerForComponentEvents(linkManager);
    
    tableModel = new LinkTableModel();
    linkTable.setModel(tableModel);
    linkTable.setMultipleSelection(true);
    
    AddLinkCommand addCommand = new AddLinkCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[11]);
    addButton = new BButton(addCommand, true, true);
    
    DeleteLinkCommand deleteCommand = new DeleteLinkCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[8]);
    deleteButton = new BButton(deleteCommand, true, true);
    
    RefreshLinksCommand refreshLinksCommand = new RefreshLinksCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[6]);
    refreshButton = new BButton(refreshLinksCommand, true, true);
    
    BindCommand bindLinksCommand = new BindCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[10]);
    bindButton = new BButton(bindLinksCommand, true, true);
    
    SelectiveBindCommand selectiveBindLinksCommand = new SelectiveBindCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[13]);
    selectiveBindButton = new BButton(selectiveBindLinksCommand, true, true);
    
    ClearAllBindingsCommand clearAllBindingsCommand = new ClearAllBindingsCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[17]);
    clearAllBindingsButton = new BButton(clearAllBindingsCommand, true, true);
    
    LearnAllLinksCommand learnAllCommand = new LearnAllLinksCommand(this, getWbShell(), BBacnetLinkManagerUtil.lx.module, strings[16]);
    learnAllButton = new BButton(learnAllCommand, true, true);
    
    BFlowPane buttonPane = new BFlowPane(BHalign.center);
    buttonPane.add(strings[7], addButton);
    buttonPane.add(strings[9], deleteButton);
    buttonPane.add(strings[18], refreshButton);
    buttonPane.add(strings[12], bindButton);
    buttonPane.add(strings[5], selectiveBindButton);
    buttonPane.add(strings[14], clearAllBindingsButton);
    buttonPane.add(strings[15], learnAllButton);
    
    BEdgePane buttonEdge = new BEdgePane();
    buttonEdge.setCenter(buttonPane);

    jobBar = new BJobBar();
    attach(jobBar);
    
    // put in a border for linker views
    BBorderPane jobPane = new BBorderPane(jobBar, BBorder.solid, BInsets.make(0.0, 5, 0.0, 5));
    jobPane.setFill(Theme.widget().getWindowBackground());

    BBorderPane jobInsetPane = new BBorderPane(jobPane, BBorder.inset, BInsets.DEFAULT);
    
    BBorderPane borderPane = new BBorderPane(linkTable, BBorder.ridge, BInsets.make(0.));

    BEdgePane pane = new BEdgePane();
    pane.setTop(jobInsetPane);
    pane.setCenter(borderPane);
    pane.setBottom(new BBorderPane(buttonEdge));

    setContent(pane);
    
    if (null != linkManager)
      linkManager.getValueForDoLoadValue();
    updateButtonStates();
  }
  /**
   * handled component events.
   * @param event BComponentEvent
   */

  public void handleComponentEvent(BComponentEvent event)
  {
    BComponent src = event.getSourceComponent();
    if (src == linkManager)
    {
      if (event.getSlot() == BBacnetLinkManagerUtil.linksUpdated)
      {
        updateLinks((BBindingLinkEntryTable)(event.getValue()));
        if (null != linkManager.get(strings[23]))
        {
          BDialog.error(this, BBacnetLinkManagerUtil.lx.getText(strings[24]), BBacnetLinkManagerUtil.lx.getText(strings[22],
                                                      new Object[] { ""+linkManager.get(strings[23])}));
          linkManager.remove(strings[23]);
        }
      }
    }
    else if ((src instanceof BJob) && isBindingJob((BJob)src))
    {
      BJob job = (BJob)src;
      if (job.getJobState() != BJobState.running)
      {
        // loading status should now be set to default
        setActionsEnabled(true);
        updateButtonStates();
      }
    }
    super.handleComponentEvent(event);
  }
  /**
   * sets the enabled state of all buttons to the argument
   * @param state boolean
   */
  private final void setActionsEnabled(boolean state)
  {
    busy = !state;
    addButton.setEnabled(state);
    deleteButton.setEnabled(state);
    bindButton.setEnabled(state);
    selectiveBindButton.setEnabled(state);
    refreshButton.setEnabled(state);
    clearAllBindingsButton.setEnabled(state);
    learnAllButton.setEnabled(state);
  }
  /**
   * stores the link entries of the table and reloads the rows.
   * 
   * @param linkEntriesTable BBindingLinkEntryTable
   */
  private final void updateLinks(BBindingLinkEntryTable linkEntriesTable)
  {
    linkEntries = linkEntriesTable.getLinkEntries();
    reloadRows();
    updateButtonStates();
  }
  /**
   * reloadRows.
   */
  private final synchronized void reloadRows()
  {
    tableModel.removeAllRows();
    BBindingLinkEntry linkEntry = null;
    ArrayList shownEntries = new ArrayList();

    for ( int i = 0;  i <  linkEntries.length; i++ )
    {

      linkEntry = linkEntries[i];
      if (!linkEntry.isProxy())
      {
        tableModel.addRow(linkEntry);
        shownEntries.add(linkEntry);
      }
    }
    // the selected rows index the shown entries
    linkEntries = (BBindingLinkEntry[])shownEntries.toArray(new BBindingLinkEntry[shownEntries.size()]);

    linkTable.getSelection().deselectAll();
  }
  /**
   *  find any running Link Manager jobs for this network.
   * 
   * @return BJob
   */
  private final BJob findRunningJob()
  {
    final BJobService jobService = (BJobService) BOrd.make(strings[21]).resolve(getCurrentValue()).get();
    final BJob[] jobs = jobService.getJobs();
    for (int i = 0; i < jobs.length; i++)
    {
      if (isBindingJob(jobs[i]) && BJobState.running == jobs[i].getJobState())
      {
        return jobs[i];
      }
    }
      
    return null;
  }
  /**
   * returns true if the job is a link Manager-related job.
   * @param job BJob
   * @return boolean
   */
  private final boolean isBindingJob(BJob job)
  {
    return ((job instanceof BBacnetBindJob) || 
        (job instanceof BClearAllBindingsJob) || 
        (job instanceof BBacnetLearnJob) || 
        (job instanceof BBacnetRefreshJob));
  }
  /**
   * set the enabled state of the menu and buttons.
   */
  private final void updateButtonStates()
  {
    if (tableModel.getRowCount() < 1)
    {
      bindButton.setEnabled(false);
      refreshButton.setEnabled(false);
      clearAllBindingsButton.setEnabled(false);
    }
    else
    {
      bindButton.setEnabled(true);
      refreshButton.setEnabled(true);
      clearAllBindingsButton.setEnabled(true);
    }

    addButton.setEnabled(true);
    // delete and bind selected wait for a row selection
    deleteButton.setEnabled(false);
    selectiveBindButton.setEnabled(false);
    learnAllButton.setEnabled(true);
    
    // check if we can access the component
    if (linkManager == null)
    {
      setActionsEnabled(false);
      return;
    }
      
    BJob job = findRunningJob();
    if (job != null)
    {
      // register and update the loading indicator
      setActionsEnabled(false);
      registerForComponentEvents(job);
      jobBar.load(job);
    }
  }
  /**
   * returnd true and displays an error messge if there job running.
   * @return boolean
   */
  private final boolean isJobRunning()
  {
    if (findRunningJob() != null)
    {
      BDialog.error(this, strings[1], BBacnetLinkManagerUtil.lx.getText(strings[4]));
      return true;
    }
    
    return false;
  }
  /**
   * add a link.
   */
  protected void add()
  {
    BAddLinksDialog dlg = new BAddLinksDialog();
    dlg.showAddBindingsDialog(linkTable, strings[3], linkManager);
  }
  /**
   * deletes the selected link. if a job is running , show an error dialog.
   */
  protected void delete()
  {
    if (isJobRunning())
      return;
    TableSelection sel = linkTable.getSelection();
    if (hasErrorLink(sel.getRows()))
    {
      BDialog.error(this, strings[1], BBacnetLinkManagerUtil.lx.getText(strings[2]));
      return;
    }
    BString linksForDelete = BString.make(buildLinkSpec(sel.getRows()));
    linkManager.removeLink(linksForDelete);
  }
  /**
   * returns true if any of the selected cell rows has an error link status.
   * @param rows int[]
   * @return boolean
   */
  private final boolean hasErrorLink(int[] rows)
  {
    for (int i = 0; i < rows.length; i++)
    {
      if (3 == linkEntries[rows[i]].getLinkStatus())
        return true;
    }
    return false;
  }
  /**
   * launches the link refresh job. if a job is currently running, shows a warning dialog.
   */
  protected void refresh()
  {
    if (isJobRunning())
      return;
    loadJob(linkManager.refreshLinkEntry(BString.DEFAULT));
    setActionsEnabled(false);
  }
  /**
   * launches the bind command. if a job is currently running, shows a warning dialog.
   */
  protected void bind()
  {
    if (isJobRunning())
      return;
    loadJob(linkManager.bindLinkEntry(BString.DEFAULT));
    setActionsEnabled(false);
  }
  /**
   * launches the bind selected bindings command. if a job is currently running, shows a warning dialog.
   */
  protected void selectiveBind()
  {
    if (isJobRunning())
      return;
    TableSelection sel =  linkTable.getSelection();
    BString selectedLinks = BString.make(buildLinkSpec(sel.getRows()));
    loadJob(linkManager.bindLinkEntry(selectedLinks));
    setActionsEnabled(false);
  }
  /**
   * launches the clear all bindings command. if a job is currently running, shows a warning dialog.
   */
  protected void clearAllBindings()
  {
    if (isJobRunning())
      return;
    BSelectDevices dlg = new BSelectDevices();
    dlg.showSelectDevicesDialog(linkTable, linkManager);
    BString sel = dlg.getSelectedHandles();
    if ( sel == null )
    {
      return;
    }
    loadJob(linkManager.clearAllBindings(sel));
    setActionsEnabled(false);
  }
  /**
   * launches learn all links. if a job is currently running, shows a warning dialog.
   */
  protected void learnAllLinks()
  {
    if (isJobRunning())
      return;
    
    BSelectDevices dlg = new BSelectDevices();
    dlg.showSelectDevicesDialog(linkTable, linkManager);
    BString sel = dlg.getSelectedHandles();
    if ( sel == null )
    {
      return;
    }
    loadJob(linkManager.learnLinkEntry(sel));
    setActionsEnabled(false);
  }
  /**
   * builds and returns a handle, point-pair spec for an array of table rows.
   * @param rows int[]
   * @return String
   */
  private final String buildLinkSpec(int[] rows)
  {
    String spec = "";
    String baseOrd = "";
    for (int i = 0; i < rows.length; i++)
    {
      if (3 == linkEntries[rows[i]].getLinkStatus())
      {
        if (baseOrd.length() <= 0)
        {
          String networkName = ((BComponent)linkManager.getParent()).getSlotPath().toString();
          baseOrd = networkName + '/';
        }
        BBacnetDevice device;
        if (linkEntries[rows[i]].getPollPush().equalsIgnoreCase(strings[19]))
          device = (BBacnetDevice)BOrd.make(baseOrd + linkEntries[rows[i]].getSourceDevice()).resolve(getCurrentValue()).get();
        else
          device = (BBacnetDevice)BOrd.make(baseOrd + linkEntries[rows[i]].getTargetDevice()).resolve(getCurrentValue()).get();
        spec = spec + device.getHandleOrd() + strings[20];     // the device handle ord 
      }
      else
      {
        spec = spec + linkEntries[rows[i]].getSourceSlotOrd() + ',' +     // the source slot ord
          linkEntries[rows[i]].getTargetSlotOrd() + ';';    // and the target slot ord
      }
    }
    return spec;
  }
  /**
   * loads the specified job to the job bar.
   * @param jobOrd BOrd
   */
  private final void loadJob(BOrd jobOrd)
  {
    //  make sure we know about the job and put it in the job bar
    try
    {
      BComponent network = (BComponent)getCurrentValue();
      network.getComponentSpace().sync();
      BJob job = (BJob) jobOrd.get(network);
      registerForComponentEvents(job);
      jobBar.load(job);
    }
    catch (Exception e)
    {
      DatasharingLogger.LOG.trace(strings[0] + e);
    }
  }
  /**
   * Handle deactivation stuff specific to this view.
   */
  public void deactivated()
  {
    super.deactivated();
    unregisterForComponentEvents(linkManager);
  }
  
  // static accessors
  /**
   * access a field to get the current state of the link manager.
   * @param m BBacnetLinkManager
   * @return boolean
   */
  static boolean isBusy(BBacnetLinkManager m)
  {
    return m.busy;
  }
  
  /**
   * Returns the bind selected button.
   * 
   * @param m BBacnetLinkManager
   * @return BButton
   */
  static BButton getSelectiveBindButton(BBacnetLinkManager m)
  {
    return m.selectiveBindButton;
  }
  
  /**
   * Returns the delete button.
   * 
   * @param m BBacnetLinkManager
   * @return BButton
   */
  static BButton getDeleteButton(BBacnetLinkManager m)
  {
    return m.deleteButton;
  }
  private final void clearBusy()
  {
    busy = false;
  }
  /**
   * constructor.
   */
  public BBacnetLinkManager()
  {
    clearBusy();
    linkTable = new BTable();
    linkEntries = null;
    linkTable.setController(new LinkTableController(this));
    autoRegisterForComponentEvents = false;
  }

////////////////////////////////////////////////////////////////
// Strings
////////////////////////////////////////////////////////////////

private static final String[] strings =
{
  decode(xorChars("\u001c\u0011\u0015\u0000~+P\u0017\u0001p;P\u000f\u0006t\u007f\u001a\u0014\u000c+\u007f")), // 0
  decode(xorChars("\u0013\u0019\u0015\u00051\u0012\u0011\u0015\u000fv:\u0002")), // 1
  decode(xorChars("<\u0011\u0015\u0000~+4\u001e\u0002t+\u0015>\u001cc0\u00027\u0007\u007f4\u0003")), // 2
  decode(xorChars("2\u001f\u001f\u001b}:JTAs>\u0013\u0015\u000be\u001b\u0011\u000f\u000fb7\u0011\u0009\u0007\u007f8_\u0017\u000fh0\u0005\u000f\u001d>>\u0014\u001f\"x1\u001b\u0008@i2\u001c")), // 3
  decode(xorChars("5\u001f\u0019<d1\u001e\u0012\u0000v")), // 4
  decode(xorChars("=\u0019\u0015\nB:\u001c\u001e\re:\u0014")), // 5
  decode(xorChars("-\u0015\u001d\u001ct,\u0018")), // 6
  decode(xorChars(">\u0014\u001f")), // 7
  decode(xorChars(";\u0015\u0017\u000be:")), // 8
  decode(xorChars(";\u0015\u0017\u000be:")), // 9
  decode(xorChars("=\u0019\u0015\n")), // 10
  decode(xorChars(">\u0014\u001f")), // 11
  decode(xorChars("=\u0019\u0015\n")), // 12
  decode(xorChars("=\u0019\u0015\nB:\u001c\u001e\re:\u0014")), // 13
  decode(xorChars("<\u001c\u001e\u000fc\u001e\u001c\u0017,x1\u0014\u0012\u0000v,")), // 14
  decode(xorChars("3\u0015\u001a\u001c\u007f")), // 15
  decode(xorChars("3\u0015\u001a\u001c\u007f")), // 16
  decode(xorChars("<\u001c\u001e\u000fc\u001e\u001c\u0017,x1\u0014\u0012\u0000v,")), // 17
  decode(xorChars("-\u0015\u001d\u001ct,\u0018")), // 18
  decode(xorChars("\u000f\u0005\u0008\u0006")), // 19
  decode(xorChars("sK")), // 20
  decode(xorChars(",\u001c\u0014\u001a+p#\u001e\u001cg6\u0013\u001e\u001d>\u0015\u001f\u0019=t-\u0006\u0012\rt")), // 21
  decode(xorChars("6\u001e\r\u000f}6\u00147\u0007\u007f4\u00036\u000bb,\u0011\u001c\u000b")), // 22
  decode(xorChars("6\u001e\r\u000f}6\u00147\u0007\u007f4<\u0012\u001de")), // 23
  decode(xorChars("6\u001e\r\u000f}6\u00147\u0007\u007f4\u0003")), // 24
};

private static String decode(char[] input)
{
  int offset = 0;
  for (int i = 0; i < input.length; i++)
  {
    switch (i % 5)
    {
      case 0: offset = '_'; break;
      case 1: offset = 'p'; break;
      case 2: offset = '{'; break;
      case 3: offset = 'n'; break;
      default: offset = '\u0011'; break;
    }
    input[i] ^= offset;
  }
  return new String(input).intern();
}

private static char[] xorChars(String s)
{
  char[] c = s.toCharArray();
  if (c.length != 1) return c;
  c[0] ^= 17;
  return c;
}
}
