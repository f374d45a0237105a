/*
 * Runs a city picker screen. It fills a box with the stored located city and asks the presenter
 * for the region list, which arrives through onGetSuc. Those city names are turned into items with
 * a pinyin index on an IO thread, sorted, and added to the list behind the adapter. Tapping the
 * default box or any listed city closes the screen and posts that name on the "selectCity"
 * LiveEventBus channel.
 */
package com.fenlalor.home.club

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import app.rx.schedule.ListUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.github.stuxuhai.jpinyin.PinyinException
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.view.indexbar.RecyclerViewAdapter
import com.fenlalor.bean.ItemInfo
import com.fenlalor.net.MMKVUtlis
import contract.ClubSelectCityView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_club_select_city.*
import statusbar.StatusBarUtils
import java.util.ArrayList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClubSelectCityActivity : BaseActivity<ClubSelectCityView, ClubSelectCityPresenter>(),
    ClubSelectCityView {

    /**
     * This list backs the adapter, so filling it must be followed by a notify call on the adapter.
     */
    val list: ArrayList<ItemInfo> by lazy { arrayListOf<ItemInfo>() }
    val adapter by lazy { RecyclerViewAdapter(this, list) }
    val defaultCity: String? by lazy { intent.getStringExtra("defaultCity") }

    override fun setLayout(): Int {
        return R.layout.activity_club_select_city
    }

    override fun initData() {

        // LocationTask keeps the located city under "location_city"; before any location arrives
        // the box is empty.
        defaultCityText.setText("${MMKVUtlis.getInstance().getString("location_city")}")

        presenter?.getCommunityregion()
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        // The text in the box is posted as it is when tapped, even if it is still empty.
        defalutCityLayout.setOnClickListener {
            closeOpration()
            LiveEventBus.get<String>("selectCity").post(defaultCityText.text.toString())
        }

        // The listener is given the name of the tapped city.
        adapter.setListener {
            closeOpration()
            LiveEventBus.get<String>("selectCity").post(it)
        }
    }

    override fun initView() {
        // The progress overlay stays up until onGetSuc hides it.
        progress_bar_container.visibility = View.VISIBLE
        // Sizing topView to the status bar height makes the content start below the status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        mRecyclerView.adapter = adapter
    }

    override fun start() {

    }

    override fun onGetSuc(cities: List<String>?) {
        progress_bar_container.visibility = View.GONE
        // A null or empty list only hides the progress, and the list and index bar stay as the
        // layout left them.
        if (ListUtils.isNotEmpty(cities)) {
            mRecyclerView.visibility = View.VISIBLE
            mIndexBar.visibility = View.VISIBLE
            // Builds the pinyin-indexed items off the main thread
            Observable.create<List<ItemInfo>> {
                val temp: ArrayList<ItemInfo> = arrayListOf<ItemInfo>()
                // The non-null assertion holds because isNotEmpty has already failed for a null
                // list.
                for (city in cities?.iterator()!!) {
                    var item = ItemInfo()
                    item.setmPackageName(city)
                    try {
                        val pinyin: String? =
                            com.github.stuxuhai.jpinyin.PinyinHelper.convertToPinyinString(item.getmPackageName(), "", PinyinFormat.WITHOUT_TONE)
                        // An empty separator and no tones join the syllables into a single
                        // lower-case word for the index.
                        item.setmAppNameInPinyin(pinyin?.toLowerCase())

                    } catch (e: PinyinException) {
                        e.printStackTrace()
                    }
                    temp.add(item)
                }
                // This sort uses ItemInfo's own compareTo, which Kotlin's sort() requires to
                // exist.
                temp.sort()
                // The result is emitted once with no onComplete call, and the subscriber only
                // handles onNext.
                it.onNext(temp)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Items are added to what the list already holds and then the whole adapter is
                    // refreshed.
                    list.addAll(it)
                    adapter.notifyDataSetChanged()
                }
        }
    }

    override fun onGetFail() {
    }

    override fun createPresenter(): ClubSelectCityPresenter {
        return ClubSelectCityPresenter(this)
    }


}
