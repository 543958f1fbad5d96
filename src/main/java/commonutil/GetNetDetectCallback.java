/*
 * SWIG director wrapper for a native net-detect callback. The public constructor creates a native
 * object and connects it to this Java object, so native calls to onResult can reach a Java
 * subclass's override. delete and finalize free the native object once if it is owned, and the
 * ownership methods change both the Java flag and the native side.
 */
package commonutil;

public class GetNetDetectCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GetNetDetectCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GetNetDetectCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_GetNetDetectCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete only zeroes the pointer and frees nothing.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    commonsdkJNI.GetNetDetectCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    commonsdkJNI.GetNetDetectCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * The base implementation forwards to the native onResult.
   */
  public void onResult(NET_DETECT_PROCESS_RESULT reslt) {
    commonsdkJNI.GetNetDetectCallback_onResult(swigCPtr, this, NET_DETECT_PROCESS_RESULT.getCPtr(reslt), reslt);
  }

  public GetNetDetectCallback() {
    this(commonsdkJNI.new_GetNetDetectCallback(), true);
    // Connects only after the native object exists and its pointer is stored.
    commonsdkJNI.GetNetDetectCallback_director_connect(this, swigCPtr, true, true);
  }
}
