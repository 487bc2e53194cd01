package com.honeywell.bacnet.datasharing.util;

import com.honeywell.bacnet.datasharing.IBacnetBindable;
import com.honeywell.bacnet.datasharing.IBacnetFailDetectSupport;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;
import com.honeywell.bacnet.datasharing.datatypes.BindingInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Knob;

/**
 * Helpers that the link manager, its jobs and its dialogs share.
 */
public final class LinkUtil
{
    /**
     * Leases the network so that all its devices are loaded.
     */
    public static void leaseAllFolders(BBacnetNetwork network)
    {
        BBacnetLinkManagerUtil.customLease(network, 2);
    }

    public static boolean isBindableDevice(BComponent component)
    {
        return component instanceof IBacnetBindable;
    }

    /**
     * @return the component as a bindable device, or null if it is none.
     */
    public static IBacnetBindable getBacnetBindableDevice(BComponent component)
    {
        return isBindableDevice(component) ? (IBacnetBindable)component : null;
    }

    /**
     * @return the link manager of the network, added to the network when it has none.
     */
    public static BBacnetLinkManagerUtil getLinkManager(BBacnetNetwork network)
    {
        BBacnetLinkManagerUtil[] managers = (BBacnetLinkManagerUtil[])network.getChildren(BBacnetLinkManagerUtil.class);
        if (managers.length > 0)
            return managers[0];
        BBacnetLinkManagerUtil manager = new BBacnetLinkManagerUtil();
        network.add(MANAGER_NAME, manager);
        return manager;
    }

    /**
     * @return the link manager of the device's network.
     */
    public static BBacnetLinkManagerUtil getLinkManager(BBacnetDevice device)
    {
        BComplex parent = device.getParent();
        while (parent != null && !(parent instanceof BBacnetNetwork))
            parent = parent.getParent();
        return parent == null ? null : getLinkManager((BBacnetNetwork)parent);
    }

    public static String getDeviceName(BBacnetDevice device)
    {
        return SlotPath.unescape(device.getName());
    }

    public static int getInstanceNumber(BComponent device)
    {
        return device instanceof BBacnetDevice ? ((BBacnetDevice)device).getObjectId().getInstanceNumber() : -1;
    }

    /**
     * Which device of a new link makes the binding: 0 the source pushes, 1 the target polls,
     * 99 source and target are one device, -1 neither is bindable.
     */
    public static int getBindType(BComponent source, BComponent target)
    {
        if (source == target)
            return 99;
        if (isBindableDevice(source))
            return 0;
        if (isBindableDevice(target))
            return 1;
        return -1;
    }

    /**
     * @return the distinct devices that are targets of the links and support fail detection.
     */
    public static Set getTargetFDSupportedDevices(List links)
    {
        Set devices = new LinkedHashSet();
        for (int i = 0; i < links.size(); i++)
        {
            BComplex target = ((BLink)links.get(i)).getTargetComponent();
            while (target != null && !(target instanceof BBacnetDevice))
                target = target.getParent();
            if (target instanceof IBacnetFailDetectSupport)
                devices.add(target);
        }
        return devices;
    }

    /**
     * @return the BACnet link that the knob stands for, or null.
     */
    public static BBacnetLink getLinkForKnob(Knob knob, BBacnetLinkManagerUtil manager)
    {
        try
        {
            BComponent target = knob.getTargetOrd().resolve(manager.getComponentSpace()).getComponent();
            BLink[] links = target.getLinks();
            for (int i = 0; i < links.length; i++)
            {
                if (links[i] instanceof BBacnetLink
                        && links[i].getSourceOrd().equals(knob.getSourceComponent().getHandleOrd())
                        && links[i].getSourceSlotName().equals(knob.getSourceSlotName())
                        && links[i].getTargetSlotName().equals(knob.getTargetSlotName()))
                    return (BBacnetLink)links[i];
            }
        }
        catch (UnresolvedException e)
        {
            DatasharingLogger.LOG.trace(e.getMessage());
        }
        return null;
    }

    /**
     * @return the network object of an object reference slot name: the part before its last '_'.
     */
    public static String getNwObjectNameFromObjectRef(String slotName)
    {
        int end = slotName.lastIndexOf('_');
        return end < 0 ? slotName : slotName.substring(0, end);
    }

    /**
     * @return the candidate if it is the device of the binding end, else null.
     */
    public static BBacnetDevice getDeviceFromBindingInfo(BindingInfo info, BBacnetDevice candidate, BBacnetDevice device)
    {
        return getInstanceNumber(candidate) == info.getDeviceID() ? candidate : null;
    }

    /**
     * Maps each network object of the device's object references to its properties. A source
     * is read, so its priority array entries (property 87) are left out.
     * @return the map, or null if the device has no object references.
     */
    public static Map getNwObjsAndPropertiesFromObjRefs(BBacnetDevice device, boolean source)
    {
        BBacnetObjReference[] refs = (BBacnetObjReference[])device.getChildren(BBacnetObjReference.class);
        Map objects = new LinkedHashMap();
        for (int i = 0; i < refs.length; i++)
        {
            if (source && refs[i].getPropID() == 87)
                continue;
            String name = refs[i].getName();
            String object = getNwObjectNameFromObjectRef(name);
            if (!objects.containsKey(object))
                objects.put(object, new ArrayList());
            ((List)objects.get(object)).add(name.substring(Math.min(name.length(), object.length() + 1)));
        }
        return objects.isEmpty() ? null : objects;
    }

    /**
     * @return the value rounded half up to the number of decimals.
     */
    public static double setPrecision(double value, int precision)
    {
        return new BigDecimal(value).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    private static final String MANAGER_NAME = "BacnetLinkManagerUtil";

    private LinkUtil() {}
}
