/*
 * Wraps a native proxy setting of server, port, account and password, each accessed by address
 * through loginsdkJNI. Either public constructor allocates a record this object owns; the
 * four-argument one fills all fields at once. RSRequestInfo holds one of these records and returns
 * non-owning wrappers for it.
 */
package loginlogic;

public class ProxyInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * RSRequestInfo.getProxy calls this with cMemoryOwn false, so that wrapper never frees memory it
   * did not allocate.
   */
  protected ProxyInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProxyInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_ProxyInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_strProxyServer(String value) {
    loginsdkJNI.ProxyInfo_m_strProxyServer_set(swigCPtr, this, value);
  }

  public String getM_strProxyServer() {
    return loginsdkJNI.ProxyInfo_m_strProxyServer_get(swigCPtr, this);
  }

  public void setM_iProxyPort(int value) {
    loginsdkJNI.ProxyInfo_m_iProxyPort_set(swigCPtr, this, value);
  }

  public int getM_iProxyPort() {
    return loginsdkJNI.ProxyInfo_m_iProxyPort_get(swigCPtr, this);
  }

  public void setM_strProxyAccount(String value) {
    loginsdkJNI.ProxyInfo_m_strProxyAccount_set(swigCPtr, this, value);
  }

  public String getM_strProxyAccount() {
    return loginsdkJNI.ProxyInfo_m_strProxyAccount_get(swigCPtr, this);
  }

  public void setM_strProxyAccountPswd(String value) {
    loginsdkJNI.ProxyInfo_m_strProxyAccountPswd_set(swigCPtr, this, value);
  }

  public String getM_strProxyAccountPswd() {
    return loginsdkJNI.ProxyInfo_m_strProxyAccountPswd_get(swigCPtr, this);
  }

  public ProxyInfo() {
    this(loginsdkJNI.new_ProxyInfo__SWIG_0(), true);
  }

  public ProxyInfo(String strProxyServer, int iProxyPort, String strProxyAccount, String strProxyAccountPswd) {
    // All four values go straight to the native constructor, and the resulting record is owned by
    // this wrapper.
    this(loginsdkJNI.new_ProxyInfo__SWIG_1(strProxyServer, iProxyPort, strProxyAccount, strProxyAccountPswd), true);
  }

  /**
   * The two records are compared natively, and a null proxy is passed as address 0.
   */
  public boolean equal(ProxyInfo proxy) {
    return loginsdkJNI.ProxyInfo_equal(swigCPtr, this, ProxyInfo.getCPtr(proxy), proxy);
  }

}
