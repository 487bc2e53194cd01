package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.datatypes.BBacnetLink;
import com.honeywell.bacnet.datasharing.ui.BAddLinksDialog;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobCancelException;
import javax.baja.naming.BOrd;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Class that is the job for binding.
 */
public class BBacnetBindJob extends BBacnetDataSharingJob
{
    ///////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////
    /**
     * No arg constructor.
     */
    public BBacnetBindJob()
    {
        init();
    }

    /**
     * Constructor that accepts a link manager UI and a row.
     *
     * @param linkManagerUtil link manager WB view.
     * @param selectedRow row that is selected in the link manager UI.
     */
    public BBacnetBindJob(BBacnetLinkManagerUtil linkManagerUtil, BString selectedRow)
    {
        init();
        this.linkManagerUtil = linkManagerUtil;
        if (selectedRow == null)
        {
            return;
        }
        if (selectedRow.getString().length() > 0)
        {
            bindAll = false;
            this.selectedRow = selectedRow.toString();
            if (!toggle)
            {
                return;
            }
        }
        bindAll = true;
    }

    ///////////////////////////////////////////////////////////////
    // Type
    ///////////////////////////////////////////////////////////////
    /**
     * @return type of job.
     */
    public Type getType()
    {
        return TYPE;
    }

    /**
     * Method to initialize the flags of this job.
     */
    private final void init()
    {
        bindingFailed = false;
        bindAll = true;
        selectedRow = "";
    }

    ///////////////////////////////////////////////////////////////
    // Run
    ///////////////////////////////////////////////////////////////
    /**
     * Run method of the job when it is started from the jobber.
     * This method starts the binding for all eligible devices and
     * afterwards updates the link manager.
     * @param cx context in which the job runs.
     * @throws java.lang.Exception exception in the run job.
     */
    public void run(Context cx) throws Exception
    {
        boolean toggleState = toggle;
        ArrayList linksToBind = new ArrayList();

        try
        {
            setProgress(10);
            bindDevices(linksToBind);
        }
        catch(Throwable t)
        {
            t.printStackTrace();
            DatasharingLogger.LOG.trace(strings[5]);
            bindingFailed = true;

        }

        setProgress(90);
        Thread.sleep(500);

        if(bindAll)
        {
            linkManagerUtil.updateLinkTable(linksToBind);
            if(toggleState)
            {
                linkManagerUtil.updateUIWithObsoleteLinkAlso((BBacnetNetwork)linkManagerUtil.getParent());
            }
        }
        else
        {
            linkManagerUtil.updateUIWithObsoleteLinkAlso((BBacnetNetwork)linkManagerUtil.getParent());
        }

        if(BAddLinksDialog.flag != 0)
        {
            toggle = !toggleState;
        }
    }

    /***************************************************************
     ************************** Bindings ***************************
     ***************************************************************/
    /**
     * Do the bindings on all the eligible devices.
     * @param linksToBind  List containing links to bind.
     */
    private final void bindDevices(List linksToBind)
    {
        boolean toggleState = toggle;
        Map linkPerDevice = null;
        IBacnetBindable bindableDevice = null;

        BBacnetNetwork network = (BBacnetNetwork)linkManagerUtil.getParent();

        // lease all folders
        LinkUtil.leaseAllFolders((BBacnetNetwork)linkManagerUtil.getParent());

        BBacnetDevice[] deviceList = network.getDeviceList();
        int progress = deviceList.length == 0 ? 0 : 80 / deviceList.length;

        if(bindAll)
        {
            linkPerDevice = linkManagerUtil.getBacnetLinksFromAllDevices((BBacnetNetwork)linkManagerUtil.getParent());
            if(null != deviceList)
            {
                // Devices missing from the map that have obsolete pairs get an empty link list.
                for(int i = 0; i < deviceList.length; i++)
                {
                    BBacnetDevice device = deviceList[i];

                    //checking if device is there in original map containing device and array of links
                    if(!linkPerDevice.containsKey(device.getHandleOrd()))
                    {
                        if(LinkUtil.isBindableDevice(device))
                        {
                            bindableDevice = (IBacnetBindable)device;
                        }
                        else
                        {
                            //skip devices which are not bindable
                            continue;
                        }
                        List obsoletePairs = bindableDevice.resolveObsoleteLinks(device,new ArrayList());

                        //in this case links array is initialised as they have obsolete pairs
                        if(null != obsoletePairs)
                        {
                            if(obsoletePairs.size()>0)
                            {
                                linkPerDevice.put(device.getHandleOrd(),new ArrayList());
                            }
                        }
                    }
                }
            }
        }
        else
        {
            if(selectedRow.length()<= 0)
            return;

            ArrayList links = linkManagerUtil.getBacnetLinkFromSelectedRow(selectedRow);
            linkPerDevice = linkManagerUtil.getSortedLinksBasedOnDevice(links);

            // Keep only the active links of the selected devices.
            filterActiveLinks(linkPerDevice);
        }

        if(linkPerDevice != null && !linkPerDevice.isEmpty())
        {
            Iterator iterator = linkPerDevice.keySet().iterator();

            while(iterator.hasNext())
            {
                try
                {
                    BOrd ord = BOrd.make(iterator.next().toString());
                    BBacnetDevice resolvedDevice = (BBacnetDevice)ord.resolve(
                        linkManagerUtil.getComponentSpace()).getComponent();

                    if(LinkUtil.isBindableDevice(resolvedDevice))
                    {
                        bindableDevice = (IBacnetBindable)resolvedDevice;

                        ArrayList list = (ArrayList)linkPerDevice.get(resolvedDevice.getHandleOrd());
                        DatasharingLogger.LOG.trace(new StringBuffer(strings[2])
                                      .append(resolvedDevice).append(strings[4]).append(list.size()).toString());

                        boolean skipWrite = false;
                        if(bindAll)
                        {
                            for(int j = 0; j < list.size(); j++)
                            {
                                linksToBind.add((BBacnetLink)list.get(j));
                            }
                            linksToBind = bindableDevice.resolveObsoleteLinks(resolvedDevice, linksToBind);
                        }
                        if(isCanceling())
                        {
                            skipWrite = !toggleState;
                        }

                        if(!skipWrite)
                        {
                            boolean resolved = bindableDevice.writeAllBindings(this,linksToBind,list,bindAll);

                            // If resolved is false, clear this device's slots and go on with the next device.
                            if (!resolved)
                            {
                                bindableDevice.clearSlots();
                            }

                            if (!resolved && !bindingFailed)
                            {
                                bindingFailed = true;
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    bindingFailed = true;
                }

                if(!isCanceling())
                {
                    if(80 > getProgress() + progress)
                    {
                        setProgress(getProgress() + progress);
                    }
                }
            }

            if(bindAll && deviceList != null)
            {
                // Clear the slots of all bindable devices
                for(int i = 0, size = deviceList.length; i < size; i++)
                {
                    if(LinkUtil.isBindableDevice(deviceList[i]))
                    {
                        bindableDevice = (IBacnetBindable)deviceList[i];
                        bindableDevice.clearSlots();
                    }
                }
            }

            notifyLinksChanged(linksToBind);

            if(isCanceling())
                throw new JobCancelException();

            return;
        }

        DatasharingLogger.LOG.trace(strings[3]);
    }

    /*************************************************************************
     **************************** Notifying **********************************
     *************************************************************************/
    /**
     * Method to notify the device if links  have changed.
     * @param linksBound links that are bound.
     */
    private final void notifyLinksChanged(List linksBound)
    {
        Iterator iterator = LinkUtil.getTargetFDSupportedDevices(linksBound).iterator();

        while(iterator.hasNext())
        {
            IBacnetFailDetectSupport failDetectionDevice =
                    (IBacnetFailDetectSupport)iterator.next();
            failDetectionDevice.linksChanged();
        }

    }

    /*************************************************************************
     **************************** filtering *********************************
     *************************************************************************/
    /**
     * Method to add the active links of each device to the links that are yet to bind.
     * @param linksPerDevice Map object of links that are yet to bind.
     */
    private final void filterActiveLinks(Map linksPerDevice)
    {
        if(null == linksPerDevice)
            return;

        // Getting all the links from all devices.
        Map allLinksPerDevice = linkManagerUtil.getBacnetLinksFromAllDevices(
            (BBacnetNetwork)linkManagerUtil.getParent());
        List activeLinksList = null;       // Active links list
        List allLinksList = null;          // All links list
        BOrd deviceOrd = null;             // Device Ord

        for (Iterator deviceIterator = allLinksPerDevice.keySet().iterator(); deviceIterator.hasNext();)
        {
            deviceOrd  = (BOrd)deviceIterator.next();
            if(deviceOrd != null && linksPerDevice.containsKey(deviceOrd))
            {
                activeLinksList = (List)linksPerDevice.get(deviceOrd);
                allLinksList = (List)allLinksPerDevice.get(deviceOrd);

                BBacnetLink link = null;

                // Iterating through all the Links list.
                for (int deviceLinkIndex = 0; deviceLinkIndex < allLinksList.size(); deviceLinkIndex++)
                {
                    link = (BBacnetLink)allLinksList.get(deviceLinkIndex);

                    // Add to active Links List
                    if (1 == link.getLinkStatus())
                    {
                        activeLinksList.add(link);
                    }
                }

                // Deleting from the original map
                linksPerDevice.remove(deviceOrd);

                // Putting the modified list back.
                linksPerDevice.put(deviceOrd, activeLinksList);
            }
        }
    }

    /**
     * Completes the job as canceled, failed or successful.
     */
    public void success()
    {
        if (isCanceling())
        {
            log().failed(strings[0]);
            complete(BJobState.canceled);
        }
        else if (bindingFailed)
        {
            log().failed(strings[1]);
            complete(BJobState.failed);
        }
        else
        {
            super.success();
        }
    }

    ///////////////////////////////////////////////////////////////
    // Private Data
    ///////////////////////////////////////////////////////////////
    private static final String[] strings = new String [] {
            xorToString(xorChars("r$qw%S,qp`\\({")),
            xorToString(xorChars("r$qwl^*?udY!zw")),
            xorToString(xorChars("r$qwl^*?")),
            xorToString(xorChars("\u0010!v}nCw?")),
            xorToString(xorChars("~\"?\u007fl^&l3q_m}zkT")),
            xorToString(xorChars("r$qw%Z\"}3cQ$sva"))
    };

    /**
     * Flag to figure out if any binding failed.
     */
    boolean bindingFailed;
    private BBacnetLinkManagerUtil linkManagerUtil;
    private boolean bindAll;
    private String selectedRow;
    ///////////////////////////////////////////////////////////////
    // TYPE
    ///////////////////////////////////////////////////////////////

    public static final Type TYPE;

    static
    {
        TYPE = Sys.loadType(BBacnetBindJob.typeClass == null ? (BBacnetBindJob.typeClass = loadClassByName(xorToString(xorChars("k\u0001||h\u001e%p}`I:z\u007fi\u001e/~pkU91wdD,l{dB$qt+r\u000f~pkU9]zkT\u0007pq>")), false)) : BBacnetBindJob.typeClass);
    }


    ///////////////////////////////////////////////////////////////
    // Helper function
    ///////////////////////////////////////////////////////////////

    static Class typeClass;

    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError.
     * Unless array is set, the component type of the loaded class is returned.
     */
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

    ///////////////////////////////////////////////////////////////
    // Strings
    ///////////////////////////////////////////////////////////////
    private static char[] xorChars(String str)
    {
        char[] chars = str.toCharArray();
        if(chars.length == 1)
        {
            chars[0] ^= 5;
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
                    key = 48;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while(i < chars.length);
        return (new String(chars)).intern();
    }
}
