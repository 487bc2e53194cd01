package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.util.DatasharingLogger;

import javax.baja.gx.BBrush;
import javax.baja.gx.BSize;
import javax.baja.gx.BTransform;
import javax.baja.gx.Point;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BScrollBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.UndoManager;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScaleMode;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BMouseWheelEvent;
import javax.baja.ui.event.BScrollEvent;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.transfer.TransferFormat;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

/**
 * Base class for Baja panes.
 */

public class BPaneBase extends BAXComponentBase
{
	static Class paneClass		;
	static Class widgetClass	;

	private static final String[] encodedStrings = {
		decodeString(toXorChars("z\u0007kt\u001a[\u0011$")), // 0
		decodeString(toXorChars("p\u001a$w\u001e_\u0001mgJL\u0010ba\u0018[\u001bga\u0019\u001e\u001cj$\u001eV\u0010$f\u000bM\u0010$t\u000bP\u0010")), // 1
		decodeString(toXorChars("L\u0010ik\u001c[!ve\u0004M\u0013av._\u0001e")), // 2
		decodeString(toXorChars("p\u001a$s\u0003Z\u0012apJW\u0006$w\u000fR\u0010gp\u000fZ")), // 3
		decodeString(toXorChars("Y\u0010pP\u0018_\u001bwb\u000fL1ep\u000b")), // 4
		decodeString(toXorChars("z\u0007ec\rW\u001bc$")), // 5
		decodeString(toXorChars("e9ne\u001c_\r*f\u000bT\u0014*q\u0003\u00107Sm\u000eY\u0010p?")), // 6
		decodeString(toXorChars("W\u001bwa\u0018J!ve\u0004M\u0013av._\u0001e")), // 7
		decodeString(toXorChars("N\u0014ja"))  // 8
	};

    //region Property "paneName"

    /**
     * Slot for the <code>paneName</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getPaneName
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setPaneName
     */
    public static final Property paneName = newProperty(0, encodedStrings[8], null);

    //endregion Property "paneName"

    //region Property "viewSize"

    /**
     * Slot for the <code>viewSize</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getViewSize
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setViewSize
     */
    public static final Property viewSize = newProperty(0, BSize.make(100.0, 100.0), null);

    //endregion Property "viewSize"

    //region Property "scale"

    /**
     * Slot for the <code>scale</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getScale
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setScale
     */
    public static final Property scale = newProperty(0, BScaleMode.none, null);

    //endregion Property "scale"

    //region Property "halign"

    /**
     * Slot for the <code>halign</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getHalign
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setHalign
     */
    public static final Property halign = newProperty(0, BHalign.center, null);

    //endregion Property "halign"

    //region Property "valign"

    /**
     * Slot for the <code>valign</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getValign
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setValign
     */
    public static final Property valign = newProperty(0, BValign.center, null);

    //endregion Property "valign"

    //region Property "background"

    /**
     * Slot for the <code>background</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getBackground
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setBackground
     */
    public static final Property background = newProperty(0, BBrush.NULL, null);

    //endregion Property "background"

    //region Property "vscrollBar"

    /**
     * Slot for the <code>vscrollBar</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#getVscrollBar
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#setVscrollBar
     */
    public static final Property vscrollBar = newProperty(7, new BScrollBar(BOrientation.vertical), null);

    //endregion Property "vscrollBar"

    //region Type

    /**
     * Get the <code>Type</code> instance for this class.
     */
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(paneClass == null ? (paneClass = loadClass(decodeString(toXorChars("e9gk\u0007\u0010\u001dkj\u000fG\u0002ah\u0006\u0010\u0017eg\u0004[\u0001*`\u000bJ\u0014wl\u000bL\u001cjcDK\u001c*F:_\u001baF\u000bM\u0010?")), false)) : paneClass);

    //endregion Type

    //region Property "paneName"

    /**
     * Get the <code>paneName</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#paneName
     */
    public String getPaneName() { return getString(paneName); }

    /**
     * Set the <code>paneName</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#paneName
     */
    public void setPaneName(String v) { setString(paneName, v, null); }

    //endregion Property "paneName"

    //region Property "viewSize"

    /**
     * Get the <code>viewSize</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#viewSize
     */
    public BSize getViewSize() { return (BSize)get(viewSize); }

    /**
     * Set the <code>viewSize</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#viewSize
     */
    public void setViewSize(BSize v) { set(viewSize, v, null); }

    //endregion Property "viewSize"

    //region Property "scale"

    /**
     * Get the <code>scale</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#scale
     */
    public BScaleMode getScale() { return (BScaleMode)get(scale); }

    /**
     * Set the <code>scale</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#scale
     */
    public void setScale(BScaleMode v) { set(scale, v, null); }

    //endregion Property "scale"

    //region Property "halign"

    /**
     * Get the <code>halign</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#halign
     */
    public BHalign getHalign() { return (BHalign)get(halign); }

    /**
     * Set the <code>halign</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#halign
     */
    public void setHalign(BHalign v) { set(halign, v, null); }

    //endregion Property "halign"

    //region Property "valign"

    /**
     * Get the <code>valign</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#valign
     */
    public BValign getValign() { return (BValign)get(valign); }

    /**
     * Set the <code>valign</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#valign
     */
    public void setValign(BValign v) { set(valign, v, null); }

    //endregion Property "valign"

    //region Property "background"

    /**
     * Get the <code>background</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#background
     */
    public BBrush getBackground() { return (BBrush)get(background); }

    /**
     * Set the <code>background</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#background
     */
    public void setBackground(BBrush v) { set(background, v, null); }

    //endregion Property "background"

    //region Property "vscrollBar"

    /**
     * Get the <code>vscrollBar</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#vscrollBar
     */
    public BScrollBar getVscrollBar() { return (BScrollBar)get(vscrollBar); }

    /**
     * Set the <code>vscrollBar</code> property.
     * @see com.honeywell.bacnet.datasharing.ui.BPaneBase#vscrollBar
     */
    public void setVscrollBar(BScrollBar v) { set(vscrollBar, v, null); }

    //endregion Property "vscrollBar"

    /**
     * public default constructor; used only for serialization and cloning.
     */
    public BPaneBase() {
    	reset();
    }
    
    /**
     * public constructor; creates a pane, and uses the
     * given xml path as the default <code>xmlPath</code> value.
     */
    public BPaneBase(String xmlPath) {
    	reset();
    	this.xmlPath = xmlPath;
    }

    /**
     * Gets the component containing this pane.
     */
    public BComponent getParentContainer()
    {
    	return parentContainer;
    }

    /**
     * Sets the component containing this pane.
     */
    public void setParentContainer(BComponent parentContainer)
    {
    	this.parentContainer = parentContainer;
    }

    /**
     * Gets the undo manager installed on this pane.
     */
    public UndoManager getInstalledUndoManager()
    {
    	return installedUndoManager;
    }

    /**
     * Sets the undo manager installed on this pane.
     */
    public void setInstalledUndoManager(UndoManager installedUndoManager)
    {
    	this.installedUndoManager = installedUndoManager;
    }
   
    /**
     * This method is invoked automatically when this widget gets
     * changed.
     */
    public void changed(Property property, Context context) 
	{
    	relayout();
	}
	
    /**
     * This method is used to compute the preferred size
     * for this widget.
     * @see #getPreferredSize
     */
	public void computePreferredSize()
    {
    	setPreferredSize(getWidth(), getHeight());
    }
	
	/**
     * Get the child who contains the specified widget space point.
     * Take scaling into account.
     */
    public BWidget childAt(Point p) {
        return super.childAt(scaleTransform.getInverse().transform(p, null));
    }
	 
	/**
     * Override to return all widgets which contain the specified
     * point in widget space coords.  It this override, it first
     * attempts to transform the given Point <code>pin</code>
     * using this widget's <code>scaleTransform</code>.
     *
     * @param pin a point in this widget's coordinate space.
     */
	public BWidget[] childrenAt(Point pin)
    {
		Point p = scaleTransform.getInverse().transform(pin, null);
		Array res = new Array(widgetClass == null ? (widgetClass = loadClass(encodedStrings[6], false)) : widgetClass);
        BWidget[] kids = getChildWidgets();
        for (int i=kids.length-1; i>=0; i--) {
        	BWidget kid = kids[i];
        	if (!kid.isVisible()) continue;
        	if (kid.contains(p.x-kid.getX(), p.y-kid.getY())) res.add(kid);
        }
        if (res.size() == 0) return null;
        return (BWidget[])res.trim();
    }
	
	/**
	 * Override to translate point down to this widget's coordinate
     * frame.  This implementation first translates the point to unscaled
     * widget coordinates, then translates from unscaled to child coords.
	 */
	public Point translateToChild(BWidget child, Point p)
    {
		return super.translateToChild(child, scaleTransform.getInverse().transform(p, p));
    }
    
	/**
     * Override to translate point up from the specified child's
     * coordinate space to this widget's coordinate space.  This
     * implementation first translates the point down from child to
     * this unscaled coodinate space, then transforms to scaled
     * widget coordiantes.
	 */
	public Point translateFromChild(BWidget child, Point p)
    {
		p.x += child.getX();
        p.y += child.getY();
        return scaleTransform.transform(p, p);
    }
	
	/**
     * Handle scroll events by repainting the pane.
     */
	public void doVscroll(BScrollEvent event) 
	{
		repaint();
	}
	
    /**
     * This method is used by the system to determine if
     * a component "registers" itself with the UI so that the
     * widget might respond to mouse and keyboard events.
     * Override to return true.
     */
    public boolean isFocusTraversable() {
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    public void focusGained(BFocusEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void focusLost(BFocusEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void keyPressed(BKeyEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void keyReleased(BKeyEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void keyTyped(BKeyEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mousePressed(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mouseReleased(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mouseEntered(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mouseExited(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mouseMoved(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mouseDragged(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mousePulsed(BMouseEvent e) 
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void mouseWheel(BMouseWheelEvent event)
	{
	}
	
    /**
     * Return the TransferEnvelope to be transferred when this
     * widget is being used as the source in a drag & drop
     * operation: a mark of the selected widget, or null if
     * no widget is selected.
     * 
     * @return TransferEnvelope
     * @throws Exception
     */
	public TransferEnvelope getTransferData() throws Exception
	{
		DatasharingLogger.LOG.trace(encodedStrings[4]);
		
		getChildWidgets();
		if (getSelectedWidget() == null) {
			DatasharingLogger.LOG.trace(encodedStrings[3]);
			return null;
		}
			
		DatasharingLogger.LOG.trace(new StringBuffer(encodedStrings[5]).
										append(getSelectedWidget().getName()).
										toString()
		);
		
		return TransferEnvelope.make(new Mark(getSelectedWidget()));
	}
	
    /**
     * Called when transfer data is to be inserted into this widget.
     * Only logs the call.
     * 
     * @param context the TransferContext.
     * @return always null.
     * @throws Exception
     */
	public CommandArtifact insertTransferData(TransferContext context) throws Exception
	{
		DatasharingLogger.LOG.trace(encodedStrings[7]);
		
		return null;
	}
	
    /**
     * Called when transfer data is to be removed from this widget.
     * Only logs the call.
     * 
     * @param context the TransferContext.
     * @return always null.
     * @throws Exception
     */
	public CommandArtifact removeTransferData(TransferContext context) throws Exception
	{
		DatasharingLogger.LOG.trace(encodedStrings[2]);
		
		return null;
	}
	
    /**
     * Calculates the drag operation that this widget would allow
     * if a drag & drop where to be performed at the specified
     * <code>context</code>'s X and Y context coordinates.
     * 
     * @param context the TransferContext.
     * @return int drag and drop operation mask supported by the widget;
     *         drops are only accepted in design mode.
     */
	public int dragOver(TransferContext context)
	{
		return designMode ? 32 : 0;
	}
	
    /**
     * Completes a drag operation that ends with this widget being the
     * drop target, moving the dragged widget to the drop location.
     * 
     * @param context the TransferContext.
     * @return always null.
     * @throws Exception
     */
	public CommandArtifact drop(TransferContext context) throws Exception
	{
		Mark mark = (Mark)context.getEnvelope().getData(TransferFormat.mark);
		
		BWidget w = (BWidget) mark.getValue(0);
		
		w.setBounds(
			context.getX(),
			context.getY(),
			w.getWidth(),
			w.getHeight()
		);
		
		w.setVisible(true);
		
		DatasharingLogger.LOG.trace(new StringBuffer(encodedStrings[0]).
										append(String.valueOf(w)).
										toString());
		return null;
	}
	
	/**
	 * Resizes the selected widget, according to the given direction
	 * 
	 * @param direction
	 * @param pixels amount added to the width or height
	 */
	public void doResize(String direction, double pixels)
	{
		if (direction.compareToIgnoreCase("") == 0) {
			getSelectedWidget().
					setSize(
						getSelectedWidget().getWidth()+pixels, 
						getSelectedWidget().getHeight()
					);
			return;
		}
		if (direction.compareToIgnoreCase("") == 0) {
			getSelectedWidget().
			setSize(
				getSelectedWidget().getWidth(), 
				getSelectedWidget().getHeight()+pixels
			);
		}
	}

    /**
     * Has no effect in this base pane.
     * 
     * @param widget the selected widget
     * @see #getSelectedWidget()
     */
	public void setSelectedWidget(BWidget widget)
	{
	}
	/**
	 * 
	 * @return the BWidget instance representing the
	 * user's selected widget.
	 */
	public BWidget getSelectedWidget()
	{
		return selectedWidget;
	}
	
	/**
	 * Called to build static references for the given widget;
	 * this base pane only logs the call.
	 * 
	 * @param metaData the widget to build references for.
	 */
	public void makeStaticReferences(BWidget metaData)
	{
		DatasharingLogger.LOG.trace( encodedStrings[1]);
	}
	
	
	public void startValidations()
	{
	}
	
	/**
	 * Sets this pane's xml file's path.
	 * 
	 * @param xmlPath specified path of the xml document.
	 */
	public void setXmlPath(String xmlPath)
	{
		this.xmlPath = xmlPath;
	}
	
	/**
	 * Enables or disables the pane's design mode.
	 *     
	 * @param design a boolean equal to the design mode's required
	 *               state (i.e for design mode <code>true</code>,
	 *               for non-design mode <code>false</code>).
	 */
	public void enableDesignMode(boolean design)
	{
		designMode = design;
	}
	
	/**
	 * Gets this pane's description string value.
	 * 
	 * @return description string value
	 */
	public String getPaneDescription()
	{
		return paneDescription;
	}
	
	/**
	 * Sets this pane's description string value.
	 * 
	 * @param description the string value to set
	 */
	public void setPaneDescription(String description)
	{
		paneDescription = description;
	}
	
	/**
	 * Sets an instance of Baja Lexicon to be used by the pane.
	 * 
	 * @param lexicon specified pointer to the language file
	 */
	public void setLexicon(Lexicon lexicon)
	{
		this.lexicon = lexicon;
	}
	
	/**
	 * Returns this pane's BIcon.
	 */
	public BIcon getIcon()
	{
		return icon;
	}
	
	/**
	 * gets this pane's scale transform.
	 * 
	 * @return this pane's scale transform
	 */
	public BTransform getScaleTransform()
	{
		return scaleTransform;
	}
	

  static Class loadClass(String s, boolean isArrayName)
  {
      try
      {
          Class c = Class.forName(s);
          return (isArrayName? c : c.getComponentType());
      }
      catch (ClassNotFoundException cnf)
      {
          throw new NoClassDefFoundError(cnf.getMessage());
      }
  }

	private final void reset()
	{
		scaleTransform = BTransform.DEFAULT;
		installedUndoManager = null;
		xmlElem = null;
		selectedWidget = null;
		xmlPath = null;
		paneDescription = null;
		designMode = false;
	}

	private UndoManager installedUndoManager;
	XElem xmlElem;
	BWidget selectedWidget;
	String xmlPath;
	String paneDescription;
	boolean designMode;
	private BTransform scaleTransform;
	public BComponent parentContainer;
	Lexicon lexicon;
	
	// a one-character string gets its character xor-ed once more; an empty one is never accepted
	private static char[] toXorChars(String s)
	{
		char[] cs = s.toCharArray();
		while (cs.length == 0) {
			cs = s.toCharArray();
		}
		if (cs.length == 1) cs[0] = (char) (0x6a ^ cs[0]);
		return cs;
	}

	// xors every character with a key cycling over five values
	private static String decodeString(char[] cs)
	{
		char c, key;
		int i = 0;
		do {
			c = cs[i];
			switch ( i % 5 ) {
				case 0: key = 0x3e; break;
				case 1: key = 0x75; break;
				case 2: key = 0x04; break;
				case 3: key = 0x04; break;
				default: key = 0x6a; break;
			}
			cs[i] = (char) ( c ^ key );
			i++;
		} while (i < cs.length);
		return new String(cs).intern();
	}

	private static final BIcon icon = BIcon.std(decodeString(toXorChars("S\u001a`q\u0006[O++\u0008_\u0016ja\u001ez\u0014pe\u0019V\u0014vm\u0004YZmg\u0005P\u0006+t\u000bP\u0010*t\u0004Y")));

}
