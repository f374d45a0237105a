package com.fenlalor.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Keeps the page title the screen set (pages don't override it) and the page's pending file
 * input: a file chooser opens the album with request code 2222; the activity hands the picked
 * file back through getFilePathCallback()/getUploadMessage().
 */
public class MyWebChromeClient extends WebChromeClient {
    private String pageTitle;
    private Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;

    void setActivity(Activity activity) { this.activity = activity; }

    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle; }

    public String getPageTitle() { return pageTitle; }

    public ValueCallback<Uri> getUploadMessage() { return uploadMessage; }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) { this.uploadMessage = uploadMessage; }

    public ValueCallback<Uri[]> getFilePathCallback() { return filePathCallback; }

    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) { this.filePathCallback = filePathCallback; }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        filePathCallback = callback;
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(2222);
        return true;
    }
}
