/*
 * Wraps a native corporate-registration parameter record so Java code can read and write its
 * fields. Each accessor forwards the native address in swigCPtr to one loginsdkJNI call, and the
 * two enum-typed fields cross as integer codes. The record stays in native memory until delete
 * runs, directly or from finalize, and it is freed only when this wrapper owns it.
 */
package loginlogic;

public class RegisterCorpParam {
  /**
   * Native address of the record. It becomes zero once delete has run, and accessors then pass
   * that zero address to native code.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record. The flag is cleared before the free so the record
   * is freed once.
   */
  protected transient boolean swigCMemOwn;

  protected RegisterCorpParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so native code receives a null address.
   */
  protected static long getCPtr(RegisterCorpParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the record. A second call
   * sees a zero address and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_RegisterCorpParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAuthToken(String value) {
    loginsdkJNI.RegisterCorpParam_authToken_set(swigCPtr, this, value);
  }

  public String getAuthToken() {
    return loginsdkJNI.RegisterCorpParam_authToken_get(swigCPtr, this);
  }

  public void setCorpName(String value) {
    loginsdkJNI.RegisterCorpParam_corpName_set(swigCPtr, this, value);
  }

  public String getCorpName() {
    return loginsdkJNI.RegisterCorpParam_corpName_get(swigCPtr, this);
  }

  public void setScale(LOGINLOGIC_E_ENTERPRISE_SCALE value) {
    // A null enum throws NullPointerException here, before any native call.
    loginsdkJNI.RegisterCorpParam_scale_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_ENTERPRISE_SCALE getScale() {
    return LOGINLOGIC_E_ENTERPRISE_SCALE.swigToEnum(loginsdkJNI.RegisterCorpParam_scale_get(swigCPtr, this));
  }

  public void setAddress(String value) {
    loginsdkJNI.RegisterCorpParam_address_set(swigCPtr, this, value);
  }

  public String getAddress() {
    return loginsdkJNI.RegisterCorpParam_address_get(swigCPtr, this);
  }

  public void setTrade(LOGINLOGIC_E_ENTERPRISE_INDUSTRY value) {
    loginsdkJNI.RegisterCorpParam_trade_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_ENTERPRISE_INDUSTRY getTrade() {
    return LOGINLOGIC_E_ENTERPRISE_INDUSTRY.swigToEnum(loginsdkJNI.RegisterCorpParam_trade_get(swigCPtr, this));
  }

  public RegisterCorpParam() {
    // Allocates a fresh native record and takes ownership of it.
    this(loginsdkJNI.new_RegisterCorpParam(), true);
  }

}
