/*
 * Opaque holder for a native function pointer taking an int and a C string. It only stores the
 * address and exposes it through getCPtr, which gives 0 for null.
 */
package galbevik;

public class SWIGTYPE_p_f_int_p_q_const__char__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_int_p_q_const__char__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_p_q_const__char__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_p_q_const__char__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
