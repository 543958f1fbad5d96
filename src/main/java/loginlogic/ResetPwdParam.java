/*
 * Holds the inputs for a password reset in a native record addressed by swigCPtr. Every accessor
 * forwards to one loginsdkJNI call, and delete, directly or through finalize, frees the record
 * only when this wrapper owns it.
 */
package loginlogic;

public class ResetPwdParam {
  /**
   * The address is zero after delete. Accessors called after that pass zero to native code.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ResetPwdParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ResetPwdParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: only the first call that finds a non-zero address and ownership
   * frees the record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_ResetPwdParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAuthToken(String value) {
    loginsdkJNI.ResetPwdParam_authToken_set(swigCPtr, this, value);
  }

  public String getAuthToken() {
    return loginsdkJNI.ResetPwdParam_authToken_get(swigCPtr, this);
  }

  public void setUserName(String value) {
    loginsdkJNI.ResetPwdParam_userName_set(swigCPtr, this, value);
  }

  public String getUserName() {
    return loginsdkJNI.ResetPwdParam_userName_get(swigCPtr, this);
  }

  public void setNewPassWord(String value) {
    loginsdkJNI.ResetPwdParam_newPassWord_set(swigCPtr, this, value);
  }

  public String getNewPassWord() {
    return loginsdkJNI.ResetPwdParam_newPassWord_get(swigCPtr, this);
  }

  /**
   * Takes a Java long that is passed to native code unchanged. No range or value check happens
   * here.
   */
  public void setPassWordType(long value) {
    loginsdkJNI.ResetPwdParam_passWordType_set(swigCPtr, this, value);
  }

  public long getPassWordType() {
    return loginsdkJNI.ResetPwdParam_passWordType_get(swigCPtr, this);
  }

  public ResetPwdParam() {
    // Allocates a new native record and takes ownership of it.
    this(loginsdkJNI.new_ResetPwdParam(), true);
  }

}
