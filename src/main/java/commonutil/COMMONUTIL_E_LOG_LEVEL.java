/*
 * Java mirror of a native log-level enum. The first constant takes its value from native code, and
 * each later one is one more than the constant before it. swigValue returns that number, and
 * swigToEnum maps a number back to its constant.
 */
package commonutil;

public enum COMMONUTIL_E_LOG_LEVEL {
  COMMONUTIL_E_LOG_ERROR(commonsdkJNI.COMMONUTIL_E_LOG_ERROR_get()),
  COMMONUTIL_E_LOG_WARNING,
  COMMONUTIL_E_LOG_INFO,
  COMMONUTIL_E_LOG_DEBUG;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the number as an array index first, then scans every constant, and throws for an unknown
   * value. If ERROR is 0, swigToEnum(2) returns INFO by the index path.
   */
  public static COMMONUTIL_E_LOG_LEVEL swigToEnum(int swigValue) {
    COMMONUTIL_E_LOG_LEVEL[] swigValues = COMMONUTIL_E_LOG_LEVEL.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (COMMONUTIL_E_LOG_LEVEL swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + COMMONUTIL_E_LOG_LEVEL.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private COMMONUTIL_E_LOG_LEVEL() {
    // Each constant declared without a value takes the shared counter and increments it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private COMMONUTIL_E_LOG_LEVEL(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter, so if native code gives ERROR 0, then WARNING, INFO and DEBUG get 1, 2
    // and 3.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private COMMONUTIL_E_LOG_LEVEL(COMMONUTIL_E_LOG_LEVEL swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested because enum constructors cannot read the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
