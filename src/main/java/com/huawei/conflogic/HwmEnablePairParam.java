/*
 * Holds two int settings, a maximum pair count and an isPairer flag, set by the constructor or
 * setters; neither is range-checked, so zero or negative values are kept unchanged.
 */
package com.huawei.conflogic;

public class HwmEnablePairParam {
    private int maxPairNum;
    private int isPairer;

    public HwmEnablePairParam() {
    }

    public HwmEnablePairParam(int maxPairNum, int isPairer) {
        this.maxPairNum = maxPairNum;
        this.isPairer = isPairer;
    }

    public int getMaxPairNum() {
        return maxPairNum;
    }

    public void setMaxPairNum(int maxPairNum) {
        this.maxPairNum = maxPairNum;
    }

    public int getIsPairer() {
        return isPairer;
    }

    public void setIsPairer(int isPairer) {
        this.isPairer = isPairer;
    }
}
