/*
 * Declares the JNI entry points that Java wrapper classes in the commonutil package call to reach
 * native objects. Most calls pass a native object's address as a long together with its Java
 * wrapper. The stubs fall into groups: CommonUtil operations (initialisation, proxy, network
 * detection, log path, usage-tracking events), allocate/free/field-accessor triples for plain
 * records, and getters for native constants. Native code calls back into Java through
 * SwigDirector_GetNetDetectCallback_onResult, which wraps a result pointer and hands it to the
 * Java callback object. The static initializer runs swig_module_init when the class loads, so the
 * native library must already be loaded at that point.
 */
package commonutil;

/**
 * Holds only static members and keeps no Java state of its own. Every member is a native stub
 * except the director dispatcher and the static initializer, so all real state lives behind the
 * long addresses passed in.
 */
public class commonsdkJNI {
  /**
   * Runs the native onResult of the callback at cPtr with the result record at reslt. Each pointer
   * travels beside its Java wrapper, which by the SWIG convention keeps the wrapper reachable for
   * the length of the call.
   */
  public final static native void GetNetDetectCallback_onResult(long cPtr, GetNetDetectCallback obj, long reslt, NET_DETECT_PROCESS_RESULT reslt2);
  /**
   * Frees the native callback at jarg1. Pass each address from new_GetNetDetectCallback here at
   * most once, and do not use it again afterwards.
   */
  public final static native void delete_GetNetDetectCallback(long jarg1);
  /**
   * Allocates a native callback object and returns only its address. Creating it does not tie it
   * to a Java object; that link comes from GetNetDetectCallback_director_connect.
   */
  public final static native long new_GetNetDetectCallback();
  /**
   * Links the Java callback obj to the native object at cptr, so that native calls to onResult
   * reach Java through SwigDirector_GetNetDetectCallback_onResult. mem_own records whether the
   * Java wrapper owns the native object. weak_global picks a weak or a strong global reference to
   * obj. With a weak reference, Java code must keep obj reachable itself, or it can be collected
   * while native code still holds the callback.
   */
  public final static native void GetNetDetectCallback_director_connect(GetNetDetectCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the callback between the two sides after connection. By the SWIG director
   * convention, true gives it to the Java wrapper and false gives it to native code, which changes
   * the kind of global reference held on obj.
   */
  public final static native void GetNetDetectCallback_change_ownership(GetNetDetectCallback obj, long cptr, boolean take_or_release);
  /**
   * Three native pointers arrive here, each beside its wrapper: the CommonUtil instance, init
   * parameters filled through the HwmUtilInitParam setters below, and a GlobalCallback, whose
   * onUsingProxyChange is declared further down.
   */
  public final static native int CommonUtil_InitCommonUtil(long jarg1, CommonUtil jarg1_, long jarg2, HwmUtilInitParam jarg2_, long jarg3, GlobalCallback jarg3_);
  /**
   * Takes no CommonUtil pointer, so it needs no instance handle. The proxy record is passed by
   * address together with a string and an int.
   */
  public final static native int CommonUtil_SetUserInfo(long jarg1, HwmUtilProxyInfo jarg1_, String jarg2, int jarg3);
  /**
   * Like SetUserInfo, needs no CommonUtil instance. The GetProxyCompletedCallback pointer is the
   * channel through which a ProxyInfo can come back, matching GetProxyCompletedCallback_onResult
   * below.
   */
  public final static native int CommonUtil_GetProxy(long jarg1, GetProxyCompletedCallback jarg1_);
  public final static native int CommonUtil_HttpSetProxy(long jarg1, CommonUtil jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  /**
   * Returns nothing, so this call reports no outcome to Java by itself. The
   * GetProxyCompletedCallback pointer is the only route back declared for it here.
   */
  public final static native void CommonUtil_NetworkChange(String jarg1, int jarg2, long jarg3, GetProxyCompletedCallback jarg3_);
  /**
   * The callback's address goes down with its wrapper, so native code can later reach the Java
   * object through the director link. Results then arrive on the Java side through
   * SwigDirector_GetNetDetectCallback_onResult, not through the int returned here.
   */
  public final static native int CommonUtil_NetDetect(long jarg1, CommonUtil jarg1_, int jarg2, long jarg3, GetNetDetectCallback jarg3_);
  public final static native int CommonUtil_SetNetDetectSrvs(long jarg1, CommonUtil jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  /**
   * Takes only a result record, with no CommonUtil or callback pointer. The record can be one
   * built with new_NET_DETECT_PROCESS_RESULT or one handed over by the director path.
   */
  public final static native void CommonUtil_NetDetectNotify(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  /**
   * Returns void and passes the CommonUtil instance with a string and a long. Java receives no
   * value from this call through the return type.
   */
  public final static native void CommonUtil_GetDeviceGuid(long jarg1, CommonUtil jarg1_, String jarg2, long jarg3);
  public final static native int CommonUtil_SetLocalIP(long jarg1, CommonUtil jarg1_, String jarg2, String jarg3);
  public final static native int CommonUtil_SetLogPath(long jarg1, CommonUtil jarg1_, String jarg2);
  public final static native int CommonUtil_UTUploadData(long jarg1, CommonUtil jarg1_);
  /**
   * Unlike the other UT calls, returns void. The custom parameters must be a HwmUtilCustomParam
   * record, not the similarly shaped UTCustomParam.
   */
  public final static native void CommonUtil_UTConfigCustomParam(long jarg1, CommonUtil jarg1_, long jarg2, HwmUtilCustomParam jarg2_);
  /**
   * Accepts the HwmUtilPublicParam record, which carries tenantId, channelId and gpu. These are
   * fields the UTContextPublicParam record has no accessors for.
   */
  public final static native int CommonUtil_UTConfigPublicParam(long jarg1, CommonUtil jarg1_, long jarg2, HwmUtilPublicParam jarg2_);
  public final static native int CommonUtil_UTStartEvent(long jarg1, CommonUtil jarg1_, String jarg2, int jarg3);
  /**
   * Event calls are keyed by a string and an int. The finish call also takes a
   * HwmUtilSpecialParam, so the start and finish calls differ only in that extra record.
   */
  public final static native int CommonUtil_UTFinishEvent(long jarg1, CommonUtil jarg1_, String jarg2, int jarg3, long jarg4, HwmUtilSpecialParam jarg4_);
  public final static native int CommonUtil_UTAddMediaTrack(long jarg1, CommonUtil jarg1_, long jarg2, HwmUtilSpecialParam jarg2_);
  public final static native int CommonUtil_UTAddUserTrack(long jarg1, CommonUtil jarg1_, long jarg2, HwmUtilSpecialParam jarg2_);
  /**
   * Needs no arguments and returns a bare address with no wrapper. The other CommonUtil_* stubs
   * that take a CommonUtil pointer expect an address of this kind.
   */
  public final static native long CommonUtil_getInst();
  /**
   * HwmUtilInitParam has only this no-argument constructor, so every field is filled through the
   * setters that follow.
   */
  public final static native long new_HwmUtilInitParam();
  public final static native void delete_HwmUtilInitParam(long jarg1);
  /**
   * Each setter writes straight into the native struct at jarg1. Values set before
   * CommonUtil_InitCommonUtil are therefore in place when that call reads the record.
   */
  public final static native void HwmUtilInitParam_logSize_set(long jarg1, HwmUtilInitParam jarg1_, int jarg2);
  public final static native int HwmUtilInitParam_logSize_get(long jarg1, HwmUtilInitParam jarg1_);
  public final static native void HwmUtilInitParam_fileCount_set(long jarg1, HwmUtilInitParam jarg1_, int jarg2);
  public final static native int HwmUtilInitParam_fileCount_get(long jarg1, HwmUtilInitParam jarg1_);
  public final static native void HwmUtilInitParam_logLevel_set(long jarg1, HwmUtilInitParam jarg1_, int jarg2);
  public final static native int HwmUtilInitParam_logLevel_get(long jarg1, HwmUtilInitParam jarg1_);
  public final static native void HwmUtilInitParam_logPath_set(long jarg1, HwmUtilInitParam jarg1_, String jarg2);
  public final static native String HwmUtilInitParam_logPath_get(long jarg1, HwmUtilInitParam jarg1_);
  public final static native void HwmUtilInitParam_dbPath_set(long jarg1, HwmUtilInitParam jarg1_, String jarg2);
  public final static native String HwmUtilInitParam_dbPath_get(long jarg1, HwmUtilInitParam jarg1_);
  /**
   * These accessors read and write int fields of the native result struct in place. On a wrapper
   * made by the director path they touch memory that the wrapper does not own.
   */
  public final static native void NET_DETECT_PROCESS_RESULT_sn_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_sn_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_current_state_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_current_state_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_total_state_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_total_state_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_min_delay_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_min_delay_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_max_delay_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_max_delay_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_average_delay_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_average_delay_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_result_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_result_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_discard_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, int jarg2);
  public final static native int NET_DETECT_PROCESS_RESULT_discard_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  /**
   * Unlike the int fields above, these four fields travel as Java long. Callers should keep them
   * as long rather than narrowing to int.
   */
  public final static native void NET_DETECT_PROCESS_RESULT_jni_func_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, long jarg2);
  public final static native long NET_DETECT_PROCESS_RESULT_jni_func_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_is_return_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, long jarg2);
  public final static native long NET_DETECT_PROCESS_RESULT_is_return_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_is_reported_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, long jarg2);
  public final static native long NET_DETECT_PROCESS_RESULT_is_reported_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  public final static native void NET_DETECT_PROCESS_RESULT_is_proxy_set(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_, long jarg2);
  public final static native long NET_DETECT_PROCESS_RESULT_is_proxy_get(long jarg1, NET_DETECT_PROCESS_RESULT jarg1_);
  /**
   * Allocates a result record owned by whoever keeps the address. Free it with
   * delete_NET_DETECT_PROCESS_RESULT, and never free a record received through the director
   * callback this way.
   */
  public final static native long new_NET_DETECT_PROCESS_RESULT();
  public final static native void delete_NET_DETECT_PROCESS_RESULT(long jarg1);
  /**
   * The server and account strings use field accessors, but the password (further down) goes
   * through setProxyPassword and getProxyPassword calls instead.
   */
  public final static native void ProxyInfo_m_strProxyServer_set(long jarg1, ProxyInfo jarg1_, String jarg2);
  public final static native String ProxyInfo_m_strProxyServer_get(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_m_strProxyAccount_set(long jarg1, ProxyInfo jarg1_, String jarg2);
  public final static native String ProxyInfo_m_strProxyAccount_get(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_setProxyPassword(long jarg1, ProxyInfo jarg1_, String jarg2);
  public final static native String ProxyInfo_getProxyPassword(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_m_iProxyPort_set(long jarg1, ProxyInfo jarg1_, int jarg2);
  public final static native int ProxyInfo_m_iProxyPort_get(long jarg1, ProxyInfo jarg1_);
  /**
   * Runs the native clear member on the record at jarg1. It acts on the native object in place and
   * returns nothing.
   */
  public final static native void ProxyInfo_clear(long jarg1, ProxyInfo jarg1_);
  public final static native long new_ProxyInfo();
  public final static native void delete_ProxyInfo(long jarg1);
  /**
   * Calls the native onResult of the callback at cPtr, passing a ProxyInfo by address. Only this
   * call and delete_GetProxyCompletedCallback are declared for this type.
   */
  public final static native void GetProxyCompletedCallback_onResult(long cPtr, GetProxyCompletedCallback obj, long proxyInfo, ProxyInfo proxyInfo2);
  public final static native void delete_GetProxyCompletedCallback(long jarg1);
  /**
   * Mirrors the proxy callback's onResult but for GlobalCallback, which is the type handed to
   * CommonUtil_InitCommonUtil.
   */
  public final static native void GlobalCallback_onUsingProxyChange(long cPtr, GlobalCallback obj, long proxyInfo, ProxyInfo proxyInfo2);
  public final static native void delete_GlobalCallback(long jarg1);
  public final static native void UTContextPublicParam_appId_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_appId_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_version_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_version_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_brand_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_brand_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_resolution_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_resolution_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_access_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_access_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_accessSubtype_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_accessSubtype_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_osVersion_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_osVersion_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_osName_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_osName_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_deviceModel_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_deviceModel_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_deviceId_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_deviceId_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_carrier_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_carrier_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_cpu_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_cpu_get(long jarg1, UTContextPublicParam jarg1_);
  public final static native void UTContextPublicParam_language_set(long jarg1, UTContextPublicParam jarg1_, String jarg2);
  public final static native String UTContextPublicParam_language_get(long jarg1, UTContextPublicParam jarg1_);
  /**
   * The two constructor stubs are overloads. The first builds an empty record; the second sets
   * fields from its arguments.
   */
  public final static native long new_UTContextPublicParam__SWIG_0();
  /**
   * The thirteen strings are positional. Their count equals the thirteen accessor pairs above, but
   * nothing here ties each position to a field, so pass values in the native constructor's order.
   */
  public final static native long new_UTContextPublicParam__SWIG_1(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, String jarg11, String jarg12, String jarg13);
  public final static native void delete_UTContextPublicParam(long jarg1);
  public final static native void UTContextSpecialParam_eventId_set(long jarg1, UTContextSpecialParam jarg1_, String jarg2);
  public final static native String UTContextSpecialParam_eventId_get(long jarg1, UTContextSpecialParam jarg1_);
  public final static native void UTContextSpecialParam_args_set(long jarg1, UTContextSpecialParam jarg1_, String jarg2);
  public final static native String UTContextSpecialParam_args_get(long jarg1, UTContextSpecialParam jarg1_);
  public final static native void UTContextSpecialParam_arg1_set(long jarg1, UTContextSpecialParam jarg1_, String jarg2);
  public final static native String UTContextSpecialParam_arg1_get(long jarg1, UTContextSpecialParam jarg1_);
  public final static native void UTContextSpecialParam_arg2_set(long jarg1, UTContextSpecialParam jarg1_, String jarg2);
  public final static native String UTContextSpecialParam_arg2_get(long jarg1, UTContextSpecialParam jarg1_);
  public final static native void UTContextSpecialParam_arg3_set(long jarg1, UTContextSpecialParam jarg1_, String jarg2);
  public final static native String UTContextSpecialParam_arg3_get(long jarg1, UTContextSpecialParam jarg1_);
  /**
   * Same overload pattern. The five strings in the second form match the five accessor pairs above
   * in count only.
   */
  public final static native long new_UTContextSpecialParam__SWIG_0();
  public final static native long new_UTContextSpecialParam__SWIG_1(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void delete_UTContextSpecialParam(long jarg1);
  public final static native void UTWeLinkContextPublicParam_tenantId_set(long jarg1, UTWeLinkContextPublicParam jarg1_, String jarg2);
  public final static native String UTWeLinkContextPublicParam_tenantId_get(long jarg1, UTWeLinkContextPublicParam jarg1_);
  /**
   * The one-string form presumably fills tenantId, the only field with accessors on this record.
   */
  public final static native long new_UTWeLinkContextPublicParam__SWIG_0();
  public final static native long new_UTWeLinkContextPublicParam__SWIG_1(String jarg1);
  public final static native void delete_UTWeLinkContextPublicParam(long jarg1);
  public final static native void UTCustomParam_uploadCount_set(long jarg1, UTCustomParam jarg1_, int jarg2);
  public final static native int UTCustomParam_uploadCount_get(long jarg1, UTCustomParam jarg1_);
  public final static native void UTCustomParam_timeInterval_set(long jarg1, UTCustomParam jarg1_, int jarg2);
  public final static native int UTCustomParam_timeInterval_get(long jarg1, UTCustomParam jarg1_);
  public final static native void UTCustomParam_uploadSwitch_set(long jarg1, UTCustomParam jarg1_, int jarg2);
  public final static native int UTCustomParam_uploadSwitch_get(long jarg1, UTCustomParam jarg1_);
  public final static native long new_UTCustomParam__SWIG_0();
  /**
   * Three overloads: none, one int, or three ints. The three-int form has one argument per
   * accessor pair above, but matches them in count only, not by name.
   */
  public final static native long new_UTCustomParam__SWIG_1(int jarg1);
  public final static native long new_UTCustomParam__SWIG_2(int jarg1, int jarg2, int jarg3);
  public final static native void delete_UTCustomParam(long jarg1);
  public final static native void ConfigData_m_strKey_set(long jarg1, ConfigData jarg1_, String jarg2);
  public final static native String ConfigData_m_strKey_get(long jarg1, ConfigData jarg1_);
  public final static native void ConfigData_m_strValue_set(long jarg1, ConfigData jarg1_, String jarg2);
  public final static native String ConfigData_m_strValue_get(long jarg1, ConfigData jarg1_);
  /**
   * The two-string overload sets the key and value together; the no-argument form leaves both to
   * the setters.
   */
  public final static native long new_ConfigData__SWIG_0();
  public final static native long new_ConfigData__SWIG_1(String jarg1, String jarg2);
  public final static native void delete_ConfigData(long jarg1);
  /**
   * Each getter crosses JNI to read a native constant on every call. Nothing in this class caches
   * the values, so callers that use one often can keep their own copy.
   */
  public final static native int COMMONUTIL_PING_RESULT_NOT_RETURN_get();
  public final static native int COMMONUTIL_E_LOG_ERROR_get();
  public final static native int COMMONUTIL_SQLITE_E_PARAM_ERROR_get();
  public final static native int COMMONUTIL_E_ERR_BEGIN_get();
  public final static native int COMMONUTIL_E_SUCCESS_get();
  /**
   * Returns an int limit from native code. No method in this class compares a string argument with
   * these values before passing it down.
   */
  public final static native int MAX_PROXY_SERVER_LEN_get();
  public final static native int MAX_PROXY_ACCOUNT_LEN_get();
  public final static native int MAX_PROXY_PWD_LEN_get();
  public final static native int MAX_LOGPATH_LEN_get();
  public final static native int MAX_APP_ID_LEN_get();
  public final static native int MAX_VERSION_LEN_get();
  public final static native int MAX_TENANT_ID_LEN_get();
  public final static native int MAX_BRAND_LEN_get();
  public final static native int MAX_OPERATE_SYSTEM_NAME_LEN_get();
  public final static native int MAX_OPERATE_SYSTEM_VERSION_LEN_get();
  public final static native int MAX_ACCESS_INFO_LEN_get();
  public final static native int MAX_ACCESS_SUB_TYPE_LEN_get();
  public final static native int MAX_RESOLUTION_LEN_get();
  public final static native int MAX_DEVICE_MODEL_LEN_get();
  public final static native int MAX_DEVICE_ID_LEN_get();
  public final static native int MAX_CARRIER_NAME_LEN_get();
  public final static native int MAX_CPU_INFO_LEN_get();
  public final static native int MAX_GPU_INFO_LEN_get();
  public final static native int MAX_LANGUAGE_LEN_get();
  public final static native int MAX_EVENT_ID_LEN_get();
  public final static native int MAX_ARG_LEN_get();
  public final static native int MAX_ARG1_LEN_get();
  public final static native int MAX_ARG2_LEN_get();
  public final static native int MAX_ARG3_LEN_get();
  /**
   * This record pairs one int accessor with six string accessors and has only a no-argument
   * constructor, so every field is set by the setters.
   */
  public final static native void MAXHUB_ACTIVE_INFOS_isMAXHUB_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, int jarg2);
  public final static native int MAXHUB_ACTIVE_INFOS_isMAXHUB_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native void MAXHUB_ACTIVE_INFOS_macAddress_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, String jarg2);
  public final static native String MAXHUB_ACTIVE_INFOS_macAddress_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native void MAXHUB_ACTIVE_INFOS_userAccount_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, String jarg2);
  public final static native String MAXHUB_ACTIVE_INFOS_userAccount_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native void MAXHUB_ACTIVE_INFOS_userName_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, String jarg2);
  public final static native String MAXHUB_ACTIVE_INFOS_userName_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native void MAXHUB_ACTIVE_INFOS_date_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, String jarg2);
  public final static native String MAXHUB_ACTIVE_INFOS_date_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native void MAXHUB_ACTIVE_INFOS_header_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, String jarg2);
  public final static native String MAXHUB_ACTIVE_INFOS_header_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native void MAXHUB_ACTIVE_INFOS_body_set(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_, String jarg2);
  public final static native String MAXHUB_ACTIVE_INFOS_body_get(long jarg1, MAXHUB_ACTIVE_INFOS jarg1_);
  public final static native long new_MAXHUB_ACTIVE_INFOS();
  public final static native void delete_MAXHUB_ACTIVE_INFOS(long jarg1);
  /**
   * Besides the separate ProxyInfo record above, proxy data also travels in this record, which
   * CommonUtil_SetUserInfo takes. Here the password is an ordinary field accessor pair.
   */
  public final static native void HwmUtilProxyInfo_proxyServer_set(long jarg1, HwmUtilProxyInfo jarg1_, String jarg2);
  public final static native String HwmUtilProxyInfo_proxyServer_get(long jarg1, HwmUtilProxyInfo jarg1_);
  public final static native void HwmUtilProxyInfo_proxyAccount_set(long jarg1, HwmUtilProxyInfo jarg1_, String jarg2);
  public final static native String HwmUtilProxyInfo_proxyAccount_get(long jarg1, HwmUtilProxyInfo jarg1_);
  public final static native void HwmUtilProxyInfo_proxyPwd_set(long jarg1, HwmUtilProxyInfo jarg1_, String jarg2);
  public final static native String HwmUtilProxyInfo_proxyPwd_get(long jarg1, HwmUtilProxyInfo jarg1_);
  public final static native void HwmUtilProxyInfo_proxyPort_set(long jarg1, HwmUtilProxyInfo jarg1_, int jarg2);
  public final static native int HwmUtilProxyInfo_proxyPort_get(long jarg1, HwmUtilProxyInfo jarg1_);
  public final static native long new_HwmUtilProxyInfo();
  public final static native void delete_HwmUtilProxyInfo(long jarg1);
  /**
   * The HwmUtilSpecialParam record is the one accepted by UTFinishEvent, UTAddMediaTrack and
   * UTAddUserTrack.
   */
  public final static native void HwmUtilSpecialParam_eventId_set(long jarg1, HwmUtilSpecialParam jarg1_, String jarg2);
  public final static native String HwmUtilSpecialParam_eventId_get(long jarg1, HwmUtilSpecialParam jarg1_);
  public final static native void HwmUtilSpecialParam_args_set(long jarg1, HwmUtilSpecialParam jarg1_, String jarg2);
  public final static native String HwmUtilSpecialParam_args_get(long jarg1, HwmUtilSpecialParam jarg1_);
  public final static native void HwmUtilSpecialParam_arg1_set(long jarg1, HwmUtilSpecialParam jarg1_, String jarg2);
  public final static native String HwmUtilSpecialParam_arg1_get(long jarg1, HwmUtilSpecialParam jarg1_);
  public final static native void HwmUtilSpecialParam_arg2_set(long jarg1, HwmUtilSpecialParam jarg1_, String jarg2);
  public final static native String HwmUtilSpecialParam_arg2_get(long jarg1, HwmUtilSpecialParam jarg1_);
  public final static native void HwmUtilSpecialParam_arg3_set(long jarg1, HwmUtilSpecialParam jarg1_, String jarg2);
  public final static native String HwmUtilSpecialParam_arg3_get(long jarg1, HwmUtilSpecialParam jarg1_);
  /**
   * No-argument constructor only, so the event id and arguments must be set field by field before
   * the record is passed to a UT call.
   */
  public final static native long new_HwmUtilSpecialParam();
  public final static native void delete_HwmUtilSpecialParam(long jarg1);
  /**
   * Same three int fields as UTCustomParam, but this is the record type that
   * CommonUtil_UTConfigCustomParam accepts.
   */
  public final static native void HwmUtilCustomParam_uploadCount_set(long jarg1, HwmUtilCustomParam jarg1_, int jarg2);
  public final static native int HwmUtilCustomParam_uploadCount_get(long jarg1, HwmUtilCustomParam jarg1_);
  public final static native void HwmUtilCustomParam_timeInterval_set(long jarg1, HwmUtilCustomParam jarg1_, int jarg2);
  public final static native int HwmUtilCustomParam_timeInterval_get(long jarg1, HwmUtilCustomParam jarg1_);
  public final static native void HwmUtilCustomParam_uploadSwitch_set(long jarg1, HwmUtilCustomParam jarg1_, int jarg2);
  public final static native int HwmUtilCustomParam_uploadSwitch_get(long jarg1, HwmUtilCustomParam jarg1_);
  /**
   * Pair each new_HwmUtilCustomParam address with exactly one delete_HwmUtilCustomParam call once
   * no native call still needs it.
   */
  public final static native long new_HwmUtilCustomParam();
  public final static native void delete_HwmUtilCustomParam(long jarg1);
  /**
   * Sixteen string accessor pairs follow, including tenantId, channelId and gpu, which the
   * UTContextPublicParam family lacks.
   */
  public final static native void HwmUtilPublicParam_appId_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_appId_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_version_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_version_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_tenantId_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_tenantId_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_brand_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_brand_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_osName_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_osName_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_osVersion_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_osVersion_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_access_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_access_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_accessSubtype_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_accessSubtype_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_resolution_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_resolution_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_deviceModel_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_deviceModel_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_deviceId_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_deviceId_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_channelId_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_channelId_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_carrier_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_carrier_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_cpu_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_cpu_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_gpu_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_gpu_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native void HwmUtilPublicParam_language_set(long jarg1, HwmUtilPublicParam jarg1_, String jarg2);
  public final static native String HwmUtilPublicParam_language_get(long jarg1, HwmUtilPublicParam jarg1_);
  public final static native long new_HwmUtilPublicParam();
  /**
   * Frees the native record at jarg1. After this, neither the address nor any wrapper holding it
   * may be passed to another stub.
   */
  public final static native void delete_HwmUtilPublicParam(long jarg1);

  // Called from native code to deliver a net detect result to the Java callback.
  public static void SwigDirector_GetNetDetectCallback_onResult(GetNetDetectCallback jself, long reslt) {
    // Passes false as the memory-ownership flag, by the SWIG proxy convention, so the new wrapper
    // is not meant to free the native result. The struct stays under native control, and the
    // wrapper only points at it.
    jself.onResult(new NET_DETECT_PROCESS_RESULT(reslt, false));
  }

  /**
   * Private and called once, from the static block below. It prepares the native side to call the
   * static director method in this class.
   */
  private final static native void swig_module_init();
  static {
    // Runs while the class initialises. If the native library is not loaded yet, this call throws
    // UnsatisfiedLinkError and class initialisation fails.
    swig_module_init();
  }
}
