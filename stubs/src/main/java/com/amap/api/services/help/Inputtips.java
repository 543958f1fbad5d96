// Stand-in for the map search SDK's input tips: the places of the place table whose name or address holds the keyword.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        // Searches on the caller's thread, unlike AMap; only the answer is posted.
        for (PoiItem p : PlaceTable.search(query.getKeyword(), query.getCity())) {
            tips.add(new Tip(p.getTitle()));
        }
        InputtipsListener l = listener;
        if (l != null) {
            PlaceTable.answer(() -> l.onGetInputtips(tips, PlaceTable.SUCCESS));
        }
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
