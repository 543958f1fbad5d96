/*
 * Wraps one native enum value, BUTT, as a Java constant; swigValue returns its int, and swigToEnum
 * turns that int back into the constant.
 */
package loginlogic;

public enum LOGINLOGIC_E_ENTERPRISE_SCALE {
  LOGINLOGIC_E_ENTERPRISE_SCALE_BUTT;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_ENTERPRISE_SCALE swigToEnum(int swigValue) {
    LOGINLOGIC_E_ENTERPRISE_SCALE[] swigValues = LOGINLOGIC_E_ENTERPRISE_SCALE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_ENTERPRISE_SCALE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Every int except 0 ends here, since the single constant's value is 0.
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_ENTERPRISE_SCALE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ENTERPRISE_SCALE() {
    // No explicit value is given, so BUTT takes the counter's starting 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ENTERPRISE_SCALE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ENTERPRISE_SCALE(LOGINLOGIC_E_ENTERPRISE_SCALE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Set once when the nested class is first used, before the constructor reads it.
     */
    private static int next = 0;
  }
}
