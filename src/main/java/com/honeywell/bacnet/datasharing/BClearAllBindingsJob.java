package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BClearAllBindingsJob
  extends BBacnetDataSharingJob
{
  public static final Type TYPE;
  private BBacnetLinkManagerUtil linkManagerUtil;
  private BString deviceSelection;
  boolean succeeded;
  
  static
  {
    TYPE = Sys.loadType(BClearAllBindingsJob.typeClass == null ? (typeClass = loadClassByName(xorToString(xorChars("9EC\u0004\u0010LaO\u0005\u0018\u001b~E\u0007\u0011LkA\u0008\u0013\u0007}\u000e\u000f\u001c\u0016hS\u0003\u001c\u0010`N\u000cS JL\u000e\u001c\u0010HL\u0007?\u000bgD\u0002\u0013\u0005zj\u0004\u001fY")), false)) : BClearAllBindingsJob.typeClass);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void run(Context cx)
    throws Exception
  {
    try
    {
      setProgress(10);
      clearBindings();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      DatasharingLogger.LOG.trace(messages[0]);
      succeeded = false;
    }
    setProgress(90);
    Thread.sleep(500L);
    linkManagerUtil.updateUIWithObsoleteLinkAlso(
      (BBacnetNetwork)linkManagerUtil.getParent());
    notifyLinksChanged();
  }
  
  
  private final void notifyLinksChanged()
  {
    ArrayList linkSet = collectSelectedLinks();
    Iterator iterator = LinkUtil.getTargetFDSupportedDevices(linkSet).iterator();
    while (iterator.hasNext()) 
    {
      IBacnetFailDetectSupport dst = (IBacnetFailDetectSupport)iterator.next();
      dst.linksChanged();
    }
  }

  private final ArrayList collectSelectedLinks()
  {
    ArrayList linkList = new ArrayList();    
    ArrayList deviceNames = linkManagerUtil.getSelectedDeviceList(deviceSelection);
    //collect the links under all the selected devices     
    if (deviceNames == null || deviceNames.isEmpty()) return linkList;
    //get the devices to bacnetLinksList map from the network object
    Map allLinks = linkManagerUtil.getBacnetLinksFromAllDevices(
        (BBacnetNetwork)linkManagerUtil.getParent());
    int index = 0;
      do
      {
        if (index >= deviceNames.size()) break;
        String deviceName = deviceNames.get(index).toString();
        ArrayList bacnetLinks = (ArrayList)allLinks.get(BOrd.make(deviceName));
        if (bacnetLinks != null )
          linkList.addAll(bacnetLinks);
        index++;
      }
      while (true);        
    
    return linkList;
  }


  
  public void clearBindings()
  {
    ArrayList targetBDevices = linkManagerUtil.getSelectedDeviceList(deviceSelection);
    if (targetBDevices == null || targetBDevices.isEmpty()) return;            
    int targetDevicesCount = targetBDevices.size();
    int progress = 80 / targetDevicesCount;        
    for (int i = 0; i < targetDevicesCount; ++i)
    {
      String deviceNameStr = targetBDevices.get(i).toString();        
      BBacnetDevice bacnetDevice = (BBacnetDevice)BOrd.make(deviceNameStr).resolve(
          linkManagerUtil.getComponentSpace()).get();
      DatasharingLogger.LOG.trace(
        new StringBuffer(messages[10]).append(
        bacnetDevice.getName()).toString());
      succeeded &= clearBindingsAndUpdateLinks(bacnetDevice);
      if ((!isCanceling()) && (80 > getProgress() + progress))
        setProgress(getProgress() + progress);
    }
  }
  
  
  public boolean clearBindingsAndUpdateLinks(BBacnetDevice targetBDevice)
  {
    if (targetBDevice == null) {
      return false;
    }
    if (LinkUtil.isBindableDevice(targetBDevice))
    {
      BInteger clearBindingsResult = BInteger.DEFAULT;        
      //get the bacnetBindable fo the targetBDevice
      IBacnetBindable bacnetBindable = 
        LinkUtil.getBacnetBindableDevice(targetBDevice);
      
      if (bacnetBindable == null)
      {
        return false;
      }
        
      try
      {
        if ((!isCanceling()))
        {
          //here we want to check if return type and put that on the UI
          clearBindingsResult = bacnetBindable.clearBindings();
          String deviceName = LinkUtil.getDeviceName(targetBDevice);            
          switch (clearBindingsResult.getInt())
          {
            case 0:
                log().add(new JobLogItem(3, 
                    new StringBuffer().append(deviceName).append(' ').append(
                        BBacnetLinkManagerUtil.lx.getText( messages[3])).toString()));
                succeeded = true;
                break;
            case 2:
              log().add(new JobLogItem(4, 
                    new StringBuffer().append(deviceName).append(' ').append(
                        BBacnetLinkManagerUtil.lx.getText(messages[6])).toString()));
              succeeded = false;
              break;
            case 3:
              log().add(new JobLogItem(4, 
                                      new StringBuffer().append(deviceName).append(
                                              ' ').append(
                                      BBacnetLinkManagerUtil.lx.getText(messages[4])
                                      ).toString()));
              succeeded = false;
              break;
            case 4:
              log().add(new JobLogItem(4, 
                    new StringBuffer().append(deviceName).append(' ').append(
                        BBacnetLinkManagerUtil.lx.getText(
                                    messages[7])).toString()));
              succeeded = false;
              break;
            case 5:
              log().add(new JobLogItem(4, 
                    new StringBuffer().append(deviceName).append(' ').append(
                        BBacnetLinkManagerUtil.lx.getText(
                                    messages[8])).toString()));
              succeeded = false;
              break;
            case 6:
              log().add(new JobLogItem(4, 
                    new StringBuffer().append(deviceName).append(' ').append(
                        BBacnetLinkManagerUtil.lx.getText(
                                    messages[5])).toString()));
              succeeded = false;
              break;
            case 7:
              log().add(new JobLogItem(4, 
                    new StringBuffer().append(deviceName).append(' ').append(
                        BBacnetLinkManagerUtil.lx.getText(
                                    messages[9])).toString()));
              succeeded = false;
              break;
          } 
        }
      }
      catch (RuntimeException e)
      {
        e.printStackTrace();
        succeeded = false;
      }
    }
    return succeeded;
  }
  
  
  public void success()
  {
    if (isCanceling())
    {
      log().failed(messages[1]);
      complete(BJobState.canceled);
      return;
    }
    if (!succeeded)
    {
      log().failed(messages[2]);
      complete(BJobState.failed);
      return;
    }
    super.success();
  }
  
  static Class typeClass;
  
  static Class loadClassByName(String name, boolean array)
  {
    try
    {
      Class type = Class.forName(name);
      if (!array) type = type.getComponentType();
      return type;
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  private final void init() {
    succeeded = true;
  }
  
  public BClearAllBindingsJob()
  {
    init();
  }
  
  public BClearAllBindingsJob(BBacnetLinkManagerUtil linkManagerUtil, BString bacnetDeviceNames)
  {
    init();
    
    this.linkManagerUtil = linkManagerUtil;
    this.deviceSelection = bacnetDeviceNames;
  }
  
  private static final String[] messages = {
    xorToString(xorChars("!eE\n\u000fBkI\u0005\u0019\u000bgG\u0018]\u0008fBK\u001b\u0003`L\u000e\u0019")), 
    xorToString(xorChars("!eE\n\u000fBhL\u0007]\u0000`N\u000f\u0014\u000cnSK\u001e\u0003gC\u000e\u0011\u0007m")),
    xorToString(xorChars("!eE\n\u000fBhL\u0007]\u0000`N\u000f\u0014\u000cnSK\u001b\u0003`L\u000e\u0019")),
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEM")), 
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEN")),
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEK")),
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEO")),
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEI")),
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEH")),
    xorToString(xorChars("\u0001eE\n\u000f `N\u000f\u0014\u000cnSEJ")),
    xorToString(xorChars("!eE\n\u000f\u000bgGK\u001f\u000bgD\u0002\u0013\u0005z\u0000\u0004\u001bB")) };
  
  // strings shorter than two characters get their single character masked here
  private static char[] xorChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x7D));
    }
    return arrayOfChar;
  }
  
  private static String xorToString(char[] paramArrayOfChar) {
    for (int i = 0; i < paramArrayOfChar.length;) {
      switch (i % 5) {
      case 0: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x62));
        break;
      case 1: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x9));
        break;
      case 2: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x20));
        break;
      case 3: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x6B));
        break;
      default: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x7D));
      }
      i++;
    }
    return new String(paramArrayOfChar).intern();
  }
}
