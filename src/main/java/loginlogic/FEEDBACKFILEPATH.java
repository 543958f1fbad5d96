/*
 * Wraps a native record holding one path string, read and written through loginsdkJNI with the
 * stored pointer, and freed by delete() only when this wrapper owns it.
 */
package loginlogic;

public class FEEDBACKFILEPATH {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FEEDBACKFILEPATH(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FEEDBACKFILEPATH obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_FEEDBACKFILEPATH(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPath(String value) {
    loginsdkJNI.FEEDBACKFILEPATH_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    return loginsdkJNI.FEEDBACKFILEPATH_path_get(swigCPtr, this);
  }

  public FEEDBACKFILEPATH() {
    // Creates a fresh native record that this wrapper owns.
    this(loginsdkJNI.new_FEEDBACKFILEPATH(), true);
  }

}
