/*
 * Exposes the outcome of a slider request, stored in a native record, as string and int
 * properties. Each property is read or written through a single loginsdkJNI call keyed by
 * swigCPtr. Ownership and freeing follow the same delete and finalize path as the other record
 * wrappers.
 */
package loginlogic;

public class ReqSliderResult {
  /**
   * Native address of the record. It is zero after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps a record built elsewhere. When cMemoryOwn is false, delete leaves the record for its
   * owner to free.
   */
  protected ReqSliderResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ReqSliderResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_ReqSliderResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setShadowImage(String value) {
    loginsdkJNI.ReqSliderResult_shadowImage_set(swigCPtr, this, value);
  }

  public String getShadowImage() {
    return loginsdkJNI.ReqSliderResult_shadowImage_get(swigCPtr, this);
  }

  public void setCutImage(String value) {
    loginsdkJNI.ReqSliderResult_cutImage_set(swigCPtr, this, value);
  }

  public String getCutImage() {
    return loginsdkJNI.ReqSliderResult_cutImage_get(swigCPtr, this);
  }

  public void setToken(String value) {
    loginsdkJNI.ReqSliderResult_token_set(swigCPtr, this, value);
  }

  public String getToken() {
    return loginsdkJNI.ReqSliderResult_token_get(swigCPtr, this);
  }

  public void setPointY(int value) {
    // The Java int is passed across unchanged, with no conversion or check on this side.
    loginsdkJNI.ReqSliderResult_pointY_set(swigCPtr, this, value);
  }

  public int getPointY() {
    return loginsdkJNI.ReqSliderResult_pointY_get(swigCPtr, this);
  }

  public void setExpire(int value) {
    loginsdkJNI.ReqSliderResult_expire_set(swigCPtr, this, value);
  }

  public int getExpire() {
    return loginsdkJNI.ReqSliderResult_expire_get(swigCPtr, this);
  }

  public ReqSliderResult() {
    // Creates a fresh native record and owns it.
    this(loginsdkJNI.new_ReqSliderResult(), true);
  }

}
