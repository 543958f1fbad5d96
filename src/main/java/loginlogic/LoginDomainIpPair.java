/*
 * Wraps a native record holding a domain and an IP address; each getter and setter reads or writes
 * the native fields through loginsdkJNI using the stored pointer, and delete or finalization
 * releases the record when this wrapper owns it.
 */
package loginlogic;

public class LoginDomainIpPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LoginDomainIpPair(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LoginDomainIpPair obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    // Zeroing the pointer makes repeat calls, including the one from finalize, do nothing; only an
    // owning wrapper frees the native record.
    if (swigCPtr != 0L) {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginDomainIpPair(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public void setDomain(String value)
  {
    loginsdkJNI.LoginDomainIpPair_domain_set(swigCPtr, this, value);
  }
  
  public String getDomain()
  {
    return loginsdkJNI.LoginDomainIpPair_domain_get(swigCPtr, this);
  }
  
  public void setIp(String value)
  {
    loginsdkJNI.LoginDomainIpPair_ip_set(swigCPtr, this, value);
  }
  
  public String getIp()
  {
    return loginsdkJNI.LoginDomainIpPair_ip_get(swigCPtr, this);
  }
  
  public LoginDomainIpPair()
  {
    this(loginsdkJNI.new_LoginDomainIpPair__SWIG_0(), true);
  }
  
  public LoginDomainIpPair(String domain, String ip)
  {
    this(loginsdkJNI.new_LoginDomainIpPair__SWIG_1(domain, ip), true);
  }
}
