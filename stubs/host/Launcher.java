/* Example launcher of the host (not the host's real start): a station from a station file, the Link Manager in the headless Workbench. */
package host;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetObjReference;
import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.datatypes.BindingInfo;
import com.honeywell.bacnet.datasharing.ui.BBacnetLinkManager;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentSpace;
import javax.baja.sys.Sys;

/**
 * Starts a station from a station file and opens the BACnet Link Manager on its network in the
 * headless Workbench, which reads its commands from standard input.
 *
 * Station file, one item a line, # comments:
 *   device NAME INSTANCE [bindable] [offline] [OBJECT...]
 *   binding DEVICE SOURCE-INSTANCE SOURCE-OBJECT TARGET-INSTANCE TARGET-OBJECT
 *   link TARGET-DEVICE TARGET-SLOT SOURCE-DEVICE SOURCE-SLOT BIND-TYPE
 * OBJECT is a type short tag, '_' and an instance (AI_1); a slot adds '_' and a property
 * (AI_1_PresentValue, AV_2_Priority8).
 */
public class Launcher
{
  public static void main(String[] args) throws IOException
  {
    if (args.length != 1)
    {
      System.err.println("usage: Launcher STATION-FILE");
      System.exit(2);
    }
    BBacnetNetwork network = station(Files.readAllLines(Paths.get(args[0])));
    new BNiagaraWbFrame(System.out).run(new BBacnetLinkManager(), network, new BufferedReader(new InputStreamReader(System.in)));
  }

  /** Builds the station of the file's lines: its job service and its BACnet network. */
  public static BBacnetNetwork station(List<String> lines)
  {
    BComponent root = new BComponent();
    BComponent services = new BComponent();
    root.add("Services", services);
    services.add("JobService", new BJobService());
    BComponent drivers = new BComponent();
    root.add("Drivers", drivers);
    BBacnetNetwork network = new BBacnetNetwork();
    drivers.add("BacnetNetwork", network);
    new BComponentSpace(root);
    Sys.setStation(root);
    for (String line : lines)
    {
      String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
      if (w[0].equals("device"))
      {
        List<String> words = Arrays.asList(w).subList(3, w.length);
        BBacnetDevice device = words.contains("bindable")
            ? new BBindableDevice(!words.contains("offline"), words.subList(words.contains("offline") ? 2 : 1, words.size()))
            : new BBacnetDevice();
        device.setObjectId(BBacnetObjectIdentifier.make(8, Integer.parseInt(w[2])));
        network.add(w[1], device);
      }
      else if (w[0].equals("binding"))
        ((BBindableDevice)network.get(w[1])).addBinding(end(w[2], w[3]), end(w[4], w[5]));
      else if (w[0].equals("link"))
      {
        BComponent target = (BComponent)network.get(w[1]);
        BComponent source = (BComponent)network.get(w[3]);
        BBindableDevice.addReference(target, w[2]);
        if (source != null) BBindableDevice.addReference(source, w[4]);
        BBacnetLink link = new BBacnetLink(source == null ? BOrd.make(network.getSlotPath() + "/" + w[3]) : source.getHandleOrd(), w[4], w[2], true);
        link.setBindType(Integer.parseInt(w[5]));
        target.add(null, link);
      }
      else if (w[0].length() > 0)
        throw new IllegalArgumentException("station file: " + line);
    }
    return network;
  }

  /** A binding end: the device instance and the object, or object slot, it binds. */
  private static BindingInfo end(String instance, String object)
  {
    BBacnetObjReference ref = BBindableDevice.makeReference(object.split("_").length == 2 ? object + "_PresentValue" : object);
    return new BindingInfo(Integer.parseInt(instance), ref.getObjectID(), ref.getPropID(), ref.getPriorityIndex());
  }
}
