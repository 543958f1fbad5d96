/*
 * Associates an ssrc with a level and a handle, all plain ints. This holder has no no-argument
 * constructor, so every instance starts from the three values passed in.
 */
package com.huawei.conflogic;

public class HwmSvcShowAtdInfoWidthLevel {
    private int ssrc;
    private int level;
    private int handle;

    public HwmSvcShowAtdInfoWidthLevel(int ssrc, int level, int handle) {
        this.ssrc = ssrc;
        this.level = level;
        this.handle = handle;
    }

    public int getSsrc() {
        return this.ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getHandle() {
        return this.handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

}
