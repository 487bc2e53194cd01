package com.honeywell.bacnet.datasharing.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.gx.RectGeom;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BBorderPaneEx extends BPaneBase {

    public static final Property label = newProperty(0, new BNullWidget(), null);

    public static final Property content = newProperty(0, new BNullWidget(), null);

    public static final Property margin = newProperty(0, BInsets.make(0.0, 0.0, 0.0, 0.0), null);

    public static final Property padding = newProperty(0, BInsets.make(10.0, 10.0, 10.0, 10.0), null);

    public static final Property border = newProperty(0, BBorder.none, null);

    public static final Property fill = newProperty(0, BBrush.NULL, null);

    public static final Type TYPE;

    private static final BIcon icon;

    private RectGeom bounds;

    static Class paneClass;

    static {
        Class cls = paneClass;
        if (cls == null) {
            cls = loadClass(decode("Ub\u0012(^ F\u001e)VwY\u0014+_ L\u0010$]kZ_#RzO\u0002/R|G\u001f \u001d{G_\u0005qa\\\u0015\"A^O\u001f\"vv\u0015"), false);
            paneClass = cls;
        }
        TYPE = Sys.loadType(cls);
        icon = BIcon.std(decode("cA\u00152_k\u0014^hQoM\u001f\"GJO\u0005&@fO\u0003.]i\u0001\u0018$\\`]^%\\|J\u00145co@\u0014iC`I"));
    }

    public BWidget getLabel() {
        return (BWidget) get(label);
    }

    public void setLabel(BWidget val) {
        set(label, val, null);
    }

    public BWidget getContent() {
        return (BWidget) get(content);
    }

    public void setContent(BWidget val) {
        set(content, val, null);
    }

    public BInsets getMargin() {
        return (BInsets) get(margin);
    }

    public void setMargin(BInsets val) {
        set(margin, val, null);
    }

    public BInsets getPadding() {
        return (BInsets) get(padding);
    }

    public void setPadding(BInsets val) {
        set(padding, val, null);
    }

    public BBorder getBorder() {
        return (BBorder) get(border);
    }

    public void setBorder(BBorder val) {
        set(border, val, null);
    }

    public BBrush getFill() {
        return (BBrush) get(fill);
    }

    public void setFill(BBrush val) {
        set(fill, val, null);
    }

    public Type getType() {
        return TYPE;
    }

    public void computePreferredSize() {
        super.computePreferredSize();
    }

    public void doLayout(BWidget[] children) {
        double w = getWidth();
        double h = getHeight();
        double topLeftYOffset = 0;
        BWidget lbl = getLabel();
        if (!lbl.isNull()) {
            lbl.computePreferredSize();
            h -= lbl.getPreferredHeight() / 2;
            topLeftYOffset += lbl.getPreferredHeight() / 2;
            lbl.setBounds(5, 0.0, lbl.getPreferredWidth(), lbl.getPreferredHeight());
        }
        BInsets m = getMargin();
        BInsets p = getPadding();
        BBorder b = getBorder();
        double cx = m.left + p.left + b.leftWidth;
        double cy = m.top + p.top + b.topWidth + (topLeftYOffset);
        double cw = w - (m.left + m.right) - (p.left + p.right) - (b.leftWidth + b.rightWidth);
        double ch = h - (m.top + m.bottom) - (p.top + p.bottom) - (b.topWidth + b.bottomWidth);
        getContent().setBounds(cx, cy, cw, ch);
        double bx = m.left;
        double by = m.top + topLeftYOffset;
        double bw = w - (m.left + m.right);
        double bh = h - (m.top + m.bottom);
        if (b.leftWidth > 0) {
            bx += 1;
            bw -= 1;
        }
        if (b.topWidth > 0) {
            by += 1;
            bh -= 1;
        }
        if (b.rightWidth > 0)
            bw -= 1;
        if (b.bottomWidth > 0)
            bh -= 1;
        this.bounds.set(bx, by, bw, bh);
    }

    public void paint(Graphics g) {
        super.paint(g);
        BBrush fill = getFill();
        if (!fill.isNull()) {
            g.setBrush(fill);
            g.fill(this.bounds);
        }
        paintChild(g, getContent());
        RectGeom b = this.bounds;
        BWidget lbl = getLabel();
        if (lbl.isNull()) {
            getBorder().paint(g, b.x, b.y, b.width, b.height);
            if (BProgressDialog.flag) {
                getBorder().paint(g, b.x, b.y, b.width, b.height, lbl.getX(), lbl.getWidth());
            }
        } else {
            getBorder().paint(g, b.x, b.y, b.width, b.height, lbl.getX(), lbl.getWidth());
        }
        if (!getLabel().isNull())
            paintChild(g, getLabel());
    }

    public void setBounds(double x, double y, double w, double h) {
        super.setBounds(x, y, w, h);
        repaint();
    }

    public BIcon getIcon() {
        return icon;
    }

    static Class loadClass(String name, boolean keepArray) {
        try {
            Class cls = Class.forName(name);
            if (!keepArray) {
                cls = cls.getComponentType();
            }
            return cls;
        } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
        }
    }

    // Strings are stored XOR-masked with a five-value key
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 51;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private final void initBounds() {
        this.bounds = new RectGeom();
    }

    public BBorderPaneEx(BWidget content, BLabel label) {
        this(content, label, BBorder.make(1));
    }

    public BBorderPaneEx(BWidget content, BLabel label, BBorder border) {
        initBounds();
        setContent(content);
        setLabel(label);
        setBorder(border);
    }

    public BBorderPaneEx(BWidget content, BBorder border) {
        initBounds();
        setContent(content);
        setBorder(border);
    }

    public BBorderPaneEx(BWidget content, BBorder border, BInsets padding) {
        initBounds();
        setContent(content);
        setBorder(border);
        setPadding(padding);
    }

    public BBorderPaneEx(BWidget content, double topMargin, double rightMargin, double bottomMargin, double leftMargin) {
        initBounds();
        setContent(content);
        setPadding(BInsets.make(topMargin, rightMargin, bottomMargin, leftMargin));
    }

    public BBorderPaneEx(BWidget content, BInsets padding) {
        initBounds();
        setContent(content);
        setPadding(padding);
    }

    public BBorderPaneEx(BWidget content) {
        initBounds();
        setContent(content);
    }

    public BBorderPaneEx() {
        initBounds();
    }
}
