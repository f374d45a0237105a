/*
 * Shows a protocol consent dialog whose body text holds two tappable links, each opening
 * WebViewActivity with a title extra and a URL extra, plus cancel and confirm buttons that forward
 * to a ConfirmDialogListener. The init block inflates the layout, wires both buttons, and sizes
 * the container to four fifths of the screen width with 100 dp top and bottom margins. It then
 * installs the linked text. Neither button dismisses the dialog, so the listener must do that.
 * show() displays nothing when a stored MMKV flag equals 1.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlalor.app.R
import com.fenlalor.app.listener.ConfirmDialogListener
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.net.MMKVUtlis

import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

class MyPricateOrorocalDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    var listener: ConfirmDialogListener? = null

    fun setProtoalTxt(str: String):MyPricateOrorocalDialog{
        findViewById<TextView>(R.id.private_protocal_tv).text=str
        return this
    }

    fun setCancleTxt(str: String): MyPricateOrorocalDialog {
        findViewById<TextView>(R.id.private_protocal_cancel_tv).text=str
        return this
    }

    fun setConfirmTxt(str: String): MyPricateOrorocalDialog {
        findViewById<TextView>(R.id.private_protocal_sure_tv).text=str
        return this
    }

    fun setMyListener(listener: ConfirmDialogListener): MyPricateOrorocalDialog {
        this.listener=listener
        return this
    }

    init {
        setContentView(R.layout.dialog_view_privcat_protocal_1)
        //取消
        findViewById<TextView>(R.id.private_protocal_cancel_tv).setOnClickListener {
            // The listener is read when tapped, so it may be set after construction; with none
            // set, the tap does nothing and the dialog stays open.
            this@MyPricateOrorocalDialog.listener?.onCanaclBtnClickListener()
        }
        //确认
        findViewById<TextView>(R.id.private_protocal_sure_tv).setOnClickListener {
            this@MyPricateOrorocalDialog.listener?.onConfirmBtnClickListener()
        }

        // The cast requires the container's parent in the layout to be a LinearLayout; otherwise
        // construction throws ClassCastException.
        val layoutParams =
            findViewById<RelativeLayout>(R.id.dialog_layout).layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = AutoSizeUtils.dp2px(context, 100f)
        layoutParams.bottomMargin = AutoSizeUtils.dp2px(context, 100f)
        // Example: a 1080 px wide screen gives 1080 * 4 / 5f = 864 px.
        layoutParams.width = (ScreenUtils.getScreenSize(context)[0] * 4 / 5f).toInt()

        findViewById<TextView>(R.id.dialog_config).also {
            it.text = getClickableSpan()
            // LinkMovementMethod routes taps to the ClickableSpans; without it the links are only
            // coloured and do nothing.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    private fun getClickableSpan(): SpannableString {
        var spanString =
            SpannableString("您可通过阅读完整的《Acme应用用户使用协议》和《Acme应用隐私政策》来了解详细信息")
        // These are fixed character offsets into the literal above, with the end exclusive, so 9
        // to 23 covers the first bracketed agreement title. Editing the text means recomputing
        // both offset pairs.
        spanString.setSpan(ForegroundColorSpan(Color.BLUE), 9, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                        Intent(context, WebViewActivity::class.java)
                            .putExtra("activity_title", "用户协议")
                            .putExtra(
                                "activity_url",
                                "https://www.yourcompany.example/agreement/useragree.html"
                            )
                )
            }
        }, 9, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(Color.BLUE), 25, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                        Intent(context, WebViewActivity::class.java)
                            .putExtra("activity_title", "隐私政策")
                            .putExtra(
                                "activity_url",
                                "https://www.yourcompany.example/agreement/privacyagree.html"
                            )
                )
            }
        }, 25, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    override fun show() {
        // Returning before super.show() keeps the dialog hidden once the flag is 1; this class
        // only reads the key and never writes it.
        if (MMKVUtlis.getInstance().getInt("Has_Show_Private_Protocal_Key")==1){
            return
        }

        super.show()
    }
}
