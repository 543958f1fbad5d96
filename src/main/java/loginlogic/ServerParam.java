/*
 * Holds server connection settings in a native record that each accessor reaches through swigCPtr
 * and loginsdkJNI. delete, called directly or by finalize, frees the record only when this wrapper
 * owns it, then zeroes the address.
 */
package loginlogic;

public class ServerParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ServerParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address zero for native calls.
   */
  protected static long getCPtr(ServerParam obj) {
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
        loginsdkJNI.delete_ServerParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setServerAddr(String value) {
    loginsdkJNI.ServerParam_serverAddr_set(swigCPtr, this, value);
  }

  public String getServerAddr() {
    return loginsdkJNI.ServerParam_serverAddr_get(swigCPtr, this);
  }

  /**
   * The port is passed as a plain int, with no range check on the Java side.
   */
  public void setServerPort(int value) {
    loginsdkJNI.ServerParam_serverPort_set(swigCPtr, this, value);
  }

  public int getServerPort() {
    return loginsdkJNI.ServerParam_serverPort_get(swigCPtr, this);
  }

  /**
   * The int is passed through unchanged, and this class gives its values no meaning.
   */
  public void setIsVerify(int value) {
    loginsdkJNI.ServerParam_isVerify_set(swigCPtr, this, value);
  }

  public int getIsVerify() {
    return loginsdkJNI.ServerParam_isVerify_get(swigCPtr, this);
  }

  public void setCaPath(String value) {
    loginsdkJNI.ServerParam_caPath_set(swigCPtr, this, value);
  }

  public String getCaPath() {
    return loginsdkJNI.ServerParam_caPath_get(swigCPtr, this);
  }

  public ServerParam() {
    // Allocates a fresh native record owned by this wrapper.
    this(loginsdkJNI.new_ServerParam(), true);
  }

}
