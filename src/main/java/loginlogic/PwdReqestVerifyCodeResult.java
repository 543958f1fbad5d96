/*
 * Exposes a native result record holding a bind email, a bind phone and an int expire value,
 * through loginsdkJNI accessors keyed by the stored address. Code in the same package can use the
 * protected constructor to wrap an existing record with or without taking ownership. The public
 * constructor allocates a record this object owns.
 */
package loginlogic;

public class PwdReqestVerifyCodeResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PwdReqestVerifyCodeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PwdReqestVerifyCodeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_PwdReqestVerifyCodeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBindEmail(String value) {
    loginsdkJNI.PwdReqestVerifyCodeResult_bindEmail_set(swigCPtr, this, value);
  }

  public String getBindEmail() {
    return loginsdkJNI.PwdReqestVerifyCodeResult_bindEmail_get(swigCPtr, this);
  }

  public void setBindPhone(String value) {
    loginsdkJNI.PwdReqestVerifyCodeResult_bindPhone_set(swigCPtr, this, value);
  }

  public String getBindPhone() {
    return loginsdkJNI.PwdReqestVerifyCodeResult_bindPhone_get(swigCPtr, this);
  }

  /**
   * expire is a plain int passed through unchanged, with no range check on this side.
   */
  public void setExpire(int value) {
    loginsdkJNI.PwdReqestVerifyCodeResult_expire_set(swigCPtr, this, value);
  }

  public int getExpire() {
    return loginsdkJNI.PwdReqestVerifyCodeResult_expire_get(swigCPtr, this);
  }

  public PwdReqestVerifyCodeResult() {
    this(loginsdkJNI.new_PwdReqestVerifyCodeResult(), true);
  }

}
