/*
 * Drives the course order detail screen: each public method calls one model and maps the BaseVO
 * result onto CourseOrderDetailView callbacks. Code 200 means success, and where a 401 branch
 * exists it goes to show401. Any other code is rerouted into the same callback's onError, so
 * server and network failures end the same way. The order, common and share models are built
 * lazily from the activity and reused. Cancelling an order triggers a fresh detail request, so the
 * view sees the cancel result before the reloaded order.
 */
package com.fenlalor.course.usercourseorder

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.app.ui.activity.order.OrderModel
import com.fenlalor.app.ui.activity.order.OrderModelImp
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import dynamicapi.DynamicShareCallback
import io.swagger.client.base.BaseVO

class CourseOrderDetailPresenter(activity: CourseOrderDetailsActivity) :
    BasePresenter<CourseOrderDetailView>(activity) {

    /**
     * Created on the first order call; all three models are built from the activity passed in.
     */
    private val model: OrderModelImp by lazy {
        return@lazy OrderModelImp(activity)
    }
    private val commonModel: CommonModelImp by lazy {
        return@lazy CommonModelImp(activity)
    }

    private val shareModel : ShareModelImp by lazy {
        ShareModelImp(activity)
    }

    /**
     * There is no 401 branch here, so any non-200 code, 401 included, shows the fixed server error
     * text instead of the server's message.
     */
    fun deleteOrder(orderid: String) {
        model.deleteOrder2(orderid, object : OrderModel.OrderCallBack {
            override fun onComplete(info: BaseVO<Any?>) {
                if (info.code == 200) {
                    view?.onOrderDeleteSuc()
                } else {
                    onError("服务器错误")
                }
            }

            override fun onError(s: String?) {
                // A null message becomes an empty string before display.
                view?.showMessage(s.orEmpty())
            }
        })
    }

    fun getOrderUserCancle(orderId: String?) {
        model.cancelOrder(orderId,object : OrderModel.OrderCallBack{
            override fun onComplete(mData: BaseVO<Any?>) {
                if (mData.code==200){
                    view.onOrderUserCancleSuc()
                    // Reloads the order so the screen reflects the cancelled state; the view gets
                    // onOrderUserCancleSuc first, then onOrderDetailSuc or a failure later.
                    getOrderUserDetail(orderId)
                }else if (mData.code==401){
                    view.show401()
                }else{
                    onError(mData.msg)
                }
            }

            // Reached both for transport errors and for non-200, non-401 codes, which arrive
            // carrying the server message.
            override fun onError(error: String) {
               view.onOrderUserCancleFail()
                view.showMessage(error)
            }

        })
    }




    fun getOrderUserDetail(orderId: String?){
        model.getOrderDetail(orderId,object :OrderModel.OrderDetailCallBack{
            override fun onComplete(mData: BaseVO<MyOrderDetilVO?>) {
                if (mData.code==200){
                    // data may be null even with code 200, so the view must accept a null order.
                    view.onOrderDetailSuc(mData.data)
                }else if (mData.code==401){
                    view.show401()
                }else{
                    onError(mData.msg)
                }
            }

            override fun onError(error: String) {
                view.onOrderDetailFail()
                view.showMessage(error)
            }
        })
    }


    /**
     * 获取用户关系状态:IM对话
     *
     * @param otherUserId
     */
    fun getUserBehaviorStateIm(otherUserId: Int) {
        commonModel.getUserBehaviorStateIm(otherUserId,object :CommonModel.GetUserBehaviorStateDynamicCallBack{
            override fun onComplete(vo: BaseVO<UserBehaviorStateVO>) {
                if (vo!!.code==200){
                    view.onUserBehaviorStateIMSuc(vo.data)
                }else if (vo.code==401){
                    view.show401()
                }else{
                    onError(vo.msg)
                }
            }

            // Only signals failure; unlike the order calls, no message is shown.
            override fun onError(s: String) {
                view.onUserBehaviorStateIMFail()
            }
        })
    }

    /**
     * type is not sent to the server; it is echoed back to onGetShareDateSuc so the caller can
     * tell which share action finished.
     */
    fun shareCourseOrder(orderId:String,type:Int){
        shareModel.shareCourseOrder(orderId,object : DynamicShareCallback{
            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code==200){
                    view?.onGetShareDateSuc(data.data,type)
                }else{
                    onError(data.msg)
                }
            }
            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    /**
     * Same flow as shareCourseOrder, but the request goes through shareCourseOrderToMiniPro.
     */
    fun shareOrderToMiniPro(orderid:String,type: Int){
        shareModel.shareCourseOrderToMiniPro(orderid,object :DynamicShareCallback{
            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code==200){
                    view?.onGetShareDateSuc(data.data,type)
                }else{
                    onError(data.msg)
                }
            }
            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
