/*
 * Presenter for the spell-lessons screen that turns model callbacks into SpellLessonsView calls.
 * Both requests branch on the response code: 200 delivers the data, 401 calls show401, and other
 * codes report failure. For the course list, the page number picks the first-page or the load-more
 * callbacks. The models are built from the activity on first use. getTips makes no request.
 */
package com.fenlalor.home.spell_lessons

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CourseModel
import com.fenlalor.app.model.CourseModelImp
import com.fenlalor.app.model.OperateModelImp

import io.swagger.client.PageCourseListVO
import io.swagger.client.base.BaseVO

class SpellLessonsPresenter(act: SpellLessonsActivity) : BasePresenter<SpellLessonsView>(act) {

    private val courseModel by lazy {
        CourseModelImp(act)
    }

    private val commonModel by lazy {
        CommonModelImp(act)
    }

    private val operateModel by lazy {
        OperateModelImp(act)
    }

    /**
     * Reports failure straight away without calling any model, so the view's tips always take the
     * failure path.
     */
    fun getTips() {

        getView().onGetTipsFail()

    }

    fun getFieldJoinCourse() {
        commonModel.getFieldJoinCourse(object : CommonModel.GetFieldPartnerTreeCallBack {
            override fun onComplete(vo: BaseVO<BaseField>) {

                // Code 200 passes vo.data.field to the view; 401 triggers show401; any other code
                // shows vo.msg.
                if (vo!!.code == 200) {
                    getView()?.onGetFieldJoinCourse(vo.data.field)
                } else if (vo.code == 401) {
                    getView().show401()
                } else {
                    getView()?.showMessage(vo.msg)
                }

            }

            override fun onError(error: String) {
                getView()?.showMessage(error.orEmpty())
            }

        })
    }

    fun getPinkeList(keyword: String?, operateId: Map<String, String>, type: Int?,sort:String?,page: Int, pageSize: Int ) {
        courseModel.getCourseList(keyword,null,operateId,type, sort ,page, pageSize, object : CourseModel.CourseListCallBack {
            override fun onComplete(info: BaseVO<List<PageCourseListVO>>) {
                when (info.code) {
                    200 -> {
                        // Page 1 goes to onGetPinkeSuc and any other page to onGetPinkeMoreSuc.
                        // For example, page 3 with code 200 calls onGetPinkeMoreSuc.
                        if (page == 1) {
                            getView()?.onGetPinkeSuc(info.data)
                        } else {
                            getView()?.onGetPinkeMoreSuc(info.data)
                        }
                    }
                    401 -> {
                        getView()?.show401()
                    }
                    else -> {
                        // Other codes go through onError, so info.msg is dropped and only the fail
                        // callback for this page fires.
                        onError(info.msg)
                    }
                }
            }

            // The error text is ignored; only the page decides which fail callback runs, with page
            // 1 giving onGetPinkeFail.
            override fun onError(error: String) {
                if (page == 1) {
                    getView()?.onGetPinkeFail()
                } else {
                    getView()?.onGetPinkeMoreFail()
                }
            }
        })
    }
}
