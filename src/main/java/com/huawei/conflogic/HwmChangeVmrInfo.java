/*
 * Carries four Strings as a mutable bean: two passwords, a name and a conference id. None of them
 * is validated, and each is null after the no-argument constructor.
 */
package com.huawei.conflogic;

public class HwmChangeVmrInfo
{
    private String guestPwd;
    private String chairPwd;
    private String vmrName;
    private String confId;
    public HwmChangeVmrInfo()
    {
    }
    /**
     * All four parameters are Strings, so the compiler cannot catch guestPwd and chairPwd being
     * swapped; the argument order must match this list.
     */
    public HwmChangeVmrInfo(String guestPwd,
                            String chairPwd,
                            String vmrName,
                            String confId)
    {
        this.guestPwd = guestPwd;
        this.chairPwd = chairPwd;
        this.vmrName = vmrName;
        this.confId = confId;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public String getChairPwd() {
        return chairPwd;
    }

    public void setChairPwd(String chairPwd) {
        this.chairPwd = chairPwd;
    }

    public String getVmrName() {
        return vmrName;
    }

    public void setVmrName(String vmrName) {
        this.vmrName = vmrName;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
