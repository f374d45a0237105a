/*
 * Previews an article draft that arrives in the intent as a CommunityVo under "dynamicVO". It
 * shows the draft's cover, title, character count and first tag, and renders its HTML body in a
 * WebView. Tapping send copies the draft into a CommunityArticleVO for YuLanPresenter; when the
 * presenter reports success, onPostSuc broadcasts "post_success" and deletes the draft saved under
 * "sendDynamic". Leaving through the back action or the back key first asks whether to keep the
 * draft in MMKV. After every page load, JavaScript is injected so that tapping an image calls the
 * "imagelistner" bridge.
 */
package com.fenlalor.community.ui.activity.sendarticle

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.rx.schedule.ListUtils
import article.PostSuccessView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.utils.HtmlToText
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.CommunityArticleVO
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.CommunityVo
import jsbridge.JsImageBridge
import kotlinx.android.synthetic.main.activity_yulan.*

class YuLanActivity :BaseActivity<PostSuccessView, YuLanPresenter>(),PostSuccessView{

    private var webSettings: WebSettings? = null

    var confirmDialog: ConfirmDialog? = null

    // Read on first use; the non-null cast throws if the "dynamicVO" extra is missing or holds
    // another type.
    val dynamicVo by lazy {
        intent.getSerializableExtra("dynamicVO") as CommunityVo
    }

    override fun start() {
    }

    override fun createPresenter(): YuLanPresenter? {
        return YuLanPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_yulan
    }

    override fun initData() {
        var cover :String
        if (dynamicVo.coverImg[0].image.startsWith("http")){
          cover= dynamicVo.coverImg[0].image
        }else{
            cover= dynamicVo.coverImg[0].osshost+dynamicVo.coverImg[0].image
        }
        ImageLoader.getInstance().showImage(this, cover, mFimg)
        titleEdittext.text = "${dynamicVo.title}"
        // The body is wrapped by getHtmlData so images and videos fit the screen; no base URL is
        // given.
        mWebView.loadDataWithBaseURL(null, getHtmlData(dynamicVo.contentExt), "text/html", "utf-8", null)
        // Counts the characters of the string StripHT returns for the body, shown against 9999; a
        // result of 120 displays "120/9999".
        var conunt: Int = HtmlToText.StripHT(dynamicVo.contentExt).length
        inputCount.text = "$conunt/9999"
        // Only the first tag is shown; with no tags the placeholder text is used.
        if (ListUtils.isNotEmpty(dynamicVo.tagVOList)){
            topicTxt.text = "${dynamicVo.tagVOList[0].title}"
        }else{
            topicTxt.text = "添加话题"
        }
    }

    // Reached only from YuLanPresenter when the server answers code 200.
    override fun onPostSuc() {
        showMessage("发布成功")
        closeOpration()
        LiveEventBus.get<String>("post_success").post("1")
        MMKVUtlis.getInstance().removeKey("sendDynamic")
    }

    override fun initView() {
        initWebView()
    }

    override fun initEvent() {
        actionBack.setOnClickListener{
            confirmDialog = ConfirmDialog(this)
            // Both buttons close the screen; only the confirm button also stores the whole draft
            // under "sendDynamic" for reopening later.
            confirmDialog?.setTitle("提示")?.setMessage("是否保存编辑的内容？\n保存后的内容再次打开可见")?.setConfirm("保存")?.setClickListener(object :ConfirmDialog.MyDialogListener{
                override fun onCancleClickListener() {
                    closeOpration()
                }

                override fun onConfrimClickListener() {
                    closeOpration()
                    MMKVUtlis.getInstance().putObj("sendDynamic", dynamicVo)
                }
            });
            confirmDialog?.show()
       }
        actionSend.setOnClickListener{
            var articleVo  = CommunityArticleVO()
            if (dynamicVo!=null){
                articleVo.articleId = dynamicVo!!.id
            }
            articleVo.setCoverImg(dynamicVo.getCoverImg())
            articleVo.setContentExt(dynamicVo.getContentExt())
            // The author id comes from the value stored in MMKV under "APP_USERID".
            articleVo.userid= MMKVUtlis.getInstance().getInt("APP_USERID")
            articleVo.title = dynamicVo.title
            // tagIds is set only when tags exist, and then it holds every tag's id in list order.
            if (ListUtils.isNotEmpty(dynamicVo.tagVOList)){
                var ids = ArrayList<String>()
                for (tag in dynamicVo.tagVOList){
                    ids.add(tag.id)
                }
                articleVo.tagIds = ids
            }
            // The outcome comes back asynchronously through onPostSuc or showMessage.
            presenter?.sendArticle(articleVo)
        }
    }

    companion object {
        /** An article's body (contentExt) as a page whose pictures and videos fit the screen's width; the article's page shows it too. */
        fun getHtmlData(bodyHTML: String): String? {
            val head = "<html><head><meta name=\"viewport\" " +
                    "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                    "<style>video{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"
            val end = "</body></html>"
            return head + bodyHTML + end
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the key only opens the save prompt, and the screen
        // closes through the dialog's buttons.
        confirmDialog = ConfirmDialog(this)
        confirmDialog?.setTitle("提示")?.setMessage("是否保存编辑的内容？\n保存后的内容再次打开可见")?.setConfirm("保存")?.setClickListener(object :ConfirmDialog.MyDialogListener{
            override fun onCancleClickListener() {
                closeOpration()
            }

            override fun onConfrimClickListener() {
                closeOpration()
                MMKVUtlis.getInstance().putObj("sendDynamic", dynamicVo)
            }
        });
        confirmDialog?.show()
    }

    fun initWebView() {
        // The settings object is fetched once and reused if initWebView runs again.
        if (webSettings == null) {
            webSettings = mWebView.settings
        }
        // 支持javascript
        webSettings!!.javaScriptEnabled = true
        webSettings!!.userAgentString="Yeti"

        //开启 DOM storage API 功能
        webSettings!!.domStorageEnabled = true
        //开启database storage API功能
        webSettings!!.databaseEnabled = true

        webSettings!!.loadsImagesAutomatically = true
        webSettings!!.cacheMode =  WebSettings.LOAD_DEFAULT
        webSettings!!.setAppCacheEnabled(true)
        webSettings!!.setGeolocationEnabled(true)
        webSettings!!.setAppCachePath(cacheDir.absolutePath)
        // WebView database storage goes to the app's database path named "html".
        webSettings!!.setDatabasePath(getDatabasePath("html").path)
        webSettings!!.allowContentAccess = true
        webSettings!!.allowFileAccess = true
        webSettings!!.setSavePassword(false)
        webSettings!!.setSupportZoom(true)
        webSettings!!.setUserAgentString("")
        webSettings!!.allowFileAccess = true
        // Pages loaded from file URLs cannot read other file URLs or any other origin.
        webSettings!!.setAllowFileAccessFromFileURLs(false)
        webSettings!!.setAllowUniversalAccessFromFileURLs(false)

        mWebView.webChromeClient = YuLanChromeClient()
        // The bridge is attached to this activity and registered under "imagelistner", the name
        // the injected script calls.
        val imageBridge = JsImageBridge()
        imageBridge.attach(this)
        mWebView.addJavascriptInterface(imageBridge, "imagelistner")
        mWebView.webViewClient = object : WebViewClient() {

            // Runs after every finished load, so each newly loaded page gets the image click
            // handlers again.
            override fun onPageFinished(view: WebView, url: String) {
                InjectWebViewClickListener()
            }
        }
    }

    // The script collects the src of every img into one array and stores each element's position
    // on it. A tap sends the whole array as JSON plus the tapped index; with three images, tapping
    // the second sends ["u0","u1","u2"] and 1.
    fun InjectWebViewClickListener() {
        //注入js
        mWebView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " +
                "var picArray = new Array(); " +
                "for(var i=0;i<objs.length;i++) { " +
                " picArray[i] = objs[i].src " +
                "   }  " +
                "for(var i=0;i<objs.length;i++)  { " +
                "objs[i].index = i;" +
                "     objs[i].onclick=function() " +
                "     { " +
                "         window.imagelistner.openImage(JSON.stringify(picArray),this.index);" +
                "      }  " +
                "}" +
                "})()");
    }
}
