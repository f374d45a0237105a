/*
 * Requests one AMap location fix. The fix's listener runs a distance-sorted POI search within 1000
 * m of it, and pressing search in the text field runs an unbounded keyword search instead. Both go
 * through search(), whose results land in onPoiSearched, which rebuilds the datas list that backs
 * the adapter. Tapping a row posts that item on the LiveEventBus "select_location" channel and
 * finishes the screen. onDestroy releases the location client.
 */
package com.tencent.qcloud.tim.uikit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

/**
 * Place picker: lists POIs near a one-shot location fix (or from a keyword search); the tapped
 * row is posted as a MySendPoiItem on the "select_location" event and the screen closes.
 */
public class SelectLocationActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * The adapter uses this list object directly. onPoiSearched rebuilds it in place and then
     * notifies, so it must never be swapped for another list.
     */
    private final ArrayList<MySendPoiItem> datas = new ArrayList<>();
    private AMapLocationClient locationClient;
    private final BaseQuickAdapter<MySendPoiItem, BaseViewHolder> adapter =
            new BaseQuickAdapter<MySendPoiItem, BaseViewHolder>(R.layout.layout_item_select_location, datas) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, MySendPoiItem item) {
                    helper.setText(R.id.address_title_et, item.getTitle());
                    helper.setText(R.id.address_content, item.getSnippet());
                    // A row whose snippet is null or empty hides its address line instead of
                    // leaving a blank gap.
                    helper.setGone(R.id.address_content, TextUtils.isEmpty(item.getSnippet()));
                    // The selection tick stays hidden, because a tap picks the row and closes the
                    // screen at once.
                    helper.setVisible(R.id.ivSelect, false);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        findViewById(R.id.actionSend).setVisibility(View.GONE);
        findViewById(R.id.actionBack).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            // Position i indexes datas, the adapter's own list, so the posted item is the tapped
            // row.
            LiveEventBus.get("select_location").post(datas.get(i));
            finish();
        });
        EditText searchEditText = findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or an Enter key. Returning false for anything
            // else leaves other actions to the EditText.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            // Keyword-only query with empty type and city and no bound. An empty field still sends
            // a search.
            search(new PoiSearch.Query(v.getText().toString(), "", ""), null);
            return true;
        });
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            // One-shot mode delivers a single fix, so the nearby search runs once per screen.
            locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            locationClient.setLocationListener(location -> {
                // Error code 0 marks a usable fix. With any other code the list stays empty and no
                // message is shown.
                if (location != null && location.getErrorCode() == 0) {
                    // Nearest POIs within 1000 m of the fix.
                    search(new PoiSearch.Query("", "", location.getCity()),
                            new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            // Any exception while creating or starting the client shows a short toast. Keyword
            // search still works afterwards.
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void search(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        // The first page only, at most 20 POIs, nearest first. No other page is ever requested, so
        // results past 20 are not shown.
        query.setDistanceSort(true);
        query.setPageNum(0);
        query.setPageSize(20);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Only the location search passes a bound. The keyword search passes null and is not
            // limited to an area.
            if (bound != null) {
                poiSearch.setBound(bound);
            }
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // When PoiSearch cannot be built, the list keeps its earlier contents.
            Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Cleared first, so a failed search also wipes earlier results.
        datas.clear();
        if (code == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
            for (PoiItem poi : poiResult.getPois()) {
                MySendPoiItem item = new MySendPoiItem();
                item.setTitle(poi.getTitle());
                item.setSnippet(poi.getSnippet());
                item.setCity(poi.getCityName());
                item.setLatLonPoint(poi.getLatLonPoint());
                datas.add(item);
            }
        }
        // An empty list covers both a failure code and a successful search with no POIs, and both
        // show the same toast.
        if (datas.isEmpty()) {
            Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
        }
        // Full refresh, since the list was rebuilt in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when creating the client threw, so there is nothing to release.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
