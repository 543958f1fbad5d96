/*
 * Opaque holder for a native address passed between loginsdkJNI calls. It owns nothing and has no
 * delete.
 */
package loginlogic;

public class SWIGTYPE_p_f_int__void {
  private transient long swigCPtr;

  /**
   * futureUse is ignored, and only the address is kept.
   */
  protected SWIGTYPE_p_f_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
