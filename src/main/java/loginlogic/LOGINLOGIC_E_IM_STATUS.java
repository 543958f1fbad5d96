/*
 * Represents the four im status stages as constants with int codes for calls through loginsdkJNI.
 * The codes are fixed in declaration order when the class loads, starting from the value UN_LOGIN
 * reads from loginsdkJNI, and swigToEnum reverses the mapping.
 */
package loginlogic;

public enum LOGINLOGIC_E_IM_STATUS {
  LOGINLOGIC_E_IM_STATUS_UN_LOGIN(loginsdkJNI.LOGINLOGIC_E_IM_STATUS_UN_LOGIN_get()),
  LOGINLOGIC_E_IM_STATUS_LOGIN_ING,
  LOGINLOGIC_E_IM_STATUS_LOGIN_ED,
  LOGINLOGIC_E_IM_STATUS_LOGOUT_ING;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_IM_STATUS swigToEnum(int swigValue) {
    LOGINLOGIC_E_IM_STATUS[] swigValues = LOGINLOGIC_E_IM_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_IM_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_IM_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_IM_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets the next free code to one past the explicit value, so if UN_LOGIN gets 3, then LOGIN_ING,
   * LOGIN_ED and LOGOUT_ING become 4, 5 and 6.
   */
  @SuppressWarnings("unused")
  private LOGINLOGIC_E_IM_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_IM_STATUS(LOGINLOGIC_E_IM_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
