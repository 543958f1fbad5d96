/*
 * Describes a native request record with a URL, an int verify flag, a CA path and a ProxyInfo, all
 * accessed through loginsdkJNI by address. The proxy crosses the boundary as a native address
 * rather than as a Java copy.
 */
package loginlogic;

public class RSRequestInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RSRequestInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RSRequestInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_RSRequestInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRsUrl(String value) {
    loginsdkJNI.RSRequestInfo_rsUrl_set(swigCPtr, this, value);
  }

  public String getRsUrl() {
    return loginsdkJNI.RSRequestInfo_rsUrl_get(swigCPtr, this);
  }

  public void setIsVerify(int value) {
    loginsdkJNI.RSRequestInfo_isVerify_set(swigCPtr, this, value);
  }

  public int getIsVerify() {
    return loginsdkJNI.RSRequestInfo_isVerify_get(swigCPtr, this);
  }

  public void setCaPath(String value) {
    loginsdkJNI.RSRequestInfo_caPath_set(swigCPtr, this, value);
  }

  public String getCaPath() {
    return loginsdkJNI.RSRequestInfo_caPath_get(swigCPtr, this);
  }

  public void setProxy(ProxyInfo value) {
    // Passes the proxy's native address, with a null proxy becoming 0 through getCPtr; the native
    // setter decides what is done with that address.
    loginsdkJNI.RSRequestInfo_proxy_set(swigCPtr, this, ProxyInfo.getCPtr(value), value);
  }

  public ProxyInfo getProxy() {
    // A 0 address yields null. Otherwise the new wrapper is built with cMemoryOwn false, so
    // deleting it frees nothing, because the memory belongs to the native side and not to the
    // wrapper.
    long cPtr = loginsdkJNI.RSRequestInfo_proxy_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ProxyInfo(cPtr, false);
  }

  public RSRequestInfo() {
    this(loginsdkJNI.new_RSRequestInfo(), true);
  }

}
