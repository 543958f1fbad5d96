/*
 * Maps each login flag constant to an int code shared with loginsdkJNI, and maps codes back. The
 * first constant takes its code from a loginsdkJNI getter and the later ones count up from it
 * through SwigNext, so swigToEnum can often index the constant array directly.
 */
package loginlogic;

public enum LOGINLOGIC_E_FLAG {
  LOGINLOGIC_E_FLAG_WAITING(loginsdkJNI.LOGINLOGIC_E_FLAG_WAITING_get()),
  LOGINLOGIC_E_FLAG_LOGIN,
  LOGINLOGIC_E_FLAG_LOGOUT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the ordinal slot first, then scans every constant, and throws IllegalArgumentException
   * for a code that no constant holds.
   */
  public static LOGINLOGIC_E_FLAG swigToEnum(int swigValue) {
    LOGINLOGIC_E_FLAG[] swigValues = LOGINLOGIC_E_FLAG.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_FLAG swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_FLAG.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_FLAG() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_FLAG(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_FLAG(LOGINLOGIC_E_FLAG swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
