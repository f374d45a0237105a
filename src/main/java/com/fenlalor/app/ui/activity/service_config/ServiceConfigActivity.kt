/*
 * Screen showing the activity_service_config layout with an EmptyView presenter. Its data, event,
 * view and start hooks from BaseActivity are all empty.
 */
package com.fenlalor.app.ui.activity.service_config

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity

import app.view.EmptyView

class ServiceConfigActivity: BaseActivity<EmptyView, ServiceConfigPresenter>(),EmptyView{
    override fun setLayout() = R.layout.activity_service_config

    override fun createPresenter() = ServiceConfigPresenter(this)

    override fun initData() {

    }

    override fun initEvent() {

    }

    override fun initView() {

    }
    override fun start() {

    }
}
