package com.honeywell.bacnet.datasharing;

import com.honeywell.bacnet.datasharing.ui.BBacnetLinkManager;
import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.LinkUtil;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import host.Launcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;

/**
 * Runs the Link Manager in the headless Workbench, as the launcher does, on a station and commands.
 */
final class Workbench
{
    /** The network of the last run. */
    static BBacnetNetwork network;

    /** Builds the station, opens the Link Manager, types the commands and returns what the Workbench printed. */
    static String run(String station, String... commands)
    {
        return run(station, new BufferedReader(new StringReader(String.join("\n", commands))));
    }

    /** Like run, with the commands read from the reader once the view is open. */
    static String run(String station, BufferedReader commands)
    {
        network = Launcher.station(Arrays.asList(station.split("\n")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new BNiagaraWbFrame(new PrintStream(bytes, true)).run(new BBacnetLinkManager(), network, commands);
        return bytes.toString();
    }

    /** Commands that follow an action which another Workbench takes once this view is open. */
    static BufferedReader after(Runnable action, String... commands)
    {
        return new BufferedReader(new StringReader(String.join("\n", commands)))
        {
            boolean acted;

            public String readLine() throws IOException
            {
                if (!acted)
                    action.run();
                acted = true;
                return super.readLine();
            }
        };
    }

    /** The state of the newest job of the last run's station. */
    static BJobState lastJobState()
    {
        BJob[] jobs = BJobService.getService().getJobs();
        return jobs[jobs.length - 1].getJobState();
    }

    /** The link manager of the last run's network. */
    static BBacnetLinkManagerUtil manager()
    {
        return LinkUtil.getLinkManager(network);
    }

    /** The device of the last run's network. */
    static <T> T device(String name)
    {
        return (T)network.get(name);
    }

    /** The sample station: two bindable controllers and a third-party meter. */
    static final String STATION = String.join("\n",
        "device Ahu1 1001 bindable AI_1 AV_2 BO_3",
        "device Vav2 1002 bindable AI_1 AV_5",
        "device Meter 2001",
        "link Vav2 AV_5_PresentValue Ahu1 AI_1_PresentValue 0",
        "link Ahu1 AV_2_PresentValue Vav2 AI_1_PresentValue 1");

    private Workbench() {}
}
