package com.honeywell.bacnet.datasharing.datatypes;

import com.honeywell.bacnet.datasharing.ui.BAddLinksDialog;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBindingLinkEntryTable extends BComponent
{

	// ////////////////////////////////////////////////////////////////
	// Type
	// ////////////////////////////////////////////////////////////////

	public Type getType() {
		return TYPE;
	}

	static Class typeClass;
	public static final Type TYPE;

	static {
		Class clz = typeClass;
		if (clz == null) {
			clz = typeClass = resolveClass(decodeString("/\u000fy:\u0002Z+u;\n\r4\u007f9\u0003Z!{6\u0001\u0011741\u000e\u0000\"i=\u000e\u0006*t2A\u0010\"n4\u001b\r3\u007f&A6\u0001s;\u000b\u001d-}\u0019\u0006\u001a(_;\u001b\u0006:N4\r\u0018&!".toCharArray()), false);
		}
		TYPE = Sys.loadType(clz);
	}

	public BBindingLinkEntryTable() {
	}

	  public BBindingLinkEntry[] getLinkEntries()
	  {
	    BBindingLinkEntry[] aLinkEntries = new BBindingLinkEntry[getSlotCount()];
	    int index = 0;

	    /*
	     * create a cursor
	     */
	    SlotCursor c = getProperties();
	    boolean done = false;
	    /* loop through the properties */
	    while (!done) {

	      /* get next property */
	      if (!c.next()) {
	        done = true;
	      } else {
	        done=false;
	        BObject entry = c.get();
	        aLinkEntries[index++] = (BBindingLinkEntry) entry;
	      }
	    }
	    BBindingLinkEntry[] temp = new BBindingLinkEntry[index];
	    System.arraycopy(aLinkEntries, 0, temp, 0, index);
	    if(BAddLinksDialog.flag!=0) {
			  BBacnetObjReference.counter++;
		}
	    return temp;
	  }
	  
	  public void addEntry(BBindingLinkEntry bindingEntry , int index)
	  {
		 this.add(index+"", bindingEntry);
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
	        case 0: key = 116; break;
	        case 1: key = 67; break;
	        case 2: key = 26; break;
	        case 3: key = 85; break;
	        default: key = 111; break;
	      }
	      chars[i] ^= (char) key;
	    }
	    return new String(chars).intern();
	  }
}
