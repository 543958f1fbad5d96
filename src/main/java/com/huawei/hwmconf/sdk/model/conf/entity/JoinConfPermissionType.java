/*
 * Maps join-permission codes held as ints to enum constants and back. Each constant carries its
 * own name string, its numeric code and a Chinese display description, and valueOf(int) falls back
 * to PERMIT_EVERYONE when no code matches.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * 加入会议权限
 * 
 */
public enum JoinConfPermissionType
{
    /**
     * The codes are 0, 2 and 3, and no constant uses 1, so valueOf(1) falls through to the
     * default.
     */
    PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
    PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2,"仅允许企业内人员入会"),
    PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");
    String callType;
    int callTypeCode;
    String desc;

    public String getCallType()
    {
        return callType;
    }

    public int getCallTypeCode()
    {
        return callTypeCode;
    }

    public String getDesc()
    {
        return desc;
    }

    private JoinConfPermissionType(String callType, int code, String desc)
    {
        this.callType = callType;
        this.callTypeCode = code;
        this.desc = desc;
    }

    /**
     * 根据类型编码，返回类型的枚举实例，未匹配时返回PERMIT_EVERYONE。
     *
     * @param code
     *            类型编码
     */
    public static JoinConfPermissionType valueOf(int code)
    {
        // Starting from PERMIT_EVERYONE makes any unmatched code, such as 5 or -1, return that
        // constant instead of null.
        JoinConfPermissionType result = PERMIT_EVERYONE;

        // 循环枚举实例
        for (JoinConfPermissionType tempType : JoinConfPermissionType.values())
        {
            if (tempType.callTypeCode == code)
            {
                result = tempType;
                break;
            }
        }

        return result;
    }
}
