/*
 * Shows the about screen, whose version label is "V" followed by the installed version name (1.2.0
 * becomes V1.2.0); the back icon closes it.
 */
package com.fenlalor.app.ui.activity.about

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.rx.schedule.AppVersionUtils
import com.fenlalor.app.R

/** 关于我们 (opened from the settings): the app's name and installed version. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.versonTxt).text = "V" + AppVersionUtils.getVersionName(this)
        findViewById<ImageView>(R.id.backImg).setOnClickListener { finish() }
    }
}
