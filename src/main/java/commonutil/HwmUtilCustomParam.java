/*
 * Wraps a native struct holding an upload switch, an upload count and a time interval. Each getter
 * and setter reads or writes that struct through commonsdkJNI, using the address kept in swigCPtr.
 * The public constructor allocates the struct and owns it. delete frees it once, whether delete is
 * called directly or run from finalize.
 */
package commonutil;

//  自定义数据
public class HwmUtilCustomParam {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected HwmUtilCustomParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(HwmUtilCustomParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees the struct only when this wrapper owns it. Zeroing the address makes a second call, or
     * finalize after an explicit call, do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                commonsdkJNI.delete_HwmUtilCustomParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void setUploadSwitch(int value) {
        commonsdkJNI.HwmUtilCustomParam_uploadSwitch_set(this.swigCPtr, this, value);
    }

    public int getUploadSwitch() {
        return commonsdkJNI.HwmUtilCustomParam_uploadSwitch_get(this.swigCPtr, this);
    }

    public void setUploadCount(int value) {
        commonsdkJNI.HwmUtilCustomParam_uploadCount_set(this.swigCPtr, this, value);
    }

    public int getUploadCount() {
        return commonsdkJNI.HwmUtilCustomParam_uploadCount_get(this.swigCPtr, this);
    }

    public void setTimeInterval(int value) {
        commonsdkJNI.HwmUtilCustomParam_timeInterval_set(this.swigCPtr, this, value);
    }

    public int getTimeInterval() {
        return commonsdkJNI.HwmUtilCustomParam_timeInterval_get(this.swigCPtr, this);
    }

    public HwmUtilCustomParam() {
        this(commonsdkJNI.new_HwmUtilCustomParam(), true);
    }
}
