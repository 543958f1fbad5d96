/*
 * Lists the kinds of uploaded file and pairs each constant with an int code used at the native
 * boundary; swigToEnum turns such an int back into a constant.
 */
package loginlogic;

/**
*上传文件的类型
*/
public enum LoginUploadFileType {
  /**
*投诉文件
*/
  LOGINLOGIC_E_UPLOAD_FILE_TYPE_COMPLAINT,
/**
*普通文件，比如终端日志
*/
  LOGINLOGIC_E_UPLOAD_FILE_TYPE_LOG;

  @SuppressWarnings("unchecked")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the code as an array index, which works here because both constants use the
   * no-argument constructor and take codes 0 and 1 in declaration order. Otherwise it scans every
   * constant and throws IllegalArgumentException if none match, for example for 2 or -1.
   */
  public static LoginUploadFileType swigToEnum(int swigValue) {
    LoginUploadFileType[] swigValues = LoginUploadFileType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LoginUploadFileType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LoginUploadFileType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private LoginUploadFileType() {
    // SwigNext.next is a static counter in a nested class, so it is ready before the constants are
    // built; each constant built this way takes the next code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unchecked")
  private LoginUploadFileType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unchecked")
  private LoginUploadFileType(LoginUploadFileType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
