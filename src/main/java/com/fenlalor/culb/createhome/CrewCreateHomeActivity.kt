/*
 * Shows the entry screen for creating a crew: the back image calls closeOpration and the create
 * button opens CreateCrewActivity, while the data-load and start hooks do nothing here.
 */
package com.fenlalor.culb.createhome

import android.content.Intent
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.culb.create_crew.CreateCrewActivity
import kotlinx.android.synthetic.main.activity_crew_create_home.*
import statusbar.StatusBarUtils

class CrewCreateHomeActivity : BaseActivity<CrewCreateHomeView,CrewCreateHomePresenter>(),CrewCreateHomeView {

    override fun createPresenter(): CrewCreateHomePresenter {
        return CrewCreateHomePresenter(this)
    }

    override fun setLayout()= R.layout.activity_crew_create_home



    override fun initData() {
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        createBtn.setOnClickListener {
            startActivity(Intent(this, CreateCrewActivity::class.java))
        }
    }

    override fun start() {

    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the status
        // bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }
}
