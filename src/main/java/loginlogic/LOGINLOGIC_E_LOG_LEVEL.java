/*
 * Names the four log levels, ERROR through DEBUG, by int codes passed to and from loginsdkJNI.
 * ERROR's code is read from loginsdkJNI and each later level is one higher.
 */
package loginlogic;

public enum LOGINLOGIC_E_LOG_LEVEL {
  LOGINLOGIC_E_LOG_ERROR(loginsdkJNI.LOGINLOGIC_E_LOG_ERROR_get()),
  LOGINLOGIC_E_LOG_WARNING,
  LOGINLOGIC_E_LOG_INFO,
  LOGINLOGIC_E_LOG_DEBUG;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * If ERROR's code were 1, input 1 would land on WARNING, whose code is 2, so it fails the check
   * and the scan finds ERROR instead. A code that matches no level throws
   * IllegalArgumentException.
   */
  public static LOGINLOGIC_E_LOG_LEVEL swigToEnum(int swigValue) {
    LOGINLOGIC_E_LOG_LEVEL[] swigValues = LOGINLOGIC_E_LOG_LEVEL.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_LOG_LEVEL swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_LOG_LEVEL.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_LOG_LEVEL() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_LOG_LEVEL(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_LOG_LEVEL(LOGINLOGIC_E_LOG_LEVEL swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
