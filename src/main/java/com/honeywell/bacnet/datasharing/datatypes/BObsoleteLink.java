package com.honeywell.bacnet.datasharing.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BObsoleteLink<br>
 * <p>
 * This class is a BComponent implementation that is used represent a BACnet link component in the baja station.
 *
 *
 */
 public class BObsoleteLink extends BComponent
{

  // ==========================================================================
  // Component Properties Definitions
  // ==========================================================================
  public static final Property bacnetLink = newProperty(0, new BBacnetLink(), null);
  public static final Property deviceID = newProperty(0, -1, null);
  public static final Property srcObjRef = newProperty(0, new BBacnetObjReference(), null);
  public static final Property trgObjRef = newProperty(0, new BBacnetObjReference(), null);

  // ==========================================================================
  // Accessor methods.
  // ==========================================================================
  public BBacnetLink getBacnetLink() { return (BBacnetLink)get(bacnetLink); }
  public void setBacnetLink(BBacnetLink v) { set(bacnetLink, v, null); }
  public int getDeviceID() { return getInt(deviceID); }
  public void setDeviceID(int v) { setInt(deviceID, v, null); }
  public BBacnetObjReference getSrcObjRef() { return (BBacnetObjReference)get(srcObjRef); }
  public void setSrcObjRef(BBacnetObjReference v) { set(srcObjRef, v, null); }
  public BBacnetObjReference getTrgObjRef() { return (BBacnetObjReference)get(trgObjRef); }
  public void setTrgObjRef(BBacnetObjReference v) { set(trgObjRef, v, null); }

  // ////////////////////////////////////////////////////////////////
  // Type
  // ////////////////////////////////////////////////////////////////
  public Type getType() { return TYPE; }
	static Class typeClass;
	public static final Type TYPE;

	static {
		Class clz = typeClass;
		if (clz == null) {
			clz = typeClass = resolveClass(decodeString("k\u0004\u0001rN\u001e \rsFI?\u0007qO\u001e*\u0003~MU<LyBD)\u0011uBB!\u000cz\rT)\u0016|WI8\u0007n\rr\u0007\u0000nL\\-\u0016xoY&\u0009&".toCharArray()), false);
		}
		TYPE = Sys.loadType(clz);
	}

  // ////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////

  // *
  //  * Constructor using the default property values.
  //  *
  public BObsoleteLink() {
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

	private static String decodeString(char[] chars)
	  {
	    for (int i = 0; i < chars.length; ++i)
	    {
	      int key;
	      switch (i % 5)
	      {
	        case 0: key = 48; break;
	        case 1: key = 72; break;
	        case 2: key = 98; break;
	        case 3: key = 29; break;
	        default: key = 35; break;
	      }
	      chars[i] ^= (char) key;
	    }
	    return new String(chars).intern();
	  }
}
