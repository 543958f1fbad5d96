package com.huawei.conflogic;

/**
 * Maps each call state to a fixed int code, with the constants declared out of numeric order, and
 * converts a code back to its constant by scanning all values.
 */
public enum  HwmCallStateType
{
    CALL_STATE_TYPE_IN(1),
    CALL_STATE_TYPE_IDLE(0),
    CALL_STATE_TYPE_LIVE(3),
    CALL_STATE_TYPE_BUTT(6),
    CALL_STATE_TYPE_HOLD(4),
    CALL_STATE_TYPE_OUT(2),
    CALL_STATE_TYPE_END(5),
    ;

    private int index;

    HwmCallStateType(int i)
    {
        this.index = i;
    }

    /**
     * getIndex 获取枚举的数值
     * @return 枚举的数值
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * toString
     * @return 枚举数值的toString
     */
    @Override
    public String toString()
    {
        return String.valueOf(index);
    }

    /**
     * enumOf 根据枚举数值获取枚举常量
     * @param index 枚举数值
     * @return 枚举常量
     */
    public static HwmCallStateType enumOf(int index)
    {
        // The match is on the stored code, not on ordinal(): enumOf(1) gives CALL_STATE_TYPE_IN
        // even though its ordinal is 0, and an unknown code such as 7 falls through to null.
        for(HwmCallStateType it : HwmCallStateType.values())
        {
            if(it.index == index)
            {
                return it;
            }
        }
        return null;
    }
}
