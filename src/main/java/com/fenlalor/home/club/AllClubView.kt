/*
 * Callbacks split by first page versus later pages; successes carry a list that may be null.
 */
package com.fenlalor.home.club

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityClubVO

interface AllClubView : BaseView {
    fun onFirstListSuc(list: List<CommunityClubVO>?)
    fun onMoreListSuc(list: List<CommunityClubVO>?)
    fun onFirstListFail()
    fun onMoreListFail()

}
