// Stand-in for AREditor (not served): an image span of the rich-text editor; its source is written
// out as <img src="..."> by AREditText.getHtml().
package com.chinalwb.are.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AreImageSpan extends ImageSpan {
    /** Where the image's source points. */
    public enum ImageType { URL }

    public AreImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
