/*
 * Opaque carrier for a native address handed between loginsdkJNI calls. It has no ownership flag,
 * no finalize and no delete, so it never frees anything.
 */
package loginlogic;

public class SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void {
  private transient long swigCPtr;

  /**
   * The futureUse flag is ignored, and only the address is stored.
   */
  protected SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * The no-arg form wraps a zero address.
   */
  protected SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
