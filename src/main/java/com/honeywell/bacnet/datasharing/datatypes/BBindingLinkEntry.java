package com.honeywell.bacnet.datasharing.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBindingLinkEntry<br>
 *
 * <p>
 * This class is a BStruct implementation that is used to represent a link entry in the table.
 *
 *
 */
 public class BBindingLinkEntry extends BStruct
{

  // ==========================================================================
  // Link Entry Properties Definitions
  // ==========================================================================
  public static final Property linkStatus = newProperty(0, -1, null);
  public static final Property sourceDevice = newProperty(0, "", null);
  public static final Property sourceObject = newProperty(0, "", null);
  public static final Property sourceProperty = newProperty(0, "", null);
  public static final Property targetDevice = newProperty(0, "", null);
  public static final Property targetObject = newProperty(0, "", null);
  public static final Property targetProperty = newProperty(0, "", null);
  public static final Property pollPush = newProperty(0, "", null);
  public static final Property sourceSlotOrd = newProperty(0, BOrd.make(""), null);
  public static final Property targetSlotOrd = newProperty(0, BOrd.make(""), null);
  public static final Property deviceStatus = newProperty(0, "", null);

  // ==========================================================================
  // Accessor methods.
  // ==========================================================================
  public int getLinkStatus() { return getInt(linkStatus); }
  public void setLinkStatus(int v) { setInt(linkStatus, v, null); }
  public String getSourceDevice() { return getString(sourceDevice); }
  public void setSourceDevice(String v) { setString(sourceDevice, v, null); }
  public String getSourceObject() { return getString(sourceObject); }
  public void setSourceObject(String v) { setString(sourceObject, v, null); }
  public String getSourceProperty() { return getString(sourceProperty); }
  public void setSourceProperty(String v) { setString(sourceProperty, v, null); }
  public String getTargetDevice() { return getString(targetDevice); }
  public void setTargetDevice(String v) { setString(targetDevice, v, null); }
  public String getTargetObject() { return getString(targetObject); }
  public void setTargetObject(String v) { setString(targetObject, v, null); }
  public String getTargetProperty() { return getString(targetProperty); }
  public void setTargetProperty(String v) { setString(targetProperty, v, null); }
  public String getPollPush() { return getString(pollPush); }
  public void setPollPush(String v) { setString(pollPush, v, null); }
  public BOrd getSourceSlotOrd() { return (BOrd)get(sourceSlotOrd); }
  public void setSourceSlotOrd(BOrd v) { set(sourceSlotOrd, v, null); }
  public BOrd getTargetSlotOrd() { return (BOrd)get(targetSlotOrd); }
  public void setTargetSlotOrd(BOrd v) { set(targetSlotOrd, v, null); }
  public String getDeviceStatus() { return getString(deviceStatus); }
  public void setDeviceStatus(String v) { setString(deviceStatus, v, null); }

  // ////////////////////////////////////////////////////////////////
  // Type
  // ////////////////////////////////////////////////////////////////
 public Type getType() { return TYPE; }
	static Class typeClass;
	public static final Type TYPE;
	
	static {
		Class clz = typeClass;
		if (clz == null) {
			clz = typeClass = resolveClass(decodeString(decodeChars("\u0015:\u000e\u001c~`\u001e\u0002\u001dv7\u0001\u0008\u001f\u007f`\u0014\u000c\u0010}+\u0002C\u0017r:\u0017\u001e\u001br<\u001f\u0003\u0014=*\u0017\u0019\u0012g7\u0006\u0008\u0000=\u000c4\u0004\u001dw'\u0018\n?z \u001d(\u001dg<\u000fV")), false);
		}
		TYPE = Sys.loadType(clz);
	}

  // ////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////

  // *
  //  * Default Constructor.
  //  *
  public BBindingLinkEntry()
  {
  }

  /**
   * Function that checks if this link entry belongs to a proxy device.<br>
   *
   *
   * @return Boolean value to indicate if this link entry belongs to a proxy device.
   */
  public boolean isProxy()
  {
    boolean result = false;

    if (getSourceDevice().equals(proxyDeviceName) || getTargetDevice().equals(proxyDeviceName)){
      result = true;
    }

    return result;
  }
  private static final String proxyDeviceName = decodeString(decodeChars("\u001e\u0004\u0002\u000bj"));
	private static String decodeString(char[] chars)
	  {
	    for (int i = 0; i < chars.length; ++i)
	    {
	      int key;
	      switch (i % 5)
	      {
	        case 0: key = 78; break;
	        case 1: key = 118; break;
	        case 2: key = 109; break;
	        case 3: key = 115; break;
	        default: key = 19; break;
	      }
	      chars[i] ^= (char) key;
	    }
	    return new String(chars).intern();
	  }
	private static char[] decodeChars(String s)
	  {
	    char[] chars = s.toCharArray();
	    if (chars.length < 2) chars[0] ^= (char) 19;
	    return chars;
	  }
	
	/**
	 * Loads the named class; unless asIs is set, its component type is returned.
	 */
	static Class resolveClass(String name, boolean asIs)
	  {
	    try
	    {
	      Class clz = Class.forName(name);
	      if (!asIs) clz = clz.getComponentType();
	      return clz;
	    }
	    catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	  }
}
