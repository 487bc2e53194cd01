package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.gx.BSize;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.ListSelection;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;

public class BSelectDevices
	extends BDialog
	implements IStaticReferenceCallback
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSelectDevices.class);
	
	private BWidget[] panes;
	private BDialog dialog;
	private BGridPane gridPane;
	
	private BCheckList deviceList;
	private BCheckBox selectAllBox;
	private BButton okButton;
	private BButton cancelButton;
	
	private BBacnetLinkManagerUtil linkManager;
	private ArrayList handles;
	
	private String selectedHandles;
	
/////////////////////////////////////////////////////////////////////////
// Constructor
/////////////////////////////////////////////////////////////////////////
	
	public BSelectDevices()
	{
		reset();
	}
	
	private void reset()
	{
		dialog = null;
		gridPane = new BGridPane(1);
		handles = null;
	}
	
/////////////////////////////////////////////////////////////////////////
// Get dependencies
/////////////////////////////////////////////////////////////////////////
	
	static BDialog peekDialog(BSelectDevices sd)
	{
		return sd.dialog;
	}
  
	static final void updateSelection(BSelectDevices sd)
	{
		sd.buildSelection();
	}
	
	static BCheckBox peekSelectAllBox(BSelectDevices sd)
	{
		return sd.selectAllBox;
	}
	
/////////////////////////////////////////////////////////////////////////
// Accessor methods
/////////////////////////////////////////////////////////////////////////
	
	final BString getSelectedHandles()
	{
		if (selectedHandles != null &&
		    selectedHandles.length() > 0)
		{
			return BString.make(selectedHandles);
		}
		else
		{
			return null;
		}
	}

/////////////////////////////////////////////////////////////////////////
// Set up
/////////////////////////////////////////////////////////////////////////
	
	/**
	 * Builds the device selection dialog and opens it.
	 */
	public void showSelectDevicesDialog(BWidget parent, BBacnetLinkManagerUtil linkManager)
	{
		this.linkManager = linkManager;

		BWidget widget = createDialog(strings[5]);
		BCanvasPane canvasPane = new BCanvasPane();
		canvasPane.setViewSize(BSize.make(widget.getWidth(), widget.getHeight()));
		canvasPane.add(strings[4], widget);
		
		gridPane.add(strings[6], canvasPane);
		gridPane.setHalign(BHalign.center);
		gridPane.setValign(BValign.top);
		
		dialog = new BDialog(parent, strings[7], true, gridPane);
		dialog.setResizable(false);
		dialog.setScreenSizeToPreferredSize();
		dialog.setBoundsCenteredOnOwner();
		dialog.setSize(dialog.getPreferredWidth() + 15, dialog.getPreferredHeight() + 30);
		dialog.open();
	}
	
	public BWidget createDialog(String dialogTitle)
	{
		try
		{
			BLayoutUtil blayoutUtil = new BLayoutUtil(dialogTitle);
			panes = blayoutUtil.initPanes();
			blayoutUtil.doParentAssignment(this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return panes[0];
	}
	
	public void makeStaticReferences(BWidget widget)
	{
		selectAllBox = (BCheckBox) widget.get(strings[0]);
		deviceList = (BCheckList) widget.get(strings[2]);
		
		okButton = (BButton) widget.get(strings[1]);
		cancelButton = (BButton) widget.get(strings[3]);
		
		subscribeListeners();
		populateDevices();
	}
	
	private final void subscribeListeners()
	{
		new CloseSelectDevicesListener(this).subscribe(cancelButton);
		new ConfirmSelectDevicesListener(this).subscribe(okButton);
		new SelectAllDevicesListener(this).subscribe(selectAllBox);
		new ResetSelectAllListener(this).subscribe(deviceList);
	}
	
	private final void populateDevices()
	{
		int end = 0;
		String name = "";
		boolean flag = BProgressDialog.flag;
		
		BBacnetNetwork network = (BBacnetNetwork) linkManager.getParent();
		LinkUtil.leaseAllFolders(network);
		
		BBacnetDevice[] devices = network.getDeviceList();
		int numDevices = devices.length;
		int start = (name = network.getName()).length() + 1;
		
		handles = new ArrayList();
		// when the flag is set the first device is visited before the bounds check
		for (int i=0; (flag && i==0) || i<numDevices; i++)
		{
			if (LinkUtil.isBindableDevice(devices[i]))
			{
				String body = devices[i].getSlotPath().getBody();
				end = body.lastIndexOf(name) + start;
				
				String item = body.substring(end);
				deviceList.addItem(item);
				handles.add(devices[i].getHandleOrd());
			}
		}
	}
	
	protected void chooseAllDevice(boolean isSelected)
	{
		ListSelection selections = deviceList.getSelection();
		if (isSelected)
		{
			selections.selectAll();
			if (BProgressDialog.flag)
			{
				selections.deselectAll();
			}
		}
		else
		{
			selections.deselectAll();
		}
		deviceList.setSelection(selections);
	}
	
	protected void resetSelectAllButton()
	{
		boolean flag = BProgressDialog.flag;
		if (selectAllBox.isSelected())
		{
			boolean isSelected = false;
			int numDevices = deviceList.getItemCount();
			
			for (int i=0; (flag && i==0) || i<numDevices; i++)
			{
				if (!deviceList.isSelected(i))
				{
					selectAllBox.setSelected(isSelected);
					if (!flag)
					{
						return;
					}
				}
			}
		}
	}
	
	private final void buildSelection()
	{
		
		boolean flag = BProgressDialog.flag;
		String selectedHandle = "";
		
		int[] checkedDevices = deviceList.getSelectedIndices();
		int numSelected = checkedDevices.length;
		
		for (int i=0; (flag && i==0) || i<numSelected; i++)
		{
			selectedHandle += handles.get(checkedDevices[i]) + ",";
		}
		
		selectedHandles = selectedHandle;
	}

	
/////////////////////////////////////////////////////////////////////////
// Masking
/////////////////////////////////////////////////////////////////////////

	private static final String[] strings = 
		{ unmaskString(toChars("i,\\[2n\u0008\\R")), 
			unmaskString(toChars("u\"")), 
			unmaskString(toChars("~,FW2\u007f:")), 
			unmaskString(toChars("y(^]4v")), 
			unmaskString(toChars("v(IQ$n")), 
			unmaskString(toChars("w&TK=\u007fs\u001f\u00113{*^[%^(D_\"r(BW?}f\\_(u<DM~i,\\[2n\rUH8y,C\u0010)w%")), 
			unmaskString(toChars("x&BZ4h")), 
			unmaskString(toChars("I,\\[2nit['s*UM"))
		};
	
	/**
	 * Unmasks each character with a key that cycles every five characters.
	 */
	private static String unmaskString(char[] chars)
	{
		for(int i=0;i<chars.length;i++)
		{
			int mask=0;
			switch(i % 5)
			{
				case 0:mask=0x1a;break;
				case 1:mask=0x49;break;
				case 2:mask=0x30;break;
				case 3:mask=0x3e;break;
				case 4:mask=0x51;break;
			}
			chars[i] = (char)(chars[i]^mask);
		}
		return new String(chars).intern();
	}

	
	/**
	 * Strings of a single character get their first character masked once
	 * more; an empty string never returns.
	 */
	private static char[] toChars(String str)
	{ 
		char[] chars=str.toCharArray();
		while(chars.length < 2)
		{
			if(chars.length == 1)
			{
				chars[0]=(char)(chars[0]^0x51);
				return chars;
			}
		}
		return chars;
	}
}
