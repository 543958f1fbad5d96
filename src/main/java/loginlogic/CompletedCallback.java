/*
 * Callback that receives either success with a LoginCompletedResult or failure with an error id
 * and text. It is backed by a native object whose director is connected at construction, so native
 * code can invoke these methods, including overrides in Java subclasses. The ownership methods
 * move responsibility for freeing that object between Java and native code.
 */
package loginlogic;

public class CompletedCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CompletedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CompletedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_CompletedCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clears ownership first, so delete() only drops the pointer and leaves the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    loginsdkJNI.CompletedCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    loginsdkJNI.CompletedCallback_change_ownership(this, swigCPtr, true);
  }

  public void onSuccess(LoginCompletedResult result) {
    loginsdkJNI.CompletedCallback_onSuccess(swigCPtr, this, LoginCompletedResult.getCPtr(result), result);
  }

  public void onFailure(LOGINLOGIC_E_ERR_ID err_code, String err_arg) {
    loginsdkJNI.CompletedCallback_onFailure(swigCPtr, this, err_code.swigValue(), err_arg);
  }

  public CompletedCallback() {
    this(loginsdkJNI.new_CompletedCallback(), true);
    // Must run after this() has stored the pointer; it links the native object back to this
    // instance.
    loginsdkJNI.CompletedCallback_director_connect(this, swigCPtr, true, true);
  }

}
