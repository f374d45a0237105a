/*
 * Declares search screen hooks for the first page and further pages of a nullable
 * SearchActiviteObjectVo, and for the failure of each.
 */
package app.search2

import com.fenlalor.app.base.BaseView
import io.swagger.client.SearchActiviteObjectVo

interface SearchActivityView : BaseView {
    fun onGetFristListFail()
    fun onGetMoreListFail()
    fun onGetMoreList(list: SearchActiviteObjectVo?)
    fun onGetFirstList(list: SearchActiviteObjectVo?)
}
