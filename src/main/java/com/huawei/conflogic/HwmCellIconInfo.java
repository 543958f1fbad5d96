/*
 * Pairs a cell handle number with an icon state; both are plain ints that default to 0 and are
 * stored without checks.
 */
package com.huawei.conflogic;

public class HwmCellIconInfo
{
    private int cellHwnd;
    private int iconState;
    public HwmCellIconInfo()
    {
    }
    public HwmCellIconInfo(int cellHwnd, int iconState)
    {
        this.cellHwnd = cellHwnd;
        this.iconState = iconState;
    }

    public int getCellHwnd() {
        return cellHwnd;
    }

    public void setCellHwnd(int cellHwnd) {
        this.cellHwnd = cellHwnd;
    }

    public int getIconState() {
        return iconState;
    }

    public void setIconState(int iconState) {
        this.iconState = iconState;
    }
}
