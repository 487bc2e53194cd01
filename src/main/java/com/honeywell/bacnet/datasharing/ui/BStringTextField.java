package com.honeywell.bacnet.datasharing.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BKeyEvent;

public class BStringTextField extends BTextField {
  // This class limits text based on the following parameters
  // Number of chars allowed to be entered in the field (0 means unlimited)
  // Chars that are not allowed as the first char
  // Default illegal chars that cant be entered (check can be disabled)
  // Optional extra illegal chars

  public static final Type TYPE = Sys.loadType(BStringTextField.class);

  public Type getType()
  {
    return TYPE;
  }

  private static final String[] encodedStrings = {
    decryptString(decryptChars("l{7\u0007Wi|2\u000cZfq9\n\\va)\u0019Ms\u001aNx.\u0012:nX\u000e2")),
    decryptString(decryptChars("|k'\u0017Gyl\"\u001cJ\u0013"))
  };

  // Limit the length of the text
  private int maximumLength;
  
  // Chars that are not allowed as the first letter
  private boolean startLetterCheck;
  private String invalidStartTextChars;
  
  // Illegal chars for text
  private String invalidDefaultChars;
  
  public BStringTextField()
  {
    initialize();
    lastValidText = getText();
    super.setPasteEnabled(false);
  }

  public BStringTextField(int length)
  {
    initialize();
    lastValidText = getText();
    maximumLength = length;
    super.setPasteEnabled(false);
  }
  public BStringTextField(String text)
  {
    super(text);
    initialize();
    lastValidText = text;
    super.setPasteEnabled(false);
  }
  public BStringTextField(String text, int columns)
  {
    super(text, columns);
    initialize();
    lastValidText = text;
    super.setPasteEnabled(false);
  }
  public BStringTextField(String text, int columns, boolean editable)
  {
    super(text, columns, editable);
    initialize();
    lastValidText = text;
    super.setPasteEnabled(false);
  }
  
  private final void initialize()
  {
	  lastValidText = getText();
    startLetterCheck = true;
    defaultCheckEnabled = true;
    maximumLength = 0;
    invalidStartTextChars = encodedStrings[1];
    invalidDefaultChars = encodedStrings[0];
    invalidChars = null;
  }

  public void setText(String _text)
  {
	  super.setText(_text);
    lastValidText = _text;
  }

  private final boolean isValidText(String _txt)
  {
    if ((_txt == null) || (_txt.length() == 0))
    {
      return true;
    }
    // CHECK: Check for maximum string length
    if ((maximumLength != 0) &&
        (_txt.length() > maximumLength))
    {
      return false;
    }
    // CHECK: Check for valid first character
    if (startLetterCheck && (invalidStartTextChars.indexOf(_txt.charAt(0)) >= 0))
    {
      return false;
    }
    char[] tArray = _txt.toCharArray();
    int i = 0;
    for(; i<tArray.length; i++)
    {
      char ch = tArray[i];
      // CHECK: Check for invalid characters
      if ((defaultCheckEnabled == true) && invalidDefaultChars.indexOf(ch) >= 0)
      {
        return false;
      }
      // CHECK: Check for optional invalid characters
      if ((invalidChars != null) && (invalidChars.indexOf(ch) >= 0))
      {
        return false;
      }
    }
    return true;
  }

  public void setPasteEnabled(boolean enable)
  {
    super.setPasteEnabled(false); // no paste no matter what
  }

  private String lastValidText;
  private boolean defaultCheckEnabled;

  public void setMaximumLength(int length)
  {
    maximumLength = length;    
  }
  public void enableDefaultCheck(boolean enabled)
  {
    defaultCheckEnabled = enabled;
  }
  public void keyTyped(BKeyEvent _evt)
  {
    if (_evt.isAltDown() || _evt.isControlDown() || _evt.isAltGraphDown())
    {
      // we don't handle any of these so leave early
      _evt.consume();
      return;
    }
    super.keyTyped(_evt);
    if (isValidText(getText()))
    {
      lastValidText = getText();
    }
    else
    {
      setText(lastValidText);
    }
  }
  public void keyPressed(BKeyEvent _evt)
  {
    if (_evt.isAltDown() || _evt.isControlDown() || _evt.isAltGraphDown())
    {
      // we don't handle any of these so leave early
      _evt.consume();
      return;
    }
    super.keyPressed(_evt);
  }

  public void setStartLetterCheck(boolean enabled)
  {
    startLetterCheck = enabled;
  }
  private String invalidChars;
  public void setUnallowedStartTextChars(char[] validLetters)
  {
    invalidStartTextChars = new String(validLetters);
  }
  public String getInvalidStartTextChars()
  {
    return invalidStartTextChars;
  }
  public void setInvalidStartTextChars(String invalidStart)
  {
    invalidStartTextChars = invalidStart;
  }
  public String getInvalidDefaultChars()
  {
    return invalidDefaultChars;
  }
  public void setInvalidChars(String chars)
  {
    invalidChars = chars;
  }
  
  public void setUnAllowableCharacters(char[] unwantedChars)
  {
    if (unwantedChars != null)
    {
      invalidChars = new String(unwantedChars);
    }
    else
    {
      invalidChars = null;
    }
  }

////////////////////////////////////////////////////////////////
// Decoding Methods
////////////////////////////////////////////////////////////////
  private static char[] decryptChars(String name)
  {
    char[] chars = name.toCharArray();
    if (chars.length < 2) do
    {
      chars[0] =
        (char)(chars[0]^0x73);
    } while (false);
    return chars;
  }

  private static String decryptString(char[] chars)
  {
    for (int i = 0; i<chars.length; i++)
    {
      switch(i % 5)
      {
        case 0: chars[i]=(char)(chars[i] ^ 76); break;
        case 1: chars[i]=(char)(chars[i] ^ 90); break;
        case 2: chars[i]=(char)(chars[i] ^ 21); break;
        case 3: chars[i]=(char)(chars[i] ^ 36); break;
        default: chars[i]=(char)(chars[i] ^ 115); break;
      }
    }
    return new String(chars).intern();
  }
}
