/*
 * Lists network-probe quality levels from good to disconnected, plus a final BUTT entry, each tied
 * to an int that crosses to native code. No constant passes a value, so the values count up from 0
 * through SwigNext.
 */
package commonutil;

// 网络探测质量定义
public enum NET_DETECT_E_QOS {
    // 好
    NET_DETECT_E_QOS_GOOD,
    // 一般
    NET_DETECT_E_QOS_NORMAL,
    // 差
    NET_DETECT_E_QOS_BAD,
    // 断开连接
    NET_DETECT_E_QOS_DISCONNECT,
    /**
     * Gets value 4, after GOOD 0, NORMAL 1, BAD 2 and DISCONNECT 3. Adding a level before it
     * shifts its value.
     */
    NET_DETECT_E_QOS_BUTT;

    public final int swigValue() {
        return swigValue;
    }

    /**
     * Because each value equals its position, swigToEnum(2) returns BAD straight from the array. A
     * value such as 7 or -1 fails both the index check and the scan, and throws
     * IllegalArgumentException.
     */
    public static NET_DETECT_E_QOS swigToEnum(int swigValue) {
        NET_DETECT_E_QOS[] swigValues = NET_DETECT_E_QOS.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (NET_DETECT_E_QOS swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + NET_DETECT_E_QOS.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private NET_DETECT_E_QOS() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private NET_DETECT_E_QOS(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private NET_DETECT_E_QOS(NET_DETECT_E_QOS swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because enum constants are built before the enum's own
     * static fields are set.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
