/*
 * Owning Java wrapper of a native GetProxyCompletedCallback with only lifetime members. finalize
 * calls delete, and delete frees the native object once when owned.
 */
package commonutil;

public class GetProxyCompletedCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GetProxyCompletedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GetProxyCompletedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared first, so a second delete frees nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_GetProxyCompletedCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
