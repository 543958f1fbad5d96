/*
 * Wraps a native struct of common reporting fields: version, device id, brand, device model, CPU,
 * GPU, resolution, app id, language, OS name and version, carrier, access and access subtype,
 * tenant id and channel id. Every field is a string kept only in native memory and reached through
 * commonsdkJNI with the address in swigCPtr. The public constructor allocates and owns the struct.
 * delete releases it once, directly or through finalize, and leaves the address at 0.
 */
package commonutil;

public class HwmUtilPublicParam {
    /**
     * True when this wrapper must free the native struct. delete clears it before freeing, so the
     * struct is released at most once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address of the struct, or 0 once delete has run.
     */
    private transient long swigCPtr;

    /**
     * Wraps an existing address. The ownership flag decides whether delete frees the struct or
     * only drops the address.
     */
    protected HwmUtilPublicParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(HwmUtilPublicParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Lets garbage collection free an owned struct that was never deleted explicitly.
     */
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                commonsdkJNI.delete_HwmUtilPublicParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    /**
     * Besides the address, each accessor passes the wrapper itself. This keeps the wrapper
     * reachable, so finalize cannot free the struct while the native call runs.
     */
    public void setVersion(String value) {
        commonsdkJNI.HwmUtilPublicParam_version_set(this.swigCPtr, this, value);
    }

    /**
     * Getters return whatever the native field holds at that moment, since the Java side keeps no
     * copy.
     */
    public String getVersion() {
        return commonsdkJNI.HwmUtilPublicParam_version_get(this.swigCPtr, this);
    }

    public void setDeviceId(String value) {
        commonsdkJNI.HwmUtilPublicParam_deviceId_set(this.swigCPtr, this, value);
    }

    public String getDeviceId() {
        return commonsdkJNI.HwmUtilPublicParam_deviceId_get(this.swigCPtr, this);
    }

    public void setBrand(String value) {
        commonsdkJNI.HwmUtilPublicParam_brand_set(this.swigCPtr, this, value);
    }

    public String getBrand() {
        return commonsdkJNI.HwmUtilPublicParam_brand_get(this.swigCPtr, this);
    }

    public void setDeviceModel(String value) {
        commonsdkJNI.HwmUtilPublicParam_deviceModel_set(this.swigCPtr, this, value);
    }

    public String getDeviceModel() {
        return commonsdkJNI.HwmUtilPublicParam_deviceModel_get(this.swigCPtr, this);
    }

    public void setCpu(String value) {
        commonsdkJNI.HwmUtilPublicParam_cpu_set(this.swigCPtr, this, value);
    }

    public String getCpu() {
        return commonsdkJNI.HwmUtilPublicParam_cpu_get(this.swigCPtr, this);
    }

    public void setResolution(String value) {
        commonsdkJNI.HwmUtilPublicParam_resolution_set(this.swigCPtr, this, value);
    }

    public String getResolution() {
        return commonsdkJNI.HwmUtilPublicParam_resolution_get(this.swigCPtr, this);
    }

    public void setAppId(String value) {
        commonsdkJNI.HwmUtilPublicParam_appId_set(this.swigCPtr, this, value);
    }

    public String getAppId() {
        return commonsdkJNI.HwmUtilPublicParam_appId_get(this.swigCPtr, this);
    }

    public void setLanguage(String value) {
        commonsdkJNI.HwmUtilPublicParam_language_set(this.swigCPtr, this, value);
    }

    public String getLanguage() {
        return commonsdkJNI.HwmUtilPublicParam_language_get(this.swigCPtr, this);
    }

    public void setOsName(String value) {
        commonsdkJNI.HwmUtilPublicParam_osName_set(this.swigCPtr, this, value);
    }

    public String getOsName() {
        return commonsdkJNI.HwmUtilPublicParam_osName_get(this.swigCPtr, this);
    }

    public void setOsVersion(String value) {
        commonsdkJNI.HwmUtilPublicParam_osVersion_set(this.swigCPtr, this, value);
    }

    public String getOsVersion() {
        return commonsdkJNI.HwmUtilPublicParam_osVersion_get(this.swigCPtr, this);
    }

    public void setCarrier(String value) {
        commonsdkJNI.HwmUtilPublicParam_carrier_set(this.swigCPtr, this, value);
    }

    public String getCarrier() {
        return commonsdkJNI.HwmUtilPublicParam_carrier_get(this.swigCPtr, this);
    }

    public void setAccess(String value) {
        commonsdkJNI.HwmUtilPublicParam_access_set(this.swigCPtr, this, value);
    }

    public String getAccess() {
        return commonsdkJNI.HwmUtilPublicParam_access_get(this.swigCPtr, this);
    }

    public void setAccessSubtype(String value) {
        commonsdkJNI.HwmUtilPublicParam_accessSubtype_set(this.swigCPtr, this, value);
    }

    public String getAccessSubtype() {
        return commonsdkJNI.HwmUtilPublicParam_accessSubtype_get(this.swigCPtr, this);
    }

    public void setTenantId(String value) {
        commonsdkJNI.HwmUtilPublicParam_tenantId_set(this.swigCPtr, this, value);
    }

    public String getTenantId() {
        return commonsdkJNI.HwmUtilPublicParam_tenantId_get(this.swigCPtr, this);
    }

    public void setChannelId(String value) {
        commonsdkJNI.HwmUtilPublicParam_channelId_set(this.swigCPtr, this, value);
    }

    public String getChannelId() {
        return commonsdkJNI.HwmUtilPublicParam_channelId_get(this.swigCPtr, this);
    }

    public void setGpu(String value) {
        commonsdkJNI.HwmUtilPublicParam_gpu_set(this.swigCPtr, this, value);
    }

    public String getGpu() {
        return commonsdkJNI.HwmUtilPublicParam_gpu_get(this.swigCPtr, this);
    }

    /**
     * Allocates a fresh native struct and takes ownership of it, so this instance must be deleted
     * or collected before the struct is freed.
     */
    public HwmUtilPublicParam() {
        this(commonsdkJNI.new_HwmUtilPublicParam(), true);
    }
}
