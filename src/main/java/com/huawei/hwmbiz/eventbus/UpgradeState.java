/*
 * Pairs an upgrade query result with a flag saying whether a business check goes with it, as one
 * event payload. Both are set only by the constructor, and the model may be null.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmbiz.login.model.UpgradeInfoModel;

public class UpgradeState {
    private UpgradeInfoModel upgradeInfo;
    private boolean withBusinessCheck;

    public UpgradeState(UpgradeInfoModel upgradeInfo, boolean withBusinessCheck) {
        this.upgradeInfo = upgradeInfo;
        this.withBusinessCheck = withBusinessCheck;
    }

    public UpgradeInfoModel getUpgradeInfo() {
        return upgradeInfo;
    }

    public boolean isWithBusinessCheck() {
        return withBusinessCheck;
    }
}
