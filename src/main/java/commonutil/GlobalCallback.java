/*
 * Owning Java wrapper of a native GlobalCallback. finalize calls delete, which frees the native
 * object once when owned.
 */
package commonutil;

public class GlobalCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GlobalCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before freeing, so repeated calls free only once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_GlobalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
