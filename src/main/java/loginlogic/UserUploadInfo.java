/*
 * Wraps a native upload request: file paths and their count, destination path, product name, a
 * nested feedback record and a progress callback, each read and written through loginsdkJNI by the
 * stored native address. Owned instances free the native object once in delete, which finalize
 * also reaches. Struct and callback getters return non-owning wrappers over addresses read back
 * from native code.
 */
package loginlogic;

public class UserUploadInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected UserUploadInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(UserUploadInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_UserUploadInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setFilePath(FEEDBACKFILEPATH value) {
    // Passes both the native address of value (0 when value is null) and the Java object itself to
    // loginsdkJNI.
    loginsdkJNI.UserUploadInfo_filePath_set(swigCPtr, this, FEEDBACKFILEPATH.getCPtr(value), value);
  }
  
  public FEEDBACKFILEPATH getFilePath() {
    long cPtr = loginsdkJNI.UserUploadInfo_filePath_get(swigCPtr, this);
    // A zero address becomes null; otherwise the wrapper is built with ownership false, so
    // deleting it never frees that native memory.
    return (cPtr == 0) ? null : new FEEDBACKFILEPATH(cPtr, false);
  }
  
  public void setFilePathNum(int value) {
    // The count is stored apart from the path field, and nothing here checks it against the paths
    // that were set.
    loginsdkJNI.UserUploadInfo_filePathNum_set(swigCPtr, this, value);
  }
  
  public int getFilePathNum() {
    return loginsdkJNI.UserUploadInfo_filePathNum_get(swigCPtr, this);
  }
  
  public void setDestPath(String value) {
    loginsdkJNI.UserUploadInfo_destPath_set(swigCPtr, this, value);
  }
  
  public String getDestPath() {
    return loginsdkJNI.UserUploadInfo_destPath_get(swigCPtr, this);
  }
  
  public void setProductName(String value) {
    loginsdkJNI.UserUploadInfo_productName_set(swigCPtr, this, value);
  }
  
  public String getProductName() {
    return loginsdkJNI.UserUploadInfo_productName_get(swigCPtr, this);
  }
  
  public void setFeedBackInfo(UserFeedBackInfo value) {
    loginsdkJNI.UserUploadInfo_feedBackInfo_set(swigCPtr, this, UserFeedBackInfo.getCPtr(value), value);
  }
  
  public UserFeedBackInfo getFeedBackInfo() {
    long cPtr = loginsdkJNI.UserUploadInfo_feedBackInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new UserFeedBackInfo(cPtr, false);
  }
  
  public void setUploadProgress(SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void value) {
    // Only the callback's native address is passed, with no Java object alongside, unlike the
    // struct setters.
    loginsdkJNI.UserUploadInfo_uploadProgress_set(swigCPtr, this, SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void.getCPtr(value));
  }
  
  public SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void getUploadProgress() {
    long cPtr = loginsdkJNI.UserUploadInfo_uploadProgress_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_unsigned_long_unsigned_long_long_unsigned_long_long_p_void__void(cPtr, false);
  }
  
  public UserUploadInfo() {
    this(loginsdkJNI.new_UserUploadInfo(), true);
  }
}
