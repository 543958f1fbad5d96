/*
 * Lists the network mode choices as constants whose int codes pass through loginsdkJNI. No
 * constant sets its own value, so SwigNext hands out 0 to 4 in declaration order, from SELF_DETECT
 * to BUTT.
 */
package loginlogic;

public enum LOGINLOGIC_E_NETWORK_MODE {
  LOGINLOGIC_E_NETWORK_MODE_SELF_DETECT,
  LOGINLOGIC_E_NETWORK_MODE_STG,
  LOGINLOGIC_E_NETWORK_MODE_SVN,
  LOGINLOGIC_E_NETWORK_MODE_LINE,
  LOGINLOGIC_E_NETWORK_MODE_BUTT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because the codes equal the ordinals, inputs 0 to 4 pass the direct index check. Any other
   * code, such as 5 or -1, falls through the scan and throws IllegalArgumentException.
   */
  public static LOGINLOGIC_E_NETWORK_MODE swigToEnum(int swigValue) {
    LOGINLOGIC_E_NETWORK_MODE[] swigValues = LOGINLOGIC_E_NETWORK_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_NETWORK_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_NETWORK_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_NETWORK_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_NETWORK_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_NETWORK_MODE(LOGINLOGIC_E_NETWORK_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
