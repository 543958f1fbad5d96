/*
 * Maps the utility module's native error codes to Java constants, each holding an int passed to
 * and from native code. Constants with an argument take their value from a native getter. Each
 * constant without an argument takes the previous constant's value plus one, counted through
 * SwigNext.
 */
package commonutil;

public enum HwmCommonUtilErrorCode {
    COMMONUTIL_E_SUCCESS(commonsdkJNI.COMMONUTIL_E_SUCCESS_get()),
    /**
     * If the success value is N, this constant is N+1, HAS_INITED is N+2 and PARAM_ERROR is N+3,
     * so inserting a constant here shifts the ones after it.
     */
    COMMONUTIL_E_COMMON_FAIL,
    COMMONUTIL_E_COMMON_HAS_INITED, // 工具类已经初始化
    COMMONUTIL_E_COMMON_PARAM_ERROR, // 工具类参数错误
    COMMONUTIL_PING_RESULT_NOT_RETURN(commonsdkJNI.COMMONUTIL_PING_RESULT_NOT_RETURN_get()), // ping接口未返回结果
    COMMONUTIL_SQLITE_E_PARAM_ERROR(commonsdkJNI.COMMONUTIL_SQLITE_E_PARAM_ERROR_get()), // sqlite，参数错误
    COMMONUTIL_SQLITE_E_NOT_INITED, // sqlite，未初始化
    ;

    public final int swigValue() {
        return swigValue;
    }

    public static HwmCommonUtilErrorCode swigToEnum(int swigValue) {
        HwmCommonUtilErrorCode[] swigValues = HwmCommonUtilErrorCode.class.getEnumConstants();
        // The index shortcut works only when a value equals its position in the array. Otherwise
        // the linear scan finds the matching constant, and a value with no match throws
        // IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (HwmCommonUtilErrorCode swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + HwmCommonUtilErrorCode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private HwmCommonUtilErrorCode() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private HwmCommonUtilErrorCode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private HwmCommonUtilErrorCode(HwmCommonUtilErrorCode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
