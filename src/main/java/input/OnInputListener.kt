package input

/** Listener of a code-entry field: every change, and the code once all its digits are in. */
interface OnInputListener {
    fun onInputChanged(code: String?)
    fun onInputComplete(content: String?) {}
    fun onInputCleared(content: String?) {}
}
