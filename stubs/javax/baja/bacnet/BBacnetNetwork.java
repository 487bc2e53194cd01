/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.bacnet;

import javax.baja.sys.BComponent;

/** A BACnet network: its devices are its children. */
public class BBacnetNetwork extends BComponent
{
  public BBacnetDevice[] getDeviceList() { return (BBacnetDevice[])getChildren(BBacnetDevice.class); }
}
