/*
 * Converts between the im-presence constants and the int codes exchanged with loginsdkJNI.
 * UNKNOWN's code comes from a loginsdkJNI getter when the class loads, and YES and NO follow it,
 * so if that getter returned 0 they would be 1 and 2.
 */
package loginlogic;

public enum LOGINLOGIC_E_HAS_IM {
  LOGINLOGIC_E_HAS_IM_UNKNOWN(loginsdkJNI.LOGINLOGIC_E_HAS_IM_UNKNOWN_get()),
  LOGINLOGIC_E_HAS_IM_YES,
  LOGINLOGIC_E_HAS_IM_NO;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_HAS_IM swigToEnum(int swigValue) {
    LOGINLOGIC_E_HAS_IM[] swigValues = LOGINLOGIC_E_HAS_IM.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_HAS_IM swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_HAS_IM.class + " with value " + swigValue);
  }

  /**
   * The counter sits in the nested SwigNext class because a Java enum constructor may not read the
   * enum's own static fields. Each no-arg constant takes next and then increments it.
   */
  @SuppressWarnings("unused")
  private LOGINLOGIC_E_HAS_IM() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_HAS_IM(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_HAS_IM(LOGINLOGIC_E_HAS_IM swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
