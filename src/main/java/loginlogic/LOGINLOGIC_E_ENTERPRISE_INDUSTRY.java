/*
 * Holds a single constant, BUTT, numbered 0 by the counter, and converts between it and its native
 * int.
 */
package loginlogic;

public enum LOGINLOGIC_E_ENTERPRISE_INDUSTRY {
  LOGINLOGIC_E_ENTERPRISE_INDUSTRY_BUTT;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_ENTERPRISE_INDUSTRY swigToEnum(int swigValue) {
    LOGINLOGIC_E_ENTERPRISE_INDUSTRY[] swigValues = LOGINLOGIC_E_ENTERPRISE_INDUSTRY.class.getEnumConstants();
    // Only 0 passes this check and returns BUTT. Any other int runs through the loop without a
    // match and throws IllegalArgumentException; for negatives, the bound check keeps them from
    // indexing the array.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_ENTERPRISE_INDUSTRY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_ENTERPRISE_INDUSTRY.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ENTERPRISE_INDUSTRY() {
    // The counter starts at 0, so the lone constant gets 0 and leaves the counter at 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ENTERPRISE_INDUSTRY(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ENTERPRISE_INDUSTRY(LOGINLOGIC_E_ENTERPRISE_INDUSTRY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
