/*
 * Drives the new home page by sending data requests through lazily built models and passing each
 * outcome to NewHomePageView. Most request methods follow one shape: a 200 code hands data to a
 * success callback, other codes go into the callback's own onError, and onError calls the matching
 * failure method. This gives the view one failure path per request. The course and field-tree
 * requests handle 401 separately through show401, and the field-tree path reports errors as
 * messages. createData builds a fixed filter set locally without any request.
 */
package com.fenlalor.home.newhome

import android.util.Log
import channel.ChannelModel
import channel.ChannelModelImp
import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CourseModel
import com.fenlalor.app.model.CourseModelImp
import com.fenlalor.app.model.OperateModel
import com.fenlalor.app.model.OperateModelImp
import com.fenlalor.app.model.PartnerModel
import com.fenlalor.app.model.PartnerModelImp
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.bean.ConditionBean
import io.swagger.client.OperateVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

class NewHomePagePresenter(activity: NewHomePageActivity) : BasePresenter<NewHomePageView>(activity) {

    /**
     * Each model is built from the activity on first use, so a request method that is never called
     * never creates its model.
     */
    private val channelModel: ChannelModel by lazy {
        ChannelModelImp(activity)
    }
    private val courseModel: CourseModelImp by lazy {
        CourseModelImp(activity)
    }
    private val operateModel: OperateModelImp by lazy {
        OperateModelImp(activity)
    }
    private val partnerModel: PartnerModelImp by lazy {
        PartnerModelImp(activity)
    }
    /**
     * Shared filter map; getPinkeList clears it before every course request, so entries put here
     * beforehand never reach that request.
     */
    val map: HashMap<String, String> by lazy {
        hashMapOf()
    }

    private val commonModel by lazy {
        CommonModelImp(activity)
    }

    /**
     * Returns seven locally built filter groups in display order. type and typeTagid both hold the
     * group's 1-based position, and style is 1 for the first five groups and 2 for the last two.
     */
    fun createData(): List<ConditionBean> {
        //排序
        val conditions1: ArrayList<String> = ArrayList()
        conditions1.add("按距离排序")
        conditions1.add("按价格排序")
        conditions1.add("按成交排序")
        val conditionBean1 = ConditionBean().apply {
            type = 1
            typeTag = "排序"
            typeTagid = 1
            style = 1
            condition = conditions1
        }
        //性别
        val conditions2: ArrayList<String> = ArrayList()
        conditions2.add("男")
        conditions2.add("女")
        conditions2.add("未知")
        val conditionBean2 = ConditionBean().apply {
            type = 2
            typeTag = "性别"
            typeTagid = 2
            style = 1
            condition = conditions2
        }

        //单板双板 未知
        val conditions3: ArrayList<String> = ArrayList()
        conditions3.add("单板")
        conditions3.add("双板")
        conditions3.add("未知")
        val conditionBean3 = ConditionBean().apply {
            type = 3
            typeTag = "类型"
            typeTagid = 3
            style = 1
            condition = conditions3
        }

        //技能
        val conditions4: ArrayList<String> = ArrayList()
        conditions4.add("陪练")
        conditions4.add("教练")
        conditions4.add("摄影师")
        val conditionBean4 = ConditionBean().apply {
            type = 4
            typeTag = "技能"
            typeTagid = 4
            style = 1
            condition = conditions4
        }

        //所属
        val conditions5: ArrayList<String> = ArrayList()
        conditions5.add("平台自营")
        conditions5.add("雪场官方")
        conditions5.add("俱乐部")
        val conditionBean5 = ConditionBean().apply {
            type = 5
            typeTag = "所属"
            typeTagid = 5
            style = 1
            condition = conditions5
        }

        //限时活动
        val conditions6: ArrayList<String> = ArrayList()
        conditions6.add("秒杀试练")
        conditions6.add("快乐拼单")
        val conditionBean6 = ConditionBean().apply {
            type = 6
            typeTag = "限时活动"
            typeTagid = 6
            style = 2
            condition = conditions6
        }

        //服务特色
        val conditions7: ArrayList<String> = ArrayList()
        // Sixteen entries that alternate between the same two labels, eight of each; the list
        // keeps the duplicates as given.
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")
        conditions7.add("秒杀试练")
        conditions7.add("快乐拼单")

        val conditionBean7 = ConditionBean().apply {
            type = 7
            typeTag = "服务特色"
            typeTagid = 7
            style = 2
            condition = conditions7
        }

        val allConditions:ArrayList<ConditionBean> = ArrayList()
        allConditions.add(conditionBean1)
        allConditions.add(conditionBean2)
        allConditions.add(conditionBean3)
        allConditions.add(conditionBean4)
        allConditions.add(conditionBean5)
        allConditions.add(conditionBean6)
        allConditions.add(conditionBean7)

        return allConditions
    }


    /**
     * 获取频道列表
     */
    fun getChannelList() {
        // A null result goes through onError just like a non-200 code, so the view gets
        // onGetChannelFail in both cases and never sees the message.
        channelModel.fetchChannelList(object : ChannelModel.ChannelListCallBack {
            override fun onComplete(result: BaseVO<List<ChannelInfoVO>>?) {
                if (result == null) {
                    onError("")
                    return
                }
                if (result.code == 200) {
                    view?.onGetChannelSuc(result.data)
                } else {
                    onError(result.msg)
                }
            }

            override fun onError(error: String?) {
                view?.onGetChannelFail()
            }

        })
    }

    /**
     * 获取头条数据
     */
    fun getTips() {
        // Requests headlines with a null first argument; any non-200 code ends in onGetTipsFail,
        // and the error text is not passed on.
        operateModel.getPartnerTitleV3(null, object : OperateModel.OperateListCallBack {
            override fun onComplete(info: BaseVO<List<OperateVO>>) {
                if (info.code == 200) {
                    view.onGetTipsSuc(info.data)
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view.onGetTipsFail()
            }

        })
    }

    /**
     * page selects the callback pair: page 1 reports through the First callbacks and any other
     * page through the More callbacks, so page 3 failing calls onGetPartnerMoreListFail. The map
     * parameter shadows the field of the same name and is sent as given.
     */
    fun getpartnerList(map: HashMap<String, String>, page:Int,pageSize:Int){
        partnerModel.getPartnerListV3(map, page,pageSize, object : PartnerModel.PartnerListCallBack {
            override fun onComplete(info: BaseVO<List<PartnerVO>>) {
                if (info.code == 200) {
                    if(page == 1){
                        view.onGetPartnerFristListSuc(info.data)
                    }else{
                        view.onGetPartnerMoreListSuc(info.data)
                    }
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                if(page == 1){
                    view.onGetPartnerFristListFail()
                }else{
                    view.onGetPartnerMoreListFail()
                }
            }

        })
    }

    /**
     * Fetches screening groups of the PageScreeningVO type that ConditionAdapter displays; both a
     * non-200 code and a request error end in onGetConditionFail.
     */
    fun getCondition(){
        partnerModel.getPartnerHomeSearch(null, object: PartnerModel.PartnerSearchCallBack{
            override fun onComplete(info: BaseVO<List<PageScreeningVO>>) {
                if(info.code == 200){
                    view.onGetConditionSuc(info.data)
                }else{
                    onError(info.msg)
                }
            }
            override fun onError(error: String) {
                view.onGetConditionFail()
            }

        })
    }

    /**
     * 获取品课数据
     */
    fun getPinkeList() {
        Log.e("getPinkeList","*************")
        map.clear()

        // Every argument except the cleared map and the callback is fixed, so each call sends the
        // same request.
        courseModel.getCourseList(null,1,map,null,null,1,5,object:CourseModel.CourseListCallBack{
            override fun onComplete(info: BaseVO<List<PageCourseListVO>>) {
                Log.e("getPinkeList","++++++++++")
                when(info.code){
                    200 ->{
                        view?.onGetPinkeSuc(info.data)
                    }
                    // A 401 is reported through show401 instead of as a failure, so onGetPinkeFail
                    // is not called for it.
                    401 ->{
                        view?.show401()
                    }
                    else->{
                        onError(info.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.onGetPinkeFail()
            }
        })

        Log.e("getPinkeList","*************")
    }

    fun getFieldPartnerTree(){
        commonModel.getFieldPartnerTree(object : CommonModel.GetFieldPartnerTreeCallBack{
            override fun onComplete(data: BaseVO<BaseField>) {
                // Unlike most other requests, a code other than 200 or 401 shows the server
                // message directly instead of going through onError.
                if (data!!.code == 200) {
                    view?.onGetFieldPartnerTree(data.data.field)
                } else if (data.code == 401) {//未登录
                    view.show401()
                } else {
                    view?.showMessage(data.msg)
                }
            }

            override fun onError(s: String) {
                view?.showMessage(s.orEmpty())
            }

        })
    }

}
