/*
 * Serves a topic view, either CommunityTagActivity or CommunityTagFragment, by turning its
 * requests into model calls and the replies into view callbacks. Both constructors build the same
 * six models from the view. Each method sends one request and maps the BaseVO code: 200 calls the
 * success callback, 401 calls show401, and other codes report failure or show the server message.
 * List requests carry their page number in ListCallback, so the reply can go to the first-page or
 * load-more callbacks.
 */
package com.fenlalor.community.ui.activity.tag

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.app.ui.fragment.attent.AttentDataSource
import com.fenlalor.app.ui.fragment.attent.AttentModel
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.model.TagModel
import com.fenlalor.community.model.TagModelImp

import dynamicapi.DynamicShareCallback

import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

import app.community.tag.CommunityTagApi
import app.community.tag.CommunityTagModule
import app.community.tag.CommunityTagView

class CommunityTagPresenter : BasePresenter<CommunityTagView> {
    constructor(view: CommunityTagActivity) : super(view) {
        listModel = CommunityTagModule(view)
        tagModel = TagModelImp(view)
        shareModel = ShareModelImp(view)
        likeModel = AttentModel(view)
        followModel = FollowModelImp(view)
        userModel = CommonUserModelImp(view)
    }

    constructor(view: CommunityTagFragment) : super(view) {
        listModel = CommunityTagModule(view)
        tagModel = TagModelImp(view)
        shareModel = ShareModelImp(view)
        likeModel = AttentModel(view)
        followModel = FollowModelImp(view)
        userModel = CommonUserModelImp(view)
    }

    /**
     * The constructors always set these. Every call goes through ?., so a model set to null makes
     * its request quietly do nothing.
     */
    var listModel: CommunityTagApi? = null
    var tagModel: TagModelImp? = null
    var shareModel: ShareModelImp? = null
    var likeModel: AttentModel? = null
    var followModel: FollowModel? = null
    var userModel: CommonUserModel? = null
    /**
     * Pass page 1 for a first load. Any other page is treated as loading more.
     */
    fun loadTagList(token: String?, tagId: String, userId: Int, page: Int, type: Int) {
        listModel?.requestCommunityTagList(token, tagId, userId, page, type, ListCallback(page, this))
    }

    fun getUserInfo(userId: Int) {
        userModel?.getUserInfoBaseOther(userId, object : CommonUserModel.CommonUserCallBack {
            override fun onComplete(vo: BaseVO<UserVO>?) {
                // A null response counts as a server error. onError is empty, so transport failures and codes
                // other than 200 and 401 leave the view unchanged.
                if (vo == null) {
                    onError("服务器错误")
                    return
                }
                if (vo.code == 200) {
                    view?.onUserInfoSuc(vo.data)
                } else  if(vo.code == 401){
                    view.show401()
                }
            }

            override fun onError(error: String?) {
            }

        })
    }

    /**
     * On success the view gets userId and not position. Server and transport failures both call
     * the fail callback and show a message, and a null error shows an empty string.
     */
    fun deleteUserFollowUser(userId: Int, position: Int) {
        followModel?.deleteUserFollowUser(
            userId,
            object : FollowModel.DeleteUserFollowUser {
                override fun onComplete(it: BaseVO<Any>) {
                    if (it.code == 200) {
                        view?.onDeleteUserFollowUserSuc(userId)
                    } else if (it.code == 401) {
                        view?.show401()
                    } else {
                        view?.onDeleteUserFollowUserFail()
                        view?.showMessage(it.msg)
                    }
                }

                override fun onError(error: String?) {
                    view?.onDeleteUserFollowUserFail()
                    view?.showMessage(error.orEmpty())
                }

            }
        )
    }

    /**
     * A null reply and any code other than 200 or 401 both end in onError, which calls
     * onTagInfoFail and drops the message.
     */
    fun getTagInfo(id: String) {
        tagModel?.getTagInfo(id, object : TagModel.TagInfoCallBack {
            override fun onComplete(vo: BaseVO<CommunityTagVO?>?) {
                if(vo == null){
                    onError("服务器错误")
                    return
                }

                if (vo.code == 200) {
                    view?.onTagInfoSuc(vo.data)
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.onTagInfoFail()
            }


        })
    }

    /**
     * Holds the requested page so the reply can be routed. For example, page 3 with code 500 ends
     * in onGetMoreListFail.
     */
    class ListCallback(
        private val page: Int,
        private val presenter: CommunityTagPresenter
    ) :
        CommunityTagApi.TagListCallback {
        override fun onComplete(info: BaseVO<List<CommunityObjectVo>>?) {
            // A null info makes both code checks false, so it falls through to onError with an
            // empty message.
            if (info?.code == 200) {
                if (page == 1) {
                    presenter.view?.onGetFristListSuc(info.data)
                } else {
                    presenter.view?.onGetMoreListSuc(info.data)
                }
            } else if (info?.code == 401) {
                presenter.view?.show401()
            } else {
                onError(info?.msg ?: "")
            }
        }

        override fun onError(error: String) {
            if (page == 1) {
                presenter.view.onGetFristListFail()
            } else {
                presenter.view.onGetMoreListFail()
            }
        }

    }

    /**
     * There is no 401 branch here. Any code other than 200 only shows the server message, and
     * success reports the list position.
     */
    fun postDynamicLike(dynamicId: Int, position: Int) {
        likeModel?.postDynamicLike2(dynamicId, object : AttentDataSource.LikeCallback {
            override fun onComplete(data: BaseVO<Any?>) {
                if (data.code == 200) {
                    view.onPostDynamicLikeSuc(position)
                } else {
                    view.showMessage(data.msg)
                }

            }

            override fun onError(error: String) {
                view.showMessage(error)
            }

        })
    }

    /**
     * Same mapping as deleteUserFollowUser. On success the view gets userId.
     */
    fun postUserFollowUser(userId: Int, position: Int) {
        followModel?.postUserFollowUser(
            userId,
            object : FollowModel.PostUserFollowUser {
                override fun onComplete(it: BaseVO<Any>) {
                    if (it.code == 200) {
                        view?.onPostUserFollowUserSuc(userId)
                    } else if (it.code == 401) {
                        view?.show401()
                    } else {
                        view?.onPostUserFollowUserFail()
                        view?.showMessage(it.msg)
                    }
                }

                override fun onError(error: String?) {
                    view?.onPostUserFollowUserFail()
                    view?.showMessage(error.orEmpty())
                }

            }
        )
    }

    /**
     * The topic id is sent as a String. Only a 200 reply reaches onShareCallBack, and other codes
     * go to onError, which shows the message.
     */
    fun shareUser(id: Int) {
        shareModel?.shareTopic(
            id.toString(),
            object : DynamicShareCallback {
                override fun onComplete(data: BaseVO<ShareVO>) {
                    if (data.code == 200) view.onShareCallBack(data.data)
                    else if (data.code == 401) {
                        view.show401()
                    } else {
                        onError(data.msg)
                    }
                }

                override fun onError(error: String) {
                    view?.showMessage(error)
                }

            }
        );
    }

}
