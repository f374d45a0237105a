/*
 * A screen that inflates activity_club_authentication and gets a ClubAuthenticationPresenter
 * through BaseActivity. Its own init, event and start hooks are all empty.
 */
package com.fenlalor.culb.clut_authentication

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity

class ClubAuthenticationActivity : BaseActivity<ClubAuthenticationView, ClubAuthenticationPresenter>(), ClubAuthenticationView {

    override fun createPresenter(): ClubAuthenticationPresenter = ClubAuthenticationPresenter(this)

    override fun setLayout(): Int = R.layout.activity_club_authentication

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun start() {
    }

}
