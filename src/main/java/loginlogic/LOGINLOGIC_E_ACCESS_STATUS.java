/*
 * Maps native access-status values to Java constants. The first constant takes its value from
 * native code and each later one counts up from it, while swigToEnum turns a native integer back
 * into a constant.
 */
package loginlogic;

public enum LOGINLOGIC_E_ACCESS_STATUS {
  LOGINLOGIC_E_ACCESS_STATUS_UN_LOGIN(loginsdkJNI.LOGINLOGIC_E_ACCESS_STATUS_UN_LOGIN_get()),
  LOGINLOGIC_E_ACCESS_STATUS_LOGIN_ING,
  LOGINLOGIC_E_ACCESS_STATUS_LOGIN_ED,
  LOGINLOGIC_E_ACCESS_STATUS_LOGOUT_ING;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_ACCESS_STATUS swigToEnum(int swigValue) {
    LOGINLOGIC_E_ACCESS_STATUS[] swigValues = LOGINLOGIC_E_ACCESS_STATUS.class.getEnumConstants();
    // Fast path for contiguous values: with a first value of 0, value 2 is simply index 2.
    // Otherwise a linear scan runs, and a value that matches nothing throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_ACCESS_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_ACCESS_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ACCESS_STATUS() {
    // Example: if the first constant's native value is 0, this gives 1, 2 and 3 to the next three.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ACCESS_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ACCESS_STATUS(LOGINLOGIC_E_ACCESS_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
