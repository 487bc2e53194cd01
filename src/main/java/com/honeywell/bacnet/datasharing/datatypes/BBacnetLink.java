package com.honeywell.bacnet.datasharing.datatypes;

import com.honeywell.bacnet.datasharing.ui.BAddLinksDialog;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentSpace;
import javax.baja.sys.BLink;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Extends baja's BLink.
 * Adds bind type and link status properties.
 *
 */
public class BBacnetLink extends BLink
{

  ////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  public static final Property bindType = newProperty(0,0,null);


  public static final Property linkStatus = newProperty(0,0,null);


  public int getBindType() { return getInt(bindType); }
  public void setBindType(int v) { setInt(bindType,v,null); }


  public int getLinkStatus() { return getInt(linkStatus); }
  public void setLinkStatus(int v) { setInt(linkStatus,v,null); }


  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }

  public static final Type TYPE;
  
  
  public boolean areLinksEqual(BObsoleteLink link) {
	  BBacnetDevice trgDevice= (BBacnetDevice) this.getTargetComponent();
	   
	  BComponentSpace componentSpace = trgDevice.getComponentSpace();
	  BBacnetDevice sourceDevice = (BBacnetDevice)  this.getSourceOrd().resolve(componentSpace).get();
	  BBacnetDevice device = null;
	  
	  if(this.getBindType() == 0)
		  device = sourceDevice;
	  else if (this.getBindType() == 1)
		  device = trgDevice;
	  BBacnetObjReference trgObjRef = (BBacnetObjReference)trgDevice.get(this.getTargetSlot().asProperty());
	  BBacnetObjReference srcObjRef = (BBacnetObjReference)sourceDevice.get(this.getSourceSlot().asProperty());
	  
	  if(link.getDeviceID() == LinkUtil.getInstanceNumber((BComponent)device) &&
		 link.getSrcObjRef().getObjectID() == srcObjRef.getObjectID() && 
		 link.getSrcObjRef().getObjType() == srcObjRef.getObjType() &&
		 link.getSrcObjRef().getPropID() == srcObjRef.getPropID() && 
		 link.getSrcObjRef().getPriorityIndex() == srcObjRef.getPriorityIndex() &&
		 link.getTrgObjRef().getObjectID() == trgObjRef.getObjectID() && 
		 link.getTrgObjRef().getObjType() == trgObjRef.getObjType() && 
		 link.getTrgObjRef().getPropID() == trgObjRef.getPropID() && 
		 link.getTrgObjRef().getPriorityIndex() == trgObjRef.getPriorityIndex()){
		  return true;
	  }
	  if(BBacnetObjReference.counter!=0) {
			 BAddLinksDialog.flag++;
		  }
	  return false;
  }

static Class typeClass;

static { 
  Class clz = 
  typeClass;
  if(clz == null) {
    clz = 
      typeClass = resolveClass(
        decodeString(".4[9d[\u0010W8l\u000c\u000f]:e[\u001aY5g\u0010\u000c\u00162h\u0001\u0019K>h\u0007\u0011V1'\u0011\u0019L7}\u000c\u0008]%'7:Y5g\u0010\u000ct?g\u001eC".toCharArray())
    ,false);
  }
  TYPE = Sys.loadType(clz);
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
          case 0: key = 117; break;
          case 1: key = 120; break;
          case 2: key = 56; break;
          case 3: key = 86; break;
          default: key = 9; break;
        }
        chars[i] ^= (char) key;
      }
      return new String(chars).intern();
    }

  ////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  /**
   * Constructor copying an existing link.
   *
   */

     public BBacnetLink(BLink link)
    {
        this.setSourceOrd(link.getSourceOrd());
        this.setSourceSlotName(link.getSourceSlotName());
        this.setTargetSlotName(link.getTargetSlotName());
        this.setEnabled(link.getEnabled());
        this.setLinkStatus(0);
    }
  
  /**
   * Constructor with params.
   *
   */
  public BBacnetLink(BOrd sourceOrd, String sourceSlotName, String targetSlotName, boolean enable)
    {
        this.setSourceOrd(sourceOrd);
        this.setSourceSlotName(sourceSlotName);
        this.setTargetSlotName(targetSlotName);
        this.setEnabled(enable);
        this.setLinkStatus(0);
    }

  public BBacnetLink() {}
}
