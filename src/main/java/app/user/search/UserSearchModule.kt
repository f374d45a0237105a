/*
 * Runs a paged user search through Api from HttpUtils and subscribes the request through either
 * the fragment or the activity path of BaseModule.
 */
package app.user.search

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils

class UserSearchModule : BaseModule {

    constructor(view: BaseFragment<*, *>) : super(view)

    fun searchUsers(keyWord: String,
                    page: Int,
                    pageSize: Int,
                    callBack: UserSearchCallBack) {
        // The keyword, page and pageSize pass through unchanged, and the last argument is always
        // 1.
        val result = HttpUtils.getInstance().getService(Api::class.java)
                .getUserSeachUserType(keyWord, page, pageSize, 1)
        val resultCallBack = app.user.search.UserSearchResultCallBack(callBack)
        // When BaseModule holds no mActivity, the subscription goes through addFragSubscribe;
        // otherwise it goes through addActSubscribe.
        if (null == mActivity) {
            addFragSubscribe(result, resultCallBack)
        } else {
            addActSubscribe(result, resultCallBack)
        }
    }
}
