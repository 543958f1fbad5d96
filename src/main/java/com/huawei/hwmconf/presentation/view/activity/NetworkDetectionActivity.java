/*
 * Shows the device's current network state as one centered line of text, filled in once when the
 * screen loads. The base-class hooks supply the layout, presenter, title and view, and initData
 * depends on the TextView that initView creates. initData asks ConnectivityManager about the
 * active network and picks one of three messages. The presenter is released in destroy.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.presenter.NetworkDetectionPresenter;
import com.huawei.hwmconf.presentation.view.NetworkDetectionView;
import com.huawei.hwmmobileconfui.R;

/**
 * Network check of a meeting or call (entrance and confId come as query parameters of the
 * opening URL): shows whether the device has a validated network and of which kind. Closes when
 * the meeting or call ends.
 */
@CloudlinkRouter("cloudlink://hwmeeting/networkdetection")
public class NetworkDetectionActivity extends ConfBaseActivity implements NetworkDetectionView {

    public enum Entrance {
        InMeeting,
        InCalling
    }

    private NetworkDetectionPresenter mPresenter;
    private TextView mResult;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public void setPresenter() {
        mPresenter = new NetworkDetectionPresenter(this);
    }

    @Override
    public void initNavigation() {
        initNavigationBar(getString(R.string.hwmconf_ui_network), "");
    }

    @Override
    public void initView() {
        FrameLayout container = findViewById(R.id.fragment_layout);
        mResult = new TextView(this);
        mResult.setTextSize(16);
        container.addView(mResult, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void initData() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, no active network or no capabilities all give null caps, which shows the
        // error message.
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            mResult.setText(R.string.hwmconf_network_error);
        } else if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            mResult.setText(R.string.hwmconf_network_poor);
        } else {
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular shows "Wi-Fi". Any
            // other transport falls through to the "Ethernet" label.
            mResult.setText(getString(R.string.hwmconf_ui_network) + ": "
                + (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "Wi-Fi"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "Mobile" : "Ethernet"));
        }
    }

    @Override
    public void destroy() {
        // The null check lets destroy run more than once. Clearing the field drops this screen's
        // reference to the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void justFinish() {
        finish();
    }
}
