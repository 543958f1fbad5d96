/*
 * Wraps a native result record for upload information: signature info, upload server URL, a date
 * string and a redirect URL. Each accessor reads or writes the native field through loginsdkJNI,
 * with no copy kept on the Java side. An instance from the public constructor owns the native
 * record, which delete frees once and finalize frees if delete was never called.
 */
package loginlogic;

public class LoginGetUploadInfoResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Passing cMemoryOwn false wraps a record owned elsewhere; delete then only forgets the pointer
   * without freeing it.
   */
  protected LoginGetUploadInfoResult(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LoginGetUploadInfoResult obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginGetUploadInfoResult(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public void setSignatureInfo(String value)
  {
    loginsdkJNI.LoginGetUploadInfoResult_signatureInfo_set(swigCPtr, this, value);
  }
  
  public String getSignatureInfo()
  {
    return loginsdkJNI.LoginGetUploadInfoResult_signatureInfo_get(swigCPtr, this);
  }
  
  public void setUploadServerUrl(String value)
  {
    loginsdkJNI.LoginGetUploadInfoResult_uploadServerUrl_set(swigCPtr, this, value);
  }
  
  public String getUploadServerUrl()
  {
    return loginsdkJNI.LoginGetUploadInfoResult_uploadServerUrl_get(swigCPtr, this);
  }
  
  public void setStrDate(String value)
  {
    loginsdkJNI.LoginGetUploadInfoResult_strDate_set(swigCPtr, this, value);
  }
  
  public String getStrDate()
  {
    return loginsdkJNI.LoginGetUploadInfoResult_strDate_get(swigCPtr, this);
  }
  
  public void setRedirectUrl(String value)
  {
    loginsdkJNI.LoginGetUploadInfoResult_redirectUrl_set(swigCPtr, this, value);
  }
  
  public String getRedirectUrl()
  {
    return loginsdkJNI.LoginGetUploadInfoResult_redirectUrl_get(swigCPtr, this);
  }
  
  public LoginGetUploadInfoResult()
  {
    // True marks the freshly allocated record as owned by this wrapper.
    this(loginsdkJNI.new_LoginGetUploadInfoResult(), true);
  }
}
