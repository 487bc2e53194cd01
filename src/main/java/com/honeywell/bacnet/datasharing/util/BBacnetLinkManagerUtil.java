package com.honeywell.bacnet.datasharing.util;

import com.honeywell.bacnet.datasharing.BBacnetBindJob;
import com.honeywell.bacnet.datasharing.BBacnetLearnJob;
import com.honeywell.bacnet.datasharing.BBacnetRefreshJob;
import com.honeywell.bacnet.datasharing.BClearAllBindingsJob;
import com.honeywell.bacnet.datasharing.IBacnetBindable;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;
import com.honeywell.bacnet.datasharing.datatypes.BBindingLinkEntry;
import com.honeywell.bacnet.datasharing.datatypes.BBindingLinkEntryTable;
import com.honeywell.bacnet.datasharing.datatypes.LinkStatusInUI;
import com.honeywell.bacnet.datasharing.ui.BAddLinksDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Knob;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Manages the BACnet links of a network: adding, removing, binding, learning and refreshing links, and publishing the
 * resulting link table. Bind links always involve a BACnet bindable device, see {@link IBacnetBindable}.
 */
public class BBacnetLinkManagerUtil extends BComponent
{

	/////////////////////////////////////////////////////////////////
	// Actions
	/////////////////////////////////////////////////////////////////

	/**
	 * Action used to add new links.
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doAddNewLinks
	 */
	public static final Action addNewLinks = newAction(4, new BComponent(), null);

	/**
	 * Action used to remove the selected links
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doRemoveLink
	 * 
	 */
	public static final Action removeLink = newAction(4, BString.DEFAULT, null);

	/**
	 * Action used to clear all the bindings
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doClearAllBindings
	 */
	public static final Action clearAllBindings = newAction(4, BString.DEFAULT, null);

	/**
	 * Action used to refresh the link status
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doRefreshLinkEntry
	 */
	public static final Action refreshLinkEntry = newAction(4, BString.DEFAULT, null);

	/**
	 * Action used to bind the selected link
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doBindLinkEntry
	 */
	public static final Action bindLinkEntry = newAction(4, BString.DEFAULT, null);

	/**
	 * Action used to learn the selected link
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doLearnLinkEntry
	 */
	public static final Action learnLinkEntry = newAction(4, BString.DEFAULT, null);

	/**
	 * Action used to reload the link table
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#doGetValueForDoLoadValue
	 */
	public static final Action getValueForDoLoadValue = newAction(4, null);

	/**
	 * Fired with the updated link table
	 * 
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#fireLinksUpdated
	 */
	public static final Topic linksUpdated = newTopic(0, null);

	public final static int INVALID_LINK = 18;

	/**
	 * Text shown in the poll/push column for links of bind type 1
	 * 
	 * */
	public static final String POLL;

	/**
	 * Text shown in the poll/push column for the other links
	 * 
	 * */
	public static final String PUSH;

	/**
	 * The list of invalid obsolete link in this nw exts.
	 */
	public final static String INVALID_LINK_LIST;

	/**
	 * The Lexicon of this module.
	 */
	public static final Lexicon lx;

	/**
	 * Holds the bacnet device to be acted upon
	 */
	public BBacnetDevice objBacnetDevice;

	/**
	 * Invokes the addNewLinks action.
	 * 
	 * @param clickedItem
	 *            Object of the clicked Object.
	 * @return BComponent containing the status of add new link
	 */
	public BComponent addNewLinks(BComponent clickedItem)
	{
		return (BComponent) invoke(addNewLinks, clickedItem, null);
	}

	/**
	 * Invokes the removeLink action.
	 * 
	 * @param value
	 *            value of the link entry data in BString format
	 */
	public void removeLink(BString value)
	{
		invoke(removeLink, value, null);
	}

	/**
	 * Invokes the clearAllBindings action.
	 * 
	 * @param linkInfo
	 *            string of device info
	 * @return the ord of the job submitted
	 */
	public BOrd clearAllBindings(BString linkInfo)
	{
		return (BOrd) invoke(clearAllBindings, linkInfo, null);
	}

	/**
	 * Invokes the refreshLinkEntry action.
	 * 
	 * @param linkInfo
	 *            string of device info
	 * @return the ord of the job submitted
	 */
	public BOrd refreshLinkEntry(BString linkInfo)
	{
		return (BOrd) invoke(refreshLinkEntry, linkInfo, null);
	}

	/**
	 * Invokes the bindLinkEntry action.
	 * 
	 * @param linkInfo
	 *            string of device info
	 * @return the ord of the job submitted
	 */
	public BOrd bindLinkEntry(BString linkInfo)
	{
		return (BOrd) invoke(bindLinkEntry, linkInfo, null);
	}

	/**
	 * Invokes the learnLinkEntry action.
	 * 
	 * @param linkInfo
	 *            string of device info
	 * @return the ord of the job submitted
	 */
	public BOrd learnLinkEntry(BString linkInfo)
	{
		return (BOrd) invoke(learnLinkEntry, linkInfo, null);
	}

	/**
	 * Helps to refresh the link info table
	 */
	public void getValueForDoLoadValue()
	{
		invoke(getValueForDoLoadValue, null, null);
	}

	/**
	 * Fires the updated link table.
	 * 
	 * @param value
	 *            value to be fired
	 */
	public void fireLinksUpdated(BBindingLinkEntryTable value)
	{
		fire(linksUpdated, value, null);
	}

	////////////////////////////////////////////////////////////////
	// BComponent Overrides
	////////////////////////////////////////////////////////////////

	public Type getType()
	{
		return TYPE;
	}

	////////////////////////////////////////////////////////////////
	// Action Implementations
	////////////////////////////////////////////////////////////////

	/**
	 * addNewLinks action implementation.
	 * 
	 * @param clickedItem
	 *            The clicked object
	 * @return The component holding the status of the add link operation
	 * @see com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil#addNewLinks
	 */
	public BComponent doAddNewLinks(BComponent clickedItem) throws Exception
	{
		boolean enabled = DatasharingLogger.enabled;
		String info = "";

		// Placeholder for holding the return status of this function call.
		BComponent bStatus = new BComponent();

		// Holds the object references of the source and the target
		BBacnetObjReference srcObject = (BBacnetObjReference) clickedItem.get(strings[3]);
		BBacnetObjReference targetObject = (BBacnetObjReference) clickedItem.get(strings[8]);

		// Holds the ords of the corresponding objects
		BOrd srcOrd = (BOrd) clickedItem.get(strings[5]);
		BOrd targetOrd = (BOrd) clickedItem.get(strings[9]);
		BBacnetLink srcLink = (BBacnetLink) clickedItem.get(strings[11]);
		// Based on the clicked node info, get the actual node entity
		BComponent objSrcParent = null;
		BComponent objTargetParent = null;
		if (srcOrd != null)
		{
			objSrcParent = srcOrd.resolve(getComponentSpace()).getComponent();
		}
		if (targetOrd != null)
		{
			objTargetParent = targetOrd.resolve(getComponentSpace()).getComponent();
		}
		if (objSrcParent != null && objTargetParent != null && srcOrd != null && targetOrd != null)
		{
			// Held the actual device type
			IBacnetBindable bindableDevice = null;
			if ((bindableDevice = LinkUtil.getBacnetBindableDevice(objSrcParent)) == null)
			{
				bindableDevice = LinkUtil.getBacnetBindableDevice(objTargetParent);
			}

			if (bindableDevice == null)
			{
				info = lx.getText(strings[2]);
				bStatus.add(strings[6], BString.make(info));
				return bStatus;
			}
			// 1. Check if its legal to add a link between both devices
			//
			int linkType;
			if (srcLink != null)
			{
				linkType = srcLink.getBindType();
				if (enabled)
				{
					BAddLinksDialog.flag++;
					linkType = LinkUtil.getBindType(objSrcParent, objTargetParent);
				}
			}
			else
			{
				// Check whether the Link can be created or not
				linkType = LinkUtil.getBindType(objSrcParent, objTargetParent);
			}

			// Select the device which makes the link, based on the bind type
			BComponent linkOwner;
			checkBindType:
			{
				if (linkType == 0)
				{
					linkOwner = objSrcParent;
					if (!enabled)
					{
						break checkBindType;
					}
				}
				if (1 == linkType)
				{
					linkOwner = objTargetParent;
					if (!enabled)
					{
						break checkBindType;
					}
				}
				if (srcLink == null && 99 == linkType)
				{
					info = lx.getText(strings[4]);
					if (!enabled)
					{
						bStatus.add(strings[6], BString.make(info));
						return bStatus;
					}
				}
				if (-1 == linkType)
				{
					info = lx.getText(strings[2]);
				}
				bStatus.add(strings[6], BString.make(info));
				return bStatus;
			}
			String sourcePropName = srcObject.getObjName();
			String targetPropName = targetObject.getObjName();

			// Check if spy node available on source if not create it
			if (objSrcParent.getSlot(sourcePropName) == null)
			{
				BComponent srcSpyNode = new BComponent();
				srcSpyNode.add(strings[5], objSrcParent.getHandleOrd());
				srcSpyNode.add(strings[3], srcObject.newCopy());
				bindableDevice.addObjReference(srcSpyNode);
			}
			// Check if spy node available on target if not create it
			if (objTargetParent.getSlot(targetPropName) == null)
			{
				BComponent targetSpyNode = new BComponent();
				targetSpyNode.add(strings[9], objTargetParent.getHandleOrd());
				targetSpyNode.add(strings[8], targetObject.newCopy());
				bindableDevice.addObjReference(targetSpyNode);
			}

			// Check for the validity of the Link
			//
			LinkCheck lc = objTargetParent.checkLink(objSrcParent, objSrcParent.getSlot(sourcePropName),
					objTargetParent.getSlot(targetPropName), new BasicContext());
			if (lc.isValid())
			{
				BLink newLink = null;
				if (srcLink != null)
				{
					BOrd sourceDeviceOrd = objSrcParent.getHandleOrd();
					newLink = new BBacnetLink(sourceDeviceOrd, objSrcParent.getSlot(sourcePropName).getName(),
							objTargetParent.getSlot(targetPropName).getName(), true);
				}
				else

				{
					newLink = ((BBacnetDevice) linkOwner).makeLink(objSrcParent, objSrcParent.getSlot(sourcePropName),
							objTargetParent.getSlot(targetPropName), null);
				}
				// Save the spy node only once the link is successfully created
				if (newLink != null)
				{
					BComponent tempSpyNode = new BComponent();
					tempSpyNode.add(strings[5], objSrcParent.getHandleOrd());
					tempSpyNode.add(strings[3], srcObject.newCopy());
					tempSpyNode.add(strings[9], objTargetParent.getHandleOrd());
					tempSpyNode.add(strings[8], targetObject.newCopy());
					bindableDevice.addObjReference(tempSpyNode);
					if (newLink instanceof BBacnetLink && srcLink != null)
					{
						((BBacnetLink) newLink).setLinkStatus(srcLink.getLinkStatus());
					}

					bindableDevice.addLinkAndActivate(objTargetParent, newLink, linkType);
				}
				if (enabled)
				{
					info = lc.getInvalidReason();
				}
			}
			else
			// link isn't valid
			{
				info = lc.getInvalidReason();
			}
		}

		bStatus.add(strings[6], BString.make(info));
		// Check whether the target is a bindable device and the linked property id is 87
		String message = "";
		if (LinkUtil.isBindableDevice(objTargetParent) && targetObject.getPropID() == 87)
		{
			message = lx.getText(strings[7]);
		}
		bStatus.add(strings[10], BString.make(message));

		return bStatus;
	}

	/**
	 * Sets the active links and the links of the knobs of the device to inactive
	 * 
	 * @param objCallingDevice
	 *            The calling device
	 * @param networkOrds
	 *            The network object name whose links should be deactivated
	 * @param disableFully
	 *            Determines whether all the links should be deactivated
	 */
	public void changeLinkStatusOnDevice(BBacnetDevice objCallingDevice, String networkOrds, boolean disableFully)
	{
		boolean enabled = DatasharingLogger.enabled;

		if (objCallingDevice == null || networkOrds == null)
		{
			return;
		}
		BBacnetLinkManagerUtil objBacnetLinkManagerUtil = LinkUtil.getLinkManager(objCallingDevice);

		try
		{
			customLease(objCallingDevice, 0);
			BLink[] objLinks = objCallingDevice.getLinks();
			Knob[] objKnobs = objCallingDevice.getKnobs();
			if (disableFully)
			{
				if (objLinks != null)
				{
					for (int index = 0; (enabled && index == 0) || index < objLinks.length; index++)
					{
						if (objLinks[index] instanceof BBacnetLink)
						{
							if (((BBacnetLink) objLinks[index]).getLinkStatus() == 1)
							{
								((BBacnetLink) objLinks[index]).setLinkStatus(0);
							}
						}
					}
				}
				if (objKnobs != null)
				{
					for (int index = 0; index < objKnobs.length; index++)
					{
						// get the link for the knob
						BBacnetLink link = LinkUtil.getLinkForKnob(objKnobs[index], objBacnetLinkManagerUtil);
						if (link != null && link.getLinkStatus() == 1)
						{
							link.setLinkStatus(0);
						}
					}
				}
			}
			// deactivate only the links which belong to the given network object
			else
			{
				if (objLinks != null)
				{
					for (int index = 0; index < objLinks.length; index++)
					{
						if (objLinks[index] instanceof BBacnetLink)
						{
							String tempOrd = objLinks[index].getTargetSlotName();
							tempOrd = tempOrd.substring(0, tempOrd.lastIndexOf("_"));
							if (tempOrd.equals(networkOrds)
									&& ((BBacnetLink) objLinks[index]).getLinkStatus() == 1)
							{
								((BBacnetLink) objLinks[index]).setLinkStatus(0);
							}
						}
					}
				}

				if (objKnobs != null)
				{
					for (int index = 0; index < objKnobs.length; index++)
					{
						String nwObjectInfo = LinkUtil.getNwObjectNameFromObjectRef(objKnobs[index]
								.getSourceSlotName());
						if (nwObjectInfo.equalsIgnoreCase(networkOrds))
						{

							// get the link for the knob
							BBacnetLink link = LinkUtil.getLinkForKnob(objKnobs[index], objBacnetLinkManagerUtil);
							if (link != null && link.getLinkStatus() == 1)
							{
								link.setLinkStatus(0);
							}
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * doRefreshLinkEntry
	 * 
	 * @param value
	 *            is the selected row of the table
	 * @return BOrd of the submitted job
	 */
	public BOrd doRefreshLinkEntry(BString value)
	{
		return new BBacnetRefreshJob(this).submit(null);
	}

	/**
	 * doBindLinkEntry
	 * 
	 * @param value
	 *            is the selected row of the table
	 * @return BOrd of the submitted job
	 */
	public BOrd doBindLinkEntry(BString value)
	{
		return new BBacnetBindJob(this, value).submit(null);
	}

	/**
	 * doClearAllBindings
	 * 
	 * @param value
	 *            is the selected row of the table
	 * @return BOrd of the submitted job
	 */
	public BOrd doClearAllBindings(BString value)
	{
		return new BClearAllBindingsJob(this, value).submit(null);
	}

	/**
	 * doLearnLinkEntry
	 * 
	 * @param value
	 *            is the selected row of the table
	 * @return BOrd of the submitted job
	 */
	public BOrd doLearnLinkEntry(BString value)
	{
		return new BBacnetLearnJob(this, value).submit(null);
	}

	/**
	 * Updates linkInfo table with new links
	 * 
	 * @param newLinkList
	 *            List of new links in the nwext
	 */
	public void updateLinkTable(List newLinkList)
	{
		fireLinksUpdated(getLinksTableFromBacnetLinks(newLinkList));
	}

	/*
	 * removeLink action imple
	 * 
	 * @param value selected row of the table button
	 */
	public void doRemoveLink(BString value)
	{
		if (value == null)
		{
			return;
		}
		// Holds the list of selected links

		ArrayList linkList = getBacnetLinkFromSelectedRow(value.toString());

		int numberOfLinks = linkList.size();

		BBacnetLink bacnetLink = null;
		IBacnetBindable objCallingDevice = null;

		for (int index = 0; index < numberOfLinks; index++)
		{
			bacnetLink = null;
			if (linkList.get(index) instanceof BBacnetLink)
			{
				bacnetLink = ((BBacnetLink) linkList.get(index));
			}
			if (objCallingDevice == null && bacnetLink != null)
			{
				objCallingDevice = LinkUtil.getBacnetBindableDevice(bacnetLink.getTargetComponent());
				if (objCallingDevice == null)
				{
					objCallingDevice = LinkUtil.getBacnetBindableDevice((BComponent) bacnetLink.getSourceOrd()
							.resolve(getComponentSpace()).get());
				}
			}
			if (objCallingDevice != null && bacnetLink != null)
			{
				objCallingDevice.removeLink(bacnetLink);
			}
		}
		// Update the table once the links have been deleted
		getValueForDoLoadValue();
	}

	/**
	 * Will return a BBindingLinkEntryTable from given Array of BBacnetLinks.
	 * 
	 * @param bacnetLinks
	 *            List of BBacnetLinks
	 * @return BBindingLinkEntryTable table containing all the Links information
	 * 
	 */
	public BBindingLinkEntryTable getLinksTableFromBacnetLinks(List bacnetLinks)
	{
		boolean enabled = DatasharingLogger.enabled;

		int numberOfEntry = bacnetLinks.size();
		String nwExtName = getParent().getName();
		BBindingLinkEntryTable linksTable = new BBindingLinkEntryTable();
		BComponent objTargetParent = null;
		BComponent objSource = null;
		String sourcePropRef = strings[13];
		String targetPropRef = strings[13];
		String unknownDevice = strings[12];
		int nwExtNameLength = nwExtName.length() + 1;
		Map deviceStatusForNwExt = new HashMap();

		for (int count = 0; count < numberOfEntry; count++)
		{
			try
			{
				BBindingLinkEntry row = new BBindingLinkEntry();
				BBacnetLink link = (BBacnetLink) bacnetLinks.get(count);

				row.setLinkStatus(link.getLinkStatus());
				objSource = getLinkEndpointComponent(link, true);
				if (objSource != null)
				{
					String sourcePath = objSource.getSlotPath().getBody();
					sourcePath = sourcePath.substring(sourcePath.lastIndexOf(nwExtName) + nwExtNameLength);
					row.setSourceDevice(SlotPath.unescape(sourcePath));
					if (enabled)
					{
						row.setSourceDevice(unknownDevice);
					}
				}
				else
				{
					row.setSourceDevice(unknownDevice);
				}
				String sourceName = link.getSourceSlotName();

				row.setSourceObject(sourceName.substring(0, sourceName.lastIndexOf("_")));
				row.setSourceProperty(sourceName.substring(sourceName.lastIndexOf("_") + 1));
				objTargetParent = getLinkEndpointComponent(link, false);
				if (objTargetParent != null)
				{
					String targetPath = objTargetParent.getSlotPath().getBody();
					targetPath = targetPath.substring(targetPath.lastIndexOf(nwExtName) + nwExtNameLength);
					row.setTargetDevice(SlotPath.unescape(targetPath));
					if (enabled)
					{
						row.setTargetDevice(unknownDevice);
					}
				}
				else
				{
					row.setTargetDevice(unknownDevice);
				}

				String targetName = link.getTargetSlotName();

				row.setTargetObject(targetName.substring(0, targetName.lastIndexOf("_")));

				row.setTargetProperty(targetName.substring(targetName.lastIndexOf("_") + 1));
				if (1 == link.getBindType()) //Checks for Poll and Push
				{
					row.setPollPush(POLL);
					if (enabled)
					{
						row.setPollPush(PUSH);
					}
				}
				else
				{
					row.setPollPush(PUSH);
				}
				if (3 != link.getLinkStatus())
				{

					// Checking for source
					BBacnetObjReference objSourceNode = objSource == null ? null : (BBacnetObjReference) objSource.get(sourceName);
					if (objSourceNode == null)
					{
						row.setSourceObject(sourcePropRef);
						row.setSourceProperty(sourcePropRef);
						if (enabled)
						{
							row.setSourceSlotOrd(objSourceNode.getHandleOrd());
						}
					}
					else
					{
						row.setSourceSlotOrd(objSourceNode.getHandleOrd());
					}
					BBacnetObjReference objTargetNode = objTargetParent == null ? null : (BBacnetObjReference) objTargetParent.get(targetName);
					if (objTargetNode == null)
					{
						row.setTargetObject(targetPropRef);
						row.setTargetProperty(targetPropRef);
						if (enabled)
						{
							row.setTargetSlotOrd(objTargetNode.getHandleOrd());
						}
					}
					else
					{
						row.setTargetSlotOrd(objTargetNode.getHandleOrd());
					}
				}

				// set the sync status

				row.setDeviceStatus(getLinkDeviceStatus(link, deviceStatusForNwExt));
				linksTable.addEntry(row, count);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
		if (BAddLinksDialog.flag != 0)
		{
			DatasharingLogger.enabled = !enabled;
		}
		return linksTable;
	}

	/**
	 * getLinkDeviceStatus
	 * 
	 * @param link
	 *            the link for which the status should be retrieved
	 * @param deviceInfo
	 *            Device status cache
	 * @return device Status
	 */
	private final String getLinkDeviceStatus(BBacnetLink link, Map deviceInfo)
	{
		// Check if the link is null
		if (link == null)
		{
			return strings[17];
		}
		String status = new String();

		BOrd deviceOrd = null;
		BBacnetDevice device = null;

		if (link.getBindType() == 0)
		{
			device = (BBacnetDevice) getLinkEndpointComponent(link, true);
			deviceOrd = device.getHandleOrd();
		}
		else if (1 == link.getBindType())
		{
			device = (BBacnetDevice) getLinkEndpointComponent(link, false);
			deviceOrd = device.getHandleOrd();
		}

		// if the cache already holds the corresponding device
		// this is done to save time on getting the same info for the same device if more then one link refers to this

		if (deviceInfo.containsKey(deviceOrd))
		{
			status = deviceInfo.get(deviceOrd).toString();
			if (DatasharingLogger.enabled)
			{
				status = getDeviceSyncStatus(device);
				deviceInfo.put(deviceOrd, status);
			}
		}
		else
		{
			status = getDeviceSyncStatus(device);
			deviceInfo.put(deviceOrd, status);
		}
		return status;
	}

	/**
	 * Gets the synchronization status of the device
	 * 
	 * @param objCallingDevice
	 *            handle to the device instance
	 * @return status of the device
	 */
	private final String getDeviceSyncStatus(BBacnetDevice objCallingDevice)
	{
		if (objCallingDevice == null)
		{
			return strings[17];
		}
		// Check the status of the device
		IBacnetBindable bindableDevice = null;

		if (LinkUtil.isBindableDevice(objCallingDevice))
		{
			bindableDevice = LinkUtil.getBacnetBindableDevice(objCallingDevice);
		}

		if (bindableDevice != null)
		{
			if (bindableDevice.isDeviceOnline())
			{
				// checks whether the device is in sync with the Bacnet network
				if (bindableDevice.getDeviceStatus() == 4)
				{
					return LinkStatusInUI.DEVICE_OUT_OF_SYNC;
				}
				return LinkStatusInUI.DEVICE_IN_SYNC;
			}

			return LinkStatusInUI.DEVICE_OFFLINE;

		}
		return strings[17];
	}

	/**
	 * getLinkEndpointComponent
	 * 
	 * @param link
	 *            is the selected link for which the corresponding component value has to be retrieved
	 * @param isSource
	 *            determines whether the source or the target should be retrieved
	 * @return the corresponding device
	 */
	private final BComponent getLinkEndpointComponent(BBacnetLink link, boolean isSource)
	{
		boolean enabled = DatasharingLogger.enabled;
		if (3 == link.getLinkStatus() && link.getBindType() == 0)
		{
			isSource = !isSource;
		}
		if (isSource)
		{
			BOrd sourceOrd = link.getSourceOrd();
			BComponent sourceDevice = null;
			try
			{
				sourceDevice = (BComponent) sourceOrd.resolve(getComponentSpace()).get();
			}
			catch (UnresolvedException e)
			{
				return null;
			}
			// Walk up to the owning device
			if (enabled)
			{
				sourceDevice = (BComponent) sourceDevice.getParent();
			}
			while (sourceDevice != null && !(sourceDevice instanceof BBacnetDevice))
			{
				sourceDevice = (BComponent) sourceDevice.getParent();
			}
			return sourceDevice;
		}
		BComponent targetDevice = link.getTargetComponent();
		if (enabled)
		{
			targetDevice = (BComponent) targetDevice.getParent();
		}
		while (targetDevice != null && !(targetDevice instanceof BBacnetDevice))
		{
			targetDevice = (BComponent) targetDevice.getParent();
		}
		return targetDevice;
	}

	/**
	 * Gets the BBacnetLinks of all the devices of the network
	 * 
	 * @param objBacnetNetwork
	 *            network
	 * @return Map of device handle ord to the list of its BBacnetLinks
	 */

	public Map getBacnetLinksFromAllDevices(BBacnetNetwork objBacnetNetwork)
	{
		return getBacnetLinksFromAllDevices(objBacnetNetwork, false);
	}

	/**
	 * Gets the BBacnetLinks of all the devices of the network
	 * 
	 * @param objBacnetNetwork
	 *            network
	 * @param addDeviceLinks
	 *            whether unresolvable links should be collected under INVALID_LINK_LIST
	 * @return Map of device handle ord to the list of its BBacnetLinks
	 */

	public Map getBacnetLinksFromAllDevices(BBacnetNetwork objBacnetNetwork, boolean addDeviceLinks)
	{
		boolean enabled = DatasharingLogger.enabled;
		BBacnetDevice[] presentDeviceList = null;
		BLink[] links = null;
		Map deviceInfo = new LinkedHashMap();
		ArrayList linkList = null;
		ArrayList bacnetLinkList = null;
		ArrayList invalidLinkList = null;
		int objectCount = 0;
		BBacnetLink link = null;
		BComponent objSourceNode = null;
		try
		{
			LinkUtil.leaseAllFolders(objBacnetNetwork);
			presentDeviceList = objBacnetNetwork.getDeviceList();
			objectCount = presentDeviceList.length;
			for (int index = 0; index < objectCount; index++)
			{
				linkList = null;
				presentDeviceList[index].loadSlots();
				links = presentDeviceList[index].getLinks();
				bacnetLinkList = null;
				if (deviceInfo.containsKey(presentDeviceList[index].getHandleOrd()))
				{
					bacnetLinkList = (ArrayList) deviceInfo.get(presentDeviceList[index].getHandleOrd());
					deviceInfo.remove(presentDeviceList[index].getHandleOrd());
				}
				else
				{
					bacnetLinkList = new ArrayList();
				}

				for (int count = 0; count < links.length; count++)
				{
					link = null;
					if (links[count] instanceof BBacnetLink)

					{
						link = (BBacnetLink) links[count];
						// checks whether the it is one way link

						if (1 == link.getBindType())
						{
							bacnetLinkList.add(link);
							if (!enabled)
							{
								continue;
							}
						}
						// Bind links are grouped under their source component
						if (link.getBindType() == 0)
						{
							objSourceNode = null;

							try
							{
								objSourceNode = (BComponent) link.getSourceOrd()
										.resolve(getComponentSpace()).get();

							}
							catch (UnresolvedException e)
							{
								DatasharingLogger.LOG.error(strings[1]
										+ e.getMessage() + strings[18] + link);
								if (addDeviceLinks)
								{
									if (invalidLinkList == null)
									{
										invalidLinkList = new ArrayList();
									}
									invalidLinkList.add(link);
								}
							}
							if (objSourceNode != null)
							{
								linkList = null;
								if (deviceInfo.containsKey(objSourceNode.getHandleOrd()))
								{
									linkList = (ArrayList) deviceInfo.get(objSourceNode.getHandleOrd());
									deviceInfo.remove(objSourceNode.getHandleOrd());
								}
								else
								{
									linkList = new ArrayList();
								}
								linkList.add(link);
								if (linkList != null && linkList.size() > 0)
								{
									deviceInfo.put(objSourceNode.getHandleOrd(), linkList);
								}
							}

						}
					}
				}
				if (bacnetLinkList != null && bacnetLinkList.size() > 0)
				{
					deviceInfo.put(presentDeviceList[index].getHandleOrd(), bacnetLinkList);
				}
			}
			if (invalidLinkList != null)
			{
				deviceInfo.put(INVALID_LINK_LIST, invalidLinkList);
			}
			return deviceInfo;
		}
		catch (Exception e)
		{
			DatasharingLogger.LOG.trace(strings[1] + e.getMessage());
		}
		return deviceInfo;
	}

	/**
	 * getValueForDoLoadValue
	 */
	public void doGetValueForDoLoadValue()
	{
		// Retrieves the link info for showing the data in the table
		updateUIWithObsoleteLinkAlso((BBacnetNetwork) getParent());
	}

	/**
	 * Updates the link info table with the obsolete links info
	 * 
	 * @param nwExtBComponent
	 *            reference to nw ext
	 */
	public void updateUIWithObsoleteLinkAlso(BBacnetNetwork nwExtBComponent)
	{
		BBacnetDevice[] devices = null;
		Map nwExtLinks = null;
		List allNewLinks = null;
		List deviceBasedLinks = null;
		try
		{
			// Get all links from devices
			nwExtLinks = getBacnetLinksFromAllDevices(nwExtBComponent, true);
			// Get all obsolete links also from devices
			allNewLinks = new ArrayList();
			devices = nwExtBComponent.getDeviceList();

			if (devices == null)
			{
				return;
			}
			for (BBacnetDevice device : devices)
			{
				if (LinkUtil.isBindableDevice(device))
				{
					if (nwExtLinks.containsKey(device.getHandleOrd()))
					{
						deviceBasedLinks = (ArrayList) nwExtLinks.get(device.getHandleOrd());
						if (deviceBasedLinks != null && deviceBasedLinks.size() > 0)
						{
							allNewLinks.addAll(deviceBasedLinks);
						}
					}
					((IBacnetBindable) device).resolveObsoleteLinks(device, allNewLinks);
				}
			}
			if (nwExtLinks.containsKey(INVALID_LINK_LIST))
			{
				writeInvalidLinksFile((ArrayList) nwExtLinks.get(INVALID_LINK_LIST));
			}
			// Update the table with all the links of the nw ext
			updateLinkTable(allNewLinks);
		}
		catch (Exception e)
		{
			DatasharingLogger.LOG.error(strings[14] + e.getMessage());
		}
	}

	/**
	 * Writes the list of invalid links in this nw exts in the text file.
	 * 
	 * @param invalidLinkList
	 *            List of invalid links.
	 */
	private final void writeInvalidLinksFile(ArrayList invalidLinkList)
	{
		boolean enabled = DatasharingLogger.enabled;
		if (invalidLinkList == null || invalidLinkList.size() <= 0)
		{
			return;
		}
		FileOutputStream file = null;
		try
		{
			File invalidLinkFile = new File(Sys.getUserHome(), lx.getText(strings[15]));
			if (!invalidLinkFile.exists())
			{
				invalidLinkFile.createNewFile();
			}
			file = new FileOutputStream(invalidLinkFile);
			byte[] title = lx.getText(strings[16]).getBytes();
			file.write(title);
			Iterator links = invalidLinkList.iterator();
			BBacnetLink link = null;
			boolean first = enabled;
			while (first || links.hasNext())
			{
				first = false;
				link = (BBacnetLink) links.next();
				file.write((link + "\n").getBytes());
			}
			file.flush();
			file.close();
			if (get(INVALID_LINK_LIST) == null)
			{
				add(INVALID_LINK_LIST, BString.make(invalidLinkFile.getAbsolutePath()), 65537);
				if (!enabled)
				{
					return;
				}
			}
			set(INVALID_LINK_LIST, BString.make(invalidLinkFile.getAbsolutePath()));
		}
		catch (Exception e)
		{
			try
			{
				if (file != null)
				{
					file.close();
				}
			}
			catch (IOException e1)
			{
				DatasharingLogger.LOG.error(strings[14] + e.getMessage());
			}
			DatasharingLogger.LOG.error(strings[14] + e.getMessage());
		}
	}

	/**
	 * Get the BBacnet links from the selected string
	 * 
	 * @param selectedObjects
	 *            Selected objects
	 * @return List of selected link
	 */
	public ArrayList getBacnetLinkFromSelectedRow(String selectedObjects)
	{
		boolean enabled = DatasharingLogger.enabled;

		ArrayList links = new ArrayList();
		BBacnetObjReference objSourceNodeObject = null;
		BBacnetObjReference objTargetNodeObject = null;
		StringTokenizer tokenizer = new StringTokenizer(selectedObjects, ";");
		BComponent targetObject = null;
		boolean first = enabled;
		while (first || tokenizer.hasMoreTokens())
		{
			first = false;
			try
			{
				String token = "";
				String sourceSpynode = "";
				String targetSpynode = "";
				token = tokenizer.nextToken();

				sourceSpynode = token.substring(0, token.indexOf(","));
				targetSpynode = token.substring(token.indexOf(",") + 1);
				if (targetSpynode.length() <= 0)
				{
					links.add(sourceSpynode);
					if (!enabled)
					{
						continue;
					}
				}
				objSourceNodeObject = (BBacnetObjReference) BOrd.make(sourceSpynode)
						.resolve(getComponentSpace()).get();
				objTargetNodeObject = (BBacnetObjReference) BOrd.make(targetSpynode)
						.resolve(getComponentSpace()).get();

				targetObject = (BComponent) objTargetNodeObject.getParent();
				BLink[] targetLinks = targetObject.getLinks(targetObject.getSlot(objTargetNodeObject.getObjName()));
				for (int index = 0; index < targetLinks.length; index++)
				{
					if (targetLinks[index] instanceof BBacnetLink)
					{
						if (targetLinks[index].getSourceSlotName().equalsIgnoreCase(objSourceNodeObject.getObjName()))
						{
							BComponent sourceParent = (BComponent) objSourceNodeObject.getParent();
							if (targetLinks[index].getSourceOrd().equals(sourceParent.getHandleOrd()))
							{
								links.add(targetLinks[index]);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return links;
	}

	/**
	 * getSortedLinksBasedOnDevice Returns a Map for the list of selected links with the key as the BOrd and value as the
	 * list of links which are in the key device
	 * 
	 * @param selectedLinks
	 *            selected links from the Table
	 * @return Map as the result of the selection
	 */
	public Map getSortedLinksBasedOnDevice(List selectedLinks)
	{
		boolean enabled = DatasharingLogger.enabled;
		int size = 0;
		Map deviceBasedLinks = null;
		BOrd deviceOrd = null;
		ArrayList deviceList = null;
		BBacnetLink link = null;

		if (selectedLinks != null && selectedLinks.size() > 0)
		{
			size = selectedLinks.size();
			deviceBasedLinks = new HashMap();
			for (int index = 0; index < size; index++)
			{
				try
				{
					deviceList = new ArrayList();
					link = null;
					if (selectedLinks.get(index) instanceof BBacnetLink)
					{
						link = (BBacnetLink) selectedLinks.get(index);
					}
					else

					{
						deviceOrd = BOrd.make(selectedLinks.get(index).toString());
					}
					if (link != null)
					{
						if (1 == link.getBindType())
						{
							deviceOrd = link.getTargetComponent().getHandleOrd();
							if (enabled)
							{
								deviceOrd = ((BComponent) link.getSourceOrd()
										.resolve(getComponentSpace()).get()).getHandleOrd();
							}
						}
						else
						{
							deviceOrd = ((BComponent) link.getSourceOrd()
									.resolve(getComponentSpace()).get()).getHandleOrd();
						}

					}

					if (deviceBasedLinks.containsKey(deviceOrd))
					{
						deviceList = (ArrayList) deviceBasedLinks.get(deviceOrd);
						deviceBasedLinks.remove(deviceOrd);
					}
					if (link != null)
					{
						deviceList.add(link);
					}
					deviceBasedLinks.put(deviceOrd, deviceList);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			return null;
		}
		return deviceBasedLinks;
	}

	/**
	 * Splits the string into a list of device entries
	 * 
	 * @param deviceList
	 *            String to be changed to the list
	 * @return List of all the devices
	 */
	public ArrayList getSelectedDeviceList(BString deviceList)
	{
		boolean enabled = DatasharingLogger.enabled;
		if (deviceList == null)
		{
			return null;
		}
		String devices = deviceList.getString();
		if (devices.length() > 0)
		{
			StringTokenizer tokenizer = new StringTokenizer(devices, ",");
			ArrayList deviceListAsString = new ArrayList();
			boolean first = enabled;
			while (first || tokenizer.hasMoreTokens())
			{
				first = false;
				deviceListAsString.add(tokenizer.nextToken());
			}
			return deviceListAsString;
		}

		return null;
	}

	/**
	 * Removes all links and knobs
	 * 
	 * @param objBacnetDevice
	 *            The calling device to which the links should be removed
	 */
	public void removeAllLinksAndKnobs(BBacnetDevice objBacnetDevice)
	{
		boolean enabled = DatasharingLogger.enabled;
		if (objBacnetDevice == null)
		{
			return;
		}

		BLink[] links = null;
		Knob[] knobs = null;
		BBacnetDevice objSourceNodeObject = null;
		objBacnetDevice.loadSlots();
		links = objBacnetDevice.getLinks();
		knobs = objBacnetDevice.getKnobs();
		BBacnetLink bacnetLink = null;
		if (links != null)
		{
			for (int index = 0; (enabled && index == 0) || index < links.length; index++)
			{
				if (links[index] instanceof BBacnetLink)
				{
					objBacnetDevice.remove(links[index]);
				}
			}
		}

		if (knobs != null)
		{

			for (int index = 0; index < knobs.length; index++)
			{
				bacnetLink = LinkUtil.getLinkForKnob(knobs[index], this);
				objSourceNodeObject = null;
				try
				{

					objSourceNodeObject = (BBacnetDevice) knobs[index].getTargetOrd()
							.resolve(getComponentSpace()).get();

				}
				catch (UnresolvedException e)
				{
					DatasharingLogger.LOG.error(strings[1] + e.getMessage()
							+ strings[0] + knobs[index]);

				}

				if (bacnetLink != null && objSourceNodeObject != null)
				{
					objSourceNodeObject.remove(bacnetLink);
				}
			}
		}
	}

	/**
	 * Leases the component before any action is performed, when not running in a station
	 * 
	 * @param objectToBeLeased
	 *            component to be leased
	 * @param leaseKind
	 *            Kind of the lease
	 */

	public static synchronized void customLease(BComponent objectToBeLeased, int leaseKind)
	{

		if (Sys.getStation() == null)
		{
			try
			{

				BComponent.lease(new BComponent[] { objectToBeLeased }, leaseKind, 60000L);
			}
			catch (Exception e)
			{
				DatasharingLogger.LOG.trace(e.getMessage(), e);
			}
		}
	}

	////////////////////////////////////////////////////////////////
	// Class
	////////////////////////////////////////////////////////////////

	static Class loadClass(String s, boolean x)
	{
		try
		{
			Class c = Class.forName(s);
			return x ? c : c.getComponentType();
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private final void resetBacnetDevice()
	{
		objBacnetDevice = null;
	}

	/**
	 * Constructor. Creates a BBacnetLinkManagerUtil object.
	 * 
	 */
	public BBacnetLinkManagerUtil()
	{
		resetBacnetDevice();
	}

	private static final String[] strings;

	static
	{
		String[] s = new String[19];
		POLL = decodeString(toXorChars("(^sB"));
		PUSH = decodeString(toXorChars("(DlF"));
		INVALID_LINK_LIST = decodeString(toXorChars("\u0011_iO\u0000\u0011USG\u0002\u0013}v]\u0018"));
		s[0] = decodeString(toXorChars("XZqA\u000eB\u0011"));
		s[1] = decodeString(toXorChars(";Pq@\u0003\u000c\u0011mK\u001f\u0017]iKL\u000cYz\u000e\u001f\u0017DmM\u0009B\u0011"));
		s[2] = decodeString(toXorChars("\u0016^]G\u0002\u001cP}B\u0009<TiG\u000f\u001d"));
		s[3] = decodeString(toXorChars("\u000b^j\\\u000f\u001d~}D\u0009\u001bE"));
		s[4] = decodeString(toXorChars("\u000bPrK(\u001dGvM\u0009"));
		s[5] = decodeString(toXorChars("\u000b^j\\\u000f\u001duzX\u0005\u001bT"));
		s[6] = decodeString(toXorChars("\u001dCmA\u001e"));
		s[7] = decodeString(toXorChars("\u0008CvA\u001e\u0011Efo\u001e\nPfy\r\n_v@\u000b"));
		s[8] = decodeString(toXorChars("\u000cPmI\u0009\u000c~}D\u0009\u001bE"));
		s[9] = decodeString(toXorChars("\u000cPmI\u0009\u000cuzX\u0005\u001bT"));
		s[10] = decodeString(toXorChars("\u000fPm@\u0005\u0016V"));
		s[11] = decodeString(toXorChars("\u000b^j\\\u000f\u001d}v@\u0007"));
		s[12] = decodeString(toXorChars("-_t@\u0003\u000f_"));
		s[13] = decodeString(toXorChars("5Xl]\u0005\u0016V"));
		s[14] = decodeString(toXorChars(";Pq@\u0003\u000c\u0011j^\u0008\u0019Ez\u000e\u0018\u0010T?B\u0005\u0016Z?Z\r\u001a]z\u0014L"));
		s[15] = decodeString(toXorChars("\u0011_iO\u0000\u0011USG\u0002\u0013BYG\u0000\u001d"));
		s[16] = decodeString(toXorChars("\u0011_iO\u0000\u0011USG\u0002\u0013BYG\u0000\u001devZ\u0000\u001d"));
		s[17] = decodeString(toXorChars("9"));
		s[18] = decodeString(toXorChars("X]v@\u0007B\u0011"));
		strings = s;
	}

	/**
	 * Class Type.
	 * 
	 */
	public static final Type TYPE;
	static Class typeClass;

	private static char[] toXorChars(String s)
	{
		char[] chars = s.toCharArray();
		char[] xorChars = xorChars(chars);
		return xorChars;
	}

	// Single character strings get their first character xor-ed with 108
	private static char[] xorChars(char[] chars)
	{
		if (chars.length < 2 && chars.length != 0)
		{
			chars[0] ^= 108;
		}
		return chars;
	}

	private static String decodeString(char[] c)
	{
		for (int i = 0; i < c.length; ++i)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 120;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 31;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 108;
					break;
			}
			c[i] ^= key;
		}
		return (new String(c)).intern();
	}

	/**
	 * Loads the type and the lexicon of this class.
	 */
	static
	{
		TYPE = Sys.loadType(typeClass == null ? (typeClass = loadClass(decodeString(toXorChars("#}|A\u0001VYp@\u0009\u0001FzB\u0000VS~M\u0002\u001dE1J\r\u000cPlF\r\nXqIB\rEvBB:s~M\u0002\u001dESG\u0002\u0013|~@\r\u001fTm{\u0018\u0011]$")), false))
				: typeClass);
		lx = Sys.getModuleForClass(typeClass == null ? (typeClass = loadClass(decodeString(toXorChars("#}|A\u0001VYp@\u0009\u0001FzB\u0000VS~M\u0002\u001dE1J\r\u000cPlF\r\nXqIB\rEvBB:s~M\u0002\u001dESG\u0002\u0013|~@\r\u001fTm{\u0018\u0011]$")), false))
				: typeClass).getLexicon();
	}
}
