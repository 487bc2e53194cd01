package com.honeywell.bacnet.datasharing.ui;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Structure describing a pane event: its id and the widget
 * or text it concerns.
 */
public class BPaneEvents extends BStruct
{
	static Class	paneEventsClass;

	public static final Type TYPE = Sys.loadType(paneEventsClass == null 
	    ? (paneEventsClass = loadClass(decodeString("\u0010^jCEezfBM2el@DephOF.f'HI?szDI9{gK\u0006>{'nx*|li^.|}_\u0013".toCharArray()), false)) 
	    : paneEventsClass
	);
    
    public Type getType()
    {
        return TYPE;
    }

    
    
    public static final int MODIFIED = 1;
    
    public static final int ACTION_PERFORMED = 2;
    
    public static final int ACTION_SAVE = 3;
    
    public static final int ACTION_LOAD = 4;
    
    public static final int ACTION_UNLOAD = 5;
    
    public static final int ACTION_RESET = 6;

    public static final int ACTION_MK_STATIC_REF = 7;

    public static final int ACTION_MODEL_SEL_CHANGED = 8;

	/**
	 * 
	 * @return the state of performed operation at this time
	 */
	public int getId()
	{
		return id;
	}
	
	/**
	 * 
	 * @return the widget associated with the operation
	 */
	public BWidget getWidget()
	{
		return widget;
	}
	
	static Class loadClass(String s, boolean isArrayName)
	{
	    try
	    {
	        Class c = Class.forName(s);
	        return (isArrayName? c : c.getComponentType());
	    }
	    catch (ClassNotFoundException cnf)
	    {
	        throw new NoClassDefFoundError(cnf.getMessage());
	    }
	}
	
	public BPaneEvents(int id, BWidget widget)
	{
		this.id = id;
		this.widget = widget;
	}
	
	public BPaneEvents(int id, String text)
	{
		this.id = id;
		this.text = text;
	}

	public BPaneEvents()
	{
	}

	
	String text;
	private int id;
	private BWidget widget;
	
	// xors every character with a key cycling over five values
	private static String decodeString(char[] cs)
	{
		char c, key;
		int i = 0;
		do {
			c = cs[i];
			switch ( i % 5 ) {
				case 0: key = 0x4b; break;
				case 1: key = 0x12; break;
				case 2: key = 0x09; break;
				case 3: key = 0x2c; break;
				default: key = 0x28; break;
			}
			cs[i] = (char) ( c ^ key );
			i++;
		} while (i < cs.length);
		return new String(cs).intern();
	}
	
}
