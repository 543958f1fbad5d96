/*
 * Wraps a native proxy-settings struct holding server, port, account and password, each read and
 * written through commonsdkJNI with the address in swigCPtr. The public constructor allocates and
 * owns the struct. delete frees it once and is also run by finalize.
 */
package commonutil;

public class HwmUtilProxyInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected HwmUtilProxyInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper becomes address 0 when handed to native code.
   */
  protected static long getCPtr(HwmUtilProxyInfo obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that a direct call and the finalizer thread cannot both free the struct.
   * Because the address is zeroed afterwards, later calls do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        commonsdkJNI.delete_HwmUtilProxyInfo(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    } 
  }
  
  public void setProxyServer(String value) {
    commonsdkJNI.HwmUtilProxyInfo_proxyServer_set(this.swigCPtr, this, value);
  }
  
  public String getProxyServer() {
    return commonsdkJNI.HwmUtilProxyInfo_proxyServer_get(this.swigCPtr, this);
  }
  
  public void setProxyPort(int value) {
    commonsdkJNI.HwmUtilProxyInfo_proxyPort_set(this.swigCPtr, this, value);
  }
  
  public int getProxyPort() {
    return commonsdkJNI.HwmUtilProxyInfo_proxyPort_get(this.swigCPtr, this);
  }
  
  public void setProxyAccount(String value) {
    commonsdkJNI.HwmUtilProxyInfo_proxyAccount_set(this.swigCPtr, this, value);
  }
  
  public String getProxyAccount() {
    return commonsdkJNI.HwmUtilProxyInfo_proxyAccount_get(this.swigCPtr, this);
  }
  
  public void setProxyPwd(String value) {
    commonsdkJNI.HwmUtilProxyInfo_proxyPwd_set(this.swigCPtr, this, value);
  }
  
  public String getProxyPwd() {
    return commonsdkJNI.HwmUtilProxyInfo_proxyPwd_get(this.swigCPtr, this);
  }
  
  public HwmUtilProxyInfo() {
    this(commonsdkJNI.new_HwmUtilProxyInfo(), true);
  }
}
