package update

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.xuexiang.xupdate.entity.UpdateEntity

/**
 * The update prompt: version name and notes; "update" hands the download url to the system, and a forced
 * update can't be dismissed.
 */
class UpdateDialogBuilder private constructor(private val context: Context) {
    companion object {
        @JvmStatic fun with(context: Context) = UpdateDialogBuilder(context)
    }

    fun create() = this

    fun show(entity: UpdateEntity): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle("发现新版本 V" + entity.versionName)
            .setMessage(entity.updateContent)
            .setCancelable(!entity.isForce)
            .setPositiveButton("立即更新") { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.downloadUrl)))
            }
        if (!entity.isForce) builder.setNegativeButton("以后再说", null)
        return builder.show()
    }
}
