/*
 * Declares the callbacks a channel home screen implements: each content request (partners,
 * banners, promoted operates, channels, field trees) has a method taking the loaded list, and most
 * have a matching failure method with no arguments.
 */
package app.channel.view

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ChannelInfoVO

import io.swagger.client.BannerVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO

interface ChannelHomeView : BaseView {

    /**显示合作伙伴**/
    fun showPartners(data: List<PartnerVO>)

    /** 获取合作伙伴失败 **/
    fun onGetPartnerFail()

    /**显示轮播图**/
    fun showBanners(data: List<BannerVO>)

    /** 获取banner失败 **/
    fun onGetBannerFail()

    /**
     * Takes a nullable message, so implementations must handle a missing notice.
     */
    fun showNotice(message: String?)

    /**推广产品**/
    fun showOperates(data: List<OperateVO>)

    /**获取推广产品失败**/
    fun onGetOperateFail()

    /**获取渠道失败**/
    fun onGetChannelFail()

    /**展示渠道商**/
    fun onGetChannelSuc(data: List<ChannelInfoVO>)

    /**获取行业选择**/
    fun onGetFieldPartnerTree(data: List<FieldSelectVO>)

    /**展示行业选择**/
    fun showFieldPartners(data: List<PartnerVO>)

}
