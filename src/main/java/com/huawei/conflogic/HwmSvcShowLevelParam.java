/*
 * Carries a list of ssrc-level entries along with a separate count. levelNum is stored
 * independently of levels, nothing here keeps it equal to levels.size(), and the list is held by
 * reference.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmSvcShowLevelParam {
    private int levelNum;
    private List<HwmSvcShowAtdInfoWidthLevel> levels;

    public HwmSvcShowLevelParam(int levelNum, List<HwmSvcShowAtdInfoWidthLevel> levels) {
        this.levelNum = levelNum;
        this.levels = levels;
    }

    public void SetLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int GetLevelNum() {
        return this.levelNum;
    }

    public List<HwmSvcShowAtdInfoWidthLevel> getLevels() {
        return this.levels;
    }

    public void setLevels(List<HwmSvcShowAtdInfoWidthLevel> levels) {
        this.levels = levels;
    }

}
