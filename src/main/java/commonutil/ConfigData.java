/*
 * Owning Java wrapper of a native ConfigData. delete frees the native object once when owned, and
 * finalize calls delete when the garbage collector reclaims the wrapper.
 */
package commonutil;

public class ConfigData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConfigData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConfigData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before freeing, so repeated delete or finalize calls free the native
      // object only once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_ConfigData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
