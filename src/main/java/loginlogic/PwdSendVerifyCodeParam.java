/*
 * Holds account, token and language strings in a native record, each accessed through loginsdkJNI
 * by the stored address. The public constructor allocates the record and owns it, and delete or
 * finalize releases it once.
 */
package loginlogic;

public class PwdSendVerifyCodeParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PwdSendVerifyCodeParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PwdSendVerifyCodeParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After delete the address is 0, so any later getter or setter call passes 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_PwdSendVerifyCodeParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(String value) {
    loginsdkJNI.PwdSendVerifyCodeParam_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return loginsdkJNI.PwdSendVerifyCodeParam_account_get(swigCPtr, this);
  }

  public void setToken(String value) {
    loginsdkJNI.PwdSendVerifyCodeParam_token_set(swigCPtr, this, value);
  }

  public String getToken() {
    return loginsdkJNI.PwdSendVerifyCodeParam_token_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    loginsdkJNI.PwdSendVerifyCodeParam_language_set(swigCPtr, this, value);
  }

  public String getLanguage() {
    return loginsdkJNI.PwdSendVerifyCodeParam_language_get(swigCPtr, this);
  }

  public PwdSendVerifyCodeParam() {
    this(loginsdkJNI.new_PwdSendVerifyCodeParam(), true);
  }

}
