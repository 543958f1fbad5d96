// Stand-in for the map search SDK's place search: one page of the places of the place table that match the query.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the map search SDK, which sends the query to its online service and can answer error
     * codes, this searches the local place table and always answers success; the context given to
     * the constructor is ignored.
     */
    public void searchPOIAsyn() {
        List<PoiItem> found = PlaceTable.search(query.getQueryString(), query.getCity());
        int from = Math.min(found.size(), query.getPageNum() * query.getPageSize());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.getPageSize())));
        LinkedHashSet<String> otherCities = new LinkedHashSet<>();
        if (found.isEmpty()) {
            for (PoiItem p : PlaceTable.search(query.getQueryString(), null)) {
                otherCities.add(p.getCityName());
            }
        }
        PoiResult result = new PoiResult(query, page, new ArrayList<>(otherCities));
        OnPoiSearchListener l = listener;
        if (l != null) {
            PlaceTable.answer(() -> l.onPoiSearched(result, PlaceTable.SUCCESS));
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** category is not used: the place table has no categories. */
        public Query(String query, String category, String city) {
            this.queryString = query;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
