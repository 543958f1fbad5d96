/*
 * Wraps a native parameter record for an upload-information request, holding file name, file type,
 * login flag, server address and port, and user id. Setters and getters pass the stored pointer to
 * loginsdkJNI, so the values live only in native memory. An instance built with the public
 * constructor owns that memory and frees it on delete or finalization.
 * LoginLogicPrivate.getUploadInfo takes such an instance.
 */
package loginlogic;

public class LoginGetUploadInfoParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LoginGetUploadInfoParam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LoginGetUploadInfoParam obj)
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
        // The flag is cleared before the native free so a second delete cannot release the record
        // twice.
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginGetUploadInfoParam(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public void setFileName(String value)
  {
    loginsdkJNI.LoginGetUploadInfoParam_fileName_set(swigCPtr, this, value);
  }
  
  public String getFileName()
  {
    return loginsdkJNI.LoginGetUploadInfoParam_fileName_get(swigCPtr, this);
  }
  
  public void setFileType(LoginUploadFileType value)
  {
    // The enum is sent as its integer value; a null argument throws NullPointerException here,
    // before any native call.
    loginsdkJNI.LoginGetUploadInfoParam_fileType_set(swigCPtr, this, value.swigValue());
  }
  
  public LoginUploadFileType getFileType()
  {
    // The stored integer is mapped back to a LoginUploadFileType constant.
    return LoginUploadFileType.swigToEnum(loginsdkJNI.LoginGetUploadInfoParam_fileType_get(swigCPtr, this));
  }
  
  public void setIsLogined(boolean value)
  {
    loginsdkJNI.LoginGetUploadInfoParam_isLogined_set(swigCPtr, this, value);
  }
  
  public boolean getIsLogined()
  {
    return loginsdkJNI.LoginGetUploadInfoParam_isLogined_get(swigCPtr, this);
  }
  
  public void setServerAddr(String value)
  {
    loginsdkJNI.LoginGetUploadInfoParam_serverAddr_set(swigCPtr, this, value);
  }
  
  public String getServerAddr()
  {
    return loginsdkJNI.LoginGetUploadInfoParam_serverAddr_get(swigCPtr, this);
  }
  
  public void setServerPort(long value)
  {
    loginsdkJNI.LoginGetUploadInfoParam_serverPort_set(swigCPtr, this, value);
  }
  
  public long getServerPort()
  {
    return loginsdkJNI.LoginGetUploadInfoParam_serverPort_get(swigCPtr, this);
  }
  
  public void setUserId(String value)
  {
    loginsdkJNI.LoginGetUploadInfoParam_userId_set(swigCPtr, this, value);
  }
  
  public String getUserId()
  {
    return loginsdkJNI.LoginGetUploadInfoParam_userId_get(swigCPtr, this);
  }
  
  public LoginGetUploadInfoParam()
  {
    this(loginsdkJNI.new_LoginGetUploadInfoParam(), true);
  }
}
