package com.honeywell.bacnet.datasharing.datatypes;

/**
 * One end of a controller binding: the device instance, the object identifier,
 * the property id and the priority index (-1 for none).
 */
public class BindingInfo
{
    public BindingInfo(int deviceID, int objectID, int propID, int priorityIndex)
    {
        this.deviceID = deviceID;
        this.objectID = objectID;
        this.propID = propID;
        this.priorityIndex = priorityIndex;
    }

    public int getDeviceID() { return deviceID; }
    public int getObjectID() { return objectID; }
    public int getPropID() { return propID; }
    public int getPriorityIndex() { return priorityIndex; }

    private final int deviceID;
    private final int objectID;
    private final int propID;
    private final int priorityIndex;
}
