/*
 * Shows a club's page, filled by a chain of presenter requests. A refresh asks for user info, its
 * callbacks ask for activities, and those callbacks ask for the first page of dynamics, so each
 * step runs whether the one before it succeeds or fails. User info fills the header and is stored
 * in userinfo. The navigation button and every converted dynamic item read userinfo again.
 * Dynamics are turned into MyCommunityObjectVo items off the main thread and appended to list,
 * which CommunityAdapter shows. Navigation takes one location fix and passes it, with the club's
 * place, to MapNaviUtils.
 */
package com.fenlalor.culb.clubpage

import android.Manifest
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.amap.api.location.AMapLocation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.utils.MapNaviUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.community.ui.adapter.CommunityAdapter
import com.fenlalor.mapsdk.ui.LocationTask
import com.fenlalor.mapsdk.ui.MyLocationListener
import com.fenlalor.net.MMKVUtlis

import logging.Logger

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityVo
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_clubpage.*

import permission.Permissions

/**
 * Serves as the presenter's view, as the refresh and load-more listener of mSmartRefreshLayout and
 * as the LocationTask listener, and all three roles change the same screen state.
 */
class ClubPageActivity :
    BaseActivity<ClubPageView, ClubPagePresenter>(), ClubPageView, OnRefreshLoadMoreListener,
    MyLocationListener {
    override fun createPresenter() = ClubPagePresenter(this)

    override fun setLayout() = R.layout.activity_clubpage

    /**
     * Sent with every presenter request, so it must be set before onRefresh runs.
     */
    lateinit var clubID: String
    /**
     * Page size sent to getUserDynamic. It is also compared with each returned page to decide
     * whether load-more stays enabled.
     */
    val size = 10

    /**
     * Set only in onGetUserInfoSuc; a failed or null user-info response leaves it unset, so each
     * reader checks isInitialized first.
     */
    lateinit var userinfo: UserVO
    /**
     * Reset to 1 before every first-page request for dynamics.
     */
    var page = 1

    override fun initData() {
        // getStringExtra gives null when the extra is missing, and toString turns that null into
        // the text "null", which is why the check below also compares against that text.
        val iClubID = intent.getStringExtra("clubID").toString()
        // Falls back to the stored APP_USERID int. For example, with no extra and a stored 42,
        // clubID becomes "42".
        clubID = if (!StringUtils.isNotEmpty(iClubID) || iClubID == "null") {
            MMKVUtlis.getInstance().getInt("APP_USERID").toString()
        } else {
            iClubID
        }
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        //点击导航
        toDaohang.setOnClickListener {
            // Needs userinfo from onGetUserInfoSuc and a club with placeLat, placeLng and place
            // set; if any of these is missing, the tap is ignored.
            if (!::userinfo.isInitialized) return@setOnClickListener
            mlatitude = userinfo.communityClubVO?.placeLat?.toDouble() ?: return@setOnClickListener
            mlongitude = userinfo.communityClubVO?.placeLng?.toDouble() ?: return@setOnClickListener
            place = userinfo.communityClubVO?.place ?: return@setOnClickListener
            daohang()
        }
    }


    /**
     * These three fields hold the navigation target. The toDaohang click fills them, and
     * onMyLocationchanle resets them to 0.0 and empty when navigation does not open.
     */
    var mlatitude = 0.0
    var mlongitude = 0.0
    lateinit var place: String

    @Permissions(
        *arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
    )
    /**
     * Registers this activity as the listener before starting the single fix, so the result
     * reaches onMyLocationchanle.
     */
    fun daohang() {
        LocationTask.getInstance(applicationContext).setLocationListener(this)
        LocationTask.getInstance(applicationContext).startSingleLocate()
    }

    override fun initView() {
        // Reading adapter here runs its lazy initializer, which in turn creates list.
        dynamicList.adapter = adapter
        dynamicList.layoutManager = FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Built around list, which onFirstListSuc clears and parseData appends to.
     */
    val adapter by lazy { CommunityAdapter(list) }
    val list by lazy { ArrayList<MyCommunityObjectVo>() }

    override fun start() {

        // autoRefresh, delayed 150 ms, calls onRefresh, so opening the page starts the request
        // chain.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Asks only for user info; activities and dynamics are requested from its callbacks.
        presenter?.getUserInfo(clubID)
    }

    /**
     * Converts one page of DynamicVO on an io thread and appends the result on the main thread.
     * bindUntilEvent(DESTROY) drops a result that arrives after the activity is destroyed.
     */
    private fun parseData(list: List<DynamicVO>) {

        Logger.debug("parseData data.size = ${list.size}")
        Observable.create(ObservableOnSubscribe<ArrayList<MyCommunityObjectVo>> { emitter ->

            val temp = ArrayList<MyCommunityObjectVo>(0)
            // Item types: images give 0 for one image and 1 for several; videos give 3 or 2 by
            // shape; no media, or any other mediaType, gives -1.
            for (dynamic in list) {
                val item = MyCommunityObjectVo()
                val data = CommunityVo()
                val vo = CommunityObjectVo()
                if (dynamic.mediaType == 1) { //说明是图片
                    if (ListUtils.isNotEmpty(dynamic.image)) {
                        if (dynamic.image.size == 1) {
                            item.setmItemTpye(0)
                        } else {
                            item.setmItemTpye(1)
                        }
                    } else {
                        //说明是其他类型
                        item.setmItemTpye(-1)
                    }
                } else if (dynamic.mediaType == 2) { //说明是视频
                    if (ListUtils.isNotEmpty(dynamic.video)) {
                        val info = dynamic.video[0]
                        // A wide or square video gives 3 and a tall one gives 2. For example,
                        // 1280x720 gives 3 and 720x1280 gives 2. BigDecimal compares the values as
                        // numbers.
                        if (BigDecimal(info.width) >= BigDecimal(info.height)) {
                            //上下
                            item.setmItemTpye(3)
                        } else {
                            //左右
                            item.setmItemTpye(2)
                        }
                    } else {
                        //说明是其他类型
                        item.setmItemTpye(-1)
                    }
                } else {
                    //说明是其他类型
                    item.setmItemTpye(-1)
                }
                data.setContent(dynamic.content)
                data.setId(dynamic.getId().toString())
                data.setCreateTime(dynamic.createTime)
                data.setMediaType(dynamic.mediaType)
                data.setLike(dynamic.like)
                data.setType(2)
                // Every item carries the club's userinfo, or null when onGetUserInfoSuc has not
                // set it.
                data.setUserVO(if (::userinfo.isInitialized) userinfo else null)
                data.setVideo(dynamic.video)
                data.setImage(dynamic.image)
                vo.setType(2)
                vo.setDataList(data)
                item.setVo(vo)
                temp.add(item)
            }

            Logger.debug("parseData temp.size = ${temp.size}")
            emitter.onNext(temp)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe {
                // Adds to what is already shown instead of replacing it; a first page starts empty
                // only because onFirstListSuc clears list beforehand.
                this.list.addAll(it)
                // The adapter is refreshed only after the append, on the main thread.
                adapter.notifyDataSetChanged()
            }
    }

    override fun onFirstListFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Clears list so the first page replaces old content. A null or empty page is sent to
     * onFirstListFail and leaves the list empty.
     */
    override fun onFirstListSuc(list: List<DynamicVO>?) {
        mSmartRefreshLayout.finishRefresh()
        //状态展示
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {

            parseData(list!!)
        } else {
            onFirstListFail()
        }
        //底部处理
        Logger.debug("list.size = ${this.list.size}")
        // A first page with fewer than size (10) items means there is nothing more to load. Items
        // are appended asynchronously, so the page's own size is used.
        if ((list?.size ?: 0) < size) {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * A failed activities request still loads page 1 of dynamics, so the chain keeps going.
     */
    override fun onGetFristListFail() {
        page = 1
        presenter?.getUserDynamic(clubID, page, size)
    }

    /**
     * Page 1 of dynamics is requested before the card is filled, whatever the list holds. Only
     * list[0] is shown: with three activities returned, only the first fills the card.
     */
    override fun onGetFristListSuc(list: List<CommunityActivityVO>?) {
        page = 1
        presenter?.getUserDynamic(clubID, page, size)
        if (ListUtils.isEmpty(list)) {
            activiteLayout.visibility = View.GONE
        } else {
            activiteLayout.visibility = View.VISIBLE
            val vo = list!![0]
            if (ListUtils.isNotEmpty(vo.coverImg)) {
                ImageLoader.getInstance().showImage(this, vo.coverImg[0].image, customRoundedImageView)
            } else {
                // With no cover image, a drawable from the tim uikit module is shown instead.
                customRoundedImageView.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_logo)
            }
            if (vo.clubVO != null) {
                ImageLoader.getInstance().showImage(this, vo.clubVO.headImg, userHeader)
                userName.text = vo.clubVO.clubName.toString()
                // isFollowed == true treats null as not followed.
                attentBtn.text = if (vo.clubVO.isFollowed == true) "已关注" else "关注"
            } else {
                userHeader.setImageResource(com.fenlalor.app.R.drawable.icon_avater)
                userName.text = ""
                attentBtn.text = "关注"
            }
            activiteTitle.text = vo.title.toString()
            activiteTime.text = vo.time.toString()
            activitePlace.text = vo.placeDetail.toString()
            // feeType 2 shows the price with its unit, and 1 shows the free label. Any other value
            // hides all three views.
            if (vo.feeType == 2) { //付费
                price.text = vo.fee.toString()
                priceUnit.text = "元/人"
                price.visibility = View.VISIBLE
                priceUnit.visibility = View.VISIBLE
                free.visibility = View.GONE
            } else if (vo.feeType == 1) { //免费
                free.text = "限时免费"
                price.visibility = View.GONE
                priceUnit.visibility = View.GONE
                free.visibility = View.VISIBLE
            } else {
                price.visibility = View.GONE
                priceUnit.visibility = View.GONE
                free.visibility = View.GONE
            }

            // State 1 shows the sign-up button. Any other state hides it and writes the registered
            // count into signTxt.
            if (vo.state == 1) { //正常报名
                signBtn.visibility = View.VISIBLE
            } else { //已经结束报名
                signBtn.visibility = View.GONE
                signTxt.text = "活动报名结束｜已报名：${vo.registeredNum}人"
            }

        }
    }

    override fun onGetUserInfoFail() {

        presenter?.getUserActivite(clubID)
    }

    /**
     * A null user counts as a failure, so activities are still requested. Otherwise userinfo is
     * stored before activities are requested, so dynamics converted later carry it.
     */
    override fun onGetUserInfoSuc(vo: UserVO?) {
        if (vo == null) {
            onGetUserInfoFail()
        } else {
            userinfo = vo!!
            presenter?.getUserActivite(clubID)
            ImageLoader.getInstance().showImage(this, vo.avataUrl, clubFimg)
            clubName.text = vo.nickname.toString()
            if (vo.communityClubVO == null) {
                clubVipName.text = ""
                clubIntroContent.text = ""
                placeDetail.text = ""
                // INVISIBLE keeps the layout space of the badge and place rows while hiding them.
                clubVipImg.visibility = View.INVISIBLE
                clubPlace.visibility = View.INVISIBLE

            } else {
                if (StringUtils.isNotEmpty(vo.communityClubVO.authName)) {
                    clubVipName.text = vo.communityClubVO.authName.toString()
                    clubVipImg.visibility = View.VISIBLE
                } else {
                    clubVipName.text = ""
                    clubVipImg.visibility = View.INVISIBLE
                }
                clubPlace.text = vo.communityClubVO.regionDetail.toString()
                clubIntroContent.text = vo.communityClubVO.intro.toString()
                placeDetail.text = vo.communityClubVO.place.toString()

            }
            // Follower, following and like counts show "0" when partnerVO is missing.
            val partnerVO = vo.partnerVO
            if (partnerVO != null) {
                fansCount.text = partnerVO.fansNum.toString()
                attentCount.text = partnerVO.followNum.toString()
                likeNum.text = partnerVO.likeNum.toString()
            } else {
                fansCount.text = "0"
                attentCount.text = "0"
                likeNum.text = "0"
            }
        }
    }

    /**
     * Ends the load-more spinner and moves page back by one.
     */
    override fun onMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        page--
    }

    /**
     * Unlike onFirstListSuc, list is not cleared here, so new items go after the ones already
     * shown.
     */
    override fun onMoreListSuc(list: List<DynamicVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            parseData(list!!)

        } else {
            onMoreListFail()
        }
        //底部处理
        Logger.debug("list.size = ${this.list.size}")
        // A page shorter than size (10), read from the page since items are appended
        // asynchronously, marks the last page; a full page leaves more to load.
        if (ListUtils.isEmpty(list) || list!!.size < size) {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Only errorCode 0 counts as a usable fix. A null location, a failed fix or a missing map app
     * each reset the target, and only the missing-app case shows a toast.
     */
    override fun onMyLocationchanle(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val latitude = aMapLocation.latitude
                val longitude = aMapLocation.longitude
                if (MapNaviUtils.isGdMapInstalled()) {
                    // Passes the fix coordinates and an empty name first, then mlatitude,
                    // mlongitude and place, which the toDaohang click set.
                    MapNaviUtils.openGaoDeNavi(
                        this,
                        latitude,
                        longitude,
                        "",
                        mlatitude,
                        mlongitude,
                        place
                    )
                } else {
                    mlatitude = 0.0
                    mlongitude = 0.0
                    place = ""
                    Toast.makeText(this, "请安装高德地图后再试", Toast.LENGTH_SHORT).show()
                }
            } else {
                mlatitude = 0.0
                mlongitude = 0.0
                place = ""
            }
        } else {
            mlatitude = 0.0
            mlongitude = 0.0
            place = ""
        }
    }
}
