// Stand-in for the map search SDK's place search answer: the page of places and, when none matched in the asked city,
// the names of the cities that have matches.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;
    private final List<String> searchSuggestionCitys;

    public PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, List<String> searchSuggestionCitys) {
        this.query = query;
        this.pois = pois;
        this.searchSuggestionCitys = searchSuggestionCitys;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public List<String> getSearchSuggestionCitys() {
        return searchSuggestionCitys;
    }
}
