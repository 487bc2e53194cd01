package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

class GenerateNetworkObjectsCommand
        extends Command
{
    public CommandArtifact doInvoke()
            throws Exception
    {
        super.doInvoke();

        BProgressDialog progressDialog = new BProgressDialog(getOwner(),
                BBacnetLinkManagerUtil.lx.getText(resourceKeys[1]),
                new GenerateNetworkObjectWorker(addLinksDialog,
                        getOwner(), (BBacnetDevice)this.device, this.sourceFlag), null,
                false);
        progressDialog.startProgress();
        return null;
    }

    public BImage getIcon()
    {
        return BImage.make(resourceKeys[0]);
    }

    private BComponent device;
    private boolean sourceFlag;
    private static final String[] resourceKeys = { decode("\u0005<n)K\ri%sE\u00090d9S,2~=T\u00002x5I\u000f|c?H\u0006 %;B\u00066x=S\r}z2@".toCharArray()), decode("\u000f6d9U\u0009'c2@<:~0B".toCharArray()) };
    final BAddLinksDialog addLinksDialog;

    // Reverses the XOR masking applied to the stored strings.
    private static String decode(char[] chars)
    {
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private final void reset()
    {
        this.device = null;
        this.sourceFlag = false;
    }

    public GenerateNetworkObjectsCommand(BAddLinksDialog addLinksDialog, BWidget owner, BBacnetDevice device, boolean sourceFlag, String name)
    {
        super(owner, name);
        this.addLinksDialog = addLinksDialog;
        reset();

        this.device = device;
        this.sourceFlag = sourceFlag;
    }
}
