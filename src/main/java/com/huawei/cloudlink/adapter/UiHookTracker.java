/*
 * Turns UI hook events into user-tracking records sent through UtManager. onPageStart stores a
 * start time keyed by page name and reports a start event. onPageClose looks that time up, reports
 * the elapsed milliseconds and drops the entry, so a close is counted only after a matching start.
 * Clicks are reported with a shortened page name and a trimmed click id.
 */
package com.huawei.cloudlink.adapter;

import android.text.TextUtils;

import com.huawei.cloudlink.analytics.UtManager;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

public class UiHookTracker implements UiHookListener {
    private static final String TAG = UiHookTracker.class.getSimpleName();
    /**
     * Maps a page name to its start time in milliseconds; a second start for the same name
     * overwrites the earlier time.
     */
    private Map<String, Long> pageStartTimes = new HashMap<>();
    private UtManager utManager;

    public UiHookTracker(UtManager utManager) {
        this.utManager = utManager;
    }

    /**
     * Keeps the segment after the last dot, so "a.b.LoginActivity" becomes "LoginActivity" and a
     * name without a dot is unchanged. "." splits into an empty array, so it is returned as is.
     */
    private String buildPageName(String pageName) {
        try {
            if (TextUtils.isEmpty(pageName)) {
                return "";
            }
            String destPageName = pageName;
            if (destPageName.contains(".")) {
                String[] pageNames = destPageName.split("\\.");
                if (pageNames.length > 0) {
                    destPageName = pageNames[pageNames.length - 1];
                }
            }
            return destPageName;
        } catch (Exception e) {
            HCLog.e(TAG, " buildPageName failed: " + e.toString());
        }
        return pageName;
    }


    @Override
    public void onPageClose(String pageName) {
        if (pageStartTimes == null) {
            return;
        }

        // A close with no recorded start is ignored, so no duration is reported for it.
        if (pageStartTimes.get(pageName) == null) {
            return;
        }

        utManager.addUiUserTrack("ut_event_common_page_close", pageName,
                Long.toString(System.currentTimeMillis() - pageStartTimes.get(pageName)));
        // Removing the entry makes a repeated close for the same page a no-op.
        pageStartTimes.remove(pageName);
        HCLog.i("UT_ui", "onPageClose: " + pageName);
    }

    @Override
    public void onPageStart(String pageName) {
        pageStartTimes.put(pageName, System.currentTimeMillis());
        // The null third argument means no arg3 is set on the record.
        utManager.addUiUserTrack("ut_event_common_page_start", pageName, null);
        HCLog.i("UT_ui", "onPageStart: " + pageName);
    }

    @Override
    public void onViewClick(String pageName, String clickId) {
        if (TextUtils.isEmpty(clickId) || TextUtils.isEmpty(pageName)) {
            return;
        }

        // replace removes every occurrence, not just a leading one; "hwmconf_btn_join" becomes
        // "btn_join".
        String destClickId = clickId.replace("hwmconf_", "");

        // Click records use the shortened name, while page start and close records keep the name
        // exactly as received.
        String destPageName = buildPageName(pageName);

        utManager.addUiUserTrack("ut_event_common_user_click", destPageName, destClickId);
        HCLog.i("UT_ui", "userClick: " + destPageName + "-" + destClickId);
    }
}
