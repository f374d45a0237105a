/*
 * Callbacks the dynamic detail screen receives for loading, deleting, sharing and liking a
 * dynamic; apart from the detail and share results, none carries data.
 */
package com.fenlalor.app.ui.activity.trainingdynamic

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.DynamicVO

/**
 * @描述 TrainingDynamicFragment视图层交互
 */

interface TrainingDynamicView : BaseView {
    fun onDynamicDetailSuc(data: DynamicVO)
    fun onDynamicDetailFail()

    fun onDynamicDeleted()
    fun onDeleteSuc()
    fun onDeleteFail()

    fun onShareUrlSuc(data: ShareVO)

    fun onDynamicLikeSuc()
    fun onDynamicUnLikeSuc()
    fun onDynamicLike()
    fun onDynamicUnLike()
}
