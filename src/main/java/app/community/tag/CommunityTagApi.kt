/*
 * Declares how to fetch one page of community posts for a tag, with the result delivered later
 * through a two-method callback.
 */
package app.community.tag

import io.swagger.client.CommunityObjectVo
import io.swagger.client.base.BaseVO

interface CommunityTagApi {
    interface TagListCallback {

        fun onComplete(httpResult: BaseVO<List<CommunityObjectVo>>?)

        fun onError(error: String)
    }

    fun requestCommunityTagList(
        aid: String?,
        tagId: String,
        pageIndex: Int,
        pageSize: Int,
        type: Int,
        callBack: TagListCallback
    )
}
