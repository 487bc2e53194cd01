package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;

import java.util.List;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;

/**
 * A BACnet device whose controller holds bindings: the device drivers that share data implement it.
 * Result codes of clearBindings and learnLinks: 0 done, 2 to 7 failed, 8 nothing to learn.
 */
public abstract interface IBacnetBindable
{
  /** Creates the object references of the device's network objects. */
  public abstract void generateNetworkObjectsForDatasharing(BGenerateNetworkObjectsJob job);

  /** Adds a link in error (status 3) for each controller binding of the device that has no link; returns links. */
  public abstract List resolveObsoleteLinks(BBacnetDevice device, List links);

  /**
   * Writes the given links of the device to its controller. With bindAll, linksToBind holds the links
   * gathered for the link table, this device's links in error among them; else the written links are added to it.
   * @return true when the bindings are written.
   */
  public abstract boolean writeAllBindings(BBacnetBindJob job, List linksToBind, List links, boolean bindAll);

  /** Clears the slots that the device keeps for the link table. */
  public abstract void clearSlots();

  /** Reads the controller bindings: returns the links with their status and the links in error. */
  public abstract List readAllBindings(BBacnetRefreshJob job, List links);

  public abstract BInteger clearBindings();

  /** Turns the controller bindings that have no link into links. */
  public abstract BInteger learnLinks();

  /** Adds the object references of the spy node (device ord and object reference pairs) to their devices. */
  public abstract void addObjReference(BComponent spyNode);

  public abstract void addLinkAndActivate(BComponent target, BLink link, int bindType);

  public abstract void removeLink(BBacnetLink link);

  public abstract boolean isDeviceOnline();

  /** 4 when the controller's bindings differ from the device's links. */
  public abstract int getDeviceStatus();
}
