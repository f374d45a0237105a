/*
 * Hooks the framework calls around HTTP exchanges. Before sending, it rebuilds the chain's current
 * request with the saved token as both a token header and a bearer Authorization header. After a
 * response, it checks JSON bodies for status code 40101 and, when found, calls getJustToLogin with
 * a main-thread Handler; the response itself is returned untouched. Two helpers find the first
 * visible child fragment of an activity or a fragment.
 */
package com.fenlalor.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.baselibrary.rxkit.RxSPTool;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.fenlalor.app.application.MyApplication;
import com.fenlalor.app.utils.CommonUtils;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context mContext;
    public GlobalHttpHandlerImpl(Context mContext) {

        this.mContext = mContext;
    }

    /**
     * 拿到每一次http请求的结果, 解析成json, 状态码为 40101 时调用 getJustToLogin
     *
     * @param httpResult 字符串类型的响应 body 结果
     * @param chain okhttp chain
     * @param response http的响应
     * @return 这里直接返回参数中的 response, 不会对 response 做任何处理
     */
    @NonNull
    @Override
    public Response onHttpResultResponse(@NonNull String httpResult, @NonNull Interceptor.Chain chain, Response response) {
        response.headers();
        // Skips empty bodies and non-JSON content types, so only JSON text is parsed.
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {

            try {
                // A parse failure, or a null state from parseCommonJson, ends in the catch below,
                // which only prints the trace and returns the response as is.
                String state = CommonUtils.parseCommonJson(httpResult);
                if (state.equals("40101")) {
                    // Bound to the main looper so work posted through it runs on the UI thread
                    // rather than the network thread.
                    Handler mainThread = new Handler(Looper.getMainLooper());
                    getJustToLogin(mainThread);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return response;
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {

        // Read again on each request under the key "token", so a newly stored token applies to the
        // next call.
        String token = RxSPTool.getString(MyApplication.getContext(), "token");
        return chain.request()
                .newBuilder()
                .addHeader("token", token)
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }

    private synchronized void  getJustToLogin(Handler mainThread) {
    }


    /**
     * Returns the first non-null child fragment that is visible, or null when none is; the
     * overload below does the same for an activity's support fragment manager.
     */
    private Fragment getIsVisibleFragment(Fragment mFragment) {
        /*判断Fragment中是否显示*/
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    private Fragment getIsVisibleFragment(FragmentActivity mFragment) {
        /*判断Fragment中是否显示*/
        FragmentManager fragmentManager = mFragment.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

}
