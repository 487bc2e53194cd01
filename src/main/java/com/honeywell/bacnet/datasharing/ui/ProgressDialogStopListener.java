package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.BDialog;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

class ProgressDialogStopListener extends WidgetSubscriber
{
    final BProgressDialog dialog;
    private static final String infoMessage = decode("sWTNpHMZNdFQ_\u0001s\u0007]TNtSPA\u001ebC\u0004\u0011\u001aoNL\u0011\nnFS^\u0009'DS^\u001dbT\u001fF\u0006bI\u001fX\u001a'NL\u0011\nhIZ\u001f".toCharArray());

    // Reverses the XOR masking applied to the stored string.
    private static String decode(char[] chars)
    {
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void actionPerformed(BWidgetEvent event)
    {
        BProgressDialog.setText(dialog, null);
        if(BProgressDialog.getText(dialog) == null)
        {
            BDialog.info(event.getWidget(), infoMessage);
            return;
        }
    }

    ProgressDialogStopListener(BProgressDialog dialog)
    {
        this.dialog = dialog;
    }

}
