package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.util.BBacnetLinkManagerUtil;
import com.honeywell.bacnet.datasharing.util.DatasharingLogger;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
Builds widgets from an XML layout file. Widgets are created by class name,
sized or positioned from the element attributes and collected in a container;
the doParentAssignment methods then move them to their parents as described
in the file.
*/

public class BLayoutUtil extends BObject {

    public static WidgetSubscriber ws1;
    XElem lo;

    String layoutName;
    BWidget container;
    BWidget[] panes;

    boolean assigned;
    
    int index;


    static Class typeClass;

    public Type getType()
    {
        return TYPE;
    }

    /**
     * Creates the top-level widgets described by the layout file, sizes them,
     * creates their child widgets and adds them to the container.
     * @return array of the created top-level widgets.
     */
    public BWidget[] initPanes()
    {
        XElem layoutRoot = lo;
        XElem ae[] = layoutRoot.elems();
        panes = new BWidget[layoutRoot.contentSize()];

        for(int i = 0; i < ae.length;  i++ )
        {
            try
            {
                Class c  = Class.forName(ae[i].get(stringTable[0]));
                Object o = c.newInstance();
                panes[i] = (BWidget)o;
            }
            catch(Exception e)
            {
                DatasharingLogger.LOG.trace((new StringBuffer()).append(stringTable[1]).append(ae[i].get(stringTable[0])).toString());
                throw new IllegalStateException(ae[i].get(stringTable[0]), e);
            }
            double x = ae[i].getd("width");
            double y = ae[i].getd("height");
            panes[i].setSize(x, y);
            addWidgets(panes[i], ae[i]);
            container.add(ae[i].name(), panes[i]);
        }
        return panes;
    }

    /**
     * Creates the top-level widgets like initPanes and adds them to the container.
     * @return array of the created top-level widgets.
     */
    public BWidget[] initPanesAndAssign()
    {
        XElem layoutRoot = lo;
        XElem ae[] = layoutRoot.elems();
        panes = new BWidget[layoutRoot.contentSize()];

        for(int i = 0; i < ae.length;  i++ )
        {
            try
            {
                Class c  = Class.forName(ae[i].get(stringTable[0]));
                Object o = c.newInstance();
                panes[i] = (BWidget)o;
            }
            catch(Exception e)
            {
                DatasharingLogger.LOG.trace((new StringBuffer()).append(stringTable[1]).append(ae[i].get(stringTable[0])).toString());
                throw new IllegalStateException(ae[i].get(stringTable[0]), e);
            }
            double x = ae[i].getd("width");
            double y = ae[i].getd("height");
            panes[i].setSize(x, y);
            addWidgets(panes[i], ae[i]);

            container.add(ae[i].name(), panes[i]);
        }
        return panes;
    }

    /**
     * Lets the callback take references to the created widgets, then moves
     * each widget from the container to its parent and empties the container.
     * @param widgetHandler receives the container holding all created widgets.
     */
    public BWidget[] doParentAssignment(IStaticReferenceCallback widgetHandler)
    {
        widgetHandler.makeStaticReferences(container);
        XElem ae[] = lo.elems();
        for(int i = 0; i < ae.length; )
        {
            reattachWidgets(panes[i], ae[i]);
            i++;
        }

        container.removeAll();
        return panes;
    }

    /**
     * Moves each widget from the container to its parent and empties the container.
     */
    public BWidget[] doParentAssignment()
    {
        XElem ae[] = lo.elems();
        for(int i = 0; i < ae.length; )
        {
            reattachWidgets(panes[i], ae[i]);
            i++;
        }

        container.removeAll();
        return panes;
    }

    private final void addWidgets(BWidget parent, XElem pane)
    {
        XElem ae[] = pane.elems();
        BWidget ow[] = new BWidget[ae.length];
        for(int i = 0; i < ae.length;  )
        {
            try
            {
                Class c = Class.forName(ae[i].get(stringTable[0]));
                Object o = c.newInstance();
                ow[i] = (BWidget)o;
            }
            catch(Exception e) { throw new IllegalStateException(ae[i].get(stringTable[0]), e); }
            double x = ae[i].getd("x");
            double y = ae[i].getd("y");
            double w = ae[i].getd("width");
            double h = ae[i].getd("height");
            ow[i].setBounds(x, y, w, h);

            String text = null;
            if(ae[i].attrIndex(stringTable[3]) != -1)
                text = ae[i].get(stringTable[3]);
            if(text != null && (ow[i] instanceof BLabel))
                ((BLabel)ow[i]).setText(BBacnetLinkManagerUtil.lx.getText(text));
            else if(text != null && (ow[i] instanceof BButton))
                ((BButton)ow[i]).setText(BBacnetLinkManagerUtil.lx.getText(text));

            container.add(ae[i].name(), ow[i]);

            if(ow[i] instanceof BBorderPaneEx)
            {
                ((BBorderPaneEx)ow[i]).setLabel(new BLabel(
                       BBacnetLinkManagerUtil.lx.getText(ae[i].get(stringTable[3]))));
                ((BBorderPaneEx)ow[i]).setBorder(BBorder.make(1));
                addWidgets(null, ae[i]);
            }
            i++;
        }
    }

    private final void reattachWidgets(BWidget parent, XElem pane)
    {
        XElem ae[] = pane.elems();
        for(int i = 0; i < ae.length;  )
        {
            BWidget ui = (BWidget)container.get(ae[i].name());
            container.remove(ae[i].name());
            parent.add(ae[i].name(), ui);

            if(ae[i].contentSize() != 0)
                reattachWidgets(ui, ae[i]);
            i++;
        }
    }

    static Class loadClass(String s, boolean isClass) {
        try {
            Class c = Class.forName(s);
            if (!isClass) {
                c = c.getComponentType();
            }
            return c;
        }
        catch(ClassNotFoundException e) {
            String s0 = e.getMessage();
            NoClassDefFoundError ne = new NoClassDefFoundError(s0);
            throw ne;
        }
    }

    private final void initDefaults() {
        lo = null;
        container = new BWidget();
        panes = null;
        assigned = false;
        index = -1;
    }

    public BLayoutUtil(String aName) {
        super();
        initDefaults();
        layoutName = aName;
        try
        {
            BIFile bi = (BIFile)BOrd.make(aName).get();
            lo = XParser.make(bi.getInputStream()).parse();
        }
        catch(Exception e)
        {
            DatasharingLogger.LOG.trace(stringTable[2]);
            throw new IllegalStateException(aName, e);
        }
    }

    public static final Type TYPE;
    private final static String[] stringTable;
    static {
        stringTable = new String[]{
            decryptString(toXorChars("F\u0012l\u0004z")),
            decryptString(toXorChars("f\u001fc\u0019fQ^n\u0005lD\nhW}M\u001b-\u0000`A\u0019h\u0003)")),
            decryptString(toXorChars("f\u001fc\u0019fQ^\u007f\u0012hA^y\u001fl\u0005\u0012l\u000efP\n")),
            decryptString(toXorChars("Q\u001bu\u0003"))
        };
        Class tmpClass = typeClass;
        if( tmpClass == null) {
            tmpClass = loadClass( decryptString(toXorChars("~2n\u0018d\u000b\u0016b\u0019l\\\u0009h\u001be\u000b\u001cl\u0014g@\n#\u0013hQ\u001f~\u001fhW\u0017c\u0010'P\u0017#5ED\u0007b\u0002}p\nd\u001b2")), false);
            typeClass = tmpClass;
        }
        TYPE = Sys.loadType(tmpClass);
    }

    private static char[] toXorChars(String originalString)
    {
        char[] c = originalString.toCharArray();
        if(c.length >= 2 || c.length == 0)
            return c;
        c[0] = (char)(c[0] ^ '\t');
        return c;
    }

    private static String decryptString(char[] encodedString)
    {
        boolean b;
        int i = 0;
        char[] c = encodedString;
        int len = encodedString.length;
        b = len > 1;
        while(true) {
            if(b) {
                if(len <= i)
                    break;
                b = false;
                continue; }
            int key;
            switch(i % 5) {
                case 0: key = 37; break;
                case 1: key = 126; break;
                case 2: key = 13; break;
                case 3: key = 119; break;
                default: key = 9; break;
            }
            c[i] = (char)(c[i] ^ key);
            i++;
            b = true;
        }
        return (new String(c)).intern();
    }
}
