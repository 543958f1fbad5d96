/*
 * Login error codes. The first comes from the native library and each later one is the previous
 * plus one, so with a begin value b, ACCOUNT_LOCKED is b + 3 and NOT_ALLOW_REPEAT_SEND is b + 6.
 */
package loginlogic;

public enum LOGINLOGIC_E_ERR_ID {
  /**
   * Reading BEGIN's value calls loginsdkJNI during class initialization. The int constructor then
   * sets the counter to that value plus one, which REQUEST_TIMEOUT takes.
   */
  LOGINLOGIC_E_ERR_BEGIN(loginsdkJNI.LOGINLOGIC_E_ERR_BEGIN_get()),
  LOGINLOGIC_E_ERR_REQUEST_TIMEOUT,
  LOGINLOGIC_E_ERR_ACCOUNT_OR_PASSWORD_ERROR,
  LOGINLOGIC_E_ERR_ACCOUNT_LOCKED,
  LOGINLOGIC_E_ERR_CORP_OR_ACCOUNT_DIACTIVE,
  LOGINLOGIC_E_ERR_NEED_MODIFY_PASSWORD,
  LOGINLOGIC_E_ERR_NOT_ALLOW_REPEAT_SEND;

  public final int swigValue() {
    return swigValue;
  }

  public static LOGINLOGIC_E_ERR_ID swigToEnum(int swigValue) {
    LOGINLOGIC_E_ERR_ID[] swigValues = LOGINLOGIC_E_ERR_ID.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LOGINLOGIC_E_ERR_ID swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A native code with no constant here fails at this throw instead of giving null, so callers
    // converting raw codes must expect IllegalArgumentException.
    throw new IllegalArgumentException("No enum " + LOGINLOGIC_E_ERR_ID.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ERR_ID() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ERR_ID(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LOGINLOGIC_E_ERR_ID(LOGINLOGIC_E_ERR_ID swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
