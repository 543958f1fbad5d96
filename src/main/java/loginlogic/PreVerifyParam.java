/*
 * Holds the parameters of a pre-verification request in a native record: account, country code,
 * client type and verify code. Each field is read and written through loginsdkJNI using the stored
 * address. The no-argument constructor allocates and owns the record, and delete frees it once and
 * sets the address to 0.
 */
package loginlogic;

/**
*预验证接口的参数
*/
public class PreVerifyParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PreVerifyParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PreVerifyParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_PreVerifyParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(String value) {
    loginsdkJNI.PreVerifyParam_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return loginsdkJNI.PreVerifyParam_account_get(swigCPtr, this);
  }

  public void setCountryCode(String value) {
    loginsdkJNI.PreVerifyParam_countryCode_set(swigCPtr, this, value);
  }

  public String getCountryCode() {
    return loginsdkJNI.PreVerifyParam_countryCode_get(swigCPtr, this);
  }

  public void setClientType(LOGINLOGIC_E_CLIENT_TYPE value) {
    // A null clientType throws NullPointerException at swigValue before native code is reached.
    // The getter maps the stored int back through swigToEnum, which throws for an unknown value.
    loginsdkJNI.PreVerifyParam_clientType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_CLIENT_TYPE getClientType() {
    return LOGINLOGIC_E_CLIENT_TYPE.swigToEnum(loginsdkJNI.PreVerifyParam_clientType_get(swigCPtr, this));
  }

  public void setVerifyCode(String value) {
    loginsdkJNI.PreVerifyParam_verifyCode_set(swigCPtr, this, value);
  }

  public String getVerifyCode() {
    return loginsdkJNI.PreVerifyParam_verifyCode_get(swigCPtr, this);
  }

  public PreVerifyParam() {
    this(loginsdkJNI.new_PreVerifyParam(), true);
  }

}
