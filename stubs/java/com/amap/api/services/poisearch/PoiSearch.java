// Stand-in for the AMap search SDK's PoiSearch (the served search asks AMap's servers): it answers each searchPOIAsyn
// on the main thread from PLACES, a small table of places (the seed's ski fields and a few places near the positions
// the seed and the location stand-in use). A query's word keeps the places whose name or address holds it; a bound
// keeps those within its radius of its centre, nearest first; the result is the page the query asks for. A query
// with neither word nor bound finds nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** name, address, city, latitude, longitude */
    static final Object[][] PLACES = {
            {"南山滑雪场", "北京市密云区河南寨镇圣水头村", "北京市", 40.3036, 116.8975},
            {"圣水头村", "北京市密云区河南寨镇", "北京市", 40.2975, 116.9040},
            {"河南寨镇人民政府", "北京市密云区河南寨镇府前街1号", "北京市", 40.3092, 116.8832},
            {"密云水库", "北京市密云区溪翁庄镇", "北京市", 40.5010, 116.9500},
            {"中关村广场", "北京市海淀区中关村大街1号", "北京市", 39.9830, 116.3160},
            {"万龙滑雪场", "河北省张家口市崇礼区红花梁", "张家口市", 40.9590, 115.3960},
            {"云顶滑雪场", "河北省张家口市崇礼区太子城", "张家口市", 40.9520, 115.4610},
            {"太舞滑雪小镇", "河北省张家口市崇礼区四台嘴乡太舞小镇1号", "张家口市", 40.8960, 115.4740},
            {"松花湖滑雪场", "吉林省吉林市丰满区松花湖风景区", "吉林市", 43.7540, 126.6160},
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public SearchBound getBound() { return bound; }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String word = query.getQueryString();
        if (!word.isEmpty() || bound != null) {
            for (int i = 0; i < PLACES.length; i++) {
                Object[] place = PLACES[i];
                LatLonPoint point = new LatLonPoint((Double) place[3], (Double) place[4]);
                if (!word.isEmpty() && !((String) place[0]).contains(word) && !((String) place[1]).contains(word)) continue;
                PoiItem item = new PoiItem(String.valueOf(i + 1), point, (String) place[0], (String) place[1]);
                item.setCityName((String) place[2]);
                if (bound != null) {
                    item.setDistance((int) Math.round(distance(bound.center, point)));
                    if (item.getDistance() > bound.radius) continue;
                }
                found.add(item);
            }
            if (bound != null) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        }
        int size = Math.max(query.getPageSize(), 1);
        int from = Math.min((Math.max(query.getPageNum(), 1) - 1) * size, found.size());
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(from + size, found.size()))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /** Metres between two points on a sphere of the earth's mean radius. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String queryString;
        private boolean distanceSort;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String queryString, String category) { this(queryString, category, ""); }

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString.trim();
        }

        public String getQueryString() { return queryString; }

        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }

        public boolean isDistanceSort() { return distanceSort; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public int getPageNum() { return pageNum; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public int getPageSize() { return pageSize; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
