/*
 * Holds an opaque address, such as the one jni_func passes; it never releases anything and ignores
 * the constructor's second argument.
 */
package commonutil;

public class SWIGTYPE_p_void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_void(long cPtr, boolean futureUse)
  {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_void()
  {
    this.swigCPtr = 0L;
  }

  protected static long getCPtr(SWIGTYPE_p_void obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
}
