/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.ui;

import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;

/** A one-line text field whose caret stays at the end of its text. */
public class BTextField extends BWidget
{
  public BTextField() { this(""); }
  public BTextField(String text) { this.text = text; }
  public BTextField(String text, int columns) { this(text); }
  public BTextField(String text, int columns, boolean editable) { this(text); }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public void setPasteEnabled(boolean enabled) {}

  /** Inserts the typed character at the caret; a backspace deletes the one before it. */
  public void keyTyped(BKeyEvent e)
  {
    if (e.getKeyChar() == '\b') backspace();
    else text = text + e.getKeyChar();
  }

  /** Deletes the character before the caret. */
  public void backspace()
  {
    if (text.length() > 0) text = text.substring(0, text.length() - 1);
  }

  public boolean type(String typed)
  {
    for (char c : typed.toCharArray())
      fireKeyTyped(new BKeyEvent(BKeyEvent.KEY_TYPED, this, c));
    fireFocusEvent(new BFocusEvent(BFocusEvent.FOCUS_LOST, this, false));
    return true;
  }

  public String getShownText() { return text; }

  private volatile String text;
}
