/*
 * Holds the parameters of a slider check in a native record: account, country code, client and
 * check types, token, x position and slide time. Setters and getters forward to loginsdkJNI with
 * the stored pointer, and enum fields cross as their integer values. Objects made by the public
 * constructor own their native memory, which delete() or finalization releases once.
 */
package loginlogic;

public class CheckSliderParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CheckSliderParam(long cPtr, boolean cMemoryOwn) {
    // Wrappers built from an existing pointer with cMemoryOwn false only view the record and never
    // free it.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CheckSliderParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the pointer is zeroed after it, so a second
   * call or the later finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_CheckSliderParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(String value) {
    loginsdkJNI.CheckSliderParam_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return loginsdkJNI.CheckSliderParam_account_get(swigCPtr, this);
  }

  public void setCountryCode(String value) {
    loginsdkJNI.CheckSliderParam_countryCode_set(swigCPtr, this, value);
  }

  public String getCountryCode() {
    return loginsdkJNI.CheckSliderParam_countryCode_get(swigCPtr, this);
  }

  public void setClientType(LOGINLOGIC_E_CLIENT_TYPE value) {
    // A null value throws NullPointerException here, before any native call.
    loginsdkJNI.CheckSliderParam_clientType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_CLIENT_TYPE getClientType() {
    // Integers from native code are turned back into constants through swigToEnum.
    return LOGINLOGIC_E_CLIENT_TYPE.swigToEnum(loginsdkJNI.CheckSliderParam_clientType_get(swigCPtr, this));
  }

  public void setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE value) {
    loginsdkJNI.CheckSliderParam_checkType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_SLIDER_CHECK_TYPE getCheckType() {
    return LOGINLOGIC_E_SLIDER_CHECK_TYPE.swigToEnum(loginsdkJNI.CheckSliderParam_checkType_get(swigCPtr, this));
  }

  public void setToken(String value) {
    loginsdkJNI.CheckSliderParam_token_set(swigCPtr, this, value);
  }

  public String getToken() {
    return loginsdkJNI.CheckSliderParam_token_get(swigCPtr, this);
  }

  public void setPointX(int value) {
    loginsdkJNI.CheckSliderParam_pointX_set(swigCPtr, this, value);
  }

  public int getPointX() {
    return loginsdkJNI.CheckSliderParam_pointX_get(swigCPtr, this);
  }

  public void setSlideTime(int value) {
    loginsdkJNI.CheckSliderParam_slideTime_set(swigCPtr, this, value);
  }

  public int getSlideTime() {
    return loginsdkJNI.CheckSliderParam_slideTime_get(swigCPtr, this);
  }

  public CheckSliderParam() {
    this(loginsdkJNI.new_CheckSliderParam(), true);
  }

}
