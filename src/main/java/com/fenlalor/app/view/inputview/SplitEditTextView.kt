/*
 * A numeric EditText for SMS codes that limits input to contentNumber characters and reports to an
 * OnInputListener. After each text change it reports the whole text, and also reports completion
 * whenever the length equals contentNumber.
 */
package com.fenlalor.app.view.inputview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import input.OnInputListener

/** Entry field of an SMS code of [contentNumber] digits: reports each change and the code once it is complete. */
class SplitEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    /**
     * Changing contentNumber replaces all input filters with a single length filter of the new
     * size.
     */
    var contentNumber = 4
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }
    private var listener: OnInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The property initializer does not run the custom setter, so the initial filter is set
        // here.
        filters = arrayOf(InputFilter.LengthFilter(contentNumber))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                // This fires on every edit, including deletions.
                listener?.onInputChanged(code)
                // Completion fires each time the length reaches contentNumber. With 4, typing the
                // fourth digit fires it, and deleting a digit then typing one again fires it
                // again.
                if (code.length == contentNumber) listener?.onInputComplete(code)
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }
}
