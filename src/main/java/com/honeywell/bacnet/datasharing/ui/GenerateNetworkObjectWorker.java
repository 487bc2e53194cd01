package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.BGenerateNetworkObjectsJob;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;

/**
 * Generates the network objects of a device and refreshes the 
 * object lists of the add links dialog afterwards.
 *
 */
public class GenerateNetworkObjectWorker extends BProgressDialog.Worker {
    /** the component that network objects are generated for */
    private BComponent component;
    /** the widget the worker was started from */
    private BWidget widget;
    /** true when the source side is refreshed */
    private boolean srcSide;
    final BAddLinksDialog owner;
    private static final String[] strings;

    static {
        String[] table = new String[2];
        // each character is XOR-ed with a repeating five-value key
        char[] chars = "@\u0017\u0009\u0000`|\u0019]\u0018md\u0017\u001e\u0003|.\u0015\u0018\u0019j|\u0013\u0009\u0012k".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        table[0] = new String(chars).intern();
        chars = "I\u0017\u0013\u0012}o\u0006\u0014\u0019h.\u001c\u0018\u0003xa\u0000\u0016W`l\u0018\u0018\u0014{}".toCharArray();
        index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        table[1] = new String(chars).intern();
        strings = table;
    }

    public GenerateNetworkObjectWorker(BAddLinksDialog owner, BWidget widget, BBacnetDevice component, boolean srcSide) {
        this.owner = owner;
        this.clearFields();
        this.widget = widget;
        this.component = component;
        this.srcSide = srcSide;
    }

    private final void clearFields() {
        this.component = null;
        this.widget = null;
        this.srcSide = false;
    }

    public void doCancel() throws Exception {
    }

    public void doRun() throws Exception {
        this.updateProgress(strings[1]);
        this.updateProgress(10);
        if(LinkUtil.isBindableDevice(this.component)) {
            BGenerateNetworkObjectsJob job = new BGenerateNetworkObjectsJob(this.component, this);
            job.submit(null);
            this.updateProgress(40);
            BAddLinksDialog.waitUntilJobCompletion(job, this);
            this.updateProgress(60);
        }

        if(this.srcSide) {
            this.owner.changeSrcObjectInstance();
        }

        if(!this.srcSide) {
            this.owner.changeDesObjectInstance();
        }

        this.updateProgress(80);
        int srcIndex = BAddLinksDialog.getSrcDeviceDropDown(this.owner).getSelectedIndex();
        int desIndex = BAddLinksDialog.getDesDeviceDropDown(this.owner).getSelectedIndex();
        if(-1 != srcIndex && -1 != desIndex && desIndex == srcIndex) {
            this.owner.changeSrcObjectInstance();
            this.owner.changeDesObjectInstance();
        }

        this.updateProgress(90);
        this.updateProgress(strings[0]);
    }
}
