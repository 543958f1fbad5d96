/*
 * Carries thirteen string fields, from version to accessSubtype, behind the handle swigCPtr, and
 * each accessor goes through commonsdkJNI. An instance is built empty or filled in one call, owns
 * its handle, and releases it in delete. The MAX_*_LEN constants in commonsdkConstants share names
 * with these fields, but no length is checked here, so whatever limit exists applies inside
 * commonsdkJNI.
 */
package commonutil;

public class UTContextPublicParam {
  /**
   * Set only by the constructors; delete clears it before releasing, so one handle is released at
   * most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UTContextPublicParam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UTContextPublicParam obj)
  {
    // Lets callers pass null and get 0L.
    return obj == null ? 0L : obj.swigCPtr;
  }

  /**
   * Relies on the garbage collector, so the release time is unknown; call delete when the object
   * is no longer needed.
   */
  protected void finalize()
  {
    delete();
  }

  public synchronized void delete() {
    // After delete the handle is 0L, and later getters and setters pass that 0L to commonsdkJNI.
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_UTContextPublicParam(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  public void setVersion(String value) { commonsdkJNI.UTContextPublicParam_version_set(this.swigCPtr, this, value); } 
  public String getVersion() { return commonsdkJNI.UTContextPublicParam_version_get(this.swigCPtr, this); } 
  public void setDeviceId(String value) { commonsdkJNI.UTContextPublicParam_deviceId_set(this.swigCPtr, this, value); } 
  public String getDeviceId() { return commonsdkJNI.UTContextPublicParam_deviceId_get(this.swigCPtr, this); } 
  public void setBrand(String value) { commonsdkJNI.UTContextPublicParam_brand_set(this.swigCPtr, this, value); } 
  public String getBrand() { return commonsdkJNI.UTContextPublicParam_brand_get(this.swigCPtr, this); } 
  public void setDeviceModel(String value) { commonsdkJNI.UTContextPublicParam_deviceModel_set(this.swigCPtr, this, value); } 
  public String getDeviceModel() { return commonsdkJNI.UTContextPublicParam_deviceModel_get(this.swigCPtr, this); } 
  public void setCpu(String value) { commonsdkJNI.UTContextPublicParam_cpu_set(this.swigCPtr, this, value); } 
  public String getCpu() { return commonsdkJNI.UTContextPublicParam_cpu_get(this.swigCPtr, this); } 
  public void setResolution(String value) { commonsdkJNI.UTContextPublicParam_resolution_set(this.swigCPtr, this, value); } 
  public String getResolution() { return commonsdkJNI.UTContextPublicParam_resolution_get(this.swigCPtr, this); } 
  public void setAppId(String value) { commonsdkJNI.UTContextPublicParam_appId_set(this.swigCPtr, this, value); } 
  public String getAppId() { return commonsdkJNI.UTContextPublicParam_appId_get(this.swigCPtr, this); } 
  public void setLanguage(String value) { commonsdkJNI.UTContextPublicParam_language_set(this.swigCPtr, this, value); } 
  public String getLanguage() { return commonsdkJNI.UTContextPublicParam_language_get(this.swigCPtr, this); } 
  public void setOsName(String value) { commonsdkJNI.UTContextPublicParam_osName_set(this.swigCPtr, this, value); } 
  public String getOsName() { return commonsdkJNI.UTContextPublicParam_osName_get(this.swigCPtr, this); } 
  public void setOsVersion(String value) { commonsdkJNI.UTContextPublicParam_osVersion_set(this.swigCPtr, this, value); } 
  public String getOsVersion() { return commonsdkJNI.UTContextPublicParam_osVersion_get(this.swigCPtr, this); } 
  public void setCarrier(String value) { commonsdkJNI.UTContextPublicParam_carrier_set(this.swigCPtr, this, value); } 
  public String getCarrier() { return commonsdkJNI.UTContextPublicParam_carrier_get(this.swigCPtr, this); } 
  public void setAccess(String value) { commonsdkJNI.UTContextPublicParam_access_set(this.swigCPtr, this, value); } 
  public String getAccess() { return commonsdkJNI.UTContextPublicParam_access_get(this.swigCPtr, this); } 
  public void setAccessSubtype(String value) { commonsdkJNI.UTContextPublicParam_accessSubtype_set(this.swigCPtr, this, value); } 
  public String getAccessSubtype() { return commonsdkJNI.UTContextPublicParam_accessSubtype_get(this.swigCPtr, this); } 

  /**
   * The fields start with whatever values new_UTContextPublicParam__SWIG_0 gives them.
   */
  public UTContextPublicParam() {
    this(commonsdkJNI.new_UTContextPublicParam__SWIG_0(), true);
  }

  /**
   * All thirteen arguments are Strings in the same order as the accessors, so a swapped pair still
   * compiles but lands in the wrong fields; for example, passing brand before deviceId stores the
   * brand as the device id.
   */
  public UTContextPublicParam(String version, String deviceId, String brand, String deviceModel, String cpu, String resolution, String appId, String language, String osName, String osVersion, String carrier, String access, String accessSubtype) {
    this(commonsdkJNI.new_UTContextPublicParam__SWIG_1(version, deviceId, brand, deviceModel, cpu, resolution, appId, language, osName, osVersion, carrier, access, accessSubtype), true);
  }

}
