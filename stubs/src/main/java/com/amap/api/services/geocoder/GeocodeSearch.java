// Stand-in for the map search SDK's geocoder: reverse geocoding answers the city of the nearest place of the
// place table (within 50 km; otherwise a result without address).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final float CITY_RANGE_METERS = 50_000f;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem place = PlaceTable.nearest(query.getPoint(), CITY_RANGE_METERS);
        RegeocodeResult result = new RegeocodeResult(place == null ? null : new RegeocodeAddress(place.getCityName()));
        OnGeocodeSearchListener l = listener;
        if (l != null) {
            PlaceTable.answer(() -> l.onRegeocodeSearched(result, PlaceTable.SUCCESS));
        }
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
