// Stand-in for AREditor (not served): a rich-text EditText whose content is read and written as HTML.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AREditText extends AppCompatEditText {
    public AREditText(Context c, AttributeSet a) { super(c, a); }

    /** The content as HTML with its text as typed: Html.toHtml writes every non-ASCII character as &#NNNNN;, which
     *  is turned back here (markup characters stay escaped as &lt; &gt; &amp;). */
    public String getHtml() {
        Matcher m = ESCAPE.matcher(Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int c = Integer.parseInt(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(c > 0x7E ? new String(Character.toChars(c)) : m.group()));
        }
        return m.appendTail(out).toString();
    }

    private static final Pattern ESCAPE = Pattern.compile("&#(\\d+);");

    /** Sets the content from HTML. */
    public void fromHtml(String html) { setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)); }
}
