/*
 * Lists the kinds of attendee, ties each to a fixed integer code from 0 to 11, and converts
 * between a constant and its code.
 */
package com.huawei.conflogic;

/**
 * 与会人类型定义
 */

public enum HwmAttendeeType
{
    ATTENDEE_TYPE_NORMAL(0),        // 普通与会人
    ATTENDEE_TYPE_TELEPRESENCE(1),  // 远真终端与会人
    ATTENDEE_TYPE_TERMINAL(2),      // 普通终端与会人
    ATTENDEE_TYPE_OUTSIDE(3),       // 外网与会人
    ATTENDEE_TYPE_CUSTOMNUMBER(4),  // 自定义号码与会人
    ATTENDEE_TYPE_MOBILE(5),        // 移动端与会人
    ATTENDEE_TYPE_ANONYMOUS(6),     // 匿名用户
    ATTENDEE_TYPE_TELEPHONE(7),     // 电话用户
    ATTENDEE_TYPE_BOARD(8),         // 电子白板
    ATTENDEE_TYPE_IDEAHUB(9),       // IdeaHub设备
    ATTENDEE_TYPE_HWVISION(10),     // HwVision设备
    ATTENDEE_TYPE_WELINKC(11);      // WeLink客户端

    private int index;
    HwmAttendeeType(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Returns the code rather than the constant name, so string concatenation gives "3" for
     * ATTENDEE_TYPE_OUTSIDE; use name() to get the name.
     */
    @Override
    public String toString()
    {
        return String.valueOf(index);
    }

    /**
     * Scans values() in declaration order and returns the match, so 9 gives ATTENDEE_TYPE_IDEAHUB.
     * Any code outside 0 to 11 returns null, so callers must check the result.
     */
    public static HwmAttendeeType enumOf(int index)
    {
        for(HwmAttendeeType attendeeType: values())
        {
            if(attendeeType.getIndex() == index)
            {
                return attendeeType;
            }
        }
        return null;
    }

}
