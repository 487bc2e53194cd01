package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;
import com.honeywell.bacnet.datasharing.datatypes.BindingInfo;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetLearnJob extends BBacnetDataSharingJob
{

/*-
The BBacnetLearnJob class learns the links of the selected BACnet devices.
-*/

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

private static final String[] strings =
 new String[] {
  xorToString(xorChars("|\u0014'\u00040U\u0015\u0019")),
  xorToString(xorChars("s\u0010(\u00181DQ+\u00175UQ2\u001e;\u0010\u001e$\u001c;S\u0005f\u0004;V\u00144\u00130S\u0014")),
  xorToString(xorChars("`\u0003/\u0019,Y\u0005?")),
  xorToString(xorChars("`\u0003#\u0005;^\u0005\u0010\u00172E\u0014\u0019")),
  xorToString(xorChars("v\u001e3\u0018:\u0010\u0015#\u00007S\u0014f")),
  xorToString(xorChars("|\u0014'\u00040\u0010\u0017'\u001f2U\u0015")),
  xorToString(xorChars("|\u0014'\u00040\u0010\u0012'\u0018=U\u001d#\u0012")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eD")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eA")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eB")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eG")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eI")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eC")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eE")),
  xorToString(xorChars("|\u0014'\u00040Y\u001f!V2Y\u001f-\u0005~_\u0017f")),
  xorToString(xorChars("\\\u0014'\u00040|\u0018(\u001d-\u001eF")),
  xorToString(xorChars("k=%\u00193\u001e\u0019)\u0018;I\u0006#\u001a2\u001e\u0013'\u00150U\u0005h\u0012?D\u00105\u001e?B\u0018(\u0011pT\u00102\u0017*I\u0001#\u0005pr3'\u00150U\u0005\u0009\u00144b\u0014 \u0013,U\u001f%\u0013e"))
  };

  /* Class cache */
  static Class typeClass;
  static Class objRefClass;

////////////////////////////////////////////////////////////////
// Interface
////////////////////////////////////////////////////////////////

  /**
   * Return the Type for this class.
   * @return The value.
   */
  public Type getType() { return TYPE; }
  /**
   * The type for this class.
   */
  public static final Type TYPE = Sys.loadType(typeClass != null ? typeClass : (typeClass = BBacnetLearnJob.loadClass(xorToString(xorChars("k=%\u00193\u001e\u0019)\u0018;I\u0006#\u001a2\u001e\u0013'\u00150U\u0005h\u0012?D\u00105\u001e?B\u0018(\u0011pr3'\u00150U\u0005\n\u0013?B\u001f\u000c\u0019<\u000b")), false)));

  private BBacnetLinkManagerUtil linkMgr;

  public static final String DEFAULT_OBJECTREF_NAME = xorToString(xorChars("|\u0014'\u00040U\u0015"));
  private BString selection;

  boolean failed;

  @Override
  public void run(Context cx) throws Exception
  {
    try
    {
      int devCount = 0;
      int devBindCount = 0;
      BInteger learnResult = BInteger.DEFAULT;
      setProgress(10);

      ArrayList selectedDevices = linkMgr.getSelectedDeviceList(selection);  // devices selected for learning

      if(selectedDevices == null || selectedDevices.isEmpty())
      {
         return;
      }

      int maxDeviceCount = selectedDevices.size();

      int deviceProgress = 80 / maxDeviceCount; // progress share of each device

    /*-Learn the links of each selected bindable device. -*/
      for(int i = 0; i < maxDeviceCount; i++)
      {
         BOrd deviceOrd = BOrd.make(selectedDevices.get(i).toString());
            BBacnetDevice bdev = (BBacnetDevice)deviceOrd.resolve(linkMgr.getComponentSpace()).get();

            if(bdev == null)
               continue;

            DatasharingLogger.LOG.trace(
               new StringBuffer(strings[14]).append(bdev.getName()).toString());

            if(LinkUtil.isBindableDevice(bdev) && !this.isCanceling())
            {
               learnResult = ((IBacnetBindable)bdev).learnLinks();
               String deviceName = LinkUtil.getDeviceName(bdev);
               switch(learnResult.getInt())
                  {
                  case 2:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[12]))
                              .toString()));
                     this.failed = true;
                     break;
                  case 3:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[9]))
                              .toString()));
                     this.failed = true;
                     break;
                  case 4:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[13]))
                              .toString()));
                     this.failed = true;
                     break;
                  case 5:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[7]))
                              .toString()));
                     this.failed = true;
                     break;
                  case 6:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[10]))
                              .toString()));
                     this.failed = true;
                     break;
                  case 7:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[15]))
                              .toString()));
                     this.failed = true;
                     break;
                  case 8:
                     log().add(
                        new JobLogItem(
                           4,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[11]))
                              .toString()));
                     break;
                  case 0:
                     log().add(
                        new JobLogItem(
                           3,
                           new StringBuffer()
                              .append(deviceName)
                              .append(' ')
                              .append(
                                 BBacnetLinkManagerUtil.lx.getText(strings[8]))
                              .toString()));

                     break;
                  }
               if(80 > (getProgress() + deviceProgress))
                  setProgress(getProgress() + deviceProgress);
            }
         }
      setProgress(90);
      Thread.sleep(500);
      linkMgr.updateUIWithObsoleteLinkAlso(
         (BBacnetNetwork)linkMgr.getParent());

   }
   catch(RuntimeException re)
   {
      re.printStackTrace();
      this.failed = true;
   }
}

  /**
   * Constructor with the link manager and the device selection.
   */
  public BBacnetLearnJob(BBacnetLinkManagerUtil linkMgr, BString selection)
{
   resetFailed();
   this.linkMgr = linkMgr;
   this.selection = selection;
}

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

/*-
Returns the BACnet link on the given device slot whose source slot has the given name.
-*/
public static BBacnetLink getAddedLink(
   BBacnetDevice bdev,
   String bslotName,
   String lslotName)
{
   Slot bslot = null;
   BLink[] deviceLinks = null;
   int i;

   try
   {
      bslot = bdev.getSlot(bslotName);
      if(bslot == null)
         return null;

      deviceLinks = bdev.getLinks(bslot);

      for(i = 0; i < deviceLinks.length; i++)
      {
         if(deviceLinks[i] instanceof BBacnetLink)
         {
            BBacnetLink tempLink = (BBacnetLink)deviceLinks[i];
            String sourceSlotName = tempLink.getSourceSlotName();
            if(sourceSlotName.equalsIgnoreCase(lslotName))
               return (BBacnetLink)deviceLinks[i];
         }
      }

   return null;
   }
   catch(RuntimeException re)
   {
      return null;
   }
}

/*-
 * This function creates a BBacnetObjectReference instance and initializes it with appropriate values.
 * The name of the object is also determined according to ObjectType, Instance Number, PropertyId and
 * PriorityIndex, i.e. we are trying to generate unique object names for each different objects.
**/
public static BBacnetObjReference getDefaultObjReference(
   BindingInfo binfo,
   int bType)
{
   String objName = "";
   try
   {
      if(binfo == null)
         return null;
      BBacnetObjReference objRef = new BBacnetObjReference();
      objRef.setObjectID(binfo.getObjectID());
      objRef.setPriorityIndex(binfo.getPriorityIndex());
      objRef.setPropID(binfo.getPropID());
      objRef.setObjType(bType);
      if(bType == 1)
      {
         objName = strings[3];
      }
      if(bType == 0)
      {
         if(binfo.getPriorityIndex() == -1)
            objName = strings[3];
         else
         if(binfo.getPropID() == 87)
            objName = new StringBuffer(strings[2]).append(binfo.getPriorityIndex())
               .toString();
      }
      objName = new StringBuffer(strings[0]).append(objName).append(binfo.getObjectID()).toString();
      objRef.setObjName(objName);
      return objRef;
   }
   catch(RuntimeException re)
   {
      DatasharingLogger.LOG.trace(strings[1]);
      return null;
   }
}
/*-
This method creates a BBacnetLink and initializes it values with the parameters.
-*/
public static BBacnetLink getNewBacnetLink(int bindType)
{
   BBacnetLink link = new BBacnetLink();
   link.setLinkStatus(1);
   link.setBindType(bindType);
   return link;
}
/*-
This metod retrieves the first objectreference has same ObjectInstance ID, PropertyID and PriorityIndex.
-*/
public static BBacnetObjReference getObjectReferenceOnDevice(
   BBacnetDevice bdev,
   BindingInfo binfo)
{
   BBacnetObjReference[] objrefList =
      (BBacnetObjReference[])bdev
         .getChildren(objRefClass != null ? objRefClass : (objRefClass = BBacnetLearnJob.loadClass(
                  strings[16], false)));
   if(objrefList != null)
   {
      for(int i = 0; i < objrefList.length; i++)
      {
         if(objrefList[i].getObjectID() == binfo.getObjectID())
            if(objrefList[i].getPropID() == binfo.getPropID())
               if(objrefList[i].getPriorityIndex() == binfo.getPriorityIndex())
                  return objrefList[i];
      }
   }
   return null;
}
/*-
The method to get the device of the network that matches the binding info.
-*/
public static BBacnetDevice getDevice(BindingInfo info, BBacnetDevice bdev)
{
   try
   {
      BBacnetLinkManagerUtil linkMgr = LinkUtil.getLinkManager(bdev);

      BBacnetNetwork bnetwork = (BBacnetNetwork)linkMgr.getParent();
      BBacnetDevice[] deviceList = bnetwork.getDeviceList();

      BBacnetDevice newDev;
      for(int i = 0; i < deviceList.length; i++)
      {
         newDev = LinkUtil.getDeviceFromBindingInfo(info, deviceList[i], bdev);
         if(newDev != null)
               {
            DatasharingLogger.LOG.trace(
               new StringBuffer(strings[4]).append(deviceList[i].getName())
                  .toString());
            return deviceList[i];
               }
      }
   }
   catch(RuntimeException re)
   {
      re.printStackTrace();
   }
   return null;
}

/*-
Needs to override to put it to FAILED state if necessary.
-*/
public void success()
{
    if (this.isCanceling())
    {
      log().failed(strings[6]);
      complete(BJobState.canceled);
    }
    else if (this.failed)
    {
      log().failed(strings[5]);
      complete(BJobState.failed);
    }
    else
      super.success();
}

/**
 * Clears the failure flag.
 **/
private final void resetFailed()
{
  this.failed = false;
}

public BBacnetLearnJob() { resetFailed(); }

  static Class loadClass(final String s, final boolean infer)
  {
    try
    {
      Class c = Class.forName(s);
      if (!infer) c = c.getComponentType();
      return c;
    }
    catch (ClassNotFoundException x)
    {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  // Decoding of the encoded string constants.
  private static char[] xorChars(final String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x5E;
    }
    return chars;
  }

  private static String xorToString(final char[] chars)
  {
    for (int i = 0, limit = chars.length; i < limit; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0: mask = 0x30; break;
        case 1: mask = 0x71; break;
        case 2: mask = 0x46; break;
        case 3: mask = 0x76; break;
        default: mask = 0x5E; break;
      }
      chars[i] ^= mask;
    }
    return new String(chars).intern();
  }

}
