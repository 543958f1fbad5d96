/*
 * Carries the inputs of a slider-check request in a native record. String fields are passed
 * through as they are, while client type and check type cross as the integer codes of their enums.
 * Values live only in native memory, so each getter reads back through loginsdkJNI instead of a
 * Java field, and delete or finalize frees the record when this wrapper owns it.
 */
package loginlogic;

public class ReqSliderParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ReqSliderParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returning zero for null lets callers pass a missing parameter as a null address.
   */
  protected static long getCPtr(ReqSliderParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free so that a repeated delete cannot free the
        // record twice.
        swigCMemOwn = false;
        loginsdkJNI.delete_ReqSliderParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(String value) {
    loginsdkJNI.ReqSliderParam_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return loginsdkJNI.ReqSliderParam_account_get(swigCPtr, this);
  }

  public void setCountryCode(String value) {
    loginsdkJNI.ReqSliderParam_countryCode_set(swigCPtr, this, value);
  }

  public String getCountryCode() {
    return loginsdkJNI.ReqSliderParam_countryCode_get(swigCPtr, this);
  }

  public void setClientType(LOGINLOGIC_E_CLIENT_TYPE value) {
    // swigValue supplies the enum's integer code. A null argument throws NullPointerException.
    loginsdkJNI.ReqSliderParam_clientType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_CLIENT_TYPE getClientType() {
    // swigToEnum maps the stored integer back to an enum constant.
    return LOGINLOGIC_E_CLIENT_TYPE.swigToEnum(loginsdkJNI.ReqSliderParam_clientType_get(swigCPtr, this));
  }

  public void setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE value) {
    loginsdkJNI.ReqSliderParam_checkType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_SLIDER_CHECK_TYPE getCheckType() {
    return LOGINLOGIC_E_SLIDER_CHECK_TYPE.swigToEnum(loginsdkJNI.ReqSliderParam_checkType_get(swigCPtr, this));
  }

  public ReqSliderParam() {
    this(loginsdkJNI.new_ReqSliderParam(), true);
  }

}
