/*
 * Holds a bare address with no ownership or release; the constructor's second argument is ignored.
 */
package commonutil;

public class SWIGTYPE_p_int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_int(long cPtr, boolean futureUse)
  {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_int()
  {
    this.swigCPtr = 0L;
  }

  protected static long getCPtr(SWIGTYPE_p_int obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
}
