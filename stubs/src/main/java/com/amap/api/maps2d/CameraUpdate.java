// Stand-in for the 2D map SDK's camera move.
package com.amap.api.maps2d;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
