/*
 * Text input filter: the EditText wraps the connection its input method talks to, so each
 * commitText call is checked before it reaches the editor. The whole commit is refused unless
 * every character is an ideograph in U+4E00 to U+9FA5, a Latin letter, a space or a slash. Key
 * events and selection changes pass through unchanged.
 */
package com.fenlalor.app.view.customedittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class CustomEdittext extends EditText {
  public CustomEdittext(Context context) {
    super(context);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection mInputConnection = super.onCreateInputConnection(outAttrs);
    // Passing false as mutable fixes the wrapped target to the connection the superclass just
    // built.
    return new FilterInputConnection(mInputConnection, false);
  }

  public CustomEdittext(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Only lets Chinese characters, Latin letters, spaces and slashes through.
   */
  public class FilterInputConnection extends InputConnectionWrapper {

    public FilterInputConnection(InputConnection target, boolean mutable) {
      super(target, mutable);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
      return super.sendKeyEvent(event);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
      String Cha;
      Cha= text.toString();
      // A single character is tested once against each pattern.
      if (Cha.length() == 1) {
        if (!text.toString().matches("[\u4e00-\u9fa5]") && !text.toString().matches("[a-zA-Z /]+")) {
          // Returning false drops the commit, so nothing from this call is inserted.
          return false;
        }
      } else {
        // Each character is tested on its own, and one miss rejects the whole commit. For "ab1",
        // '1' fails both patterns and nothing is inserted. Empty text skips the loop and is passed
        // on.
        for (int i = 0; i < Cha.length(); i++) {

          if (
            !((Cha.charAt(i)+ "").matches("[\u4e00-\u9fa5]") ||  (Cha.charAt(i)+ "").matches("[a-zA-Z /]+"))
          ) {
            return false;
          }

        }
      }
      return super.commitText(text, newCursorPosition);
    }



    @Override
    public boolean setSelection(int start, int end) {
      return super.setSelection(start, end);
    }
  }
}
