/*
 * Gives each client platform a fixed int code and turns a code back into its constant; toString
 * yields the code rather than the constant's name.
 */
package com.huawei.conflogic;

public enum  HwmClientPlatformType
{
    CLIENT_PLATFORM_TYPE_ANDROID(3),
    CLIENT_PLATFORM_TYPE_BUTT(6),
    CLIENT_PLATFORM_TYPE_IOS(2),
    CLIENT_PLATFORM_TYPE_MAC(1),
    CLIENT_PLATFORM_TYPE_WIN(0),
    CLIENT_PLATFORM_TYPE_ANDROID_BOX(4),
    CLIENT_PLATFORM_TYPE_ANDROID_SMART(5),
    ;

    private int index;

    HwmClientPlatformType(int i)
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
    public static HwmClientPlatformType enumOf(int index)
    {
        // CLIENT_PLATFORM_TYPE_WIN is declared fifth, yet enumOf(0) still finds it because the
        // scan compares stored codes; any code outside 0 to 6 returns null.
        for(HwmClientPlatformType it : HwmClientPlatformType.values())
        {
            if(it.index == index)
            {
                return it;
            }
        }
        return null;
    }
}
