package update

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.xuexiang.xupdate.entity.UpdateEntity

/**
 * The update prompt: version name and notes; "update" hands the download url to the system, and a forced
 * update can't be dismissed, not even by "update".
 */
class UpdateDialogBuilder private constructor(private val context: Context) {
    companion object {
        @JvmStatic fun with(context: Context) = UpdateDialogBuilder(context)
    }

    fun create() = this

    fun show(entity: UpdateEntity): AlertDialog {
        val download = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.downloadUrl))) }
        val builder = AlertDialog.Builder(context)
            .setTitle("发现新版本 V" + entity.versionName)
            .setMessage(entity.updateContent)
            .setCancelable(!entity.isForce)
            .setPositiveButton("立即更新") { _, _ -> download() }
        if (!entity.isForce) builder.setNegativeButton("以后再说", null)
        val dialog = builder.show()
        // A forced update stays up after 立即更新: its button opens the download without dismissing.
        if (entity.isForce) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { download() }
        return dialog
    }
}
