/*
 * Maps the two conference server kinds to native ints and back. The first value is read from the
 * native library when the class initializes, and the second follows it by one.
 */
package loginlogic;

public enum LOGINLOGIC_E_CONF_SERVER_TYPE {
  /**
   * MCU's value comes through loginsdkJNI when this enum initializes, so that native getter has to
   * be reachable then. The int constructor also sets the counter, which makes RTC that value plus
   * one.
   */
  LOGINLOGIC_E_CONF_SERVER_TYPE_MCU(loginsdkJNI.LOGINLOGIC_E_CONF_SERVER_TYPE_MCU_get()),
  LOGINLOGIC_E_CONF_SERVER_TYPE_RTC;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_CONF_SERVER_TYPE swigToEnum(int swigValue) {
    LOGINLOGIC_E_CONF_SERVER_TYPE[] swigValues = LOGINLOGIC_E_CONF_SERVER_TYPE.class.getEnumConstants();
    // The index shortcut works only when a constant's value equals its position, which here holds
    // only if MCU's value is 0. Otherwise the loop below finds the match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_CONF_SERVER_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_CONF_SERVER_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CONF_SERVER_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CONF_SERVER_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CONF_SERVER_TYPE(LOGINLOGIC_E_CONF_SERVER_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
