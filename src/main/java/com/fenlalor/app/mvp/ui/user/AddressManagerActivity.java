/*
 * Loads the user's addresses by the stored user id and lists each one as name and phone over the
 * joined address. The form's button sends a new address and, on success, empties the form and
 * reloads. addresses keeps the beans behind the rows so a tapped position maps back to its bean.
 * request holds the single live call, which add and onDestroy dispose.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.AddressListByUserIdBean;
import com.fenlalor.app.mvp.model.entity.GetAddressBean;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's delivery addresses, and a form below them that adds one (insertAddress). Opened with
 * isFromOrder, tapping one returns it to the order screen with result code 1000 (extras id, name,
 * phone, address, address_detail, id_num).
 */
public class AddressManagerActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Starts empty, so a tap before the first load finds no rows. Each successful load replaces it
     * whole, and it stays index-aligned with the adapter's rows.
     */
    private List<GetAddressBean.DataBean> addresses = Collections.emptyList();
    /**
     * Only the latest call is kept here: add disposes the current one before sending, and a
     * successful add overwrites it again through load.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        listView = findViewById(R.id.lv_address);
        findViewById(R.id.tv_address_add).setOnClickListener(v -> add());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Without isFromOrder a tap does nothing, and the screen works as a plain address
            // list.
            if (!getIntent().getBooleanExtra("isFromOrder", false)) return;
            GetAddressBean.DataBean a = addresses.get(position);
            setResult(1000, new Intent().putExtra("id", a.getId()).putExtra("name", a.getName())
                    .putExtra("phone", a.getSend_phone()).putExtra("address", a.getAddress())
                    .putExtra("address_detail", a.getAddress_detail()).putExtra("id_num", a.getIdentify_num()));
            finish();
        });
        load();
    }

    private YetitoolApiService api() {
        return ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class);
    }

    private void load() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        request = api().addressListByUserId(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> RxToast.showToast(e.getMessage()));
    }

    /** Sends the form's address; once the shop keeps it, the form empties and the list shows it. */
    private void add() {
        int[] fields = {R.id.et_address_name, R.id.et_address_phone, R.id.et_address_area, R.id.et_address_detail, R.id.et_address_id_num};
        String[] keys = {"name", "send_phone", "address", "address_detail", "identify_num"};
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        for (int i = 0; i < keys.length; i++) map.put(keys[i], ((EditText) findViewById(fields[i])).getText().toString().trim());
        // Disposing first stops a list load that is still running from delivering its result once
        // the insert has been sent.
        request.dispose();
        request = api().insertAddress(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    RxToast.showToast(bean.getErrorInfo());
                    // The toast shows the server's message either way. Only error code 0 clears
                    // the five fields and reloads, so a rejected address stays in the form to be
                    // corrected.
                    if (bean.getErrorCode() != 0) return;
                    for (int id : fields) ((EditText) findViewById(id)).setText("");
                    load();
                }, e -> RxToast.showToast(e.getMessage()));
    }

    private void show(AddressListByUserIdBean bean) {
        // A failed answer or null data leaves the previous list and addresses unchanged.
        if (bean.getErrorCode() != 0 || bean.getData() == null) {
            RxToast.showToast(bean.getErrorInfo());
            return;
        }
        addresses = bean.getData();
        List<String> rows = new ArrayList<>();
        for (GetAddressBean.DataBean a : addresses)
            rows.add(a.getName() + "  " + a.getSend_phone() + "\n" + a.getAddress() + a.getAddress_detail());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // load in onCreate sets request, so here it is the latest list or insert call. Disposing
        // it drops a reply that would otherwise reach a finished screen.
        request.dispose();
    }
}
