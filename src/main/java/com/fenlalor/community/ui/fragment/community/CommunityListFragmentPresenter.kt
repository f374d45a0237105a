/*
 * Presenter for the community list fragment that turns model callbacks into view calls. Each
 * request method gets its model through a lazy getter and hands it a callback. The callback maps
 * code 200 to a success view call, 401 to show401, and other codes or errors to a failure call or
 * a message. The two paged requests use CommunityListResultCallback and SpecialResultCallback,
 * which keep the page number to pick first-page or load-more handling.
 */
package com.fenlalor.community.ui.fragment.community

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.ui.fragment.attent.AttentDataSource
import com.fenlalor.app.ui.fragment.attent.AttentModel
import com.fenlalor.community.model.CommunityModelImp
import com.fenlalor.community.model.TagModel
import com.fenlalor.community.model.TagModelImp
import io.swagger.client.BannerVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import banner.BannerModel
import banner.BannerModelImp
import contract.CommunityListView

/**
 * The fragment is both the view given to BasePresenter and the owner that every model is built
 * with.
 */
class CommunityListFragmentPresenter(@JvmField var fragment: CommunityFragment) :
    BasePresenter<CommunityListView>(fragment) {

    fun getCommonUserModel(): CommonUserModelImp {
        return commonUserModel.value
    }

    /**
     * Built on the first call of getCommonUserModel and reused afterwards; the same lazy pattern
     * backs every model getter below, so no model exists until a request needs it.
     */
    private val commonUserModel = lazy { CommonUserModelImp(getFragment()) }

    /**
     * The page number goes into CommunityListResultCallback, which uses it to choose the view
     * call; for example page 1 reaches onGetFristListSuc and page 3 reaches onGetMoreListSuc.
     */
    fun getCommunityList(labelId: String, page: Int, pageSize: Int) {
        getCommunityModel().getCommunityList(
            labelId,
            page, pageSize,
            CommunityListResultCallback(page,this)
        )
    }

    /**
     * Same paging split as getCommunityList, through SpecialResultCallback.
     */
    fun getSpecialList(page: Int, pageSize: Int) {
        getCommunityModel().getSpecialList(
            page, pageSize,
            SpecialResultCallback(page,this)
        )
    }

    fun getFragment(): CommunityFragment {
        return fragment
    }

    /**
     * On success the view is told which user by userId; on another non-401 code or an error it
     * gets the fail call and then a message, with a null error shown as an empty string.
     */
    fun deleteUserFollowUser(userId: Int, position: Int) {
        getFollowModel().deleteUserFollowUser(userId, object : FollowModel.DeleteUserFollowUser {
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    getView()?.onDeleteUserFollowUserSuc(userId)
                } else if (it.code == 401) {
                    getView()?.show401()
                } else {
                    getView()?.onDeleteUserFollowUserFail()
                    getView()?.showMessage(it.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.onDeleteUserFollowUserFail()
                getView()?.showMessage(error.orEmpty())
            }
        })
    }

    fun getAttentModel(): AttentModel {
        return attentModel.value
    }

    private val attentModel = lazy { AttentModel(getFragment()) }

    fun getCommunityModel(): CommunityModelImp {
        return communityModel.value
    }

    private val communityModel = lazy { CommunityModelImp(getFragment()) }

    fun getBannerModel(): BannerModelImp {
        return bannerModel.value
    }

    private val bannerModel = lazy { BannerModelImp(getFragment()) }

    fun getFollowModel(): FollowModelImp {
        return followModel.value
    }

    private val followModel = lazy { FollowModelImp(getFragment()) }

    fun getMTagModel(): TagModelImp {
        return mTagModel.value
    }

    private val mTagModel = lazy { TagModelImp(getFragment()) }

    /**
     * A null response and a code other than 200 or 401 both go to onError, which drops the message
     * and only calls onTagInfoFail.
     */
    fun getTagInfo(id: String) {
        getMTagModel()?.getTagInfo(id, object : TagModel.TagInfoCallBack {
            override fun onComplete(vo: BaseVO<CommunityTagVO>?) {
                if (vo == null) {
                    onError("服务器错误")
                } else {
                    if (vo.code == 200) {
                        getView()?.onTagInfoSuc(vo.data)
                    } else if (vo.code == 401) {
                        getView()?.show401()
                    } else {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(error: String?) {
                getView()?.onTagInfoFail()

            }

        })

    }

    /**
     * Any failure here, including a null response or an unexpected code, ends in loadListByLabel
     * rather than a banner-failure call.
     */
    fun getBanner(id: String) {
        getBannerModel().getBannerList(id, object : BannerModel.BannerCallBack {
            override fun onComplete(vo: BaseVO<List<BannerVO>>?) {
                if (vo == null) {
                    onError("服务器错误")
                } else {
                    if (vo.code == 200) {
                        getView()?.onGetBannerSuc(vo.data)
                    } else if (vo.code == 401) {
                        getView().show401()
                    } else {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(error: String?) {
                getView()?.loadListByLabel()

            }
        })
    }

    /**
     * Only codes 200 and 401 reach the view from onComplete; other codes produce no view call.
     */
    fun getUserInfo(userId: Int) {
        getCommonUserModel().getUserInfoBaseOther(
            userId,
            object : CommonUserModel.CommonUserCallBack {
                override fun onComplete(vo: BaseVO<UserVO>?) {
                    if (vo!!.code == 200) {
                        getView()?.onGetUserInfoSuc(vo.data)
                    } else if (vo.code == 401) {
                        getView().show401()
                    }
                }

                // A failed lookup opens no user page and shows the error message.
                override fun onError(error: String?) {
                    getView()?.showMessage(error.orEmpty())
                }

            }

        )
    }

    /**
     * Success reports the list position rather than the dynamic id; there is no 401 branch, so a
     * 401 response shows its message like any other code.
     */
    fun postDynamicLike(dynamicId: Int, position: Int) {
        getAttentModel().postDynamicLike2(dynamicId, object : AttentDataSource.LikeCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    getView().onPostDynamicLikeSuc(position)
                } else {
                    getView().showMessage(data.msg)
                }
            }

            override fun onError(error: String) {
                getView().showMessage(error)
            }

        })
    }

    /**
     * Mirrors deleteUserFollowUser: success passes userId, while other codes and errors call the
     * fail method and then show a message.
     */
    fun postUserFollowUser(userId: Int, position: Int) {
        getFollowModel().postUserFollowUser(userId, object : FollowModel.PostUserFollowUser {
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    getView()?.onPostUserFollowUserSuc(userId)
                } else if (it.code == 401) {
                    getView()?.show401()
                } else {
                    getView()?.onPostUserFollowUserFail()
                    getView()?.showMessage(it.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.onPostUserFollowUserFail()
                getView()?.showMessage(error.orEmpty())
            }
        })
    }

}
