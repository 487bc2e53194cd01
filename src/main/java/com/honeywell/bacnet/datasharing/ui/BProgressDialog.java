package com.honeywell.bacnet.datasharing.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BProgressBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;

/**
 * BProgressDialog.  This dialog is used to do a long running operation in
 * a separate thread using a Worker.  It checks the worker each time it
 * paints and closes once the operation has completed.  The user can cancel,
 * which tells the worker to stop and then closes the dialog.
 *
 */
public class BProgressDialog
         extends BDialog
{
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BProgressDialog.class);
    
    public void doLayout(BWidget[] panes)
    {
        super.doLayout(panes);
        setBoundsCenteredOnOwner();
    }
    

    /**
     * Sets up the close events for the button panel of this dialog.
     */
    private final void subscribeListeners()
    {
        if (showExtraButton)
        {
            new CancelProgressListener(this).subscribe(extraButton);
        }
        new CloseProgressListener(this).subscribe(cancelButton);
        new ProgressDialogStopListener(this).subscribe(closeButton);
    }
    
   
    public void close()
    {
        worker.done = true;
        super.close();
    }
    
    
    /**
     * Closes this dialog once the worker is done, then paints.
     * This is how this dialog polls the worker thread.
     */
    public void paint(Graphics g)
    {
        if (worker.done)
        {
            close();
        }
        super.paint(g);
    }

       
    /**
     * Starts the worker and opens the dialog centered on the owner
     */
    public void startProgress()
    {
        worker.start();
        setBoundsCenteredOnOwner();
        open();
    }


    /**
     * Window listener meathod to force this dialog to close properly
     */
    public void windowClosing(BWindowEvent event)
    {
        close();
    }
    
    
    /**
     * Returns the BLabel used for displaying progress messages
     */
    public BLabel getMessage()
    {
        return message;
    }
    
    
    /**
     * Returns the BProgressBar used for displaying progress
     */
    public BProgressBar getProgressBar()
    {
        return progressBar;
    }


    /**
     * Cancels the worker if it has not finished yet and closes this dialog
     */
    public void cancel()
    {
        if (!worker.done)
        {
            worker.cancel();
        }
        close();
    }


    static String getText(BProgressDialog dialog)
    {
        return dialog.text;
    }

    static void setText(BProgressDialog dialog, String text)
    {
        dialog.text = text;
    }

    

    /**
     * The worker object, which is the thread this dialog is polling
     */
    private Worker worker;

    /**
     * The label used for displaying progress messages
     */
    private BLabel message;

    /**
     * The progress bar displayed in this dialog
     */
    private BProgressBar progressBar;

    /**
     * The optional extra button
     */
    private BButton extraButton;

    /**
     * The cancel button
     */
    private BButton cancelButton;

    /**
     * The close button
     */
    private BButton closeButton;

    /**
     * The message text passed in at construction.
     */
    private String text;

    /**
     * Whether the extra button is shown.
     */
    private boolean showExtraButton;

    /**
     * Default ctor
     */
    public BProgressDialog()
    {
        reset();
    }

    /**
     * Ctor which takes in a parent widget, this dialogs title, the worker
     * to run, a message text and whether to show the extra button.  This
     * ctor will configure this dialog.
     */
    public BProgressDialog(BWidget parent, String dialogText,
                           Worker worker, String message,
                           boolean showExtraButton)
    {
        super(parent,dialogText,true);
        boolean flag = BProgressDialog.flag;
        reset();
        this.text = message;
        this.showExtraButton = showExtraButton;

        // make my stuff
        this.message = new BLabel("");
        this.progressBar = new BProgressBar();
        this.progressBar.setTextPattern("");
        this.cancelButton = new BButton(strings[6]);
        this.closeButton = new BButton(strings[5]);
        this.worker = worker;
        Worker.setDialog(this.worker, this);

        this.message.setHalign(BHalign.left);
        this.progressBar.setMin(0.0);
        this.progressBar.setMax(100.0);

        BGridPane gridPane = new BGridPane(1);
        gridPane.add(strings[2],this.message);
        gridPane.add(strings[7], this.progressBar);

        BFlowPane buttonPane = new BFlowPane();
        if (showExtraButton)
        {
            this.extraButton = new BButton(strings[0]);
            buttonPane.add(strings[4],this.extraButton);
        }
        buttonPane.add(strings[3], this.cancelButton);
        buttonPane.add(strings[1], this.closeButton);

        gridPane.add(strings[8], buttonPane);
        gridPane.setColumnAlign(BHalign.center);
        gridPane.setValign(BValign.center);
        gridPane.setRowGap(7.0);

        BBorderPane pane = new BBorderPane();
        BInsets insets = BInsets.make(10.0);
        pane.setContent(gridPane);
        pane.setPadding(insets);

        BScrollPane scroll = new BScrollPane();
        scroll.setHpolicy(BScrollBarPolicy.asNeeded);
        scroll.setVpolicy(BScrollBarPolicy.asNeeded);
        scroll.setContent(pane);
        scroll.setViewportBackground(BBrush.makeSolid(BColor.transparent));

        this.setContent(scroll);

        // setup listeners
        subscribeListeners();
        if (BAddLinksDialog.flag != 0)
        {
            BProgressDialog.flag = !flag;
        }
    }
    
    private void reset()
    {
        worker = null;
        message = null;
        progressBar = null;
        extraButton = null;
        cancelButton = null;
        closeButton = null;
        text = null;
        showExtraButton = false;
    }

    private static final String[] strings = 
    	{ unmaskString(toChars("\u0009w%\\_&")), 
    		unmaskString(toChars("9b$O")), 
    		unmaskString(toChars("'s8L[-s")), 
    		unmaskString(toChars(")z$L_")), 
    		unmaskString(toChars(")w%\\_&")), 
    		unmaskString(toChars("\u0019b$O")), 
    		unmaskString(toChars("\u0009z$L_")), 
    		unmaskString(toChars(":d$XH/e8")), 
    		unmaskString(toChars("(c?KU$e"))
    	};

	public static boolean flag;

	/**
	 * Unmasks each character with a key that cycles every five characters.
	 */
	private static String unmaskString(char[] chars)
	{
		for(int i=0;i<chars.length;i++)
		{
			int mask=0;
			switch(i % 5)
			{
				case 0:mask=0x4a;break;
				case 1:mask=0x16;break;
				case 2:mask=0x4b;break;
				case 3:mask=0x3f;break;
				case 4:mask=0x3a;break;
			}
			chars[i] = (char)(chars[i]^mask);
		}
		return new String(chars).intern();
	}
	

	
	/**
	 * Strings of a single character get their first character masked once
	 * more; an empty string never returns.
	 */
	private static char[] toChars(String str)
	{ 
		char[] chars=str.toCharArray();
		while(chars.length < 2)
		{
			if(chars.length == 1)
			{
				chars[0]=(char)(chars[0]^0x3a);
				return chars;
			}
		}
		return chars;
	}

    /**
     * A Worker is a thread the does some other work that the gui needs to know
     * about.  The volitile boolean done is set to true once the work has
     * finished or has been cancelled.
     *
     */
    public abstract static class Worker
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
            dialog.getMessage().setText(updateMessage);

            dialog.relayout();
        }
    
        /**
         * Used from inside a worker thread to indicate to the progress dialog
         * that the progress bar displayed should be updated.
         */
        public void updateProgress(int percentCompleted)
        {
            dialog.getProgressBar().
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
        static void setDialog(Worker worker, BProgressDialog dialog)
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

        public Worker()
        {
            super(strings[0]);
        }
    }
}
