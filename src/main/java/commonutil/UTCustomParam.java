/*
 * Carries three ints, uploadSwitch, uploadCount and timeInterval, behind the handle swigCPtr,
 * through commonsdkJNI accessors. The three constructors set none, one or all of them, and every
 * instance owns its handle and releases it once in delete.
 */
package commonutil;

public class UTCustomParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UTCustomParam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UTCustomParam obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Synchronized so finalize and an explicit call cannot both release the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_UTCustomParam(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  public void setUploadSwitch(int value) { commonsdkJNI.UTCustomParam_uploadSwitch_set(this.swigCPtr, this, value); } 
  public int getUploadSwitch() { return commonsdkJNI.UTCustomParam_uploadSwitch_get(this.swigCPtr, this); } 
  public void setUploadCount(int value) { commonsdkJNI.UTCustomParam_uploadCount_set(this.swigCPtr, this, value); } 
  public int getUploadCount() { return commonsdkJNI.UTCustomParam_uploadCount_get(this.swigCPtr, this); } 
  public void setTimeInterval(int value) { commonsdkJNI.UTCustomParam_timeInterval_set(this.swigCPtr, this, value); } 
  public int getTimeInterval() { return commonsdkJNI.UTCustomParam_timeInterval_get(this.swigCPtr, this); } 

  public UTCustomParam() {
    this(commonsdkJNI.new_UTCustomParam__SWIG_0(), true);
  }

  /**
   * Only uploadSwitch is given; uploadCount and timeInterval keep the values
   * new_UTCustomParam__SWIG_1 gives them.
   */
  public UTCustomParam(int uploadSwitch) {
    this(commonsdkJNI.new_UTCustomParam__SWIG_1(uploadSwitch), true);
  }

  /**
   * No range checks are done here; for example, a zero or negative timeInterval reaches
   * commonsdkJNI unchanged.
   */
  public UTCustomParam(int uploadSwitch, int uploadCount, int timeInterval) {
    this(commonsdkJNI.new_UTCustomParam__SWIG_2(uploadSwitch, uploadCount, timeInterval), true);
  }

}
