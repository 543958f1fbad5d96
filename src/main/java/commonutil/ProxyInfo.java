/*
 * Holds a proxy server, port, account and password behind the long handle swigCPtr, read and
 * written through commonsdkJNI. Ownership and release work as in the other wrappers: only owned
 * handles go to delete_ProxyInfo, and the handle is zeroed afterwards.
 */
package commonutil;

public class ProxyInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ProxyInfo(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProxyInfo obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0L) {
      // Handles from the protected constructor with cMemoryOwn false skip this release.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_ProxyInfo(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  public void setM_strProxyServer(String value) { commonsdkJNI.ProxyInfo_m_strProxyServer_set(this.swigCPtr, this, value); } 
  public String getM_strProxyServer() { return commonsdkJNI.ProxyInfo_m_strProxyServer_get(this.swigCPtr, this); } 
  public void setM_iProxyPort(int value) { commonsdkJNI.ProxyInfo_m_iProxyPort_set(this.swigCPtr, this, value); } 
  public int getM_iProxyPort() { return commonsdkJNI.ProxyInfo_m_iProxyPort_get(this.swigCPtr, this); } 
  public void setM_strProxyAccount(String value) { commonsdkJNI.ProxyInfo_m_strProxyAccount_set(this.swigCPtr, this, value); } 
  public String getM_strProxyAccount() { return commonsdkJNI.ProxyInfo_m_strProxyAccount_get(this.swigCPtr, this); } 
  /**
   * What clear resets is decided entirely by commonsdkJNI.ProxyInfo_clear.
   */
  public void clear() { commonsdkJNI.ProxyInfo_clear(this.swigCPtr, this); } 

  public ProxyInfo() {
    this(commonsdkJNI.new_ProxyInfo(), true);
  }

  /**
   * The password is reached through named commonsdkJNI methods, not through the field _get/_set
   * pair the other members use.
   */
  public String getProxyPassword() { return commonsdkJNI.ProxyInfo_getProxyPassword(this.swigCPtr, this); } 
  public void setProxyPassword(String value) { commonsdkJNI.ProxyInfo_setProxyPassword(this.swigCPtr, this, value); } 

}
