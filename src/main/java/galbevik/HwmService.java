/*
 * Wraps a native service object by raw pointer. getInstance obtains that pointer without
 * ownership, and each call passes the pointer and this wrapper to the matching galbevikJNI
 * function.
 */
package galbevik;

public class HwmService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected HwmService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(HwmService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the pointer. An owning wrapper throws instead, because the native object cannot be
   * destroyed from here; getInstance wrappers never own their pointer.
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

  public static HwmService getInstance() {
    return new HwmService(galbevikJNI.HwmService_getInstance(), false);
  }

  public HWM_ERROR_CODE startService(String config, String notify_language, String log_folder, NotifyCallback callback) {
    // The native int result is mapped through swigToEnum, so an unknown code throws; a null
    // callback is passed as pointer 0.
    return HWM_ERROR_CODE.swigToEnum(galbevikJNI.HwmService_startService(swigCPtr, this, config, notify_language, log_folder, NotifyCallback.getCPtr(callback), callback));
  }

  public long sendMsg(int action, String data) {
    return galbevikJNI.HwmService_sendMsg(swigCPtr, this, action, data);
  }

  public void startLog(String log_folder) {
    galbevikJNI.HwmService_startLog(swigCPtr, this, log_folder);
  }

}
