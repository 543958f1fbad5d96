/*
 * Java mirror of the native client types. The first constant takes its value from native code, and
 * each later one is one more than the constant before it. swigValue and swigToEnum convert between
 * constants and numbers.
 */
package loginlogic;

public enum LOGINLOGIC_E_CLIENTTYPE {
  LOGINLOGIC_E_CLIENTTYPE_PC(loginsdkJNI.LOGINLOGIC_E_CLIENTTYPE_PC_get()),
  LOGINLOGIC_E_CLIENTTYPE_MOBILE,
  LOGINLOGIC_E_CLIENTTYPE_PAD;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the number as an index, then scans every constant, and throws if none matches. If PC is
   * 0, swigToEnum(2) returns PAD.
   */
  public static LOGINLOGIC_E_CLIENTTYPE swigToEnum(int swigValue) {
    LOGINLOGIC_E_CLIENTTYPE[] swigValues = LOGINLOGIC_E_CLIENTTYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_CLIENTTYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_CLIENTTYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CLIENTTYPE() {
    // Each constant without a value takes the shared counter and increments it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CLIENTTYPE(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter, so the following constants continue from this value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_CLIENTTYPE(LOGINLOGIC_E_CLIENTTYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested because enum constructors cannot read the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
