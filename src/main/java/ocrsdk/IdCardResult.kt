package ocrsdk

/** One side of an ID card as the OCR service read it; text fields are null when not on that side. */
class IdCardResult {
    var logId: Long = 0
    var json: String? = null
    var direction: Int = -1
    var wordsResultNum: Int = 0
    var riskType: String? = null
    var imageStatus: String? = null
    var side: String? = null
    var address: WordsResult? = null
    var idNumber: WordsResult? = null
    var birthday: WordsResult? = null
    var gender: WordsResult? = null
    var name: WordsResult? = null
    var nation: WordsResult? = null
    var issueDate: WordsResult? = null
    var expiryDate: WordsResult? = null
    var issuedBy: WordsResult? = null
}
