/*
 * Collects the contact details and text of a user feedback submission in a native record. Every
 * string property is written and read back through a single loginsdkJNI call keyed by the address
 * in swigCPtr, with nothing cached in Java fields. delete, called directly or from finalize, frees
 * the record when this wrapper owns it.
 */
package loginlogic;

public class UserFeedBackInfo {
  /**
   * Native address of the record, zero after delete. Accessors must not be used after that point.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected UserFeedBackInfo(long cPtr, boolean cMemoryOwn) {
    // When cMemoryOwn is false, the record belongs to another owner and delete only clears the
    // address.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UserFeedBackInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // This is the garbage-collection fallback. An earlier explicit delete makes this call do
    // nothing.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_UserFeedBackInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUserName(String value) {
    // Passing this keeps the wrapper alive until the native call returns.
    loginsdkJNI.UserFeedBackInfo_userName_set(swigCPtr, this, value);
  }

  public String getUserName() {
    return loginsdkJNI.UserFeedBackInfo_userName_get(swigCPtr, this);
  }

  public void setCorpName(String value) {
    loginsdkJNI.UserFeedBackInfo_corpName_set(swigCPtr, this, value);
  }

  public String getCorpName() {
    return loginsdkJNI.UserFeedBackInfo_corpName_get(swigCPtr, this);
  }

  public void setEmail(String value) {
    loginsdkJNI.UserFeedBackInfo_email_set(swigCPtr, this, value);
  }

  public String getEmail() {
    return loginsdkJNI.UserFeedBackInfo_email_get(swigCPtr, this);
  }

  public void setPhone(String value) {
    loginsdkJNI.UserFeedBackInfo_phone_set(swigCPtr, this, value);
  }

  public String getPhone() {
    return loginsdkJNI.UserFeedBackInfo_phone_get(swigCPtr, this);
  }

  public void setDetailContent(String value) {
    loginsdkJNI.UserFeedBackInfo_detailContent_set(swigCPtr, this, value);
  }

  public String getDetailContent() {
    return loginsdkJNI.UserFeedBackInfo_detailContent_get(swigCPtr, this);
  }

  public UserFeedBackInfo() {
    // Creates a new native record and owns it.
    this(loginsdkJNI.new_UserFeedBackInfo(), true);
  }

}
