// Stand-in for the 2D map SDK's camera moves.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Bounds and padding are ignored here; AMap builds a move that fits the bounds.
        return new CameraUpdate();
    }
}
