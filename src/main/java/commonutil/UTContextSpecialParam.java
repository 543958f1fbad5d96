/*
 * Carries an eventId and four argument strings (arg1 to arg3 and args) behind the handle swigCPtr,
 * with commonsdkJNI accessors for each. It is built empty or filled in one call, and release
 * follows the shared rule: an owned handle is released once by delete or finalize, then zeroed.
 */
package commonutil;

public class UTContextSpecialParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UTContextSpecialParam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UTContextSpecialParam obj)
  {
    // Null maps to the 0L handle.
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete() {
    // A zero handle means this wrapper was already deleted, so nothing happens.
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_UTContextSpecialParam(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  public void setEventId(String value) { commonsdkJNI.UTContextSpecialParam_eventId_set(this.swigCPtr, this, value); } 
  public String getEventId() { return commonsdkJNI.UTContextSpecialParam_eventId_get(this.swigCPtr, this); } 
  public void setArg1(String value) { commonsdkJNI.UTContextSpecialParam_arg1_set(this.swigCPtr, this, value); } 
  public String getArg1() { return commonsdkJNI.UTContextSpecialParam_arg1_get(this.swigCPtr, this); } 
  public void setArg2(String value) { commonsdkJNI.UTContextSpecialParam_arg2_set(this.swigCPtr, this, value); } 
  public String getArg2() { return commonsdkJNI.UTContextSpecialParam_arg2_get(this.swigCPtr, this); } 
  public void setArg3(String value) { commonsdkJNI.UTContextSpecialParam_arg3_set(this.swigCPtr, this, value); } 
  public String getArg3() { return commonsdkJNI.UTContextSpecialParam_arg3_get(this.swigCPtr, this); } 
  public void setArgs(String value) { commonsdkJNI.UTContextSpecialParam_args_set(this.swigCPtr, this, value); } 
  public String getArgs() { return commonsdkJNI.UTContextSpecialParam_args_get(this.swigCPtr, this); } 

  public UTContextSpecialParam() {
    this(commonsdkJNI.new_UTContextSpecialParam__SWIG_0(), true);
  }

  /**
   * All five arguments are Strings in field order, so the compiler cannot catch a swapped pair.
   */
  public UTContextSpecialParam(String eventId, String arg1, String arg2, String arg3, String args) {
    this(commonsdkJNI.new_UTContextSpecialParam__SWIG_1(eventId, arg1, arg2, arg3, args), true);
  }

}
