// Stand-in for the map search SDK's server: the searches look up the small place table places.json shipped beside this
// class (name, address, city, lat, lng) and answer on the main thread. 1000 is the success code.
package com.amap.api.services.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {
    public static final int SUCCESS = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<PoiItem> places;

    private PlaceTable() {
    }

    private static class Row {
        String name;
        String address;
        String city;
        double lat;
        double lng;
    }

    public static synchronized List<PoiItem> all() {
        if (places == null) {
            try (Reader r = new InputStreamReader(PlaceTable.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
                List<Row> rows = new Gson().fromJson(r, new TypeToken<List<Row>>() { }.getType());
                List<PoiItem> items = new ArrayList<>();
                for (Row row : rows) {
                    items.add(new PoiItem(row.name, row.address, row.city, new LatLonPoint(row.lat, row.lng)));
                }
                places = Collections.unmodifiableList(items);
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("place table places.json not readable", e);
            }
        }
        return places;
    }

    /** Places whose name or address holds the keyword, in the given city when one is named. */
    public static List<PoiItem> search(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : all()) {
            boolean inCity = city == null || city.isEmpty() || p.getCityName().contains(city) || city.contains(p.getCityName());
            if (inCity && (p.getTitle().contains(keyword) || p.getSnippet().contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The nearest place within maxMeters, or null. */
    public static PoiItem nearest(LatLonPoint point, float maxMeters) {
        PoiItem best = null;
        float bestDistance = maxMeters;
        float[] d = new float[1];
        for (PoiItem p : all()) {
            Location.distanceBetween(point.getLatitude(), point.getLongitude(), p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude(), d);
            if (d[0] <= bestDistance) {
                bestDistance = d[0];
                best = p;
            }
        }
        return best;
    }

    public static void answer(Runnable callback) {
        MAIN.post(callback);
    }
}
