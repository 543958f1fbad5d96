/*
 * Wraps the native struct that initializes the utility module: log path, log level, log size, log
 * file count and database path. Values live only in native memory, so each accessor passes
 * swigCPtr to commonsdkJNI and nothing is cached in Java. An instance made by the public
 * constructor frees its struct in delete or finalize. One built from an existing address without
 * ownership only forgets that address.
 */
package commonutil;

// 工具模块初始化数据结构体
public class HwmUtilInitParam {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Wraps an address made elsewhere. With cMemoryOwn false, delete leaves the struct for its
     * owner to free.
     */
    protected HwmUtilInitParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(HwmUtilInitParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                commonsdkJNI.delete_HwmUtilInitParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void setLogPath(String value) {
        commonsdkJNI.HwmUtilInitParam_logPath_set(this.swigCPtr, this, value);
    }

    public String getLogPath() {
        return commonsdkJNI.HwmUtilInitParam_logPath_get(this.swigCPtr, this);
    }

    /**
     * Only the enum's int code crosses to native code. A null level throws NullPointerException
     * before the struct is touched.
     */
    public void setLogLevel(COMMONUTIL_E_LOG_LEVEL logLevel) {
        commonsdkJNI.HwmUtilInitParam_logLevel_set(this.swigCPtr, this, logLevel.swigValue());
    }

    /**
     * The stored int is turned back into a constant through swigToEnum.
     */
    public COMMONUTIL_E_LOG_LEVEL getLogLevel() {
        return COMMONUTIL_E_LOG_LEVEL.swigToEnum(commonsdkJNI.HwmUtilInitParam_logLevel_get(this.swigCPtr, this));
    }

    public void setLogSize(int value) {
        commonsdkJNI.HwmUtilInitParam_logSize_set(this.swigCPtr, this, value);
    }

    public int getLogSize() {
        return commonsdkJNI.HwmUtilInitParam_logSize_get(this.swigCPtr, this);
    }

    public void setFileCount(int value) {
        commonsdkJNI.HwmUtilInitParam_fileCount_set(this.swigCPtr, this, value);
    }

    public int getFileCount() {
        return commonsdkJNI.HwmUtilInitParam_fileCount_get(this.swigCPtr, this);
    }

    public void setDbPath(String value) {
        commonsdkJNI.HwmUtilInitParam_dbPath_set(this.swigCPtr, this, value);
    }

    public String getDbPath() {
        return commonsdkJNI.HwmUtilInitParam_dbPath_get(this.swigCPtr, this);
    }

    public HwmUtilInitParam() {
        this(commonsdkJNI.new_HwmUtilInitParam(), true);
    }
}
