/*
 * Turns request errors into a snackbar message. The message starts as the error cause's text, is
 * replaced for network, HTTP and parse failures, and is shown only when non-empty.
 */
package com.fenlalor.app;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorListenerImpl implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        String msg = "";
        // For error types not listed below this cause text is what gets shown; with no cause, such
        // errors show nothing.
        if (t.getCause() != null) {
            msg = t.getCause().getMessage();
        }
        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
        //没有网络
       msg = "系统功能升级中，请1-2分钟后再来哦❤️";
        } else if (t instanceof HttpException) {
            msg = convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        if (!TextUtils.isEmpty(msg)) {
            ArmsUtils.snackbarText(msg);
        }

    }

    /**
     * 这里不光只能打印错误, 还可以根据不同的状态码让用户看到不同的提示语
     */
    private String convertStatusCode(HttpException httpException) {
        String msg = "";
        // 500, 404, 403 and 307 share one message; any other code, such as 502, shows the
        // response's HTTP reason phrase, and an empty phrase shows nothing.
        if (httpException.code() == 500) {
            //服务器500的错误
            msg = "系统功能升级中，请1-2分钟后再来哦❤️";
        } else if (httpException.code() == 404) {
            msg = "系统功能升级中，请1-2分钟后再来哦❤️";
        } else if (httpException.code() == 403) {
            msg = "系统功能升级中，请1-2分钟后再来哦❤️";
        } else if (httpException.code() == 307) {
            msg = "系统功能升级中，请1-2分钟后再来哦❤️";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
