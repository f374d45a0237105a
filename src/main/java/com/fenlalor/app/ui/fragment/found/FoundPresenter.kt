/*
 * Loads the discover screen's content and sends each result to a DiscoverView. One refresh runs as
 * a chain: loadBanners always calls loadArticles, and loadArticles always calls loadDynamics,
 * whether the step before succeeded or failed. Each callback branches on the response code: 200
 * passes the data to the view, 401 calls show401, and most other codes show the server message.
 * Three lazily built models are shared by all requests and exposed through getters: DiscoverModule
 * for discover content and likes, CommonUserModelImp for user info, and CommonModelImp for
 * behavior state.
 */
package com.fenlalor.app.ui.fragment.found

import app.discover.ArticleCallback
import app.discover.BannerCallback
import app.discover.DiscoverModule
import app.discover.DiscoverView
import app.discover.DynamicListCallback
import app.discover.UserApplyPartnerCallback
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.bean.UserBehaviorStateVO
import dynamicapi.LikeDynamicCallback
import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class FoundPresenter(fragment: FoundFragment) : BasePresenter<DiscoverView>(fragment) {

    /**
     * The module is built from the fragment on first access, and every later call reuses that one
     * instance.
     */
    private val model = lazy { DiscoverModule(fragment) }

    private val commonUserModel = lazy{ CommonUserModelImp(fragment)}

    private val commonModel = lazy { CommonModelImp(fragment) }

    private fun loadArticles(t: Int, pagerSize: Int) {

        // The article request always uses the fixed arguments 1 and 3. The t and pagerSize values
        // are only carried through to loadDynamics.
        model.value.loadArticles(1, 3, object : ArticleCallback {
            override fun onComplete(it: BaseVO<List<ArticleVO>>) {
                //不管文章加载的结果如何 都 加载动态
                loadDynamics(t, pagerSize)
                if (it.code == 200) {
                    view?.showArticles(it.data)
                } else if (it.code == 401) {
                    view.show401()
                } else {
                    // Only the failure branches here end the refresh. On success, the refresh
                    // state is left to the later steps in the chain.
                    view?.onRefreshDone()
                    view?.showMessage(it.msg)

                }
            }

            override fun onError(error: String) {
                loadDynamics(t, pagerSize)
                view?.showMessage(error)
                view?.onRefreshDone()
            }

        })

    }

    fun loadBanners(t: Int, pagerSize: Int) {
        //加载banner
        model.value.loadBanners("10", object : BannerCallback {
            override fun onComplete(it: BaseVO<List<BannerVO>>) {
                if (it.code == 200) {
                    view?.showBanners(it.data)
                } else if (it.code == 401) {
                    view.show401()
                } else {
                    view?.hideDynamicLoading()
                    view?.showMessage(it.msg)
                }
                //继续加载文章
                loadArticles(t, pagerSize)

            }

            override fun onError(error: String) {
                // A network error still continues the chain, so articles and dynamics load even
                // when banners fail.
                loadArticles(t, pagerSize)
                view?.hideDynamicLoading()
                view?.showMessage(error)
            }

        })
    }

    /**
     * Calling this getter, or the other two, creates the model on first use.
     */
    fun getCommonUserModel():CommonUserModelImp{
        return commonUserModel.value
    }

    /**
     * 加载动态
     * @param type 1 ：表示查询推荐列表
     *             2 ：表示是加载关注的动态
     *
     */
    fun loadDynamics(type: Int, pagerSize: Int) {
        // A new handler is built for each call and captures that call's type. Each response
        // therefore goes to the list it was requested for, even when loads of both types overlap.
        model.value.loadDynamics(type, pagerSize,
                DynamicListHandler(type, this))
    }

    private class DynamicListHandler(private val type: Int, private val presenter: FoundPresenter) : DynamicListCallback {

        override fun onComplete(it: BaseVO<List<DynamicVO>>) {
            if (it.code == 200) {
                if (type == 1) {
                    presenter.view?.showRecommendDynamics(it.data)
                } else {
                    presenter.view?.showFollowDynamics(it.data)
                }
            } else if(it.code == 401){
                presenter.view.show401()
            }
            else {
                // Codes other than 200 and 401 are handled like a network error, with the server
                // message as the error text.
                onError(it.msg)
            }
        }

        override fun onError(error: String) {
            // Type 1 shows "no more data" and any other type shows the empty state, followed by
            // the message. For example, type 2 with code 500 and msg "x" calls showEmptyState and
            // then showMessage("x").
            if (type == 1) {
                presenter.view?.showNoMoreData()
            } else {
                presenter.view?.showEmptyState()
            }
            presenter.view?.showMessage(error)
        }
    }

    fun getModel(): DiscoverModule {
        return model.value
    }

    fun loadUserApplyPartner() {
        model.value.loadUserApplyPartner(object : UserApplyPartnerCallback {
            override fun onComplete(vo: BaseVO<UserApplyPartnerVO>?) {
                if (vo!!.code == 200) {
                    view?.showUserApplyPartner(vo.data)
                }else if (vo.code == 401) {
                    view?.show401()
                }
                else {
                    view?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // A null error text is shown as an empty string.
                view?.showMessage(s.orEmpty())
            }

        })
    }

    fun getCommonModel(): CommonModelImp {
        return commonModel.value
    }

    fun loadUserBehaviorState() {
        commonModel.value.getUserBehaviorStateDynamic(object : CommonModel.GetUserBehaviorStateDynamicCallBack{
            override fun onComplete(vo: BaseVO<UserBehaviorStateVO>) {
                if (vo!!.code == 200) {
                    // 显示用户的行为信息
                    view.showBehaviorState(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                }else{
                    // A failure code falls through to onError, which only hides the refresh
                    // indicator and shows no message.
                    onError(vo.msg)
                }
            }

            override fun onError(s: String) {
                view.hideRefresh()
            }

        })
    }

    fun loadOtherUserInfo(userId: Int) {
        // Only codes 200 and 401 lead to a view call. Other codes and errors produce no view
        // change.
        commonUserModel.value.getUserInfoBaseOther(userId, object : CommonUserModel.CommonUserCallBack {
            override fun onComplete(vo: BaseVO<UserVO>?) {
                if(vo!!.code ==200){
                    view?.showUserInfo(vo.data)
                }else if (vo.code == 401) {
                    view.show401()
                }
            }

            override fun onError(s: String?) {

            }

        })
    }

    fun loadUserInfo(position: Int) {
        // position is carried through unchanged, so the view can update the follow state of the
        // row at that index with the fetched user.
        commonUserModel.value.getUserInfo(object : CommonUserModel.CommonUserCallBack {

            override fun onComplete(vo: BaseVO<UserVO>?) {
                if(vo!!.code ==200){
                    view?.updateUserFollowState(vo.data,position)
                }else if (vo.code == 401) {
                    view.show401()
                }
            }

            override fun onError(s: String?) {

            }

        })
    }

    fun postDynamicLike(dynamicId: Int,position:Int) {
        // position tells the view which item to mark as liked once the server returns 200.
        model.value.likeDynamic(dynamicId,object : LikeDynamicCallback {
            override fun onComplete(it: BaseVO<Any>) {
                if(it.code ==200){
                    view?.onPostDynamicLikeSuc(position)
                }else if (it.code == 401) {
                    view.show401()
                }else{
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }

}
