package com.huawei.hwmconf.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.presentation.view.component.SwitchPager;

import java.util.List;

/**
 * Page of the meeting view pager. The position flag is what VideoPageAdapter.getItemPosition
 * reports for this page (POSITION_NONE re-creates it, POSITION_UNCHANGED keeps it).
 */
public abstract class BaseFragment extends Fragment implements SwitchPager {

    /**
     * -1 is PagerAdapter.POSITION_UNCHANGED, so a page keeps itself until told otherwise; pages
     * reset it to -1 whenever their view is built.
     */
    private int isPositionChanged = -1;

    public int getIsPositionChanged() {
        return isPositionChanged;
    }

    public void setIsPositionChanged(int isPositionChanged) {
        this.isPositionChanged = isPositionChanged;
    }

    public abstract void restoreView();

    public abstract void startMultiStreamScanRequest();

    /**
     * By default the watch indications are ignored; pages that react to them override this.
     */
    public void handleSvcWatchNotify(List<HwmSvcWatchInd> svcWatchInfoList) {
    }
}
