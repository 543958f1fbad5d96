// Stand-in for the map search SDK's forward geocoding answer (the app asks for none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
