/*
 * Maps native result codes to Java enum constants. Each constant takes its number from a
 * galbevikJNI getter when the enum initialises. swigToEnum turns a code returned from native calls
 * into a constant, and swigValue gives the number back. The private constructors and the nested
 * SwigNext counter track the next number for any constant declared without an explicit value.
 */
package galbevik;

public enum HWM_ERROR_CODE {
  HWM_ERROR_CODE_COMMON_SUCCESS(galbevikJNI.HWM_ERROR_CODE_COMMON_SUCCESS_get()),
  HWM_ERROR_CODE_COMMON_START(galbevikJNI.HWM_ERROR_CODE_COMMON_START_get()),
  HWM_ERROR_CODE_COMMON_NETWORK_DISCONNECTED(galbevikJNI.HWM_ERROR_CODE_COMMON_NETWORK_DISCONNECTED_get()),
  HWM_ERROR_CODE_COMMON_API_ARGS_ERROR(galbevikJNI.HWM_ERROR_CODE_COMMON_API_ARGS_ERROR_get()),
  HWM_ERROR_CODE_COMMON_API_SERVER_UNKNOW_ERROR(galbevikJNI.HWM_ERROR_CODE_COMMON_API_SERVER_UNKNOW_ERROR_get()),
  HWM_ERROR_CODE_LOGIN_START(galbevikJNI.HWM_ERROR_CODE_LOGIN_START_get()),
  HWM_ERROR_CODE_LOGIN_ACCOUNT_EMPTY(galbevikJNI.HWM_ERROR_CODE_LOGIN_ACCOUNT_EMPTY_get()),
  HWM_ERROR_CODE_LOGIN_SSOLOGIN_REQUEST_URL_NOSUPPORT(galbevikJNI.HWM_ERROR_CODE_LOGIN_SSOLOGIN_REQUEST_URL_NOSUPPORT_get()),
  HWM_ERROR_CODE_FEEDBACK_START(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_START_get()),
  HWM_ERROR_CODE_FEEDBACK_CONTENT_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_CONTENT_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_FILE_CREATE_FAILED(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_FILE_CREATE_FAILED_get()),
  HWM_ERROR_CODE_FEEDBACK_FILE_COMPRESS_FAILED(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_FILE_COMPRESS_FAILED_get()),
  HWM_ERROR_CODE_FEEDBACK_HANDLE_LOG_FAILED(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_HANDLE_LOG_FAILED_get()),
  HWM_ERROR_CODE_FEEDBACK_ZIP_UPLOAD_FAILED(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_ZIP_UPLOAD_FAILED_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_RESULT_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_RESULT_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_RESULT_ERROR(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_RESULT_ERROR_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_RESULT_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_RESULT_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_RESULT_ERROR(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_RESULT_ERROR_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_UPLOADINFO_RESULT_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_UPLOADINFO_RESULT_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_UPLOADINFO_RESULT_ERROR(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_UPLOADINFO_RESULT_ERROR_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_REDIRECT_URL_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_REDIRECT_URL_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_REDIRECT_URL_ERROR(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_REDIRECT_URL_ERROR_get()),
  HWM_ERROR_CODE_FEEDBACK_ZIP_PATH_EMPTY(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_ZIP_PATH_EMPTY_get()),
  HWM_ERROR_CODE_FEEDBACK_ZIP_NOT_VALID(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_ZIP_NOT_VALID_get()),
  HWM_ERROR_CODE_FEEDBACK_ZIP_SIZE_EXCEED_LIMIT(galbevikJNI.HWM_ERROR_CODE_FEEDBACK_ZIP_SIZE_EXCEED_LIMIT_get()),
  HWM_ERROR_CODE_CONTACT_START(galbevikJNI.HWM_ERROR_CODE_CONTACT_START_get()),
  HWM_ERROR_CODE_CONTACT_DOWNLOAD_USER_DETAIL_LIST_SERVER_ERROR(galbevikJNI.HWM_ERROR_CODE_CONTACT_DOWNLOAD_USER_DETAIL_LIST_SERVER_ERROR_get()),
  HWM_ERROR_CODE_PUSH_START(galbevikJNI.HWM_ERROR_CODE_PUSH_START_get()),
  HWM_ERROR_CODE_PUSH_URI_EMPTY(galbevikJNI.HWM_ERROR_CODE_PUSH_URI_EMPTY_get()),
  HWM_ERROR_CODE_PUSH_REGISTER_FAILED(galbevikJNI.HWM_ERROR_CODE_PUSH_REGISTER_FAILED_get()),
  HWM_ERROR_CODE_PUSH_UUID_EMPTY(galbevikJNI.HWM_ERROR_CODE_PUSH_UUID_EMPTY_get()),
  HWM_ERROR_CODE_PUSH_TOKEN_EMPTY(galbevikJNI.HWM_ERROR_CODE_PUSH_TOKEN_EMPTY_get()),
  HWM_ERROR_CODE_CONF_START(galbevikJNI.HWM_ERROR_CODE_CONF_START_get()),
  HWM_ERROR_CODE_CONF_CREATE_CONF_CONF_ID_EMPTY(galbevikJNI.HWM_ERROR_CODE_CONF_CREATE_CONF_CONF_ID_EMPTY_get()),
  /**
   * The lone semicolon ends the constant list so that fields and methods can follow.
   */
  ;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at position swigValue first, which succeeds when codes match declaration
   * order, then falls back to scanning every constant. Negative or too-large codes skip straight
   * to the scan. A code with no constant throws IllegalArgumentException rather than returning
   * null, so an unexpected native code surfaces as an exception.
   */
  public static HWM_ERROR_CODE swigToEnum(int swigValue) {
    // getEnumConstants returns the constants in declaration order, which the position check relies
    // on.
    HWM_ERROR_CODE[] swigValues = HWM_ERROR_CODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HWM_ERROR_CODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + HWM_ERROR_CODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private HWM_ERROR_CODE() {
    // Auto-numbering takes the counter and advances it, so a constant without an argument declared
    // after one with value 7 would get 8.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private HWM_ERROR_CODE(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past the last explicit value so that later auto-numbered constants
    // continue from here.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private HWM_ERROR_CODE(HWM_ERROR_CODE swigEnum) {
    // Copies another constant's code, so two constants share one number and swigToEnum can return
    // only one of them.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a holder class because enum constructors may not read or write the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
