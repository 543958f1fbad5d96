/*
 * Tags pushed user events (delete, join corp and leave corp) with the int codes 0, 1 and 2.
 * SwigNext counts these from zero because no constant gives its own value, and swigValue and
 * swigToEnum convert in both directions.
 */
package loginlogic;

public enum LOGINLOGIC_E_PUSH_USER_MESSAGE {
  LOGINLOGIC_E_USER_DELETE,
  LOGINLOGIC_E_USER_JOIN_THE_CORP,
  LOGINLOGIC_E_USER_LEAVE_THE_CORP;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The range is checked before the array is indexed, so a negative or too-large code never
   * reaches the array access. It drops to the scan instead and ends in IllegalArgumentException.
   */
  public static LOGINLOGIC_E_PUSH_USER_MESSAGE swigToEnum(int swigValue) {
    LOGINLOGIC_E_PUSH_USER_MESSAGE[] swigValues = LOGINLOGIC_E_PUSH_USER_MESSAGE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_PUSH_USER_MESSAGE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_PUSH_USER_MESSAGE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_PUSH_USER_MESSAGE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_PUSH_USER_MESSAGE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_PUSH_USER_MESSAGE(LOGINLOGIC_E_PUSH_USER_MESSAGE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
