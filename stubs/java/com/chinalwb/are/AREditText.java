// Stand-in for AREditor (not served): a rich-text EditText whose content is read and written as HTML.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class AREditText extends AppCompatEditText {
    public AREditText(Context c, AttributeSet a) { super(c, a); }

    public String getHtml() { return Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE); }

    /** Sets the content from HTML (the callers' name for it). */
    public void d(String html) { setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)); }
}
