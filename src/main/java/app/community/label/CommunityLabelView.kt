/*
 * Screen callbacks for showing loaded community labels or reporting that loading failed.
 */
package app.community.label

import com.fenlalor.app.base.BaseView

import io.swagger.client.CommunityLabelVO

interface CommunityLabelView : BaseView {
    /**获取社区标签成功**/
    fun showCommunityLabels(data: List<CommunityLabelVO>)

    /**获取社区标签失败**/
    fun onCommunityLabelsFail()
}
