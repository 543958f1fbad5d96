/*
 * Four corporation types with explicit and implied native ints: 0, 1, 5 and 6. swigToEnum converts
 * an int back and throws on any other int.
 */
package loginlogic;

public enum LOGINLOGIC_E_CORP_TYPE {
  LOGINLOGIC_E_CORP_TYPE_ENTERPRISE(0),
  LOGINLOGIC_E_CORP_TYPE_PUBLIC_REGISTER,
  LOGINLOGIC_E_CORP_TYPE_FREE(5),
  LOGINLOGIC_E_CORP_TYPE_PROFESSIONAL;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_CORP_TYPE swigToEnum(int swigValue) {
    LOGINLOGIC_E_CORP_TYPE[] swigValues = LOGINLOGIC_E_CORP_TYPE.class.getEnumConstants();
    // swigToEnum(1) returns PUBLIC_REGISTER right away. For 5, index 5 is past the four constants,
    // so the loop finds FREE. For 2, index 2 holds FREE, whose value is 5, so the loop finds
    // nothing and the call throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_CORP_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_CORP_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CORP_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CORP_TYPE(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter to the value plus one is what gives PUBLIC_REGISTER 1 after ENTERPRISE's
    // 0, and PROFESSIONAL 6 after FREE's 5.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CORP_TYPE(LOGINLOGIC_E_CORP_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
