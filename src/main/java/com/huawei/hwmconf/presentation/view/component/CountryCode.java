/*
 * Passes a chosen country code on to a single listener; selectCountryCode is the entry point, and
 * it drops the choice when no listener is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Country code selection page of the phone verification; the chosen code goes to its listener.
 */
public class CountryCode extends FrameLayout {

    public interface Listener {
        void onSelectCountryCode(String countryCode);
    }

    private Listener mListener;

    public CountryCode(Context context) {
        super(context);
    }

    public CountryCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The code is passed through unchanged; nothing here checks its format.
     */
    public void selectCountryCode(String countryCode) {
        if (mListener != null) {
            mListener.onSelectCountryCode(countryCode);
        }
    }
}
