/*
 * Non-owning Java handle to the native CommonUtil singleton. Each method forwards the native
 * pointer and this object to commonsdkJNI, and passes each wrapped argument as its pointer plus
 * the object itself. Each method returns the native int result unchanged.
 */
package commonutil;

public class CommonUtil {
  /**
   * Native address, zeroed by delete.
   */
  private transient long swigCPtr;
  /**
   * Whether this Java object frees the native one; getInst always passes false.
   */
  protected transient boolean swigCMemOwn;

  protected CommonUtil(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0.
   */
  protected static long getCPtr(CommonUtil obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For a non-owning handle, this only zeroes the pointer. If the handle owned its native object,
   * it throws, clearing ownership first so a repeat call just zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static CommonUtil getInst() {
    // Each call returns a new Java wrapper around whatever pointer native code returns, and never
    // takes ownership.
    return new CommonUtil(commonsdkJNI.CommonUtil_getInst(), false);
  }

  public int InitCommonUtil(HwmUtilInitParam param, GlobalCallback callback) {
    return commonsdkJNI.CommonUtil_InitCommonUtil(swigCPtr, this, HwmUtilInitParam.getCPtr(param), param, GlobalCallback.getCPtr(callback), callback);
  }

  public int NetDetect(int type, GetNetDetectCallback callback) {
    return commonsdkJNI.CommonUtil_NetDetect(swigCPtr, this, type, GetNetDetectCallback.getCPtr(callback), callback);
  }

  public int SetLogPath(String logPath) {
    return commonsdkJNI.CommonUtil_SetLogPath(swigCPtr, this, logPath);
  }

  public int UTConfigPublicParam(HwmUtilPublicParam param) {
    return commonsdkJNI.CommonUtil_UTConfigPublicParam(swigCPtr, this, HwmUtilPublicParam.getCPtr(param), param);
  }

  /**
   * The length is passed separately from the string and is not checked against it here.
   */
  public int UTStartEvent(String eventName, int eventNameLen) {
    return commonsdkJNI.CommonUtil_UTStartEvent(swigCPtr, this, eventName, eventNameLen);
  }

  public int UTFinishEvent(String eventName, int eventNameLen, HwmUtilSpecialParam param) {
    return commonsdkJNI.CommonUtil_UTFinishEvent(swigCPtr, this, eventName, eventNameLen, HwmUtilSpecialParam.getCPtr(param), param);
  }

  public int UTAddUserTrack(HwmUtilSpecialParam param) {
    return commonsdkJNI.CommonUtil_UTAddUserTrack(swigCPtr, this, HwmUtilSpecialParam.getCPtr(param), param);
  }
}
