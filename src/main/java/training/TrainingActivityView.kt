package training

import com.fenlalor.app.base.BaseView
import io.swagger.client.BannerVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO

/**
 * The training screens' view: TrainingActivity (tabs from onTitlesLoaded) and TrainingFragment (tabs from
 * onPartnersLoaded) each take the calls their presenter makes; the rest do nothing.
 */
interface TrainingActivityView : BaseView {
    fun showBanners(vos: List<BannerVO>?) {}
    fun onLoadEmpty() {}
    fun refreshTabs() {}
    fun reloadTabs() {}
    fun onTitlesLoaded(vos: List<PartnerServiceVO>?) {}
    fun onPartnersLoaded(list: List<PartnerServiceVO>?) {}
    fun onUserInfoLoaded(vo: UserVO?) {}
    fun handleUserInfo(userInfo: UserVO?) {}
    fun resetMenuLayout() {}
    fun onGetFieldPartnerTree(list: List<FieldSelectVO>?) {}
}
