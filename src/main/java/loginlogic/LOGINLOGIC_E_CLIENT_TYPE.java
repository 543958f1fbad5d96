/*
 * Java mirror of a native enum of two client kinds, each carrying the int the native side uses;
 * swigValue gives that int, and swigToEnum maps an int back or throws when no constant has it.
 */
package loginlogic;

public enum LOGINLOGIC_E_CLIENT_TYPE {
  LOGINLOGIC_E_CLOUDLINK_MOBILE,
  LOGINLOGIC_E_CLOUDLINK_PAD;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_CLIENT_TYPE swigToEnum(int swigValue) {
    LOGINLOGIC_E_CLIENT_TYPE[] swigValues = LOGINLOGIC_E_CLIENT_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_CLIENT_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_CLIENT_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CLIENT_TYPE() {
    // A constant with no argument takes the counter's current value and then increments it, so
    // MOBILE is 0 and PAD is 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CLIENT_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CLIENT_TYPE(LOGINLOGIC_E_CLIENT_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum's constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
