package com.honeywell.bacnet.datasharing.ui;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.list.BList;
import javax.baja.util.Lexicon;

public class BEnumDropDown extends BListDropDown {

    public static final Type TYPE;

    BList ordinalList;

    BEnum enumValue;

    BEnumRange enumRange;

    Lexicon lexicon;

    static Class dropDownClass;

    private static final String errorMessage = decode(prepareChars("o\u0005\u0002\u001e\u0014Z\u0001\u0012[BR\u001eGQ\u0004\u001b\u000c\u0009Q\u0016S\u0008\u0015\u001e\u0010Z\u0003\u0000["));

    static {
        Class cls = dropDownClass;
        if (cls == null) {
            cls = loadClass(decode(prepareChars("`!\u0004Q\u000f\u0015\u0005\u0008P\u0007B\u001a\u0002R\u000e\u0015\u000f\u0006]\u000c^\u0019IZ\u0003O\u000c\u0014V\u0003I\u0004\u0009YLN\u0004I|'U\u0018\nz\u0010T\u001d#Q\u0015UV")), false);
            dropDownClass = cls;
        }
        TYPE = Sys.loadType(cls);
    }

    public Type getType() {
        return TYPE;
    }

    public void setEnum(BEnum e, Lexicon lexicon) {
        this.enumValue = e;
        this.lexicon = lexicon;
        this.enumRange = e.getRange();
        populateFromEnum(e);
    }

    public void setEnumRange(BEnumRange er, Lexicon lexicon) {
        this.enumRange = er;
        this.lexicon = lexicon;
        populateFromRange(er);
    }

    public void setEnumRange(BEnumRange er) {
        this.enumRange = er;
        populateFromRange(er);
    }

    private final void populateFromEnum(BEnum e) {
        boolean flag = BProgressDialog.flag ;
        BEnumRange er = e.getRange();
        int[] ordinals = er.getOrdinals();
        getList().removeAllItems();
        for (int i = 0; i < ordinals.length; i++) {
            String tag = er.getTag(ordinals[i]);
            //This condition is to consider the lexicon null
            if (lexicon != null) {
                if (lexicon.get(tag) != null) {
                    getList().addItem(lexicon.get(tag));
                    if (flag) {
                        getList().addItem(tag);
                    }
                } else {
                    getList().addItem(tag);
                }
                if (flag) {
                    getList().addItem(er.getTag(ordinals[i]));
                }
            } else {
                getList().addItem(er.getTag(ordinals[i]));
            }
            if (ordinals[i] == (e.getOrdinal())) {
                setSelectedIndex(i);
            }
        }
    }

    private final void populateFromRange(BEnumRange er) {
        boolean flag = BProgressDialog.flag ;
        int[] ordinals = er.getOrdinals();
        getList().removeAllItems();
        for (int i = 0; i < ordinals.length; i++) {
            if (lexicon != null) {
                if (lexicon.get(er.getTag(ordinals[i])) != null) {
                    getList().addItem(lexicon.get(er.getTag(ordinals[i])));
                    if (flag) {
                        getList().addItem(SlotPath.unescape(er.getTag(ordinals[i])));
                    }
                } else {
                    getList().addItem(SlotPath.unescape(er.getTag(ordinals[i])));
                }
                if (flag) {
                    getList().addItem(SlotPath.unescape(er.getTag(ordinals[i])));
                }
            } else {
                getList().addItem(SlotPath.unescape(er.getTag(ordinals[i])));
            }
        }
    }

    public boolean setSelectedEnum(BEnum value) throws Exception {
        if (!value.getRange().equals(enumRange))
            throw new Exception(errorMessage);
        int[] ordinals = enumRange.getOrdinals();
        for (int i = 0; i < ordinals.length; i++) {
            if (ordinals[i] == value.getOrdinal()) {
                setSelectedIndex(i);
            }
        }
        return true;
    }

    public void setSelectedEnumTag(String tag) {
        int ordinal = enumRange.tagToOrdinal(tag);
        setSelectedOrdinal(ordinal);
    }

    public void setSelectedDisplayTag(String tag) {
        setSelectedItem(tag);
    }

    public void setSelectedOrdinal(int ordinal) {
        int[] ordinals = enumRange.getOrdinals();
        for (int i = 0; i < ordinals.length; i++) {
            if (ordinals[i] == ordinal) {
                setSelectedIndex(i);
            }
        }
    }

    public int getSelectedOrdinal() {
        return enumRange.getOrdinals()[getSelectedIndex()];
    }

    public BEnum getSelectedEnum() {
        return BDynamicEnum.make(enumRange.getOrdinals()[getSelectedIndex()], enumRange);
    }

    public String getSelectedDisplayTag() {
        return (String) getSelectedItem();
    }

    public String getSelectedEnumTag() {
        BEnum enumVal = this.getSelectedEnum();
        String tag = enumVal.getTag();
        return tag;
    }

    // Having the items in the list and its associated ordinals in a separate list in component level
    public void addItem(Object o, int ordinal) {
        getList().addItem(o);
        ordinalList.addItem(String.valueOf(ordinal));
    }

    public void removeItem(int i) {
        String currSelected = (String) getList().getSelectedItem();
        String removedItem = (String) getList().getItem(i);
        getList().removeItem(i);
        ordinalList.removeItem(i);
        if (currSelected == null || currSelected.compareToIgnoreCase(removedItem) == 0) {
            getList().setSelectedIndex(getList().getItemCount() - 1);
        } else {
            getList().setSelectedItem(currSelected);
            if (BProgressDialog.flag) {
                getList().setSelectedIndex(getList().getItemCount() - 1);
            }
        }
        repaint();
    }

    public void removeItem(Object o) {
        String currSelected = (String) getList().getSelectedItem();
        String removedItem = (String) o;
        int removedIdx = getList().indexOfItem(o);
        getList().removeItem(o);
        ordinalList.removeItem(removedIdx);
        if (currSelected == null || currSelected.compareToIgnoreCase(removedItem) == 0) {
            getList().setSelectedIndex(getList().getItemCount() - 1);
        } else {
            getList().setSelectedItem(currSelected);
            if (BProgressDialog.flag) {
                getList().setSelectedIndex(getList().getItemCount() - 1);
            }
        }
        repaint();
    }

    public void removeListItem(int ordinal) {
        int listIdx = ordinalList.indexOfItem(String.valueOf(ordinal));
        String currSelected = (String) getList().getSelectedItem();
        String removedItem = (String) getList().getItem(listIdx);
        getList().removeItem(listIdx);
        ordinalList.removeItem(String.valueOf(ordinal));
        if (currSelected == null || currSelected.compareToIgnoreCase(removedItem) == 0) {
            getList().setSelectedIndex(getList().getItemCount() - 1);
        } else {
            getList().setSelectedItem(currSelected);
            if (BProgressDialog.flag) {
                getList().setSelectedIndex(getList().getItemCount() - 1);
            }
        }
        repaint();
    }

    public void insertItem(int position, Object o, int ordinal) {
        String currSelected = (String) getList().getSelectedItem();
        getList().insertItem(position, o);
        ordinalList.insertItem(position, String.valueOf(ordinal));
        getList().setSelectedItem(currSelected);
        repaint();
    }

    public int getSelectedOrdinalFromList() {
        return (Integer.parseInt((String) ordinalList.getItem(getList().getSelectedIndex())));
    }

    public int getOrdinalFromList(int idx) {
        return (Integer.parseInt((String) ordinalList.getItem(idx)));
    }

    public void setSelectedOrdinalOfList(int ordinal) {
        int index = ordinalList.indexOfItem(String.valueOf(ordinal));
        getList().setSelectedIndex(index);
        repaint();
    }

    public void removeAllItems() {
        getList().removeAllItems();
        ordinalList.removeAllItems();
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

    private final void init() {
        this.ordinalList = new BList();
        this.enumValue = null;
        this.enumRange = null;
        this.lexicon = null;
    }

    public BEnumDropDown() {
        init();
    }

    public BEnumDropDown(BEnum e, Lexicon lexicon) {
        init();
        setEnum(e, lexicon);
    }

    public BEnumDropDown(BEnumRange er, Lexicon lexicon) {
        init();
        setEnumRange(er, lexicon);
    }

    // Single-character strings get an extra mask on their only character
    private static char[] prepareChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1) {
            cs[0] ^= 0x62;
        }
        return cs;
    }

    // Strings are stored XOR-masked with a five-value key
    private static String decode(char[] cs) {
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 98;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
