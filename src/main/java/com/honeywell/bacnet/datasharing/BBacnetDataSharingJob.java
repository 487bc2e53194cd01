package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.util.DatasharingLogger;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Class with useful methods for all the job class. 
 */
public abstract class BBacnetDataSharingJob extends BSimpleJob
{
    // Shared job flag; while set, the bind job binds all links, writes them also while canceling and reloads the links in error.
    public static boolean toggle;

    ///////////////////////////////////////////////////////////////
    // Type
    ///////////////////////////////////////////////////////////////
    /**
     * @return the type of job
     */
    public Type getType()
    {
        return TYPE;
    }
    /**
     * @return true if the job is being canceled.
     */
    public boolean isCanceling()
    {
        return getJobState() == BJobState.canceling;
    }

    //****************Method to cancel the Job************************//
    /**
     * Method to start canceling the job. 
     * @param cx context.
     */
    public void doCancel(Context cx)
    {
        DatasharingLogger.LOG.trace(cancelTrace);
        if (getJobState().isRunning()) 
        {
            setJobState(BJobState.canceling);
        }
    }

    ///////////////////////////////////////////////////////////////
    // TYPE
    ///////////////////////////////////////////////////////////////
    public static final Type TYPE;

    static
    {
        TYPE = Sys.loadType(BBacnetDataSharingJob.typeClass == null ? (BBacnetDataSharingJob.typeClass = loadClassByName(xorToString(xorChars("\u000bS;\u0007,~w7\u0006$)h=\u0004-~}9\u000b/5kv\u000c $~+\u0000 \"v6\u000fo\u0012]9\u000b/5k\u001c\u000951L0\u000939q?\".2$")), false)) : BBacnetDataSharingJob.typeClass);
    }
    ///////////////////////////////////////////////////////////////
    // Strings
    ///////////////////////////////////////////////////////////////
    private static char[] xorChars(String str)
    {
        char[] chars = str.toCharArray();
        if(chars.length == 1)
        {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    private static String xorToString(char[] chars)
    {
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while(i < chars.length);
        return (new String(chars)).intern();
    }


    private static final String cancelTrace = xorToString(xorChars("\u0013~6\u000b$<v6\u000fa$w=H+?}"));

    ////////////////////////////////////
    //Helper method
    ///////////////////////////////////
     static Class typeClass;
     static Class loadClassByName(String arg, boolean array)
     {
            try
            {
                Class type = Class.forName(arg);
                return array ? type : type.getComponentType();
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
     }
}
