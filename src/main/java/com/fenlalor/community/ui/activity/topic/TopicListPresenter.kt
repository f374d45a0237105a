/*
 * Passes tag-list requests on to CommunityTagModule and turns each reply into one call on the
 * view, using the page that was requested to decide between replacing and appending.
 */
package com.fenlalor.community.ui.activity.topic

import com.fenlalor.app.base.BasePresenter
import community3.CommunityTagCallback
import community3.CommunityTagModule
import community3.CommunityTagView
import io.swagger.client.CommunityTagVO
import io.swagger.client.base.BaseVO

class TopicListPresenter(activity: TopicListActivity) : BasePresenter<CommunityTagView>(activity) {

    private val topicModel by lazy { CommunityTagModule(activity) }


    fun loadTopics(
        page: Int,
        size: Int,
        type: Int?,
        keyword: String?
    ) {
        // Each request gets its own callback holding its page, so a reply is routed by the page it
        // asked for, not by the activity's current page.
        topicModel.getCommunityTags(
            page,
            size,
            type,
            keyword,
            ListResultCallback(page, this)
        )
    }

    // Page 1 replaces the shown list, later pages append to it.
    private class ListResultCallback(
        private val page: Int,
        private val presenter: TopicListPresenter
    ) : CommunityTagCallback {
        override fun onComplete(data: BaseVO<List<CommunityTagVO>>) {
            if (data.code == 200) {
                if (page == 1) {
                    presenter.view.showCommunityTags(data.data)
                } else {
                    presenter.view.showMoreCommunityTags(data.data)
                }
            } else if (data.code == 401) {
                presenter.view.show401()
            } else {
                // Any code other than 200 or 401 is handled as a failure, and the message is not
                // shown.
                onError(data.msg)
            }
        }

        /**
         * A failed first page only ends the refresh and updates the empty layout, keeping any
         * earlier list; a failed later page makes the activity lower currentPage.
         */
        override fun onError(s: String) {
            if (page == 1) {
                presenter.view.showCommunityEmpty()
            } else {
                presenter.view.hideCommunityLoading()
            }
        }
    }
}
