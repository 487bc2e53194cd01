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
    XElem layout;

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
        XElem layoutRoot = layout;
        XElem elems[] = layoutRoot.elems();
        panes = new BWidget[layoutRoot.contentSize()];

        for(int i = 0; i < elems.length;  i++ )
        {
            try
            {
                Class c  = Class.forName(elems[i].get(stringTable[0]));
                Object o = c.newInstance();
                panes[i] = (BWidget)o;
            }
            catch(Exception e)
            {
                DatasharingLogger.LOG.trace((new StringBuffer()).append(stringTable[1]).append(elems[i].get(stringTable[0])).toString());
                throw new IllegalStateException(elems[i].get(stringTable[0]), e);
            }
            double x = elems[i].getd("width");
            double y = elems[i].getd("height");
            panes[i].setSize(x, y);
            addWidgets(panes[i], elems[i]);
            container.add(elems[i].name(), panes[i]);
        }
        return panes;
    }

    /**
     * Creates the top-level widgets and adds them to the container, as initPanes does.
     * @return array of the created top-level widgets.
     */
    public BWidget[] initPanesAndAssign()
    {
        return initPanes();
    }

    /**
     * Lets the callback take references to the created widgets, then moves
     * each widget from the container to its parent and empties the container.
     * @param widgetHandler receives the container holding all created widgets.
     */
    public BWidget[] doParentAssignment(IStaticReferenceCallback widgetHandler)
    {
        widgetHandler.makeStaticReferences(container);
        XElem elems[] = layout.elems();
        for(int i = 0; i < elems.length; )
        {
            reattachWidgets(panes[i], elems[i]);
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
        XElem elems[] = layout.elems();
        for(int i = 0; i < elems.length; )
        {
            reattachWidgets(panes[i], elems[i]);
            i++;
        }

        container.removeAll();
        return panes;
    }

    private final void addWidgets(BWidget parent, XElem pane)
    {
        XElem elems[] = pane.elems();
        BWidget widgets[] = new BWidget[elems.length];
        for(int i = 0; i < elems.length;  )
        {
            try
            {
                Class c = Class.forName(elems[i].get(stringTable[0]));
                Object o = c.newInstance();
                widgets[i] = (BWidget)o;
            }
            catch(Exception e) { throw new IllegalStateException(elems[i].get(stringTable[0]), e); }
            double x = elems[i].getd("x");
            double y = elems[i].getd("y");
            double w = elems[i].getd("width");
            double h = elems[i].getd("height");
            widgets[i].setBounds(x, y, w, h);

            String text = null;
            if(elems[i].attrIndex(stringTable[3]) != -1)
                text = elems[i].get(stringTable[3]);
            if(text != null && (widgets[i] instanceof BLabel))
                ((BLabel)widgets[i]).setText(BBacnetLinkManagerUtil.lx.getText(text));
            else if(text != null && (widgets[i] instanceof BButton))
                ((BButton)widgets[i]).setText(BBacnetLinkManagerUtil.lx.getText(text));

            container.add(elems[i].name(), widgets[i]);

            if(widgets[i] instanceof BBorderPaneEx)
            {
                ((BBorderPaneEx)widgets[i]).setLabel(new BLabel(
                       BBacnetLinkManagerUtil.lx.getText(elems[i].get(stringTable[3]))));
                ((BBorderPaneEx)widgets[i]).setBorder(BBorder.make(1));
                addWidgets(null, elems[i]);
            }
            i++;
        }
    }

    private final void reattachWidgets(BWidget parent, XElem pane)
    {
        XElem elems[] = pane.elems();
        for(int i = 0; i < elems.length;  )
        {
            BWidget ui = (BWidget)container.get(elems[i].name());
            container.remove(elems[i].name());
            parent.add(elems[i].name(), ui);

            if(elems[i].contentSize() != 0)
                reattachWidgets(ui, elems[i]);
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
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private final void initDefaults() {
        layout = null;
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
            layout = XParser.make(bi.getInputStream()).parse();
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
