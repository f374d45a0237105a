/*
 * Receives the community label list response or an error message.
 */
package app.community.label

import io.swagger.client.CommunityLabelVO
import io.swagger.client.base.BaseVO

interface CommunityLabelCallback {
    fun onComplete(result: BaseVO<List<CommunityLabelVO>>)
    fun onError(error: String)
}
