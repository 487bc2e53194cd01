package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbShell;

/**
 * This is the Add Links Dialog window. The user can select source and target 
 * network objects from a networkExt device. This window also has the ability 
 * to locally create network objects if a quick link is needed.  If this 
 * is the case, the local objects will be created on the device itself and 
 * bindings created on the Des and Src objects.   
 * 
 */
public class BAddLinksDialog extends BDialog implements IStaticReferenceCallback{

	/**
	 * <!-- begin javadoc tag -->
	 * This slot is a handle to the workbench. 
	 * <!-- end javadoc tag -->
	 */
	private BWbShell shell;
	/**
	 * <!-- begin javadoc tag -->
	 * The dialog opened by showAddBindingsDialog. 
	 * <!-- end javadoc tag -->
	 */
	private BDialog dialog;
	/**
	 * <!-- begin javadoc tag -->
	 * This is the initial layout that all the other widgets 
	 * will be placed in. 
	 * <!-- end javadoc tag -->
	 */
	private BGridPane gridPane;
	/**
	 * <!-- begin javadoc tag -->
	 * This is the layout containing the entire dialog window. 
	 * <!-- end javadoc tag -->
	 */
	private BBorderPane borderPane;
	/**
	 * Buttons
	 */
	private BButton helpButton, addLinkButton, createButton, selectButton, cancelButton;
	/**
	 * Drop downs that show the devices and the objects 
	 * of the src and des
	 */
	private BEnumDropDown srcDeviceDropDown, desDeviceDropDown, srcObjectDropDown, desObjectDropDown;
	/**
	 * The source property label
	 */
	private BLabel srcPropertyLabel;
	/**
	 * This is the list of properties that are available in a source object
	 */
	private BList srcPropertyList;
	/**
	 * This is the list of properties that are available in a target object
	 */
	private BList desPropertyList;
	/**
	 * This is the text field containing the name of the source object
	 */
	private BStringTextField srcNameField;
	/**
	 * This is the drop down list which lists out the display tags
	 */
	private BEnumDropDown srcDisplayTagDropDown;
	/**
	 * This is the text field containing the name of the target(destination) object
	 */
	private BStringTextField desNameField;
	/**
	 * This is the drop down list which lists out the display tags
	 */
	private BEnumDropDown desDisplayTagDropDown;
	/**
	 * Source labels for Type, Number, Tag and object Name
	 */
	private BLabel srcTypeLabel, srcNumberLabel, srcTagLabel, srcNameLabel;
	/**
	 * Target(destination) labels for Instance, Type, Number, Tag and Priority
	 */
	private BLabel desInstanceLabel, desTypeLabel, desNumberLabel, desTagLabel, desPriorityLabel;
	private BEnumDropDown srcObjectTypeDropDown, desObjectTypeDropDown, desPriorityDropDown;
	/**
	 * Text fields which contain the instance ID from the src and des
	 */
	private BFloatTextField srcInstanceField, desInstanceField;
	
	/**
	 * The link manager whose parent network supplies the devices 
	 * and which adds the new links
	 */
	private BBacnetLinkManagerUtil linkManagerUtil;
	/**
	 * This is here so we don't have to resolve the description strings 
	 * of the devices. 	
	 */
	private ArrayList deviceEntries;
	/**
	 * object names mapped to their property lists for the src and des device
	 */
	private Map srcObjectMap, desObjectMap;
	/**
	 * flags for if the src and des name text field has been edited
	 */
	private boolean srcNameEdited, desNameEdited;
	/**
	 * ord of the help page opened by the help button
	 */
	public static final String ADD_BINDINGS_HELP_FILE;
	private static final String[] strings;
	private BWidget[] panes;
	/**
	 * cached class that the Type is loaded from
	 */
	static Class dialogClass;
	public static int flag;

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE;

	static {
		String[] table = new String[66];
		ADD_BINDINGS_HELP_FILE = decode(unmask("MD!H\u0007E\u0011j\u0012\u0009AH+X\u001fdJ1\\\u0018HJ7T\u0005G\u0004!R\u0008\u000fJ!Y'IE.NEH_(Q"));
		table[0] = decode(unmask("DN6i\nGg$_\u000eL"));
		table[1] = decode(unmask("SY&s\nMN"));
		table[2] = decode(unmask("SY&m\u0019O[ O\u001fIN6"));
		table[3] = decode(unmask("SN)X\u0008Tx*H\u0019CN"));
		table[4] = decode(unmask("HN)M"));
		table[5] = decode(unmask("DN6m\u0019ID7T\u001fYg$_\u000eL"));
		table[6] = decode(unmask("DN6y\u000eVB&X"));
		table[7] = decode(unmask("DN6s\u001eMI O'AI Q"));
		table[8] = decode(unmask("cJ+S\u0004T\u000b6X\u001f\u0000^5\u001d\u001fHNeY\u0002AG*ZQ\u0000"));
		table[9] = decode(unmask("CY \\\u001fE"));
		table[10] = decode(unmask("SY&s\u001eMI O'AI Q"));
		table[11] = decode(unmask("DN6s\nMN"));
		table[12] = decode(unmask("CJ+^\u000eL"));
		table[13] = decode(unmask("SY&i\nGg$_\u000eL"));
		table[14] = decode(unmask("DN6m\u0019O[ O\u001fIN6"));
		table[15] = decode(unmask("SY&y\u0002S[)\\\u0012tJ\""));
		table[16] = decode(unmask("SY&s\nMN\u0009\\\u0009EG"));
		table[17] = decode(unmask("SY&y\u000eVB&X"));
		table[18] = decode(unmask("SY&m\u0019O[ O\u001fYg$_\u000eL"));
		table[19] = decode(unmask("SN)X\u0008T\u007f$O\u000cE_"));
		table[20] = decode(unmask("DN6m\u0019O[ O\u001fYg$_\u000eL"));
		table[21] = decode(unmask("SY&r\u0009JN&I?Y[ "));
		table[22] = decode(unmask("DN6r\u0009JN&I"));
		table[23] = decode(unmask("SY&i\u0012PN\u0009\\\u0009EG"));
		table[24] = decode(unmask("DN6r\u0009JN&I?Y[ "));
		table[25] = decode(unmask("DN6y\u0002S[)\\\u0012tJ\""));
		table[26] = decode(unmask("DN6i\u0012PN\u0009\\\u0009EG"));
		table[27] = decode(unmask("DN6m\u0019ID7T\u001fY"));
		table[28] = decode(unmask("SY&t\u0005S_$S\u0008E"));
		table[29] = decode(unmask("DN6t\u0005S_$S\u0008E"));
		table[30] = decode(unmask("SY&r\u0009JN&I"));
		table[31] = decode(unmask("HN)M%O_\u0004K\nIG$_\u0007E"));
		table[32] = decode(unmask("bB+\\\u0019Y\u000b\nH\u001fP^1"));
		table[33] = decode(unmask("pY,R\u0019I_<"));
		table[34] = decode(unmask("bB+\\\u0019Y\u000b\u0013\\\u0007UN"));
		table[35] = decode(unmask("aE$Q\u0004G\u000b\u0013\\\u0007UN"));
		table[36] = decode(unmask("m^)I\u0002\rX1\\\u001fE\u000b\u0013\\\u0007UN"));
		table[37] = decode(unmask("aE$Q\u0004G\u000b\u000cS\u001bU_"));
		table[38] = decode(unmask("pY N\u000eN_\u0013\\\u0007UN"));
		table[39] = decode(unmask("bB+\\\u0019Y\u000b\u000cS\u001bU_"));
		table[40] = decode(unmask("aE$Q\u0004G\u000b\nH\u001fP^1"));
		table[41] = decode(unmask("SN)X\u0008T\u007f$O\u000cE_\u0015O\u0004PN7I\u0012"));
		table[42] = decode(unmask("SN)X\u0008Tx*H\u0019CN\u0001X\u001dIH "));
		table[43] = decode(unmask("aO!\u001d'IE.N"));
		table[44] = decode(unmask("aO!\u001d'IE.N"));
		table[45] = decode(unmask("EY7R\u0019"));
		table[46] = decode(unmask("SD0O\u0008Eo K\u0002CN"));
		table[47] = decode(unmask("EE1X\u0019tJ7Z\u000eTb+N\u001fAE&X"));
		table[48] = decode(unmask("cJ+S\u0004T\u000b$Y\u000f\u0000_-XKLB+VQ\u0000"));
		table[49] = decode(unmask("TJ7Z\u000eTo K\u0002CN"));
		table[50] = decode(unmask("SN)X\u0008Tx*H\u0019CN\n_\u0001EH1"));
		table[51] = decode(unmask("SN)X\u0008T\u007f$O\u000cE_\u0001X\u001dIH "));
		table[52] = decode(unmask("ND\u0001X\u001dIH N"));
		table[53] = decode(unmask("EE1X\u0019sD0O\u0008Eb+N\u001fAE&X"));
		table[54] = decode(unmask("WJ7S\u0002NL"));
		table[55] = decode(unmask("TJ7Z\u000eTd'W\u000eC_"));
		table[56] = decode(unmask("SD0O\u0008Ed'W\u000eC_"));
		table[57] = decode(unmask("SN)X\u0008T\u007f$O\u000cE_\n_\u0001EH1"));
		table[58] = decode(unmask("SN)X\u0008Tx*H\u0019CN\u0015O\u0004PN7I\u0012"));
		table[59] = decode(unmask("nD+X"));
		table[60] = decode(unmask("sJ+N8EY,["));
		table[61] = decode(unmask("BD7Y\u000eR"));
		table[62] = decode(unmask("LJ<R\u001eT"));
		table[63] = decode(unmask("aO!\u001d'IE.N"));
		table[64] = decode(unmask("GN+X\u0019A_ s\u000eT\\*O\u0000oI/X\u0008TX"));
		table[65] = decode(unmask("pD,S\u001f"));
		strings = table;
		Class c = dialogClass;
		if (c == null) {
			c = loadClass(decode(unmask("{g&R\u0006\u000eC*S\u000eY\\ Q\u0007\u000eI$^\u0005E_kY\nTJ6U\nRB+ZEUBk\u007f*DO\u0009T\u0005KX\u0001T\nLD\"\u0006")), false);
			dialogClass = c;
		}
		TYPE = Sys.loadType(c);
	}
	
	/**
	 * Builds the dialog from the given layout and opens it.
	 * @param parent
	 */
	public void showAddBindingsDialog(BWidget parent, String layout, BBacnetLinkManagerUtil linkManagerUtil)
	{
		this.shell = (BWbShell) parent.getShell();
		this.linkManagerUtil =  linkManagerUtil;
		BCanvasPane panel = null;
		BWidget widget = this.createDialog(layout);
		panel = new BCanvasPane();
		//make the canvas pane the same size as the widget
		panel.setViewSize(BSize.make(widget.getWidth(),widget.getHeight()));
		panel.add(strings[62], widget);
		this.borderPane = new BBorderPane(panel);
		//add the border pane 
		gridPane.add(strings[61], borderPane);
		gridPane.setHalign(BHalign.center);
		gridPane.setValign(BValign.top);
    	dialog = new BDialog(parent,strings[63] , true, gridPane);

    	dialog.setResizable(false);
    	dialog.setScreenSizeToPreferredSize();
    	//open dialog at a fixed position with a little more than its preferred size
    	dialog.open(300.0D, 200.0D,dialog.getPreferredWidth()+15 , dialog.getPreferredHeight()+60);
	}
	/**
	 * This is the layout of the actual dialog
	 * @param layout
	 * @return the root widget of the layout
	 */
	public BWidget createDialog(String layout){
		try
		{
			BLayoutUtil layoutUtil = new BLayoutUtil(layout);
			panes = layoutUtil.initPanes();
            layoutUtil.doParentAssignment(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		return panes[0];
	}
	/**
	 * This is where we make all the static references 
	 * This should only be called when the window is loaded
     * so that this would be done once and not every time 
     * that the widget loads.
	 */
	public void makeStaticReferences(BWidget widget)
    {
    	//change surrounding labels to be aligned to the left
    	try {
			BWidget[] children = widget.getChildWidgets();
			//with the alternate path flag set the first pass runs before the bound check
			boolean first = BProgressDialog.flag;
			for (int i = 0; first || i < children.length; i++, first = false)
			{
				if (children[i] instanceof BLabel)
				{
					((BLabel)children[i]).setHalign(BHalign.left);
				}
			}
    	
	    	srcDeviceDropDown = (BEnumDropDown) widget.get(strings[17]);
	    	srcObjectDropDown = (BEnumDropDown) widget.get(strings[30]);
	    	desDeviceDropDown = (BEnumDropDown) widget.get(strings[6]);
	    	desObjectDropDown = (BEnumDropDown)widget.get(strings[22]);
	    	
	    	srcNameLabel = (BLabel)widget.get(strings[16]);
	    	desPriorityLabel = (BLabel) widget.get(strings[5]);
	    	srcNameField = (BStringTextField)widget.get(strings[1]);
	    	srcDisplayTagDropDown = (BEnumDropDown)widget.get(strings[15]);
	    	desNameField = (BStringTextField)widget.get(strings[11]);
	    	desDisplayTagDropDown = (BEnumDropDown)widget.get(strings[25]);
	        srcPropertyLabel = (BLabel) widget.get(strings[18]);
	        desInstanceLabel = (BLabel) widget.get(strings[20]);
	        srcPropertyList = (BList)widget.get(strings[2]);
	    	desPropertyList = (BList)widget.get(strings[14]);
	    	
	    	
	    	srcTypeLabel = (BLabel)widget.get(strings[23]);
	    	srcObjectTypeDropDown = (BEnumDropDown)widget.get(strings[21]);
	    	srcNumberLabel = (BLabel)widget.get(strings[10]);
	    	srcInstanceField = (BFloatTextField)widget.get(strings[28]);
	    	srcTagLabel = (BLabel)widget.get(strings[13]);
	    	
	    	desTypeLabel = (BLabel)widget.get(strings[26]);
	    	desObjectTypeDropDown = (BEnumDropDown)widget.get(strings[24]);
	    	desNumberLabel = (BLabel)widget.get(strings[7]);
	    	desInstanceField = (BFloatTextField)widget.get(strings[29]);
	    	desTagLabel = (BLabel)widget.get(strings[0]);
	    	desPriorityDropDown = (BEnumDropDown)widget.get(strings[27]);
	    	
	    	helpButton = (BButton)widget.get(strings[4]);
	        selectButton = (BButton)widget.get(strings[19]);
	    	cancelButton = (BButton)widget.get(strings[12]);
	    	addLinkButton = (BButton)widget.get(strings[3]);
	    	createButton = (BButton)widget.get(strings[9]);
	    	
	    	addLinkButton.setHalign(BHalign.center);
	    	
	    	createButton.setHalign(BHalign.center);


	    	//make sure all the widgets are setup with the correct visibility
	    	//depending on if bindable or not  
	    	this.initVisibility();
	    	this.subscribeListeners();
	    	this.populateDropDowns();
    	} catch (RuntimeException e) {
    		DatasharingLogger.LOG.trace(strings[8] + e.getMessage());
    	}
    }
	/**
	 * This should reset any setting for every widget.  This way 
	 * the next time the window is opened; all the widgets 
	 * will be correct. 
	 */
    private final void initVisibility(){
    	//set all the dropdowns to be visible
    	srcDeviceDropDown.setVisible(true);
    	srcObjectDropDown.setVisible(true);
    	srcNameField.setVisible(false);
    	
    	desDeviceDropDown.setVisible(true);
    	desObjectDropDown.setVisible(true);
    	desNameField.setVisible(false);
    	
    	srcPropertyList.setVisible(true);
    	srcDisplayTagDropDown.setVisible(false);
    	desPropertyList.setVisible(true);
    	desDisplayTagDropDown.setVisible(false);
    	
    	srcPropertyList.setMultipleSelection(false);
    	srcPropertyList.setDuplicateEnabled(false);
    	desPropertyList.setMultipleSelection(false);
    	desPropertyList.setDuplicateEnabled(false);
    	
    	srcNameLabel.setVisible(false);
    	desPriorityLabel.setVisible(false);
    	
    	srcNameLabel.setFont(BFont.make(strings[60],9.0));
    	desPriorityLabel.setFont(BFont.make(strings[60],9.0));
    	
    	srcInstanceField.setNumeric(true);
    	srcInstanceField.setPrecisionCheck(0);
    	desInstanceField.setNumeric(true);
    	desInstanceField.setPrecisionCheck(0);
    	
    	srcTypeLabel.setVisible(false);
    	srcObjectTypeDropDown.setVisible(false);
    	srcNumberLabel.setVisible(false);
    	srcInstanceField.setVisible(false);
    	srcTagLabel.setVisible(false);
    	srcDisplayTagDropDown.setVisible(false);
    	
    	desTypeLabel.setVisible(false);
    	desObjectTypeDropDown.setVisible(false);
    	desNumberLabel.setVisible(false);
    	desInstanceField.setVisible(false);
    	desTagLabel.setVisible(false);
    	desDisplayTagDropDown.setVisible(false);
    	desPriorityDropDown.setVisible(false);
    		
    	if(this.shell instanceof BNiagaraWbFrame){
    		helpButton.setEnabled(true);
    		if (!BProgressDialog.flag) {
    			return;
    		}
    	}
    	helpButton.setEnabled(false);
    }
    /**
     * This adds all of the devices to the device drop downs.  In addition, it sets 
     * the default selected devices, fills the object type, display tag and priority 
     * drop downs and resets the property lists. 
     */
    private final void populateDropDowns(){
    	deviceEntries = collectDevices();
    	int deviceQty = deviceEntries.size();
    	List valueList = null;
    	srcDeviceDropDown.removeAllItems();
    	desDeviceDropDown.removeAllItems();
    	srcObjectDropDown.removeAllItems();
    	desObjectDropDown.removeAllItems();
    	srcPropertyList.removeAllItems();
    	desPropertyList.removeAllItems();
    	if(deviceQty > 0)
    	{
    		//add every device of the network to both device drop downs
    		for (int i = 0; i < deviceQty; i++)
    		{
    			valueList = (List)deviceEntries.get(i);
    			srcDeviceDropDown.addItem(valueList.get(1), i);
    			desDeviceDropDown.addItem(valueList.get(1), i);
    		}
    		//set the default selected items
    		if (srcDeviceDropDown.getSelectedItem() == null && srcDeviceDropDown.getList().getItemCount() > 0)
    		{
    			srcDeviceDropDown.getList().setSelectedIndex(0);
    			srcDeviceDropDown.getList().fireActionPerformed(new BWidgetEvent(2, srcDeviceDropDown.getList()));
    		}
    		if (desDeviceDropDown.getSelectedItem() == null && desDeviceDropDown.getList().getItemCount() > 0)
    		{
    			desDeviceDropDown.getList().setSelectedIndex(0);
    			desDeviceDropDown.getList().fireActionPerformed(new BWidgetEvent(2, desDeviceDropDown.getList()));
    		}
    		srcObjectTypeDropDown.addItem(strings[37], 0);
			srcObjectTypeDropDown.addItem(strings[40], 1);
			srcObjectTypeDropDown.addItem(strings[35], 2);
			srcObjectTypeDropDown.addItem(strings[39], 3);
			srcObjectTypeDropDown.addItem(strings[32], 4);
			srcObjectTypeDropDown.addItem(strings[34], 5);
			srcObjectTypeDropDown.addItem(strings[36], 19);
			srcObjectTypeDropDown.setSelectedIndex(0);
			
			desObjectTypeDropDown.addItem(strings[40], 1);
			desObjectTypeDropDown.addItem(strings[35], 2);
			desObjectTypeDropDown.addItem(strings[32], 4);
			desObjectTypeDropDown.addItem(strings[34], 5);
			desObjectTypeDropDown.addItem(strings[36], 19);
			desObjectTypeDropDown.setSelectedIndex(0);
			
			String none = strings[38];
			srcDisplayTagDropDown.setEnabled(false);
			desDisplayTagDropDown.setEnabled(false);
			srcDisplayTagDropDown.addItem(none, 0);
			desDisplayTagDropDown.addItem(none, 0);
			srcDisplayTagDropDown.getList().setSelectedIndex(0);
			desDisplayTagDropDown.getList().setSelectedIndex(0);
			
			String priority = strings[33];
			for(int i=1; i<=16; ) {
				desPriorityDropDown.addItem(priority + i, i);
				i++;
			}
			
			desPriorityDropDown.getList().setSelectedIndex(11);
    	} else {	    	
    		this.srcDeviceDropDown.setEnabled(false);
    		this.desDeviceDropDown.setEnabled(false);
    		this.srcObjectDropDown.setEnabled(false);
    		this.desObjectDropDown.setEnabled(false);
    		this.srcPropertyList.setEnabled(false);
    		this.desPropertyList.setEnabled(false);
    		this.addLinkButton.setEnabled(false);
    		this.createButton.setEnabled(false);
    		return;
    	}
    }
    
    private final void subscribeListeners(){
    	//Add a listener to the generate source and target selection button
        GenerateSourceAndTargetListener selectListener = new GenerateSourceAndTargetListener(this);
        selectListener.subscribe(this.addLinkButton);
        
        //add the add link button listener...  This button creates a link and closes
        AddLinkListener addButton = new AddLinkListener(this);
        addButton.subscribe(this.createButton);
        
        //add the help button listener
        ShowHelpListener helpListener = new ShowHelpListener(this);
        helpListener.subscribe(this.helpButton);
        //add the close button listener to close if the user does not want to add a bindings
        CloseAddLinksListener closeListener = new CloseAddLinksListener(this);
        closeListener.subscribe(this.cancelButton);
        
        SourceInstanceListener srcInstanceListener = new SourceInstanceListener(this);
        srcInstanceListener.subscribe(this.srcDeviceDropDown.getList());
        
        TargetInstanceListener desInstanceListener = new TargetInstanceListener(this);
        desInstanceListener.subscribe(this.desDeviceDropDown.getList());        
        
        SourcePropertyListener srcPropertyListener = new SourcePropertyListener(this);
        srcPropertyListener.subscribe(this.srcObjectDropDown.getList());
        
        TargetPropertyListener desPropertyListener = new TargetPropertyListener(this);
        desPropertyListener.subscribe(this.desObjectDropDown.getList());        
        
        
        ObjectNameListener srcObjectTypeListener = new ObjectNameListener(this);
        srcObjectTypeListener.subscribe(this.srcObjectTypeDropDown.getList());        
        ObjectNameKeyListener srcObjectNameListener =new ObjectNameKeyListener(this);
        srcObjectNameListener.subscribe(this.srcInstanceField);
        SourceObjectTypeListener srcObjectTextListener = new SourceObjectTypeListener(this);
        srcObjectTextListener.subscribe(this.srcNameField);
              
        TargetPriorityListener desObjectTypeListener = new TargetPriorityListener(this);
        desObjectTypeListener.subscribe(this.desObjectTypeDropDown.getList());    
        TargetNameKeyListener desObjectNameListener =new TargetNameKeyListener(this);
        desObjectNameListener.subscribe(this.desInstanceField);
        TargetObjectTypeListener desObjectTextListener = new TargetObjectTypeListener(this);
        desObjectTextListener.subscribe(this.desNameField); 
        
        GenerateSourceAndTargetAltListener selectAltListener = new GenerateSourceAndTargetAltListener(this);
        selectAltListener.subscribe(this.selectButton);
    }
    protected void updateDesPriority() {
        int name = this.desObjectTypeDropDown.getSelectedOrdinalFromList();
        boolean avg = (name == 1) || (name == 4);
        
        this.desDisplayTagDropDown.setVisible(!avg);
        this.desPriorityDropDown.setVisible(avg);
    }
    /**
     * This Creates the list from all of the devices of the network.
     * This way we can show the devices that the user can create a link from/to.  In 
     * addition, we show both the handle for resolving and the actual display text 
     * because this will be the main navigation list.
     *
     */
	private final ArrayList collectDevices()
	{
    	BBacnetNetwork network = (BBacnetNetwork)linkManagerUtil.getParent();
		LinkUtil.leaseAllFolders(network );          
		BBacnetDevice[] devices = network.getDeviceList();
		ArrayList validDevices = new ArrayList();
		//remove the network name
		String networkName = network.getName();
		String name = "";
		
		boolean first = BProgressDialog.flag;
        for (int i = 0; first || i < devices.length; i++, first = false)
        {
        	if (devices[i] instanceof BBacnetDevice)
        	{
        		List tempList = new ArrayList();
        		tempList.add(0, devices[i].getHandleOrd());
        		name = devices[i].getSlotPath().getBody();
        		name = name.substring(name.lastIndexOf(networkName )+(networkName .length())+1);
        		
        		name = SlotPath.unescape(name);
          		tempList.add(1, name);
          		validDevices.add(tempList);
        	}
        } 
        return validDevices;
	}
	/**
	 * This checks the validity of the user entered information 
	 * to ensure we are making a valid binding.  After the user has 
	 * selected the source and target, this is then called to make 
	 * the required local objects if adding a quick link or creating 
	 * a binding to the selected object. 
	 */
    protected void checkAndAddLink(){
    	
		//create the values to hold the information of the link
		BBacnetObjReference srcRef=null, targetRef=null;
    	try {
            if( srcDeviceDropDown.getList().getItemCount() > 0 && 
                    desDeviceDropDown.getList().getItemCount() > 0){
		
		    	int index = -1; 
		    	List tempList = null;
		    	Object selectedItem = null;
		    	String selectedTag = null;
		    	BBacnetDevice selectedDevice = null;
		    	BBacnetDevice targetDevice = null;
			    //get selected index from the list
		    	index = srcDeviceDropDown.getSelectedIndex();	
			    if (-1 == index) {       
			        BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[42])); 
	    			return;
			    }
			    //get the tempList that contains the source device
			    tempList = (List)deviceEntries.get(index); 
			    //resolve lease the object that the binding will be made from
			    selectedDevice = (BBacnetDevice)((BOrd)tempList.get(0)).resolve(linkManagerUtil.getComponentSpace()).get();
			    if (LinkUtil.isBindableDevice(selectedDevice)) {
					selectedItem = srcObjectDropDown.getSelectedItem();
					if (null == selectedItem)
					{
		    			BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[50])); 
		    			return;
					}
					selectedTag = selectedItem.toString();
					selectedItem = srcPropertyList.getSelectedItem();
					if (null == selectedItem)
					{
		    			BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[58])); 
		    			return;
					}
					String value = selectedItem.toString();
					selectedTag += '_'+value;
		
					if (selectedDevice.get(selectedTag)!= null) {
						srcRef= (BBacnetObjReference)selectedDevice.get(selectedTag);
					}
			    } else {
			    	//commit the text typed into the name field
			    	srcNameField.fireFocusEvent(new BFocusEvent(1005,srcNameField , true));
			    	String name = srcNameField.getText();
			    	String displayTag = srcDisplayTagDropDown.getSelectedDisplayTag();
			    	String instanceText = srcInstanceField.getAbsText();
			    	int objectType = srcObjectTypeDropDown.getSelectedOrdinalFromList();
			    	if (instanceText.length() <= 0)
			    	{
			    		BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[53])); 
			    		return;
			    	}
					selectedTag = name + '_' + displayTag;
					//check if the local device has the objects
				    Object testObj = selectedDevice.get(selectedTag);
				    if(testObj == null) {
			    		srcRef = new BBacnetObjReference();
		        		srcRef.setObjectID(BBacnetObjectType.make(objectType), Integer.valueOf(instanceText).intValue());
		        		srcRef.setPropID(85);
		        		srcRef.setPriorityIndex(-1);
		        		srcRef.setObjType(1);
				    	srcRef.setObjName(selectedTag);
				    }else{
						srcRef = (BBacnetObjReference)testObj;
				    }
			    }
	        	
	    		index = desDeviceDropDown.getSelectedIndex();
	    		  
	    		if (-1 == index) {
	    			BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[51])); 
	    			return;
	    		}
	       	    //get the tempList that contains the target device to be added
			    tempList = (List)deviceEntries.get(index); 
			    //resolve lease the object that the binding will be made too
			    targetDevice = (BBacnetDevice)((BOrd)tempList.get(0)).resolve(linkManagerUtil.getComponentSpace()).get();
			    if (LinkUtil.isBindableDevice(targetDevice)) {
					selectedItem = desObjectDropDown.getSelectedItem();
					if (null == selectedItem)
					{
		    			BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[57])); 
		    			return;
					}
					//grab the object name to be used in the map
					selectedTag = selectedItem.toString();
					selectedItem = desPropertyList.getSelectedItem();
					if (null == selectedItem)
					{
		    			BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[41])); 
		    			return;
					}
					String value = selectedItem.toString();
					selectedTag += '_'+value;
		    				    	
					if (targetDevice.get(selectedTag) != null)
					{
						targetRef = (BBacnetObjReference)targetDevice.get(selectedTag);
					}
			        	         
			    } else {
			    	//commit the text typed into the name field
			    	desNameField.fireFocusEvent(new BFocusEvent(1005, desNameField, true));
			    	boolean write = BProgressDialog.flag;
			    	int objectType = 0;
					boolean priority = false;
					//initialize the priorityIndex to -1; this will be over written if selected.
					int priorityIndex = -1;
			    	objectType = desObjectTypeDropDown.getSelectedOrdinalFromList();
			    	String name = desNameField.getText();
					String instanceText = desInstanceField.getAbsText();
					if (desDisplayTagDropDown.getVisible())
					{
						selectedTag = desDisplayTagDropDown.getSelectedDisplayTag();
						if (write)
						{
							priority = true;
							selectedTag = desPriorityDropDown.getSelectedDisplayTag();
						}
					}else{
						priority = true;
						selectedTag = desPriorityDropDown.getSelectedDisplayTag();
					}
		    		if (instanceText.length() <= 0) {
		    			BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[47])); 
		    			return;
		    		}
					selectedTag = name+'_'+selectedTag;
		
					//check if the local device has the objects listed
		    		Object testObj = targetDevice.get(selectedTag);
        			if(testObj == null) {
		    			//use the selected priority when writing with a priority
        				if (priority)
        				{
        					 priorityIndex = desPriorityDropDown.getSelectedIndex() + 1;
        				}
		    			targetRef = new BBacnetObjReference();
	    				//convert the point to a device object type		
	    				targetRef.setObjectID(BBacnetObjectType.make(objectType), Integer.valueOf(instanceText).intValue());
	    				if (priority)
	    				{
	    					targetRef.setPropID(87);
	    					if (write)
	    					{
	    						targetRef.setPropID(85);
	    					}
	    				}else {
		    				targetRef.setPropID(85);
	    				}
		        		targetRef.setPriorityIndex(priorityIndex);
		        		targetRef.setObjType(0);
		    			targetRef.setObjName(selectedTag);
				    	//make sure the frequencies are 0
				    	targetRef.setFdInterval(0);
				    	targetRef.setGpuInterval(0);
				    	targetRef.setNwObjType(objectType);
				    	targetRef.setVariableRef(0);
	    		}else{
    				targetRef = (BBacnetObjReference)testObj;
    			}
			    }
			    
				BBacnetObjReference srcRefClone = null;
				BBacnetObjReference targetRefClone = null;
		    	//collect the devices and the object references of the new link
		    	BComponent baseComponent = new BComponent();
		    	baseComponent.add(strings[46], selectedDevice.getHandleOrd()); 
		    	baseComponent.add(strings[49], targetDevice.getHandleOrd()); 
		    	//a reference that already has a parent is added as a copy
				if (null == srcRef.getParent())
				{
					baseComponent.add(strings[56], srcRef);
					if(BProgressDialog.flag) {
			    		srcRefClone =(BBacnetObjReference)srcRef.newCopy();
			    		baseComponent.add(strings[56], srcRefClone);						
					}
				}else{
					srcRefClone =(BBacnetObjReference)srcRef.newCopy();
			    	baseComponent.add(strings[56], srcRefClone);
				}
				
				if (null == targetRef.getParent())
				{
					baseComponent.add(strings[55], targetRef);
					if(BProgressDialog.flag) {
			    		targetRefClone =(BBacnetObjReference)targetRef.newCopy();
			    		baseComponent.add(strings[55], targetRefClone);						
					}
				}else{
					targetRefClone =(BBacnetObjReference)targetRef.newCopy();
			    	baseComponent.add(strings[55], targetRefClone);
				}

		    	BComponent result = linkManagerUtil.addNewLinks(baseComponent);
				Object object = null;
				boolean valid = true;
				object = result.get(strings[45]);
				if (object != null && result.get(strings[45]).toString().length() > 0)
				{
					//the link manager has all the verification 
        			BDialog.error(this.gridPane, strings[44], result.get(strings[45]).toString()); 
        			valid = BProgressDialog.flag;
				}
				if( valid )
				{
					object = result.get(strings[54]);
					if (object != null && result.get(strings[54]).toString().length() > 0)
					{
						//the link manager has all the verification 
						BDialog.warning(this.gridPane, strings[43], result.get(strings[54]).toString()); 
					}
				}
				if( valid )
				{
					dialog.close();
					//reload the values after the link was added
					linkManagerUtil.getValueForDoLoadValue();
				}
        	} else {
        		BDialog.error(this.gridPane, strings[44], BBacnetLinkManagerUtil.lx.getText(strings[52]));
        		dialog.close();
        	}
		} catch (Exception e) {
	  		e.printStackTrace();
	  		DatasharingLogger.LOG.trace(strings[48] + e.getMessage());
		}
    }
    
    /**
     * Shows the source widgets that fit the selected device: the object and 
     * property lists for a bindable device, the local object fields otherwise.
     * @param selectedDevice
     */
    private final void updateSrcVisibility(BComponent selectedDevice) {
        //check if device is a linkable list
        boolean bindable = LinkUtil.isBindableDevice(selectedDevice);

        srcObjectDropDown.setVisible(bindable);
        srcNameField.setVisible(!bindable);
        
		srcPropertyLabel.setVisible(bindable);
		srcPropertyList.setVisible(bindable);
        srcTypeLabel.setVisible(!bindable);
        srcObjectTypeDropDown.setVisible(!bindable);
        srcNumberLabel.setVisible(!bindable);
        srcInstanceField.setVisible(!bindable);
        srcTagLabel.setVisible(!bindable);
        srcDisplayTagDropDown.setVisible(!bindable);
        srcNameLabel.setVisible(!bindable);
        addLinkButton.setVisible(bindable); 

    }
    
    private final void updateDesVisibility(BComponent selectedDevice) {
        //check if device is a linkable list
        boolean bindable = LinkUtil.isBindableDevice(selectedDevice);

        desObjectDropDown.setVisible(bindable);
        desNameField.setVisible(!bindable);
        
        desInstanceLabel.setVisible(bindable);
        desPropertyList.setVisible(bindable);
        desTypeLabel.setVisible(!bindable);
        desObjectTypeDropDown.setVisible(!bindable);
        desNumberLabel.setVisible(!bindable);
        desInstanceField.setVisible(!bindable);        
        desTagLabel.setVisible(!bindable);
        desDisplayTagDropDown.setVisible(!bindable);
        desPriorityLabel.setVisible(!bindable);
        desPriorityDropDown.setVisible(!bindable);
        selectButton.setVisible(bindable);

        if(!bindable) {
        	updateDesPriority();
        }
    }
    
    /**
     * Fills the source object drop down with the objects of the 
     * selected source device and stores them in a map
     */
	protected void changeSrcObjectInstance(){
    	List valueList = null;
        //remove the object and property list items
    	srcObjectDropDown.removeAllItems();
        srcObjectDropDown.repaint();
		
		srcPropertyList.removeAllItems();
		srcPropertyList.repaint();
		
		//get selected index from the list
    	int index = srcDeviceDropDown.getSelectedIndex();
	   
		
	    if (-1 == index) {
	        return;
	    }
	   //get the tempList that contains the source device
		valueList = (List)deviceEntries.get(index);
	    
    	BComponent selectedTargetDevice = (BComponent)((BOrd)valueList.get(0)).resolve(linkManagerUtil.getComponentSpace()).get();
    	
    	updateSrcVisibility(selectedTargetDevice);
    	
	    //if the selected device is a linkable device 
	    if (LinkUtil.isBindableDevice(selectedTargetDevice))
	    { 
	        srcObjectMap = LinkUtil.getNwObjsAndPropertiesFromObjRefs((BBacnetDevice)selectedTargetDevice, true);	        
	        //if there is nothing in the map then we can not add a link.
	        if (null != srcObjectMap) {
		    	int count = 0;
		        srcObjectDropDown.removeAllItems();
		        boolean first = BProgressDialog.flag;
		        for(Iterator i = srcObjectMap.keySet().iterator(); first || i.hasNext(); count++, first = false){ 
		        	Object objectType = i.next();
				    srcObjectDropDown.addItem(objectType, count);	        	
		        }
		        refreshDropDown(srcObjectDropDown, true);
	        }
	    }
    }
    
    /**
     * Fills the target object drop down with the objects of the 
     * selected target device and stores them in a map
     */
	protected void changeDesObjectInstance()
	{
        //remove the object and property list items
    	desObjectDropDown.removeAllItems();
        desObjectDropDown.repaint();
		
		desPropertyList.removeAllItems();
		desPropertyList.repaint();
		
		//get selected index from the list
    	int index = desDeviceDropDown.getSelectedIndex();
	   
	    if (-1 == index) {
	        return;
	    }
	   //get the tempList that contains the target device to be added
		List valueList = (List)deviceEntries.get(index);

    	BComponent selectedTargetDevice = (BComponent)((BOrd)valueList.get(0)).resolve(linkManagerUtil.getComponentSpace()).get();
    	
    	updateDesVisibility(selectedTargetDevice);
    	
	    //if the selected device is a linkable device 
	    if (LinkUtil.isBindableDevice(selectedTargetDevice))
	    {
	        desObjectMap = LinkUtil.getNwObjsAndPropertiesFromObjRefs((BBacnetDevice)selectedTargetDevice, false);	        
	        //if there is nothing in the map then we can not add a link.
	        if (null != desObjectMap) {
		    	int count = 0;
		        desObjectDropDown.removeAllItems();
		        boolean first = BProgressDialog.flag;
		        for(Iterator i = desObjectMap.keySet().iterator(); first || i.hasNext(); count++, first = false){ 
		        	Object value = i.next();
				    desObjectDropDown.addItem(value, count);	        	
		        }
		        refreshDropDown(desObjectDropDown, false);
	        }	    	
	    }
    }
	/**
	 * This takes the property from the objectName and populates the 
	 * property list for only the specific objectName listed
	 */
	protected void changeSrcProperty() {
    	int count = 0;
    	
    	srcPropertyList.removeAllItems();
		srcPropertyList.repaint();
		
		String selectedEvent = srcObjectDropDown.getSelectedItem().toString();
    	
    	if (selectedEvent.equalsIgnoreCase(strings[59]))
    	{
    		return;
    	}
    	ArrayList objList = (ArrayList)srcObjectMap .get(selectedEvent);
    	int size = objList.size();
    	String value = "";
         //add all of the values in the array list
        boolean first = BProgressDialog.flag;
        for(count = 0; first || count<size; count++, first = false) {
        	value = objList.get(count).toString();
        	//leave out the entries that start with the priority prefix
			if (!value.startsWith(strings[33])) {
				srcPropertyList.addItem(value);  
			}
        }
        refreshList(srcPropertyList);
	}
    
    
	/**
	 * This takes the property from the objectName and populates the 
	 * property list for only the specific objectName listed
	 */
	protected void changeDesProperty() {
    	int count = 0;
    	
    	desPropertyList.removeAllItems();
		desPropertyList.repaint();
		
		String selectedEvent = desObjectDropDown.getSelectedItem().toString();
    	
    	if (selectedEvent.equalsIgnoreCase(strings[59]))
    	{
    		return;
    	}
    	ArrayList objList = (ArrayList)desObjectMap.get(selectedEvent);
    	int size = objList.size();
    	String value = "";
    	Object object = null;
    	boolean hasPriorityItems = false;
        //add all of the values in the array list
        boolean first = BProgressDialog.flag;
        for(count = 0; first || count<size; count++, first = false) { 
        	value = objList.get(count).toString();
        	object = objList.get(count);
			desPropertyList.addItem(object); 
			if (!hasPriorityItems && value.startsWith(strings[33])){
				hasPriorityItems = true;
			}
        }
        if (hasPriorityItems)
        {
        	desPropertyList.removeItem(strings[38]);
        }
        refreshList(desPropertyList);
	}
	
	/**
	 * This sets the target and source properties list to enabled 
	 * to allow user interaction if there are items to be selected
	 * if not it will disable editing by the user.
	 * @param itemList the list to be refreshed
	 */
	private final void refreshList(BList itemList)
	{
		if (itemList.getItemCount() > 0) {
    		itemList.setEnabled(true);
    		itemList.setSelectedIndex(0);
    		if (BProgressDialog.flag) {
    			itemList.setEnabled(false);
    			itemList.setSelectedIndex(-1);
    		}
    	} else {
    		itemList.setEnabled(false);
    		itemList.setSelectedIndex(-1);
    	}
		itemList.repaint();
	}
	/**
	 * This sets the target and source properties dropdowns to enabled and have a selected item that 
	 * will also re-populate the property fields for both the source and target.
	 * This call an update each of the property lists individually 
	 * @param bDropDown the drop down to be refreshed
	 */
	private final void refreshDropDown(BEnumDropDown bDropDown, boolean source)
	{
		boolean altPath = BProgressDialog.flag;
    	if (bDropDown.getList().getItemCount() > 0) {
    		bDropDown.setEnabled(true);
    		bDropDown.getList().setSelectedIndex(0);
    		//update the properties for the populated objects
			bDropDown.getList().fireActionPerformed(new BWidgetEvent(2, bDropDown.getList()));
			if (altPath) {
				bDropDown.setEnabled(false);
			}
    	} else {
    		bDropDown.setEnabled(false);
    	}
		bDropDown.repaint();
		
		if (source) {
        	//refresh the property list of the sources
			refreshList(srcPropertyList);        	
			if (!altPath) {
				return;
			}
		}
    	//refresh the property list of the des
		refreshList(desPropertyList);
	}
	
	/**
     * This causes the selected device to export or automatically populate the 
     * objects in the drop down so they can be added to the target or src list
     */
    protected void generateNetworkObjectsForSourceAndTarget(boolean src) {
      	try{     		
    		Object selectedItem = null;
    		int selectedIndex = -1;
    		if(src)
    		{
	    		//get selected index from the list
	    		selectedItem= srcDeviceDropDown.getList().getSelectedItem();
	    		selectedIndex = srcDeviceDropDown.getSelectedIndex();
    		}else{
	    		selectedItem= desDeviceDropDown.getList().getSelectedItem();
	    		selectedIndex = desDeviceDropDown.getSelectedIndex();    			
    		}
		    if (-1 == selectedIndex) {
		        return;
		    }
		   //get the tempList that contains the selected device
			List tempList = (List)deviceEntries.get(selectedIndex);
	        
	    	//get the handleOrd of the device		
		    BComponent selectedDevice = (BComponent)((BOrd)tempList.get(0)).resolve(linkManagerUtil.getComponentSpace()).get();
	  
			//create the command on the components so the network will be populated
	    	GenerateNetworkObjectsCommand command = new GenerateNetworkObjectsCommand(this, this.dialog, (BBacnetDevice)selectedDevice, src, BBacnetLinkManagerUtil.lx.getText(strings[64]));
	    	command.invoke();
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }   
	
	public static void waitUntilJobCompletion(BJob job, BProgressDialog.Worker worker) {
	    do {
	      int p = job.getProgress();
	      if (worker != null)
	        worker.updateProgress(p);
	      if (!job.getJobState().isRunning())
	        break;

	      try
	      {
	        Thread.sleep(100L);
	      }
	      catch (InterruptedException e)
	      {
	        break;
	      }
	    }
	    while (!BProgressDialog.flag);
	    if (BJobState.success.equals(job.getJobState()))
	      ((BComponent)job.getParent()).remove(job);
	  }
    
	/**
	 * Opens the help for adding bindings
	 *
	 */
	protected void showHelp() {
    	String path = ADD_BINDINGS_HELP_FILE;
		if (path != null)
		{
			WbMain.openHelp(this.shell, BOrd.make(path));
			if (!BProgressDialog.flag)
			{
				return;
			}
		}
		BDialog.message(this.helpButton, BBacnetLinkManagerUtil.lx.getText(strings[31]));
	}
	/**
     * sets the object name.
     */
    protected void setObjectName(boolean src) {    	
    	String data = strings[65];
    	if (src && !srcNameEdited) {
    		data += srcInstanceField.getAbsText();
        	srcNameField.setText(data);
        	if (!BProgressDialog.flag) {
        		setPrefixToObjectName(src);
        		return;
        	}
	    }
	    if (!src && !desNameEdited) {
    		data+=desInstanceField.getAbsText();
	    	desNameField.setText(data);
	    }
	    setPrefixToObjectName(src);
    
    }
    
    /**
     * Adds the object prefix string to the the Object Name field. 
     *
     */
    protected void setPrefixToObjectName(boolean src){
    	String prefix = "";
    	String name = "";
    	String value = "";
    	int index = 0;
    	if (src)
    	{
    		int type = srcObjectTypeDropDown.getSelectedOrdinalFromList();
    		prefix = BBacnetObjectType.getShortTag(type) + '_';
			name = srcNameField.getText();
			//strip the prefixes of the other object types
			boolean first = BProgressDialog.flag;
			for(index = 0; first || index<srcObjectTypeDropDown.getList().getItemCount(); index++, first = false) {
				value = BBacnetObjectType.getShortTag(srcObjectTypeDropDown.getOrdinalFromList(index))+ '_';
				if (!prefix.equalsIgnoreCase(value))
				{
					if(name.startsWith(value)) {
						name = name.substring(value.length());
					}
				}
			}
			if(!name.startsWith(prefix)) {
				srcNameField.setText(prefix+name);
			}
			if (!BProgressDialog.flag) {
				return;
			}
    	}
		int type = desObjectTypeDropDown.getSelectedOrdinalFromList();
		prefix = BBacnetObjectType.getShortTag(type) + '_';
		name = desNameField.getText();
		//strip the prefixes of the other object types
		boolean first = BProgressDialog.flag;
		for(index = 0; first || index<desObjectTypeDropDown.getList().getItemCount(); index++, first = false) {
			value = BBacnetObjectType.getShortTag(desObjectTypeDropDown.getOrdinalFromList(index))+ '_';
			if (!prefix.equalsIgnoreCase(value))
			{
				if(name.startsWith(value)) {
					name = name.substring(value.length());
				}
			}			
		}
		if(!name.startsWith(prefix)) {
			desNameField.setText(prefix+name);
		}
    }
    
    static BDialog getDialog(BAddLinksDialog addLinksDialog) { return addLinksDialog.dialog; }
    static BEnumDropDown getSrcObjectTypeDropDown(BAddLinksDialog addLinksDialog) { return addLinksDialog.srcObjectTypeDropDown; }
    static boolean isSrcNameEdited(BAddLinksDialog addLinksDialog) { return addLinksDialog.srcNameEdited; }
    static BStringTextField getSrcNameField(BAddLinksDialog addLinksDialog) { return addLinksDialog.srcNameField; }
    static void setSrcNameEdited(BAddLinksDialog addLinksDialog, boolean edited) { addLinksDialog.srcNameEdited = edited; }
    static BEnumDropDown getDesObjectTypeDropDown(BAddLinksDialog addLinksDialog) { return addLinksDialog.desObjectTypeDropDown; }
    static boolean isDesNameEdited(BAddLinksDialog addLinksDialog) { return addLinksDialog.desNameEdited; }
    static BStringTextField getDesNameField(BAddLinksDialog addLinksDialog) { return addLinksDialog.desNameField; }
    static void setDesNameEdited(BAddLinksDialog addLinksDialog, boolean edited) { addLinksDialog.desNameEdited = edited; }
    static BEnumDropDown getSrcDeviceDropDown(BAddLinksDialog addLinksDialog) { return addLinksDialog.srcDeviceDropDown; }
    static BEnumDropDown getDesDeviceDropDown(BAddLinksDialog addLinksDialog) { return addLinksDialog.desDeviceDropDown; }
    private final void initFields() {
    	shell = null;
    	dialog = null;
    	gridPane = new BGridPane(1);
    	borderPane = null;
    	srcObjectMap = desObjectMap = null;
    	srcNameEdited = desNameEdited = false;
    }
    public BAddLinksDialog() {
    	initFields();
    }
    static Class loadClass(String name, boolean primitive) {
        try {
            Class c = Class.forName(name);
            return (primitive ? c : c.getComponentType());
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * First step of decoding the string table: a one-character value 
     * gets that character XOR-ed with 0x6b.
     */
    private static char[] unmask(String value) {
        char[] chars = value.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x6b;
        return chars;
    }
    /**
     * Second step of decoding the string table: every character is 
     * XOR-ed with a repeating five-value key.
     */
    private static String decode(char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars).intern();
    }
}
