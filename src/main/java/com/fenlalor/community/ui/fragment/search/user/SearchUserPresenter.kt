/*
 * Starts a paged user search and passes each response to a new SearchResultCallback bound to that
 * page.
 */
package com.fenlalor.community.ui.fragment.search.user

import com.fenlalor.app.base.BasePresenter
import app.user.search.UserSearchModule
import app.user.search.UserSearchView

class SearchUserPresenter(fragment:SearchUserFragment) : BasePresenter<UserSearchView>(fragment){
    /**
     * Built on the first search from the fragment, then reused.
     */
    val searchUserModel : UserSearchModule by lazy {
        UserSearchModule(fragment)
    }

    fun searchUser(keyWord:String,page:Int,pagesize:Int){
        searchUserModel.searchUsers(keyWord, page, pagesize, SearchResultCallback(page,this))
    }
}
