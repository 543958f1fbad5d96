/*
 * Holds corporate settings, mostly as int values: record permission, PSTN, AI conference
 * recording, sensitive word, SMS and video type. Each accessor forwards the loginsdkJNI handle
 * swigCPtr to read or write one field. delete frees the object once, and only when this wrapper
 * owns it.
 */
package loginlogic;

public class LoginCorpConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing handle; pass cMemoryOwn as true only if this wrapper should free it.
   */
  protected LoginCorpConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LoginCorpConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the handle even when the wrapper does not own the object, so after delete the wrapper
   * no longer points at it and finalize skips it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginCorpConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHasRecordPerm(int value) {
    loginsdkJNI.LoginCorpConfig_hasRecordPerm_set(swigCPtr, this, value);
  }

  public int getHasRecordPerm() {
    return loginsdkJNI.LoginCorpConfig_hasRecordPerm_get(swigCPtr, this);
  }

  public void setEnablePstn(int value) {
    loginsdkJNI.LoginCorpConfig_enablePstn_set(swigCPtr, this, value);
  }

  public int getEnablePstn() {
    return loginsdkJNI.LoginCorpConfig_enablePstn_get(swigCPtr, this);
  }

  public void setEnableAiConfRecord(int value) {
    loginsdkJNI.LoginCorpConfig_enableAiConfRecord_set(swigCPtr, this, value);
  }

  public int getEnableAiConfRecord() {
    return loginsdkJNI.LoginCorpConfig_enableAiConfRecord_get(swigCPtr, this);
  }

  public void setSensitiveWord(String value) {
    loginsdkJNI.LoginCorpConfig_sensitiveWord_set(swigCPtr, this, value);
  }

  public String getSensitiveWord() {
    return loginsdkJNI.LoginCorpConfig_sensitiveWord_get(swigCPtr, this);
  }

  public void setIsSMSEnable(int value) {
    loginsdkJNI.LoginCorpConfig_isSMSEnable_set(swigCPtr, this, value);
  }

  public int getIsSMSEnable() {
    return loginsdkJNI.LoginCorpConfig_isSMSEnable_get(swigCPtr, this);
  }

  public void setVideoType(int value) {
    loginsdkJNI.LoginCorpConfig_videoType_set(swigCPtr, this, value);
  }

  public int getVideoType() {
    return loginsdkJNI.LoginCorpConfig_videoType_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh object via new_LoginCorpConfig and owns it, so delete or finalize will free
   * it.
   */
  public LoginCorpConfig() {
    this(loginsdkJNI.new_LoginCorpConfig(), true);
  }

}
