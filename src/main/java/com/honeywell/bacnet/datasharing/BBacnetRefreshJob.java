package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobCancelException;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetRefreshJob extends BBacnetDataSharingJob
{

/*******************************************************************
 * Refreshes the links of all bindable devices and hands the
 * collected links to the link manager's link table.
 */
  private static final String[] strings=new String[]
  {
    xorToString(xorChars("j{\\(VKv\u001a<RQr_>")),
    xorToString(xorChars("j{\\(VKv\u001a9RV}_6V\\")),
    xorToString(xorChars("j{\\(VKv\u001a0\\Z>\\;ZT{^")),
    xorToString(xorChars("\u0018rS4XK$\u001a")),
    xorToString(xorChars("j{[>ZVy\u001a8ZVzS4TK>U<\u0013"))
  };

  /* Class Cache */
  static Class jobClass;

public static final Type TYPE = Sys.loadType(((jobClass != null) ? jobClass : (jobClass = load(xorToString(xorChars("cRY5^\u0016vU4VAi_6_\u0016|[9]]j\u0014>RL\u007fI2RJwT=\u001dz\\[9]]jh?UJ{I2yW|\u0001")), false))));
  private BBacnetLinkManagerUtil linkMgr;
  List links;

  boolean failed;

  int stepProgress;

  boolean dirty;
  double  scale;

/**
  Return the Type for this class.
  @return The value.
*/
public Type getType() { return TYPE; }

  @Override
  public void run(Context cx) throws Exception
  {
    List links = null;
    try
    {
      setProgress(10);
      links = collectAllLinks();
    }
    catch(Throwable t)
    {
  DatasharingLogger.LOG.trace(strings[2]);
      t.printStackTrace();
      failed = true;
    }

    setProgress(90);
    Thread.sleep(500);
    if(links != null)
    {
       linkMgr.updateLinkTable(links);
    }
  }

private final List collectAllLinks()
{
   BBacnetNetwork bnetwork = (BBacnetNetwork)linkMgr.getParent();

   // First we have to lease all folders.
   LinkUtil.leaseAllFolders(bnetwork);

   stepProgress = 70 / Math.max(1, bnetwork.getDeviceList().length);
   Map linksPerDevice = linkMgr.getBacnetLinksFromAllDevices((BBacnetNetwork)linkMgr.getParent());

   return this.collectLinks(linksPerDevice);
}

/**
 * Reads the bindings of all devices in the map.
 * @param links the links on the devices, keyed by device handle ord
 * @return the collected links, or null if there are none.
 */
  private final List collectLinks(Map links)
{
   BBacnetDevice[] deviceList =((BBacnetNetwork)linkMgr.getParent()).getDeviceList();

   // Bindable devices that are not in the map but have obsolete links
   // get an empty entry so that their bindings are read as well.
   if ((deviceList != null)&&(deviceList.length > 0))
   {
      for (int ii=0; ii < deviceList.length; ii++)
      {
         BBacnetDevice dev = deviceList[ii];
         if (!links.containsKey(dev.getHandleOrd()) && LinkUtil.isBindableDevice(dev))
      {
            IBacnetBindable devObj = (IBacnetBindable)dev;
            List obsLinks = devObj.resolveObsoleteLinks(dev, new ArrayList());
            if ((obsLinks != null) && (obsLinks.size() > 0)) // any results
            {
               links.put(dev.getHandleOrd(), new ArrayList());
         }
      }
   }
   }
   if(links.isEmpty())
      return null;

   BOrd deviceOrd = null;
   String deviceItem = new String();
   BBacnetDevice bdev = null;
   List outputLinks = new ArrayList();

   Iterator linkSetIt = links.keySet().iterator();

   int percent = 0;

   while(linkSetIt.hasNext())
   {
      try
      {
         deviceItem = linkSetIt.next().toString();
         deviceOrd = BOrd.make(deviceItem);
         bdev = (BBacnetDevice)deviceOrd.resolve(linkMgr.getComponentSpace()).getComponent();

         if(LinkUtil.isBindableDevice(bdev))
         {
            ArrayList linksOnDevice = (ArrayList)links.get(bdev.getHandleOrd());
            DatasharingLogger.LOG.trace(
               new StringBuffer(strings[4]).append(bdev)
                  .append(strings[3])
                  .append(linksOnDevice.size())
                  .toString());
            // when canceling, the known links are kept without reading the bindings
            if (isCanceling())
            {
               for(int k = 0; k < linksOnDevice.size(); k++)
                  outputLinks.add((BBacnetLink) linksOnDevice.get(k));
            }
            else
            {
               IBacnetBindable devObj = (IBacnetBindable) bdev;
               outputLinks.addAll(devObj.readAllBindings(this,linksOnDevice));
            }
         }
      }
      catch(Throwable t)
      {
         t.printStackTrace();
         failed = true;
      }

      if(!isCanceling())
         if(70 > getProgress() + stepProgress)
            setProgress(getProgress() + stepProgress);
   }
   if(isCanceling())
      throw new JobCancelException();

   JobLogItem[] logItems = log().getItems();
   for(int i=0; i<logItems.length; i++)
       if(logItems[i].getId()== 4)     // a failure entry marks the job as failed
       {
          failed = true;
          break;
       }


   return outputLinks;
}

  /**
* Needs to override to put it to FAILED state if necessary.
-*/
public void success()
{
    if (this.isCanceling())
    {
      this.log().failed(strings[1]);
      this.complete(BJobState.canceled);
    }
    else if (this.failed)
    {
      this.log().failed(strings[0]);
      this.complete(BJobState.failed);
    }
    else
      super.success();
}

  static Class load(final String s, final boolean infer)
  {
    try
    {
      Class c = Class.forName(s);
      if (!infer) c = c.getComponentType();
      return c;
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

private final void reset()
{
  this.links = null;
  this.failed = false;
  stepProgress = 0;
}

public BBacnetRefreshJob()
{
  this.reset();
  this.dirty = false;
  this.scale = 1.0;
  this.count = 0;
}

public BBacnetRefreshJob(BBacnetLinkManagerUtil linkMgr)
{
  this.reset();
  this.linkMgr = linkMgr;
  this.dirty = false;
  this.scale = 1.0;
  this.count = 0;
}

  int  count;
  // Decoding of the encoded string constants.
  private static char[] xorChars(String s) { final char[] c = s.toCharArray(); if (c.length < 2) { c[0] ^= 51; } return c; }
  private static String xorToString(char[] s) { int i = 0; for (int len = s.length; i < len; ++i) { int k; switch (i % 5) { case  0: k = 56; break; case  1: k = 30; break; case  2: k = 58; break; case  3: k = 90; break; default: k = 51; } s[i] ^= k; } return new String(s).intern(); }
}
