package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.ui.GenerateNetworkObjectWorker;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGenerateNetworkObjectsJob extends BBacnetDataSharingJob
{
  public static final Property hasErrors = newProperty(0, false, null);
  
  public boolean getHasErrors()
  {
    return getBoolean(hasErrors);
  }
  
  public void setHasErrors(boolean v)
  {
    setBoolean(hasErrors, v, null);
  }
  
  public static final Type TYPE;
  
  static
  {
    TYPE = Sys.loadType(BGenerateNetworkObjectsJob.typeClass == null ? (typeClass = loadClassByName(xorToString(xorChars("8r^\u0002ZMVR\u0003R\u001aIX\u0001[M\\\\\u000eY\u0006J\u0013\u0009V\u0017_N\u0005V\u0011WS\n\u0019!yX\u0003R\u0011_I\u0008y\u0006JJ\u0002E\u0008q_\u0007R\u0000JN'X\u0001\u0005")), false)) : BGenerateNetworkObjectsJob.typeClass);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void run(Context cx)
    throws Exception
  {
    log().message(new StringBuffer(logPrefix).append(component.getName()).toString());
    IBacnetBindable  bindable = (IBacnetBindable)component;
    bindable.generateNetworkObjectsForDatasharing(this);
    worker.updateProgress(60);
    component.lease(1);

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
  
  public BGenerateNetworkObjectsJob() {}
  
  public BGenerateNetworkObjectsJob(BComponent component, GenerateNetworkObjectWorker worker)
  {
    this.component = component;
    this.worker = worker;
  }
  
  private static final String logPrefix = xorToString(xorChars("$[S\u0008E\u0002JT\u0003PCPX\u0019@\u000cLVMX\u0001TX\u000eC\u0010\u001eR\u000b\u0017"));
  private BComponent component;
  private GenerateNetworkObjectWorker worker;
  
  // strings shorter than two characters get their single character masked here
  private static char[] xorChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x37));
    }
    return arrayOfChar;
  }
  
  private static String xorToString(char[] paramArrayOfChar) {
    for (int i = 0; i < paramArrayOfChar.length;) {
      switch (i % 5) {
      case 0: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x63));
        break;
      case 1: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x3E));
        break;
      case 2: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x3D));
        break;
      case 3: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x6D));
        break;
      default: 
        paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x37));
      }
      
      i++;
    }
    return new String(paramArrayOfChar).intern();
  }
}
