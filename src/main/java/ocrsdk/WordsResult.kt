package ocrsdk

/** A recognised text field and where it sits on the image; its text form is the words. */
class WordsResult {
    val location = Location()
    var words: String? = null

    override fun toString() = words ?: ""

    class Location {
        var left = 0
        var top = 0
        var width = 0
        var height = 0
    }
}
