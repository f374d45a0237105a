/*
 * Maps a user-search response to view calls by page: page 1 fills the list or shows the empty
 * state, while later pages append or report a failed load.
 */
package com.fenlalor.community.ui.fragment.search.user

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import app.user.search.UserSearchCallBack

class SearchResultCallback(private val page:Int,private val presenter: SearchUserPresenter) :
    UserSearchCallBack {
    override fun onComplete(info: BaseVO<List<UserVO>>) {
        if (info.code==200){
            if (page==1){
                presenter.view?.showUsers(info.data)
            }else{
                presenter.view?.showMoreUsers(info.data)
            }
        }else if (info.code==401){
            presenter.view?.show401()
        }else{
            // Other codes reuse onError with the server message, so page 3 with code 500 ends in
            // onSearchFail.
            onError(info.msg)
        }
    }

    override fun onError(error: String) {
        if (page==1){
            presenter.view?.showEmpty()
        }else{
            presenter.view?.onSearchFail()
        }
    }
}
