/*
 * Sends the discover screen's network requests and routes each reply to a callback the caller
 * supplies. Each public method gets the Api service from the HttpUtils singleton and builds an
 * observable for one endpoint. It then passes that observable, with a private subscriber, to
 * addFragSubscribe from BaseModule. Each subscriber extends RxRequestCallBack and forwards
 * onSuccess to the callback's onComplete and OnError to its onError, unchanged. No state is kept
 * between calls, so the methods may be called in any order.
 */
package app.discover

import android.content.Context

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.found.FoundFragment
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import dynamicapi.LikeDynamicCallback

import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.base.BaseVO

class DiscoverModule(fragment: FoundFragment) : BaseModule(fragment) {
    /**
     * page and pageSize go to getArticleList as given, and no range check is made here.
     */
    fun loadArticles(page: Int, pageSize: Int, callback: ArticleCallback) {
        val articleListObservable = HttpUtils.getInstance().getService(Api::class.java)
            .getArticleList(page, pageSize)
        addFragSubscribe(articleListObservable, ArticleSubscriber(callback))
    }

    fun loadBanners(position: String, callback: BannerCallback) {
        val bannerObservable = HttpUtils.getInstance().getService(Api::class.java)
            .getBanner(position)
        addFragSubscribe(bannerObservable, BannerSubscriber(callback))
    }

    fun loadDynamics(page: Int, pageSize: Int, callback: DynamicListCallback) {
        val dynamicObservable = HttpUtils.getInstance().getService(Api::class.java)
            .getDynamicListFind(page, pageSize)

        // mFragment.context is nullable and is passed on as is, unlike loadUserApplyPartner below.
        addFragSubscribe(dynamicObservable, DynamicListSubscriber(callback, mFragment.context))
    }

    fun loadUserApplyPartner(callBack: UserApplyPartnerCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .getUserApplyPartner()

        // requireContext() throws IllegalStateException when the fragment is not attached, so this
        // may only be called while it is.
        addFragSubscribe(observable, UserApplyPartnerSubscriber(callBack, mFragment.requireContext()))
    }

    fun likeDynamic(id: Int, callBack: LikeDynamicCallback) {
        // The Int id is sent as its decimal string, so 42 becomes "42".
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .postDynamicLike(id.toString())
        addFragSubscribe(observable, DynamicLikeSubscriber(callBack, mFragment.context))
    }

    /**
     * Passes the whole BaseVO wrapper on, not just its list, and leaves unwrapping to the
     * callback.
     */
    private class ArticleSubscriber(private val callback: ArticleCallback) : RxRequestCallBack<BaseVO<List<ArticleVO>>>() {
        override fun onSuccess(httpResult: BaseVO<List<ArticleVO>>) {
            callback.onComplete(httpResult)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }

    private class BannerSubscriber(private val callback: BannerCallback) : RxRequestCallBack<BaseVO<List<BannerVO>>>() {
        override fun onSuccess(httpResult: BaseVO<List<BannerVO>>) {
            callback.onComplete(httpResult)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }

    /**
     * Unlike the article and banner subscribers, this one and the two below hand a context to the
     * RxRequestCallBack constructor.
     */
    private class DynamicListSubscriber(
        private val callback: DynamicListCallback,
        context: Context?
    ) : RxRequestCallBack<BaseVO<List<DynamicVO>>>(context) {

        override fun onSuccess(httpResult: BaseVO<List<DynamicVO>>) {
            callback.onComplete(httpResult)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }

    /**
     * This is the only subscriber here with nullable parameters, matching
     * UserApplyPartnerCallback, so a null response or message is forwarded without a check.
     */
    private class UserApplyPartnerSubscriber(
        private val callback: UserApplyPartnerCallback,
        context: Context?
    ) : RxRequestCallBack<BaseVO<UserApplyPartnerVO>>(context) {

        override fun onSuccess(vo: BaseVO<UserApplyPartnerVO>?) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String?) {
            callback.onError(error)
        }
    }

    /**
     * The like response data is typed Any, and the wrapper goes to LikeDynamicCallback unchanged.
     */
    private class DynamicLikeSubscriber(
        private val callback: LikeDynamicCallback,
        context: Context?
    ) : RxRequestCallBack<BaseVO<Any>>(context) {

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callback.onComplete(httpResult)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }
}
