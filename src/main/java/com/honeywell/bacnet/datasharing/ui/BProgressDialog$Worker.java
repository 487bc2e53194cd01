package com.honeywell.bacnet.datasharing.ui;

import javax.baja.ui.BDialog;

/**
 * A Worker is a thread the does some other work that the gui needs to know
 * about.  The volitile boolean done is set to true once the work has
 * finished or has been cancelled.
 *
 */
public abstract class BProgressDialog$Worker
         extends Thread
{
    public BProgressDialog getDialog()
    {
        return dialog;
    }
    
    /**
     * All worker subclasses should define this method, this will be where
     * all the work is done.
     */
    public abstract void doRun()
            throws Exception;

    /**
     * Thread run method
     */
    public final void run()
    {
        try
        {
            doRun();
        }
        catch(Throwable e)
        {
            e.printStackTrace();
            BDialog.error(dialog,strings[1],e);
        }
        done = true;
        dialog.repaint();
    }
    
    /**
     * All worker subclasses should define this method, this will define
     * what needs to be done if this process is cancelled
     */
    public abstract void doCancel()
            throws Exception;
    
    /**
     * Called by progress dialog if user selects cancel
     */
    public final void cancel()
    {
        try
        {
            doCancel();
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
        done = true;
        dialog.repaint();

    }

    /**
     * This is used by the Progress Dialog to force this worker closed
     */
    public void forceClose()
    {
        done = true;
    }

    /**
     * Updates both the displayed message and the progress bar.
     */
    public void updateProgress(int progress, String message)
    {
        updateProgress(message);
        updateProgress(progress);
    }

    /**
     * Used from inside a worker thread to indicate to the progress dialog
     * that the text displayed should be updated.  It allows for more
     * verbose status.  This method will set the dialogs message label to
     * this message.
     */
    public void updateProgress(String updateMessage)
    {
        BProgressDialog.peekMessage(dialog).setText(updateMessage);

        dialog.relayout();
    }
    
    /**
     * Used from inside a worker thread to indicate to the progress dialog
     * that the progress bar displayed should be updated.
     */
    public void updateProgress(int percentCompleted)
    {
        BProgressDialog.peekProgressBar(dialog).
                setValue(percentCompleted);

        dialog.repaint();
    }

    /**
     * Flag indicating whether the thread should be called stopped
     */
    protected volatile boolean done;
    
    /**
     * Dialog that is running this worker
     */
    private BProgressDialog dialog;

    /**
     * Sets the dialog for this worker
     */
    static void setDialog(BProgressDialog$Worker worker, BProgressDialog dialog)
    {
        worker.dialog = dialog;
    }

    private static final String[] strings = { unmaskString("1\"\u0014zn\u0004#\u0008=K\u000e\"\u0010xn".toCharArray()),
   		unmaskString("1\"\u0014zn\u0004#\u0008".toCharArray()) };
   		
    /**
     * Unmasks each character with a key that cycles every five characters.
     */
    private static String unmaskString(char[] chars)
	{
		int i=0;
		do
		{
			int mask=0;
			switch(i % 5)
			{
				case 0:mask=0x61;break;
				case 1:mask=0x50;break;
				case 2:mask=0x7b;break;
				case 3:mask=0x1d;break;
				case 4:mask=0x1c;break;
			}
			chars[i] = (char)(chars[i]^mask);
			i++;
		}
		while(i<chars.length);
		return new String(chars).intern();
	}

    public BProgressDialog$Worker()
    {
        super(strings[0]);
    }
}
