/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BSimple;

/** An object type and instance number, packed as type * 2^22 + instance. */
public final class BBacnetObjectIdentifier extends BSimple
{
  public static final BBacnetObjectIdentifier DEFAULT = new BBacnetObjectIdentifier(-1);

  public static BBacnetObjectIdentifier make(int objectType, int instance) { return new BBacnetObjectIdentifier((objectType << 22) | instance); }

  private BBacnetObjectIdentifier(int id) { this.id = id; }

  public int getId() { return id; }

  public int getObjectType() { return id >>> 22; }

  public int getInstanceNumber() { return id & 0x3fffff; }

  public String toString() { return getObjectType() + ":" + getInstanceNumber(); }

  private final int id;
}
