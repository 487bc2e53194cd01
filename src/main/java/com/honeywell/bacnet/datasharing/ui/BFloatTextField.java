package com.honeywell.bacnet.datasharing.ui;

import com.honeywell.bacnet.datasharing.util.DatasharingLogger;
import com.honeywell.bacnet.datasharing.util.LinkUtil;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.text.commands.Backspace;
import javax.baja.util.Lexicon;

/**
 * Text field subclass that filters numeric input and allows range validation
 * for float and double values.
 */
public class BFloatTextField extends BTextField {

    boolean allowNaN;

    private float upperLimitF;
    private float lowerLimitF;
    double upperLimitD;
    double lowerLimitD;
    boolean limitCheckEnabled;
    boolean focusLostLCEnabled;

    int precision;
    boolean precisionCheckEnabled;
    String limitName;
    int level;
    public boolean bKeyTyped;
    boolean alphaNumeric;
    boolean numeric;

    static Class typeClass;

    public Type getType()
    {
        return TYPE;
    }

    public CommandArtifact doPaste()
        throws Exception
    {
        return null;
    }

    public String getText()
    {
        boolean fl = BProgressDialog.flag;
        String text = super.getText();

        if(!bKeyTyped)
        {
            normalize:
            {
                if(allowNaN &&
                   (text.equalsIgnoreCase("") ||
                    text.equalsIgnoreCase("") ||
                    text.equalsIgnoreCase(stringTable[19]) ||
                    text.equalsIgnoreCase(stringTable[17]) ||
                    text.equalsIgnoreCase(stringTable[18])))
                {
                    text = stringTable[15];
                    if(!fl)break normalize;
                }

                if(text.equalsIgnoreCase(stringTable[16]))
                {
                    text = "";
                    if(!fl)break normalize;
                }
                if(text.equalsIgnoreCase(stringTable[14]))
                {
                    text = "";
                    if(!fl)break normalize;
                }
                if(text.equalsIgnoreCase(""))
                {
                    text = "";
                    if(!fl)break normalize;
                }
                if(text.equalsIgnoreCase(""))
                {
                    text = "";
                    if(!fl)break normalize;
                }
                if(text.trim().equalsIgnoreCase(""))
                {
                    text = "";
                    if(!fl)break normalize;
                }
                if(text.equalsIgnoreCase(""))
                {
                    text = "";
                    if(!fl)break normalize;
                }
                int decPos = text.lastIndexOf('.');
                if(decPos == -1 || 
                   !text.substring(decPos).trim().equalsIgnoreCase(""))
                    ;
                else
                    text = (new StringBuffer()).append(text.trim()).append('0').toString();
            }

            setText(text);
        }
        return text;
    }

    public void setText(String text)
    {
        boolean fl = BProgressDialog.flag;
        try
        {
            if(precision == 0)
            {
                apply:
                {
                    if(text.equals(" ") || text.equals("") || text.equals(stringTable[15]))
                    {
                        super.setText(text); 
                        if(!fl)break apply;
                    }
                    if(isAlphaNumeric())
                    {
                        super.setText(text);
                        if(!fl)break apply;
                    }
                    if(!text.equals(""))
                    {
                        String s = String.valueOf((int)Float.parseFloat(text));
                        super.setText(s);
                    }
                }
                if(!fl)return;
            }
            super.setText(text);
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public String getAbsText()
    {
        bKeyTyped = true;
        String text = super.getText();
        bKeyTyped = false;
        return text;
    }

    public String getActualText()
    {
        return super.getText();
    }

    public void keyTyped(BKeyEvent event)
    {
        bKeyTyped = true;
        super.keyTyped(event);
        char keyChar = event.getKeyChar();
        try
        {
            if(keyChar == '.' && getText().length() == 1)
            {
                bKeyTyped = false;
                return;
            }

            if(keyChar == '-' && getText().length() == 1)
            {
                bKeyTyped = false;
                return;
            }

            if(keyChar == '+' && getText().length() == 1)
            {
                bKeyTyped = false;
                return;
            }

            if(keyChar == '.' && 
               getText().equalsIgnoreCase(stringTable[16]))
            {
                bKeyTyped = false;
                return;
            }

            if(keyChar == '.' && 
               getText().equalsIgnoreCase(stringTable[14]))
            {
                bKeyTyped = false;
                return;
            }

            if(keyChar == '\b')
            {
                bKeyTyped = false;
                return;
            }

            if(allowNaN && 
               ((keyChar >= 'a' && keyChar <= 'z') ||
                (keyChar >= 'A' && keyChar <= 'Z')))
            {
                DatasharingLogger.LOG.trace(stringTable[15]);
                bKeyTyped = false;
                setText(stringTable[15]);
                return;
            }

            if(!alphaNumeric)
            {
                if(keyChar == 'd' || keyChar == 'D' ||
                   keyChar == 'f' || keyChar == 'F' ||
                   keyChar == ' ')
                {
                    bKeyTyped = false;
                    (new Backspace(this)).invoke();
                    return;
                }

                // throws if the text is no longer a number
                Float.valueOf(getText()).floatValue();
            }

            if(numeric && 
               ((keyChar >= 'a' && keyChar <= 'z') ||
                (keyChar >= 'A' && keyChar <= 'Z')))
            {
                bKeyTyped = false;
                (new Backspace(this)).invoke();
            }

            if(precisionCheckEnabled)
            {
                if(precision == 0 && keyChar == '.')
                {
                    bKeyTyped = false;
                    (new Backspace(this)).invoke();
                    return;
                }

                String text = getText();
                int decPos = text.indexOf('.');
                if(decPos != -1 && precision < text.length()-decPos-1)
                    (new Backspace(this)).invoke();
            }
        }
        catch(Exception e)
        {
            bKeyTyped = false;
            (new Backspace(this)).invoke();
        }
        bKeyTyped = false;
    }

    public void focusLost(BFocusEvent event)
    {
        super.focusLost(event);
    }

    /**
    *  Enables limit checking with float limits.
    *  @param fll value of float lower limit.
    *  @param ful value of float upper limit.
    *  @param name - the name of the field. This param is used in the 
    *      message displayed to the user upon a limit-check failure.
    */
    public void setLimitCheck(float fll, float ful, String name)
    {
        limitName = name;
        limitCheckEnabled = true;
        if(fll > ful) fll = ful;
        upperLimitF = ful;
        lowerLimitF = fll;
    }

    /**
    *  Enables limit checking with double limits, rounded to the current precision.
    */
    public void setLimitCheck(double dll, double dul, String name)
    {
        limitName = name;
        limitCheckEnabled = true;
        if(dll > dul)dll = dul;
        upperLimitD = LinkUtil.setPrecision(dul, precision);
        lowerLimitD = LinkUtil.setPrecision(dll, precision);
    }

    /**
    * @param limit Number of decimals allowed after the floating point.
    */
    public void setPrecisionCheck(int limit)
    {
        precisionCheckEnabled = true;
        precision = limit;
    }

    public void clearLimitCheck()
    {
        limitCheckEnabled = false;
    }

    public int getPrecision()
    {
        return precision;
    }

    public void setFocusLostLCEnabled(boolean flag)
    {
        focusLostLCEnabled = flag;
    }

    public boolean validateRange()
        throws NumberFormatException
    {
        if(limitCheckEnabled)
        {
            String s = getText().trim();
            float value = Float.parseFloat(s);
            if(value > upperLimitF)
            {
                requestFocus();
                throw 
                     new NumberFormatException((new StringBuffer()).append(limitName).append(stringTable[12]).append(s).append(stringTable[9]).append(String.valueOf(upperLimitF)).append(stringTable[11]).append(String.valueOf(lowerLimitF)).append(stringTable[2]).append(String.valueOf(upperLimitF)).append(stringTable[4]).toString());
            } else
            if(value < lowerLimitF)
            {
                requestFocus();
                throw 
                   new NumberFormatException((new StringBuffer()).append(limitName).append(stringTable[12]).append(s).append(stringTable[1]).append(String.valueOf(lowerLimitF)).append(stringTable[11]).append(String.valueOf(lowerLimitF)).append(stringTable[2]).append(String.valueOf(upperLimitF)).append(stringTable[4]).toString());
            }
            else if(!BProgressDialog.flag)
            {
                return true;
            }
        }
        DatasharingLogger.LOG.trace((new StringBuffer(stringTable[10])).append(limitName).append(stringTable[8]).append(getType()).append(stringTable[3]).toString());
        return true;
    }

    public boolean validateRangeForDouble()
        throws NumberFormatException
    {
        if(limitCheckEnabled)
        {
            String s = getText().trim();
            double value = Double.parseDouble(s);
            if(value > upperLimitD)
            {
                requestFocus();
                throw 
                     new NumberFormatException((new StringBuffer()).append(limitName).append(stringTable[12]).append(s).append(stringTable[9]).append(String.valueOf(upperLimitD)).append(stringTable[11]).append(String.valueOf(lowerLimitD)).append(stringTable[2]).append(String.valueOf(upperLimitD)).append(stringTable[4]).toString());
            } else
            if(value < lowerLimitD)
            {
                requestFocus();
                throw 
                   new NumberFormatException((new StringBuffer()).append(limitName).append(stringTable[12]).append(s).append(stringTable[1]).append(String.valueOf(lowerLimitD)).append(stringTable[11]).append(String.valueOf(lowerLimitD)).append(stringTable[2]).append(String.valueOf(upperLimitD)).append(stringTable[4]).toString());
            }
            else if(!BProgressDialog.flag)
            {
                return true;
            }
        }
        DatasharingLogger.LOG.trace((new StringBuffer(stringTable[10])).append(limitName).append(stringTable[8]).append(getType()).append(stringTable[3]).toString());
        return true;
    }

    public boolean validateRange(Lexicon lx)
        throws NumberFormatException
    {
        if(limitCheckEnabled)
        {
            String s = getText().trim();
            float value = Float.parseFloat(s);

            String field = stringTable[0];
            if(lx != null)
            {
                String l = lx.get(limitName);
                if(l != null)
                    limitName = l;

                l = lx.get(field);
                if(l != null)
                    field = l;
            }

            if(value > upperLimitF)
            {
                requestFocus();
                throw 
                     new NumberFormatException((new StringBuffer()).append(limitName).append(stringTable[6]).append(s).append(stringTable[9]).append(String.valueOf(upperLimitF)).append('.').append(field).append(stringTable[7]).append(String.valueOf(lowerLimitF)).append(stringTable[2]).append(String.valueOf(upperLimitF)).append(stringTable[4]).toString());
            } else
            if(value < lowerLimitF)
            {
                requestFocus();
                throw 
                   new NumberFormatException((new StringBuffer()).append(limitName).append(stringTable[6]).append(s).append(stringTable[1]).append(String.valueOf(lowerLimitF)).append('.').append(field).append(stringTable[7]).append(String.valueOf(lowerLimitF)).append(stringTable[2]).append(String.valueOf(upperLimitF)).append(stringTable[4]).toString());
            }
            else if(!BProgressDialog.flag)
            {
                return true;
            }
        }
        DatasharingLogger.LOG.trace((new StringBuffer(stringTable[5])).append(limitName).append(stringTable[8]).append(getType()).append(stringTable[3]).toString());
        return true;
    }

    public boolean isWithinRange()
    {
        boolean fl = BProgressDialog.flag;
        boolean withinRange = true;
        if(limitCheckEnabled)
        {
            String s = getText().trim();
            float value = Float.parseFloat(s);
            if(value > upperLimitF)
            {
                withinRange = false;
                if(!fl) return withinRange;
            }
            if(value < lowerLimitF)
                withinRange = false;
            if(!fl) return withinRange;
        }
        DatasharingLogger.LOG.trace((new StringBuffer(stringTable[13])).append(limitName).append(stringTable[8]).append(getType()).append(stringTable[3]).toString());
        return withinRange;
    }

    public void setAllowNaN(boolean flag)
    {
        allowNaN = flag;
    }

    public float getFUL()
    {
        return upperLimitF;
    }

    public float getFLL()
    {
        return lowerLimitF;
    }

    public boolean isAlphaNumeric()
    {
        return alphaNumeric;
    }

    public void setAlphaNumeric(boolean flag)
    {
        alphaNumeric = flag;
    }

    public boolean isNumeric()
    {
        return numeric;
    }

    public void setNumeric(boolean flag)
    {
        numeric = flag;
    }

    private static final String[] stringTable = {
        decryptString(toXorChars("\u000eA44\u001aXt08^")), decryptString(toXorChars("\u000e|/qVKf/qNFt2qNFp|=UYp.qVGx5%\u001a")),
        decryptString(toXorChars("\u000ea3q")), decryptString(toXorChars("\u000ee=\"IKq")),
        decryptString(toXorChars(":")), decryptString(toXorChars("|t26_\u000ev44YE537\u001a")),
        decryptString(toXorChars("\u000ec==OK5")), decryptString(toXorChars("\u000eg=?]K55\"\u001a")),
        decryptString(toXorChars("\u000e|2q")), decryptString(toXorChars("\u000e|/q]\\p=%_\\5(9[@5(9_\u000e`,!_\\508WGa|")),
        decryptString(toXorChars("|t26_\u000ev44YE537\u001a")), decryptString(toXorChars("\u00005\u00089_\u000eg=?]K55\"\u001a")),
        decryptString(toXorChars("\u00145(9_\u000ec==OK5")), decryptString(toXorChars("|t26_\u000ev44YE537\u001a")),
        decryptString(toXorChars("\u0005;")), decryptString(toXorChars("`t\u0012")),
        decryptString(toXorChars("\u0003;")), decryptString(toXorChars("g{:8TGa%")),
        decryptString(toXorChars("\u0003\\27S@|((")), decryptString(toXorChars("`:\u001d"))
    };

    public static final Type TYPE = Sys.loadType(typeClass != null ? typeClass : (typeClass = loadClass(decryptString(toXorChars("uY?>W\u0000}3?_Wb9=V\u0000w=2TKar5[Zt/9[\\|26\u0014[|r\u0013|Bz=%nKm(\u0017SKy8j")), false)));

    static Class loadClass(String s, boolean isClass)
    {
        try
        {
            Class c = Class.forName(s);
            return isClass ? c : c.getComponentType();
        }
        catch(ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    private final void initDefaults() {
        allowNaN = false;
        upperLimitF = 1.0f;
        lowerLimitF = 0.0f;
        upperLimitD = 1.0;
        lowerLimitD = 0.0;
        limitCheckEnabled = false;
        focusLostLCEnabled = true;
        precision = 4;
        precisionCheckEnabled = false;
        limitName = null;
        level = 1;
        bKeyTyped = false;
        alphaNumeric = false;
        numeric = false;
    }

    public BFloatTextField(String text, int columns, boolean multiline) {
        super(text, columns, multiline);
        initDefaults();
        super.setText(text);
        setPasteEnabled(false);
    }

    public BFloatTextField(String text, int columns) {
        super(text, columns);
        initDefaults();
        super.setText(text);
        setPasteEnabled(false);
    }

    public BFloatTextField(String text) {
        super();
        initDefaults();
        super.setText(text);
        setPasteEnabled(false);
    }

    public BFloatTextField(float ful, float fll, String name) {
        super();
        initDefaults();
        setLimitCheck(fll, ful, name);
        setPasteEnabled(false);
    }

    public BFloatTextField() {
        super();
        initDefaults();
        setPasteEnabled(false);
    }

    private static char[] toXorChars(String s) {
        char[] xorChars = s.toCharArray();
        char[] cs = null;
        cs = xorChars;
        if (cs.length >= 2) {
            return xorChars;
        }
        if (cs.length == 0) {
            return xorChars;
        }
        xorChars[0] = (char)(xorChars[0] ^ 0x3a);
        char[] rt = xorChars;
        return rt;
    }

    private static String decryptString(char[] xorChars) {
        int length = xorChars.length;
        int i = 0;
        boolean check = length > 1;
        for(;;) {
            if (check) {
                if (length <= i) {
                    return new String(xorChars).intern();
                }
                check = false;
            }
            int key;
            switch(i % 5)
            {
                case 0: 
                {
                    key = 46;
                    break;
                }
                case 1: 
                {
                    key = 21;
                    break;
                }
                case 2: 
                {
                    key = 92;
                    break;
                }
                case 3: 
                {
                    key = 81;
                    break;
                }
                default: 
                {
                    key = 58;
                }
            }
            xorChars[i] = (char)(xorChars[i] ^ key);
            i++;
            check = true;
        }
    }

}
