/*
 * Recognises a photographed identity card through a remote OCR service in two chained requests.
 * onCheck asks the token endpoint under the ocr_base_url string resource for an access token using
 * client-credentials parameters, then passes the token to onsuccess. onsuccess posts the
 * Base64-encoded image and the card side to the idcard endpoint. parse turns the reply into an
 * IdCardResult, calling map for each recognised field, and the result or an error message reaches
 * the single shared CallBack on the Android main thread. Callers register that listener with
 * setCallBack before onCheck; if none is registered, results and errors are dropped.
 */
package com.fenlalor.app.ocr;

import android.text.TextUtils;
import android.util.Log;

import ocrsdk.Base64;
import ocrsdk.FileUtils;
import ocrsdk.IdCardResult;
import ocrsdk.WordsResult;

import com.fenlalor.app.R;
import com.fenlalor.app.ocr.util.OCRError;
import com.fenlalor.baseutils.ContextUtil;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

/**
 * 访问服务器的相关接口
 */
public class AuthService {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AuthService instance;
    /**
     * Replaced by a new OkHttpClient on every request in onCheck and onsuccess.
     */
    private OkHttpClient client;
    /**
     * One listener shared by every request; a later setCallBack also receives results of requests
     * still in flight.
     */
    private CallBack callBack;

    private AuthService() {
    }

    public static AuthService getInstance() {
        if (instance == null) {
            synchronized (AuthService.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new AuthService();
                }
            }
        }
        return instance;
    }

    private Observable getAuth() {
        return null;
    }

    private Observable getAuth(String clientId, String clientSecret) {
        return null;
    }

    /**
     * Converts one words_result entry into a WordsResult with its location box and recognised
     * text; a null entry yields null, and optInt gives 0 for any missing coordinate.
     */
    private WordsResult map(JSONObject result) {
        WordsResult wordsResult = null;
        if (result != null) {
            wordsResult = new WordsResult();
            JSONObject location = result.optJSONObject("location");
            wordsResult.getLocation().setLeft(location.optInt("left"));
            wordsResult.getLocation().setTop(location.optInt("top"));
            wordsResult.getLocation().setWidth(location.optInt("width"));
            wordsResult.getLocation().setHeight(location.optInt("height"));
            wordsResult.setWords(result.optString("words"));
        }
        return wordsResult;
    }

    /**
     * Second stage: runs recognition for one card side with the token from onCheck and reports the
     * parsed result or an error message to callBack.
     */
    private void onsuccess(final String accessToken, final File filePath, final String idCardSide) {
        Observable.create(new ObservableOnSubscribe<IdCardResult>() {
            @Override
            public void subscribe(final ObservableEmitter<IdCardResult> emitter) throws Exception {
                String url = ContextUtil.getContext().getString(R.string.ocr_base_url) + "rest/2.0/ocr/v1/idcard?access_token=" + accessToken;
                FormBody.Builder bodyBuild = new FormBody.Builder();
                String imgData = null;
                // The whole file is read into memory and Base64-encoded because the image form
                // field carries the picture as text.
                byte[] rawMache = FileUtils.readBytes(filePath.getAbsolutePath());
                imgData = Base64.encode(rawMache);
                bodyBuild.add("image", imgData).add("id_card_side", idCardSide);
                Request.Builder requestBuild = new Request.Builder()
                        .url(url)
                        .post(bodyBuild.build());
                Request request = requestBuild.build();
                client = new OkHttpClient();
                // enqueue runs on OkHttp's own threads, so the io scheduler only covers reading
                // the file and building the request; the emitter is fed from this callback.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            Log.e("onResponse", json);
                            // parse throws OCRError both for an error body from the service and
                            // for unparseable JSON, and either becomes onError.
                            emitter.onNext(parse(json, idCardSide));
                        } catch (OCRError e) {
                            emitter.onError(e);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdCardResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IdCardResult t) {
                        // Runs on the main thread because of observeOn; the submitted file and
                        // side are passed back so the caller can tell which request finished.
                        if (callBack != null) {
                            callBack.onSuccess(t, filePath, idCardSide);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            // For an OCRError this message has the bracketed code form built by
                            // formatMessage.
                            callBack.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 先获取access_token，再识别身份证
     *
     * @param filePath
     * @param idCardSide
     */
    public void onCheck(final File filePath, final String idCardSide) {
        // The token request uses blocking execute, which subscribeOn(Schedulers.io()) keeps off
        // the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                String url = ContextUtil.getContext().getString(R.string.ocr_base_url) + "oauth/2.0/token";
                okhttp3.HttpUrl.Builder httpBuilder = okhttp3.HttpUrl.get(url).newBuilder();
                httpBuilder.addQueryParameter("grant_type", "client_credentials");
                httpBuilder.addQueryParameter("client_id", "YOUR_API_KEY");
                httpBuilder.addQueryParameter("client_secret", "YOUR_SECRET_KEY");
                Request request = new Request.Builder().url(httpBuilder.build()).build();
                try {
                    client = new OkHttpClient();
                    Response response = client.newCall(request).execute();
                    String json = response.body().string();
                    // A body without access_token makes getString throw JSONException; the catch
                    // below misses it, but RxJava routes an exception thrown from subscribe to
                    // onError, so it ends in the same token-failure report.
                    emitter.onNext((new JSONObject(json)).getString("access_token"));
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Chains into the recognition request; onsuccess starts its own
                        // subscription, so this returns at once.
                        onsuccess(s, filePath, idCardSide);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            // The cause is dropped and a fixed token-failure message is reported
                            // instead.
                            callBack.onError("获取token失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds an IdCardResult for the given side or throws OCRError; for example
     * {"error_code":110,"error_msg":"x","log_id":5} throws an OCRError whose message is [110] x
     * and whose logId is 5.
     */
    public IdCardResult parse(String json, String idCardSide) throws OCRError {
        try {
            Log.e("parse", "json = " + json);
            JSONObject result = new JSONObject(json);
            if (result.has("error_code")) {
                OCRError error = new OCRError(result.optInt("error_code"), result.optString("error_msg"));
                error.setLogId(result.optLong("log_id"));
                throw error;
            }
            IdCardResult idCardResult = new IdCardResult();
            idCardResult.setLogId(result.optLong("log_id"));
            idCardResult.setJson(json);
            // A missing direction becomes -1 rather than the optInt default of 0.
            idCardResult.setDirection(result.optInt("direction", -1));
            idCardResult.setWordsResultNum(result.optInt("words_result_num"));
            idCardResult.setRiskType(result.optString("risk_type"));
            idCardResult.setImageStatus(result.optString("image_status"));

            JSONObject words_result = result.optJSONObject("words_result");

            // A null or empty side is treated as front, and this adjusted value is what setSide
            // stores.
            if (TextUtils.isEmpty(idCardSide)) {
                idCardSide = "front";
            }

            idCardResult.setSide(idCardSide);

            // Without words_result, or with a side other than front or back, every card field
            // stays null.
            if (words_result != null) {
                // Front and back read disjoint key sets; any key absent from words_result maps to
                // null through map.
                if ("front".equals(idCardSide)) {
                    idCardResult.setAddress(map(words_result.optJSONObject("住址")));
                    idCardResult.setIdNumber(map(words_result.optJSONObject("公民身份号码")));
                    idCardResult.setBirthday(map(words_result.optJSONObject("出生")));
                    idCardResult.setGender(map(words_result.optJSONObject("性别")));
                    idCardResult.setName(map(words_result.optJSONObject("姓名")));
                    idCardResult.setNation(map(words_result.optJSONObject("民族")));
                } else if ("back".equals(idCardSide)) {
                    idCardResult.setIssueDate(map(words_result.optJSONObject("签发日期")));
                    idCardResult.setExpiryDate(map(words_result.optJSONObject("失效日期")));
                    idCardResult.setIssuedBy(map(words_result.optJSONObject("签发机关")));
                }
            }
            return idCardResult;
        } catch (JSONException e) {
            // Malformed JSON is reported with code 283505 and the raw body in the message, keeping
            // the JSONException as cause.
            throw new OCRError(283505, "Server illegal response " + json, e);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both methods are invoked on the main thread after observeOn.
     */
    public interface CallBack {
        void onError(String msg);

        void onSuccess(IdCardResult wordsResult, File file, String idCardSide);
    }
}
