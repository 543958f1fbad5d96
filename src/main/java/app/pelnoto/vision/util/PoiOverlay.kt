package app.pelnoto.vision.util

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.PoiItem

/**
 * A page of POI search results on the map: addToMap puts a marker on each of these POIs,
 * removeFromMap takes the markers standing on them off the map, zoomToSpan fits the camera to all
 * of them.
 */
class PoiOverlay(private val aMap: AMap, private val pois: List<PoiItem>) {

    private val points by lazy { pois.map { LatLng(it.latLonPoint.latitude, it.latLonPoint.longitude) } }

    fun addToMap() {
        // The snippet is packed as the info window reads it (address__/mobile__/image); a POI has
        // no mobile or image.
        pois.forEachIndexed { i, poi ->
            aMap.addMarker(MarkerOptions().position(points[i]).title(poi.title).snippet("${poi.snippet}__/__/"))
        }
    }

    fun removeFromMap() {
        aMap.mapScreenMarkers.filter { it.position in points }.forEach { it.remove() }
    }

    fun zoomToSpan() {
        if (points.isEmpty()) return
        val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5))
    }
}
