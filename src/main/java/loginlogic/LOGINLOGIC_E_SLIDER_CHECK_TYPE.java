/*
 * Identifies which flow a slider check belongs to (login, forgot password, portal login or user
 * verify code) as the int codes 0 to 3. SwigNext assigns these in declaration order.
 */
package loginlogic;

public enum LOGINLOGIC_E_SLIDER_CHECK_TYPE {
  LOGINLOGIC_E_LOGIN,
  LOGINLOGIC_E_FORGOT_PASSWORD,
  LOGINLOGIC_E_WELINK_PORTAL_LOGIN,
  LOGINLOGIC_E_USER_VERIFY_CODE;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_SLIDER_CHECK_TYPE swigToEnum(int swigValue) {
    LOGINLOGIC_E_SLIDER_CHECK_TYPE[] swigValues = LOGINLOGIC_E_SLIDER_CHECK_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_SLIDER_CHECK_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_SLIDER_CHECK_TYPE.class + " with value " + swigValue);
  }

  /**
   * Each no-arg constant reads SwigNext.next and then increments it. None of these constants
   * passes its own value, so reordering them changes the codes sent through loginsdkJNI and read
   * back by swigToEnum.
   */
  @SuppressWarnings("unused")
  private LOGINLOGIC_E_SLIDER_CHECK_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_SLIDER_CHECK_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_SLIDER_CHECK_TYPE(LOGINLOGIC_E_SLIDER_CHECK_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
