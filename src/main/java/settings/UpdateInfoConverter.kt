package settings

import com.fenlalor.app.ui.activity.setting.UpDateEntityUtils
import com.xuexiang.xupdate.entity.UpdateEntity
import io.swagger.client.AppVersionVO

/** The server's version record as XUpdate's update description. */
object UpdateInfoConverter {
    @JvmStatic fun convert(vo: AppVersionVO): UpdateEntity = UpDateEntityUtils.getUpDateEntityFromAssets(vo)
}
