/*
 * Carries the result of a completed login: uuid, im presence, mobile binding, account and password
 * fields, free-user and gray-user flags, and bind, usg and refresh tokens. All values are stored
 * in an object reached through the loginsdkJNI handle swigCPtr. The accessors read and write that
 * object directly, converting hasIm between LOGINLOGIC_E_HAS_IM and its int code. Three
 * constructors allocate an owned object: one takes no arguments, one takes uuid and has_im, and
 * one takes those plus isBindMobile.
 */
package loginlogic;

public class LoginCompletedResult {

  /**
   * Handle to the object; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle. With cMemoryOwn false, delete only zeroes the handle and leaves the
   * object alone.
   */
  protected LoginCompletedResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass an absent result as a zero handle.
   */
  protected static long getCPtr(LoginCompletedResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the object during garbage collection if delete was never called; otherwise delete's
   * checks make this a no-op.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the free call, so even a repeated delete cannot reach
        // delete_LoginCompletedResult twice for one handle.
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginCompletedResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUuid(String value) {
    loginsdkJNI.LoginCompletedResult_uuid_set(swigCPtr, this, value);
  }

  public String getUuid() {
    return loginsdkJNI.LoginCompletedResult_uuid_get(swigCPtr, this);
  }

  public void setHasIm(LOGINLOGIC_E_HAS_IM value) {
    // Passes the enum's int code. A null value throws NullPointerException here, before any
    // loginsdkJNI call.
    loginsdkJNI.LoginCompletedResult_hasIm_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_HAS_IM getHasIm() {
    // Converts the stored int back through swigToEnum, which throws IllegalArgumentException if
    // the code matches no LOGINLOGIC_E_HAS_IM constant.
    return LOGINLOGIC_E_HAS_IM.swigToEnum(loginsdkJNI.LoginCompletedResult_hasIm_get(swigCPtr, this));
  }

  public void setIsBindMobile(int value) {
    loginsdkJNI.LoginCompletedResult_isBindMobile_set(swigCPtr, this, value);
  }

  public int getIsBindMobile() {
    return loginsdkJNI.LoginCompletedResult_isBindMobile_get(swigCPtr, this);
  }

  public void setUcLoginAccount(String value) {
    loginsdkJNI.LoginCompletedResult_ucLoginAccount_set(swigCPtr, this, value);
  }

  public String getUcLoginAccount() {
    return loginsdkJNI.LoginCompletedResult_ucLoginAccount_get(swigCPtr, this);
  }

  public void setUcPassword(String value) {
    loginsdkJNI.LoginCompletedResult_ucPassword_set(swigCPtr, this, value);
  }

  public String getUcPassword() {
    return loginsdkJNI.LoginCompletedResult_ucPassword_get(swigCPtr, this);
  }

  public void setUcStatus(long value) {
    loginsdkJNI.LoginCompletedResult_ucStatus_set(swigCPtr, this, value);
  }

  public long getUcStatus() {
    return loginsdkJNI.LoginCompletedResult_ucStatus_get(swigCPtr, this);
  }

  public void setIsFreeUser(boolean value) {
    loginsdkJNI.LoginCompletedResult_isFreeUser_set(swigCPtr, this, value);
  }

  public boolean getIsFreeUser() {
    return loginsdkJNI.LoginCompletedResult_isFreeUser_get(swigCPtr, this);
  }

  public void setPaidAccount(String value) {
    loginsdkJNI.LoginCompletedResult_paidAccount_set(swigCPtr, this, value);
  }

  public String getPaidAccount() {
    return loginsdkJNI.LoginCompletedResult_paidAccount_get(swigCPtr, this);
  }

  public void setPaidPassword(String value) {
    loginsdkJNI.LoginCompletedResult_paidPassword_set(swigCPtr, this, value);
  }

  public String getPaidPassword() {
    return loginsdkJNI.LoginCompletedResult_paidPassword_get(swigCPtr, this);
  }

  public void setGrayUser(int value) {
    loginsdkJNI.LoginCompletedResult_grayUser_set(swigCPtr, this, value);
  }

  public int getGrayUser() {
    return loginsdkJNI.LoginCompletedResult_grayUser_get(swigCPtr, this);
  }

  public void setBind_type(int value) {
    loginsdkJNI.LoginCompletedResult_bind_type_set(swigCPtr, this, value);
  }

  public int getBind_type() {
    return loginsdkJNI.LoginCompletedResult_bind_type_get(swigCPtr, this);
  }

  public void setBind_token(String value) {
    loginsdkJNI.LoginCompletedResult_bind_token_set(swigCPtr, this, value);
  }

  public String getBind_token() {
    return loginsdkJNI.LoginCompletedResult_bind_token_get(swigCPtr, this);
  }

  public void setUsg_token(String value) {
    loginsdkJNI.LoginCompletedResult_usg_token_set(swigCPtr, this, value);
  }

  public String getUsg_token() {
    return loginsdkJNI.LoginCompletedResult_usg_token_get(swigCPtr, this);
  }

  public void setRefresh_token(String value) {
    loginsdkJNI.LoginCompletedResult_refresh_token_set(swigCPtr, this, value);
  }

  public String getRefresh_token() {
    return loginsdkJNI.LoginCompletedResult_refresh_token_get(swigCPtr, this);
  }

  public LoginCompletedResult() {
    this(loginsdkJNI.new_LoginCompletedResult__SWIG_0(), true);
  }

  public LoginCompletedResult(String uuid, LOGINLOGIC_E_HAS_IM has_im) {
    // has_im is reduced to its code before allocation, so a null has_im throws before any object
    // is made.
    this(loginsdkJNI.new_LoginCompletedResult__SWIG_1(uuid, has_im.swigValue()), true);
  }

  public LoginCompletedResult(String uuid, LOGINLOGIC_E_HAS_IM has_im, int isBindMobile) {
    this(loginsdkJNI.new_LoginCompletedResult__SWIG_2(uuid, has_im.swigValue(), isBindMobile), true);
  }

}
