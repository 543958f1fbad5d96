/*
 * Carries an account and a verify code in a native record, each read and written by address
 * through loginsdkJNI. The public constructor allocates and owns the record, and delete frees it
 * once.
 */
package loginlogic;

public class PwdCheckVerifyCodeParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PwdCheckVerifyCodeParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PwdCheckVerifyCodeParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check, so repeated calls or a later finalize do not free
   * the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_PwdCheckVerifyCodeParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(String value) {
    loginsdkJNI.PwdCheckVerifyCodeParam_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return loginsdkJNI.PwdCheckVerifyCodeParam_account_get(swigCPtr, this);
  }

  public void setVerifyCode(String value) {
    loginsdkJNI.PwdCheckVerifyCodeParam_verifyCode_set(swigCPtr, this, value);
  }

  public String getVerifyCode() {
    return loginsdkJNI.PwdCheckVerifyCodeParam_verifyCode_get(swigCPtr, this);
  }

  public PwdCheckVerifyCodeParam() {
    this(loginsdkJNI.new_PwdCheckVerifyCodeParam(), true);
  }

}
