/* Stand-in for a host driver's bindable BACnet controller (not real driver code): plain state, no protocol, no timing. */
package host;

import com.honeywell.bacnet.datasharing.BBacnetBindJob;
import com.honeywell.bacnet.datasharing.BBacnetLearnJob;
import com.honeywell.bacnet.datasharing.BBacnetRefreshJob;
import com.honeywell.bacnet.datasharing.BGenerateNetworkObjectsJob;
import com.honeywell.bacnet.datasharing.IBacnetBindable;
import com.honeywell.bacnet.datasharing.IBacnetFailDetectSupport;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;
import com.honeywell.bacnet.datasharing.datatypes.BObsoleteLink;
import com.honeywell.bacnet.datasharing.datatypes.BindingInfo;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.job.BJob;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;

/**
 * A bindable controller: the points it exposes, whether it answers, and its binding table (each
 * binding a source end and a target end). Bind writes the table, refresh reads it, clear empties
 * it, learn turns the bindings that have no link into links; an offline device fails each of them.
 */
public class BBindableDevice extends BBacnetDevice implements IBacnetBindable, IBacnetFailDetectSupport
{
  public BBindableDevice() {}

  public BBindableDevice(boolean online, List<String> points)
  {
    this.online = online;
    this.points.addAll(points);
  }

  /** Adds a binding to the controller's table, as the station file gives it. */
  public synchronized void addBinding(BindingInfo source, BindingInfo target) { bindings.add(new BindingInfo[] { source, target }); }

  public synchronized List<BindingInfo[]> getBindings() { return new ArrayList<BindingInfo[]>(bindings); }

  public int getLinksChangedCount() { return linksChanged; }

  ////////////////////////////////////////////////////////////////
  // IBacnetBindable
  ////////////////////////////////////////////////////////////////

  public void generateNetworkObjectsForDatasharing(BGenerateNetworkObjectsJob job)
  {
    if (!online)
    {
      job.setHasErrors(true);
      job.log().failed(getName() + OFFLINE);
      return;
    }
    for (String point : points)
    {
      addReference(this, point + "_PresentValue");
      if (COMMANDABLE.contains(BBacnetObjectType.fromShortTag(point.substring(0, point.indexOf('_')))))
        for (int i = 1; i <= 16; i++) addReference(this, point + "_Priority" + i);
    }
  }

  public synchronized List resolveObsoleteLinks(BBacnetDevice device, List links)
  {
    clearSlots();
    for (BindingInfo[] binding : bindings)
    {
      BObsoleteLink obsolete = obsoleteLink(binding);
      if (hasLink(obsolete)) continue;
      add(null, obsolete);
      links.add(obsolete.getBacnetLink());
    }
    return links;
  }

  public synchronized boolean writeAllBindings(BBacnetBindJob job, List linksToBind, List links, boolean bindAll)
  {
    if (!bindAll) linksToBind.addAll(links);
    if (!online) return !failed(job, getName() + OFFLINE);
    bindings.clear();
    for (Object o : getChildren(BObsoleteLink.class)) linksToBind.remove(((BObsoleteLink)o).getBacnetLink());
    boolean failed = false;
    for (Object o : links)
    {
      BBacnetLink link = (BBacnetLink)o;
      try
      {
        bindings.add(binding(link));
        link.setLinkStatus(1);
      }
      catch (RuntimeException e)
      {
        failed = failed(job, getName() + " cannot bind " + link + ": " + e.getMessage());
      }
    }
    return !failed;
  }

  /** Removes the links in error that this device shows for its bindings. */
  public synchronized void clearSlots()
  {
    for (Object o : getChildren(BObsoleteLink.class)) remove((BObsoleteLink)o);
  }

  public synchronized List readAllBindings(BBacnetRefreshJob job, List links)
  {
    List result = new ArrayList(links);
    if (!online)
    {
      failed(job, getName() + OFFLINE);
      return result;
    }
    for (Object o : links)
    {
      BBacnetLink link = (BBacnetLink)o;
      try
      {
        link.setLinkStatus(holds(binding(link)) ? 1 : 0);
      }
      catch (RuntimeException e)
      {
        job.log().message(getName() + " cannot read " + link + ": " + e.getMessage());
      }
    }
    return resolveObsoleteLinks(this, result);
  }

  public synchronized BInteger clearBindings()
  {
    if (!online) return BInteger.make(2);
    bindings.clear();
    LinkUtil.getLinkManager(this).changeLinkStatusOnDevice(this, "", true);
    return BInteger.make(0);
  }

  public synchronized BInteger learnLinks()
  {
    if (!online) return BInteger.make(2);
    int unlinked = 0;
    int unknown = 0;
    for (BindingInfo[] binding : new ArrayList<BindingInfo[]>(bindings))
    {
      BObsoleteLink obsolete = obsoleteLink(binding);
      if (hasLink(obsolete)) continue;
      unlinked++;
      BBacnetDevice source = device(binding[0]);
      BBacnetDevice target = device(binding[1]);
      if (source == null || target == null)
      {
        unknown++;
        continue;
      }
      int bindType = obsolete.getBacnetLink().getBindType();
      BBacnetObjReference sourceRef = obsolete.getSrcObjRef();
      BBacnetObjReference targetRef = obsolete.getTrgObjRef();
      BComponent request = new BComponent();
      request.add("sourceDevice", source.getHandleOrd());
      request.add("targetDevice", target.getHandleOrd());
      request.add("sourceObject", sourceRef.newCopy());
      request.add("targetObject", targetRef.newCopy());
      request.add("sourceLink", BBacnetLearnJob.getNewBacnetLink(bindType));
      LinkUtil.getLinkManager(this).addNewLinks(request);
      if (BBacnetLearnJob.getAddedLink(target, targetRef.getObjName(), sourceRef.getObjName()) == null) unknown++;
    }
    return BInteger.make(unlinked == 0 ? 8 : unknown > 0 ? 3 : 0);
  }

  /** Adds each object reference of the spy node to the device of the ord before it, where that device has none of its name. */
  public void addObjReference(BComponent spyNode)
  {
    BOrd ord = null;
    for (BValue v : spyNode.propertyValues())
    {
      if (v instanceof BOrd) ord = (BOrd)v;
      else if (v instanceof BBacnetObjReference && ord != null)
      {
        BComponent device = ord.resolve(getComponentSpace()).getComponent();
        String name = ((BBacnetObjReference)v).getObjName();
        if (device.get(name) == null) device.add(name, v.newCopy());
      }
    }
  }

  public void addLinkAndActivate(BComponent target, BLink link, int bindType)
  {
    BBacnetLink bacnetLink = link instanceof BBacnetLink ? (BBacnetLink)link : new BBacnetLink(link);
    bacnetLink.setBindType(bindType);
    int i = 1;
    while (target.get("link" + i) != null) i++;
    target.add("link" + i, bacnetLink);
  }

  public void removeLink(BBacnetLink link)
  {
    link.getTargetComponent().remove(link);
  }

  public boolean isDeviceOnline() { return online; }

  /** 4 (out of sync) when the binding table differs from the links that this device makes, else 1. */
  public synchronized int getDeviceStatus()
  {
    Set<String> made = new HashSet<String>();
    for (BBacnetLink link : networkLinks())
    {
      try
      {
        BindingInfo[] binding = binding(link);
        if (binding[link.getBindType()].getDeviceID() == instance(this)) made.add(key(binding));
      }
      catch (RuntimeException e)
      {
        // a link whose ends cannot be resolved makes no binding
      }
    }
    Set<String> held = new HashSet<String>();
    for (BindingInfo[] binding : bindings) held.add(key(binding));
    return made.equals(held) ? 1 : 4;
  }

  public void linksChanged() { linksChanged++; }

  ////////////////////////////////////////////////////////////////
  // Bindings
  ////////////////////////////////////////////////////////////////

  /** The binding that a link makes: its source end and its target end. */
  private BindingInfo[] binding(BBacnetLink link)
  {
    BComponent target = link.getTargetComponent();
    BComponent source = link.getSourceOrd().resolve(getComponentSpace()).getComponent();
    return new BindingInfo[] { end(source, (BBacnetObjReference)source.get(link.getSourceSlotName())),
                               end(target, (BBacnetObjReference)target.get(link.getTargetSlotName())) };
  }

  private static BindingInfo end(BComponent device, BBacnetObjReference ref)
  {
    return new BindingInfo(instance(device), ref.getObjectID(), ref.getPropID(), ref.getPriorityIndex());
  }

  private boolean holds(BindingInfo[] binding)
  {
    for (BindingInfo[] b : bindings)
      if (key(b).equals(key(binding))) return true;
    return false;
  }

  private static String key(BindingInfo[] binding)
  {
    StringBuilder b = new StringBuilder();
    for (BindingInfo end : binding)
      b.append(end.getDeviceID()).append(':').append(end.getObjectID()).append(':').append(end.getPropID()).append(':').append(end.getPriorityIndex()).append(' ');
    return b.toString();
  }

  /** Whether a link of the station makes the binding of the candidate. */
  private boolean hasLink(BObsoleteLink candidate)
  {
    for (BBacnetLink link : networkLinks())
    {
      try
      {
        if (link.areLinksEqual(candidate)) return true;
      }
      catch (RuntimeException e)
      {
        // a link whose ends cannot be resolved makes no binding
      }
    }
    return false;
  }

  /** The binding as a link in error of this device. */
  private BObsoleteLink obsoleteLink(BindingInfo[] binding)
  {
    int bindType = binding[0].getDeviceID() == instance(this) ? 0 : 1;
    BBacnetDevice source = device(binding[0]);
    BBacnetDevice target = device(binding[1]);
    BBacnetDevice remote = bindType == 0 ? target : source;
    BBacnetObjReference sourceRef = reference(source, binding[0], bindType);
    BBacnetObjReference targetRef = reference(target, binding[1], bindType);
    BBacnetLink link = new BBacnetLink(remote == null ? BOrd.DEFAULT : remote.getHandleOrd(), sourceRef.getObjName(), targetRef.getObjName(), true);
    link.setBindType(bindType);
    link.setLinkStatus(3);
    BObsoleteLink obsolete = new BObsoleteLink();
    obsolete.setDeviceID(instance(this));
    obsolete.setSrcObjRef((BBacnetObjReference)sourceRef.newCopy());
    obsolete.setTrgObjRef((BBacnetObjReference)targetRef.newCopy());
    obsolete.setBacnetLink(link);
    return obsolete;
  }

  private BBacnetDevice device(BindingInfo end)
  {
    return end.getDeviceID() == instance(this) ? this : BBacnetLearnJob.getDevice(end, this);
  }

  /** The device's object reference of the binding end, else a default one. */
  private static BBacnetObjReference reference(BBacnetDevice device, BindingInfo end, int bindType)
  {
    BBacnetObjReference ref = device == null ? null : BBacnetLearnJob.getObjectReferenceOnDevice(device, end);
    return ref != null ? ref : BBacnetLearnJob.getDefaultObjReference(end, bindType);
  }

  private List<BBacnetLink> networkLinks()
  {
    List<BBacnetLink> list = new ArrayList<BBacnetLink>();
    for (BBacnetDevice device : ((BBacnetNetwork)getParent()).getDeviceList())
      for (BLink link : device.getLinks())
        if (link instanceof BBacnetLink) list.add((BBacnetLink)link);
    return list;
  }

  private static boolean failed(BJob job, String text)
  {
    job.log().add(new JobLogItem(JobLogItem.FAILED, text));
    return true;
  }

  private static int instance(BComponent device) { return LinkUtil.getInstanceNumber(device); }

  ////////////////////////////////////////////////////////////////
  // Object references
  ////////////////////////////////////////////////////////////////

  /** Adds to the device, where it has none of that name, the object reference of that name. */
  public static void addReference(BComponent device, String name)
  {
    if (device.get(name) == null) device.add(name, makeReference(name));
  }

  /** The object reference named OBJECT_PROPERTY, such as AV_2_PresentValue or AV_2_Priority8. */
  public static BBacnetObjReference makeReference(String name)
  {
    String[] parts = name.split("_");
    int type = BBacnetObjectType.fromShortTag(parts[0]);
    boolean priority = parts[2].startsWith("Priority");
    BBacnetObjReference ref = new BBacnetObjReference();
    ref.setObjectID(BBacnetObjectType.make(type), Integer.parseInt(parts[1]));
    ref.setPropID(priority ? 87 : 85);
    ref.setPriorityIndex(priority ? Integer.parseInt(parts[2].substring("Priority".length())) : -1);
    ref.setNwObjType(type);
    ref.setObjName(name);
    return ref;
  }

  private static final String OFFLINE = " is offline";
  private static final Set<Integer> COMMANDABLE = new HashSet<Integer>(Arrays.asList(1, 2, 4, 5, 14, 19));

  private boolean online = true;
  private final List<String> points = new ArrayList<String>();
  private final List<BindingInfo[]> bindings = new ArrayList<BindingInfo[]>();
  private volatile int linksChanged;
}
