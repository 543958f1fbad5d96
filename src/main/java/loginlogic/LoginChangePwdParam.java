/*
 * Holds a change-password request: login account, old and new password, user number, server
 * address and port. Each field lives behind a loginsdkJNI handle kept in swigCPtr, and every
 * getter and setter forwards that handle. delete frees the handle's object at most once, and only
 * when this wrapper owns it.
 */
package loginlogic;

public class LoginChangePwdParam {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the object; the protected constructor can wrap an object
   * it does not own.
   */
  protected transient boolean swigCMemOwn;

  protected LoginChangePwdParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LoginChangePwdParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before calling delete_LoginChangePwdParam and zeroes the handle afterward, so
   * a second call or the later finalize does nothing. No accessor should be used after this.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginChangePwdParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLoginAccount(String value) {
    loginsdkJNI.LoginChangePwdParam_loginAccount_set(swigCPtr, this, value);
  }

  public String getLoginAccount() {
    return loginsdkJNI.LoginChangePwdParam_loginAccount_get(swigCPtr, this);
  }

  public void setOldLoginPwd(String value) {
    loginsdkJNI.LoginChangePwdParam_oldLoginPwd_set(swigCPtr, this, value);
  }

  public String getOldLoginPwd() {
    return loginsdkJNI.LoginChangePwdParam_oldLoginPwd_get(swigCPtr, this);
  }

  public void setNewLoginPwd(String value) {
    loginsdkJNI.LoginChangePwdParam_newLoginPwd_set(swigCPtr, this, value);
  }

  public String getNewLoginPwd() {
    return loginsdkJNI.LoginChangePwdParam_newLoginPwd_get(swigCPtr, this);
  }

  public void setUserNumber(String value) {
    loginsdkJNI.LoginChangePwdParam_userNumber_set(swigCPtr, this, value);
  }

  public String getUserNumber() {
    return loginsdkJNI.LoginChangePwdParam_userNumber_get(swigCPtr, this);
  }

  public void setServerAddr(String value) {
    loginsdkJNI.LoginChangePwdParam_serverAddr_set(swigCPtr, this, value);
  }

  public String getServerAddr() {
    return loginsdkJNI.LoginChangePwdParam_serverAddr_get(swigCPtr, this);
  }

  public void setServerPort(long value) {
    loginsdkJNI.LoginChangePwdParam_serverPort_set(swigCPtr, this, value);
  }

  public long getServerPort() {
    return loginsdkJNI.LoginChangePwdParam_serverPort_get(swigCPtr, this);
  }

  /**
   * Allocates through new_LoginChangePwdParam and takes ownership.
   */
  public LoginChangePwdParam() {
    this(loginsdkJNI.new_LoginChangePwdParam(), true);
  }

}
