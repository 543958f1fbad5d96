// Stand-in for the map search SDK's address of a reverse geocoding answer.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;

    public RegeocodeAddress(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
