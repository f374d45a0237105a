/*
 * Connects the coupon fragment to BenefitCouponModule for two jobs: loading pages of coupons and
 * redeeming a code. Each BenefitCouponVO becomes an EquityCouponBean, collapsed, with its colour
 * parsed. Results for page 1 go to appendCoupons and later pages go to showCoupons. Errors go to
 * showLoadMoreEnd for page 1 or hideLoading otherwise. A 401 code calls show401.
 */
package com.fenlalor.app.ui.activity.rights

import android.graphics.Color

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.EquityCouponBean

import app.coupon.BenefitCouponModule
import app.coupon.CouponCallback
import app.coupon.CouponListCallback
import app.coupon.CouponView

import app.rx.schedule.ListUtils

import io.swagger.client.BenefitCouponVO
import io.swagger.client.base.BaseVO

class EquityCouponPresenter (fragment: EquityCouponFragment)  : BasePresenter<CouponView>(fragment) {


    fun loadCoupons(pageNum:Int, pageSize:Int) {

        model.loadCoupons(pageNum,pageSize,object : CouponListCallback {
            override fun onError(error: String) {
                view?.showMessage(error)
                // A failed first page ends the refresh. A failed later page lets the fragment roll
                // back its page counter.
                if (pageNum==1){
                    view?.showLoadMoreEnd()
                }else{
                    view?.hideLoading()
                }



            }

            override fun onComplete(data: BaseVO<List<BenefitCouponVO>>) {
                if (data.code==200){
                    var list = ArrayList<EquityCouponBean>()
                    if (ListUtils.isNotEmpty(data.data)){
                       for(coupon in data.data){
                             var bean = EquityCouponBean().apply {
                                 setmBenefitCouponVO(coupon)
                                 isShow = false
                           }
                          try {
                              // If illustrateColor cannot be parsed, the exception is caught and a
                              // fixed fallback colour is used, so one bad value doesn't drop the
                              // whole page.
                              bean.setmColor(Color.parseColor(coupon.illustrateColor))
                          }catch (e:Exception){
                              e.printStackTrace()
                              bean.setmColor(Color.parseColor("#FFF2F3"))
                          }

                           list.add(bean)
                       }

                    }
                     // Even an empty list is delivered, so the fragment can decide between the
                     // empty state and the end of the list.
                     if (pageNum==1){
                         view?.appendCoupons(list)
                     }else{
                         view?.showCoupons(list)

                     }

                }else if (data.code==401){
                    view?.show401()
                }else{
                    // Any code other than 200 or 401 reuses onError with the server's message, so
                    // the same page-dependent handling applies.
                    onError(data.msg)
                }
            }

        })
    }

    val model by lazy {
         // Created on first use, bound to the fragment passed to the constructor.
         BenefitCouponModule(fragment)
    }

    fun exchangeCode(code:String){
        model.addCoupon(code,object : CouponCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code==200){
                    view?.showEmpty()
                    view?.showMessage("兑换成功")
                }else if (data.code==401){
                    view?.show401()
                }else{
                    // Routes to this callback's own onError below, which ends the refresh state
                    // and shows the message.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onRefreshComplete()
                view?.showMessage(error)
            }

        })
    }

}
