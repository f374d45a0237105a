package richtext

import android.text.Spanned
import android.widget.ImageView
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreImageSpan

/**
 * Inserts an image into the rich-text editor at the cursor, drawn with the placeholder view's
 * image and size; the editor's HTML then carries it as <img src="url">.
 */
class ArImageInserter(private val editText: AREditText, private val placeholder: ImageView) {
    fun insertImage(url: String, type: AreImageSpan.ImageType) {
        val drawable = placeholder.drawable
        drawable.setBounds(0, 0, placeholder.layoutParams.width, placeholder.layoutParams.height)
        val text = editText.editableText
        val start = editText.selectionStart.coerceAtLeast(0)
        text.insert(start, "\uFFFC")
        text.setSpan(AreImageSpan(drawable, url), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
