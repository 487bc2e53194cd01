package com.honeywell.bacnet.datasharing.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The log of the data sharing module.
 */
public final class DatasharingLogger
{
    public static final DatasharingLogger LOG = new DatasharingLogger();

    // Shared flag; while set, some loops of the link manager run a first pass without checking their bound.
    public static boolean enabled;

    public void trace(String message)
    {
        logger.fine(message);
    }

    public void trace(String message, Throwable t)
    {
        logger.log(Level.FINE, message, t);
    }

    public void error(String message)
    {
        logger.severe(message);
    }

    private final Logger logger = Logger.getLogger("bacnet.datasharing");
}
