/*
 * Wraps a long handle, swigCPtr, to an object reached only through commonsdkJNI, and turns its
 * fields into getters and setters that each pass the handle and this wrapper to a commonsdkJNI
 * accessor. The public constructor gets a fresh handle and owns it, while the protected one wraps
 * an existing handle with caller-chosen ownership. delete, called directly or by finalize,
 * releases the handle only if owned, then zeroes it, so later accessors pass 0L.
 */
package commonutil;

public class NET_DETECT_PROCESS_RESULT {
  /**
   * When true, delete passes the handle to commonsdkJNI.delete_NET_DETECT_PROCESS_RESULT; wrappers
   * built with cMemoryOwn false never do.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected NET_DETECT_PROCESS_RESULT(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NET_DETECT_PROCESS_RESULT obj)
  {
    // A null wrapper maps to the 0L handle.
    return obj == null ? 0L : obj.swigCPtr;
  }

  /**
   * The garbage collector runs this at most once; after an explicit delete it finds a zero handle
   * and does nothing.
   */
  protected void finalize()
  {
    delete();
  }

  /**
   * Synchronized so two callers, or a caller and finalize, cannot both release the same handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        // Ownership is cleared before the release call, so a repeated delete cannot release twice.
        swigCMemOwn = false;
        commonsdkJNI.delete_NET_DETECT_PROCESS_RESULT(swigCPtr);
      }
      // Zeroed even when not owned, so the wrapper drops the handle without releasing it.
      swigCPtr = 0L;
    }
  }

  public void setSn(int value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_sn_set(this.swigCPtr, this, value); } 
  public int getSn() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_sn_get(this.swigCPtr, this); } 
  public void setCurrent_state(int value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_current_state_set(this.swigCPtr, this, value); } 
  public int getCurrent_state() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_current_state_get(this.swigCPtr, this); } 
  public void setTotal_state(int value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_total_state_set(this.swigCPtr, this, value); } 
  public int getTotal_state() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_total_state_get(this.swigCPtr, this); } 
  /**
   * Sends the enum's swigValue; a null value throws NullPointerException before commonsdkJNI is
   * reached.
   */
  public void setResult(NET_DETECT_E_QOS value) {
  	commonsdkJNI.NET_DETECT_PROCESS_RESULT_result_set(this.swigCPtr, this, value.swigValue());
  } 
  /**
   * The int read back is turned into a constant by NET_DETECT_E_QOS.swigToEnum.
   */
  public NET_DETECT_E_QOS getResult() { 
  	return NET_DETECT_E_QOS.swigToEnum(commonsdkJNI.NET_DETECT_PROCESS_RESULT_result_get(this.swigCPtr, this));
  } 

  public void setAverage_delay(int value) { 
  	commonsdkJNI.NET_DETECT_PROCESS_RESULT_average_delay_set(this.swigCPtr, this, value); 
  } 

  public int getAverage_delay() { 
  	return commonsdkJNI.NET_DETECT_PROCESS_RESULT_average_delay_get(this.swigCPtr, this); 
  } 
  public void setMax_delay(int value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_max_delay_set(this.swigCPtr, this, value); } 
  public int getMax_delay() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_max_delay_get(this.swigCPtr, this); } 
  public void setMin_delay(int value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_min_delay_set(this.swigCPtr, this, value); } 
  public int getMin_delay() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_min_delay_get(this.swigCPtr, this); } 
  public void setDiscard(int value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_discard_set(this.swigCPtr, this, value); } 
  public int getDiscard() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_discard_get(this.swigCPtr, this); } 
  public void setIs_proxy(long value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_is_proxy_set(this.swigCPtr, this, value); } 
  public long getIs_proxy() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_is_proxy_get(this.swigCPtr, this); } 
  public void setIs_return(long value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_is_return_set(this.swigCPtr, this, value); } 
  public long getIs_return() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_is_return_get(this.swigCPtr, this); } 
  public void setIs_reported(long value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_is_reported_set(this.swigCPtr, this, value); } 
  public long getIs_reported() { return commonsdkJNI.NET_DETECT_PROCESS_RESULT_is_reported_get(this.swigCPtr, this); } 
  /**
   * A null argument is sent as 0L through SWIGTYPE_p_void.getCPtr.
   */
  public void setJni_func(SWIGTYPE_p_void value) { commonsdkJNI.NET_DETECT_PROCESS_RESULT_jni_func_set(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(value)); } 
  public SWIGTYPE_p_void getJni_func() {
    long cPtr = commonsdkJNI.NET_DETECT_PROCESS_RESULT_jni_func_get(this.swigCPtr, this);
    // A 0L address gives null; otherwise each call builds a new wrapper around the same address.
    return (cPtr == 0L) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public NET_DETECT_PROCESS_RESULT() {
    this(commonsdkJNI.new_NET_DETECT_PROCESS_RESULT(), true);
  }

}
