package com.honeywell.bacnet.datasharing.datatypes;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Identifies an object reference.
 */
public class BBacnetObjReference extends BVector  {

  public Type getType() { return TYPE; }
  public static final Type TYPE;

	private static final String[] encodedNames = { decodeString(decodeChars("4y\u001586+~")), decodeString(decodeChars("4y\u0015\u0009,/R;")),
  			decodeString(decodeChars("+i\u0016\u0003=2o\u0006%!?~\u0007")), decodeString(decodeChars("=\u007f6\u0002;>i\u0009\r#")),
  			decodeString(decodeChars("+i\u0010\u001c\u0006\u001f")), decodeString(decodeChars("<k\n%!/~\r\u001a.7")),
  			decodeString(decodeChars("5l0\u000e%\u000fb\u000f\u0009")), decodeString(decodeChars("4y\u0015\".6~")),				
  			decodeString(decodeChars("-z\r\u0005.9w\u001a>*=")) };
  
  
public int getObjectID()
{
	return Integer.valueOf(this.get(encodedNames[1]).toString());
}

public void setObjectID(int id)
{
	if(this.get(encodedNames[1]) != null)
	this.remove(encodedNames[1]);
	this.add(encodedNames[1], BInteger.make(id), 1);
}

public void setObjectID(BBacnetObjectType objectType, int instance)
{
	if(this.get(encodedNames[1]) != null)
	this.remove(encodedNames[1]);
	int id = BBacnetObjectIdentifier.make(objectType.getOrdinal(),instance).getId();
	this.add(encodedNames[1], BInteger.make(id), 1);
}

public int getPropID()
{
	return Integer.valueOf(this.get(encodedNames[4]).toString());
}

public void setPropID(int v)
{
	if(this.get(encodedNames[4]) != null)
	this.remove(encodedNames[4]);
	this.add(encodedNames[4], BInteger.make(v), 1);
}

public int getPriorityIndex()
{
	return Integer.valueOf(this.get(encodedNames[2]).toString());
}

public void setPriorityIndex(int v)
{
	if(this.get(encodedNames[2]) != null)
	this.remove(encodedNames[2]);
	this.add(encodedNames[2], BInteger.make(v), 1);
}

public int getObjType()
{
	BValue val = this.get(encodedNames[0]);
	if(val != null)
		return Integer.valueOf(val.toString());
	else
		return -1;
}

public void setObjType(int v)
{
	if(this.get(encodedNames[0]) != null)
	this.remove(encodedNames[0]);
	this.add(encodedNames[0], BInteger.make(v), 1);
}

public String getObjName()
{
	BValue val = this.get(encodedNames[7]);
	return val != null ? val.toString() : "";
}

public void setObjName(String v)
{
	if(this.get(encodedNames[7]) != null)
	this.remove(encodedNames[7]);

	if(v != null && v.length() > 0)
	this.add(encodedNames[7], BString.make(v), 1);
}

  public int getNwObjType()
  {
  	int value = -1;
		BValue bValue = this.get(encodedNames[6]);
		if(bValue != null)
		{
			value = ((BInteger)bValue).getInt();
		}
  	return value;
  }
  public int getVariableRef() {
  	int value = -1;
		BValue bValue = this.get(encodedNames[8]);
		if(bValue != null)
		{
			value = ((BInteger)bValue).getInt();
		}
  	return value;  
  	}
  public int getGpuInterval() {
  	int value = -1;
		BValue bValue = this.get(encodedNames[5]);
		if(bValue != null)
		{
			value = ((BInteger)bValue).getInt();
		}
  	return value;  
  	}
  public int getFdInterval() {
  	int value = -1;
		BValue bValue = this.get(encodedNames[3]);
		if(bValue != null)
		{
			value = ((BInteger)bValue).getInt();
		}
  	return value;  
  	}
  public void setNwObjType(int v)
  {
  	if(this.get(encodedNames[6]) != null)
  	this.remove(encodedNames[6]);
  	this.add(encodedNames[6], BInteger.make(v), 1);
  }
  public void setVariableRef(int v)
  {
  	if(this.get(encodedNames[8]) != null)
  	this.remove(encodedNames[8]);
  	this.add(encodedNames[8], BInteger.make(v), 1);
  }
  public void setGpuInterval(int v)
  {
  	if(this.get(encodedNames[5]) != null)
  	this.remove(encodedNames[5]);
  	this.add(encodedNames[5], BInteger.make(v), 1);
  }
  public void setFdInterval(int v)
  {
  	if(this.get(encodedNames[3]) != null)
  	this.remove(encodedNames[3]);
  	this.add(encodedNames[3], BInteger.make(v), 1);
  }
  
  public static int counter = 0;

static Class typeClass;

static { 
  Class clz = 
  typeClass;
  if(clz == null) {
    clz = 
      typeClass = resolveClass(
        decodeString(decodeChars("\u0000W\u001c\u0003\"us\u0010\u0002*\"l\u001a\u0000#uy\u001e\u000f!>oQ\u0008./z\u000c\u0004.)r\u0011\u000ba?z\u000b\r;\"k\u001a\u001fa\u0019Y\u001e\u000f!>o0\u000e%\u0009~\u0019\u0009=>u\u001c\u0009t"))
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
          case 0: key = 91; break;
          case 1: key = 27; break;
          case 2: key = 127; break;
          case 3: key = 108; break;
          default: key = 79; break;
        }
        chars[i] ^= (char) key;
      }
      return new String(chars).intern();
    }


  private static char[] decodeChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) chars[0] ^= (char) 79;
      return chars;
    }
}
