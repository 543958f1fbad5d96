// Stand-in for the 2D map SDK's look of the "my location" dot (the plain map view draws no dot).
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
