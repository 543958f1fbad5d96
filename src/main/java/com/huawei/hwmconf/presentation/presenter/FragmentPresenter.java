package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;

/**
 * Lifecycle of a video or data page's presenter, plus the tap that shows or hides the toolbar.
 */
public interface FragmentPresenter {
    /**
     * savedInstanceState is null on a first creation, as in the Android fragment callbacks.
     */
    void onCreate(Bundle savedInstanceState);

    void onCreateView();

    void onDestroy();

    void showOrHideToolbar();
}
