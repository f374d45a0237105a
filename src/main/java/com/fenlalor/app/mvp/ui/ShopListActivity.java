/*
 * Base for screens that fetch one list for the signed-in user and show each row as a line of text.
 * onCreate builds a bare ListView, puts the stored user_id into the shared request map, then calls
 * the subclass's load, which sends its request through call and can render it with showRows;
 * pending requests are cleared in onDestroy.
 */
package com.fenlalor.app.mvp.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A plain list of the signed-in user's rows from the shop backend: the lists MineFragment starts with no extras. */
public abstract class ShopListActivity extends AppCompatActivity {
    protected ListView list;
    /**
     * Shared request parameters; subclasses add their own keys, such as paging, in load before
     * calling the API.
     */
    protected final Map<String, String> map = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        // Must come before load so the subclass's request already carries the user id.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        load(ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** Asks for the rows, {@link #map} holding the user's id. */
    protected abstract void load(YetitoolApiService api);

    protected <T> void call(Observable<T> reply, Consumer<T> onReply) {
        // An exception thrown inside onReply, such as a JSONException from showRows, is passed to
        // the error consumer and shows as a toast.
        disposables.add(reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onReply, e -> RxToast.showToast(e.getMessage())));
    }

    /** Shows each row of the reply's data.dataList as its two fields. */
    protected void showRows(ResponseBody body, String first, String second) throws Exception {
        // getJSONObject and getJSONArray throw when data or dataList is absent, which ends in the
        // error toast rather than an empty list.
        JSONArray rows = new JSONObject(body.string()).getJSONObject("data").getJSONArray("dataList");
        List<String> out = new ArrayList<>();
        // Each row is the first and second fields joined by two spaces, and a missing field
        // becomes an empty string: {"ccl_title":"A"} with second set to state_text gives "A  ".
        for (int i = 0; i < rows.length(); i++) out.add(rows.getJSONObject(i).optString(first) + "  " + rows.getJSONObject(i).optString(second));
        show(out);
    }

    protected void show(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
