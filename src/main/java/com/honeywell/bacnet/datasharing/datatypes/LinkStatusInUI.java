/*
 * Holds the three device status texts of the link table, each fetched once, when the class loads,
 * through BBacnetLinkManagerUtil.lx.getText with its key.
 */
package com.honeywell.bacnet.datasharing.datatypes;

import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;

/**
 * The device status texts of the link table.
 */
public final class LinkStatusInUI
{
    public static final String DEVICE_IN_SYNC = BBacnetLinkManagerUtil.lx.getText("deviceInSync");
    public static final String DEVICE_OUT_OF_SYNC = BBacnetLinkManagerUtil.lx.getText("deviceOutOfSync");
    public static final String DEVICE_OFFLINE = BBacnetLinkManagerUtil.lx.getText("deviceOffline");

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private LinkStatusInUI() {}
}
