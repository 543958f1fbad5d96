/*
 * Opaque wrapper around a native address used by loginsdkJNI calls. It never frees the memory it
 * points to.
 */
package loginlogic;

public class SWIGTYPE_p_unsigned_long {
  private transient long swigCPtr;

  /**
   * futureUse is not stored, and only cPtr is kept.
   */
  protected SWIGTYPE_p_unsigned_long(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_long() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_unsigned_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
