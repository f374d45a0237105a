/*
 * Shows a city picker with two parts: a shortcut row holding the city stored in MMKV under
 * "location_city", and a list of cities loaded through SelectCityPresenter, sorted by pinyin and
 * shown with an index bar. initView shows the progress overlay and connects the RecyclerView to
 * the shared adapter. initData fills the shortcut and asks the presenter for cities. onGetSuc
 * converts and sorts the names on an IO thread, then appends them to list on the main thread.
 * Choosing either the shortcut or a list item calls closeOpration and posts the city name on the
 * LiveEventBus "selectCity" channel.
 */
package com.fenlalor.community.ui.activity.selectcity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import club.ClubSelectCityView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.github.stuxuhai.jpinyin.PinyinException
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.view.indexbar.ClassifiedRecyclerView
import com.fenlalor.app.view.indexbar.IndexBar
import com.fenlalor.app.view.indexbar.RecyclerViewAdapter
import com.fenlalor.bean.ItemInfo
import com.fenlalor.net.MMKVUtlis
import java.util.Locale
import com.github.stuxuhai.jpinyin.PinyinHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils

class SelectCityActivity : BaseActivity<ClubSelectCityView, SelectCityPresenter>(), ClubSelectCityView {
    override fun setLayout(): Int {
        return R.layout.activity_select_city
    }


    /**
     * Backing list shared with the adapter; onGetSuc appends to it, and the adapter shows the new
     * items only after notifyDataSetChanged.
     */
    val list by lazy { ArrayList<ItemInfo>() }
    val adapter by lazy { RecyclerViewAdapter(this, list) }
    private val defaultCity by lazy { intent.getStringExtra("defaultCity") }

    override fun initData() {
        val defaultCityText = findViewById<TextView>(R.id.defaultCityText)
        defaultCityText.text = MMKVUtlis.getInstance().getString("location_city").toString()
        presenter?.getCommunityregion()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
        }

        findViewById<LinearLayout>(R.id.defalutCityLayout).setOnClickListener {
            closeOpration()
            // Posts the text the shortcut row is currently showing, which is whatever initData
            // wrote there.
            LiveEventBus.get<String>("selectCity").post(findViewById<TextView>(R.id.defaultCityText).text.toString())
        }

        // The listener receives the chosen city name as a String and sends it on the same channel
        // as the shortcut.
        adapter.setListener {
            closeOpration()
            LiveEventBus.get<String>("selectCity").post(it)
        }
    }

    override fun initView() {
        // The overlay stays up until onGetSuc hides it; onGetFail does not change it.
        findViewById<RelativeLayout>(R.id.progress_bar_container).visibility = View.VISIBLE
        // Sets the top spacer to the status-bar height so the content starts below the status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<ClassifiedRecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<ClassifiedRecyclerView>(R.id.mRecyclerView).adapter = adapter
    }


    override fun createPresenter(): SelectCityPresenter {
        return SelectCityPresenter(this)
    }

    override fun onGetSuc(list1: List<String>?) {
        findViewById<RelativeLayout>(R.id.progress_bar_container).visibility = View.GONE
        // When this check fails, the list and index bar keep their layout visibility and no items
        // are added.
        if (ListUtils.isNotEmpty(list1)) {
            findViewById<ClassifiedRecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
            findViewById<IndexBar>(R.id.mIndexBar).visibility = View.VISIBLE
            Observable.create<ArrayList<ItemInfo>> {
                val mUserInfos = ArrayList<ItemInfo>()
                for (s in list1!!) {
                    val userInfo = ItemInfo()
                    userInfo.setmPackageName(s)
                    //格式转换
                    try {
                        // Joins the syllables with no separator and no tone marks, then lowercases
                        // the result; for example, 北京 becomes beijing.
                        val pinyin: String? = PinyinHelper.convertToPinyinString(userInfo.getmPackageName(), "", PinyinFormat.WITHOUT_TONE)
                        userInfo.setmAppNameInPinyin(pinyin?.lowercase(Locale.getDefault()))
                    } catch (e: PinyinException) {
                        // A name that fails conversion is still added, only without a pinyin
                        // value.
                        e.printStackTrace()
                    }
                    mUserInfos.add(userInfo)
                }
                // Uses ItemInfo's natural ordering, so ItemInfo must be Comparable.
                mUserInfos.sort()
                // Emits a single value and never completes; the subscriber needs only this one
                // list.
                it.onNext(mUserInfos)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Adds to the existing contents rather than replacing them; this runs on the
                    // main thread because of observeOn.
                    list.addAll(it)
                    adapter.notifyDataSetChanged()
                }
        }
    }

    override fun onGetFail() {
    }

    override fun start() {

    }
}
