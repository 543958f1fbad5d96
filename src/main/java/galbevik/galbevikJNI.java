/*
 * Declares the native functions behind the galbevik wrappers: constant getters for result and
 * error codes, three free service functions, the NotifyCallback and HwmService bindings, and a
 * static hook that forwards notifications to Java. Instance bindings take a native address
 * together with the Java object it belongs to. The static initializer runs module setup before any
 * of these methods can be reached.
 */
package galbevik;

/**
 * Static native entry points into the galbevik library. Every wrapper class in this package routes
 * through here, so the class must load before any wrapper method runs.
 */
public class galbevikJNI {
  /**
   * Each constant getter crosses into native code on every call and returns the value defined
   * there; nothing is cached on the Java side, so callers that use a code often can read it once
   * and keep it.
   */
  public static final native int HWM_ERROR_CODE_COMMON_SUCCESS_get();
  public static final native int HWM_FAIL_get();
  public static final native int HWM_SUCCESS_get();
  public static final native int HWM_ERROR_CODE_COMMON_START_get();
  public static final native int HWM_ERROR_CODE_COMMON_NETWORK_DISCONNECTED_get();
  public static final native int HWM_ERROR_CODE_COMMON_API_ARGS_ERROR_get();
  public static final native int HWM_ERROR_CODE_COMMON_API_SERVER_UNKNOW_ERROR_get();
  public static final native int HWM_ERROR_CODE_PUSH_START_get();
  public static final native int HWM_ERROR_CODE_PUSH_REGISTER_FAILED_get();
  public static final native int HWM_ERROR_CODE_PUSH_TOKEN_EMPTY_get();
  public static final native int HWM_ERROR_CODE_PUSH_UUID_EMPTY_get();
  public static final native int HWM_ERROR_CODE_PUSH_URI_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_START_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_HANDLE_LOG_FAILED_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_FILE_CREATE_FAILED_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_FILE_COMPRESS_FAILED_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_ZIP_PATH_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_ZIP_UPLOAD_FAILED_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_ZIP_NOT_VALID_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_ZIP_SIZE_EXCEED_LIMIT_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_RESULT_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_RESULT_ERROR_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_REDIRECT_URL_ERROR_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_REDIRECT_URL_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_UPLOADINFO_RESULT_ERROR_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_PARAM_UPLOADINFO_RESULT_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_RESULT_ERROR_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_TUP_RESULT_EMPTY_get();
  public static final native int HWM_ERROR_CODE_FEEDBACK_CONTENT_EMPTY_get();
  public static final native int HWM_ERROR_CODE_CONF_START_get();
  public static final native int HWM_ERROR_CODE_CONF_CREATE_CONF_CONF_ID_EMPTY_get();
  public static final native int HWM_ERROR_CODE_CONTACT_START_get();
  public static final native int HWM_ERROR_CODE_CONTACT_DOWNLOAD_USER_DETAIL_LIST_SERVER_ERROR_get();
  public static final native int HWM_ERROR_CODE_LOGIN_START_get();
  public static final native int HWM_ERROR_CODE_LOGIN_ACCOUNT_EMPTY_get();
  public static final native int HWM_ERROR_CODE_LOGIN_SSOLOGIN_REQUEST_URL_NOSUPPORT_get();
  /**
   * These three free functions are wrapped one-to-one by galbevik_2, and hwm_set_callback receives
   * its callback only as a raw native address.
   */
  public static final native int tup_service_init_msg();
  public static final native int hwm_set_callback(long jarg1);
  public static final native String hwm_service_call_msg(String jarg1);
  public static final native long new_NotifyCallback();
  public static final native void delete_NotifyCallback(long jarg1);
  public static final native void NotifyCallback_change_ownership(NotifyCallback obj, long cptr, boolean take_or_release);
  public static final native void NotifyCallback_director_connect(NotifyCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Instance calls receive both the native address and the Java wrapper. Holding the wrapper as an
   * argument keeps it reachable for the whole call, so its finalizer cannot run against that
   * address mid-call.
   */
  public static final native void NotifyCallback_onNotify(long jarg1, NotifyCallback jarg1_, int jarg2, String jarg3);
  public static final native long HwmService_getInstance();
  /**
   * startService pairs its callback the same way, with jarg5 and jarg6 carrying the callback's
   * address and the callback object after the three strings.
   */
  public static final native int HwmService_startService(long jarg1, HwmService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, NotifyCallback jarg6);
  public static final native long HwmService_sendMsg(long jarg1, HwmService jarg1_, int jarg2, String jarg3);
  public static final native void HwmService_startLog(long jarg1, HwmService jarg1_, String jarg2);

  /**
   * Static entry that dispatches to onNotify on the given instance. Because the call is virtual, a
   * subclass override receives the code and text, and any exception it throws propagates out of
   * this method.
   */
  public static void SwigDirector_NotifyCallback_onNotify(NotifyCallback jself, int jarg1, String jarg2) {
    jself.onNotify(jarg1, jarg2);
  }

  /**
   * Runs once during class initialization. Calling any static native method first initializes this
   * class, so module setup always precedes the first binding call.
   */
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
