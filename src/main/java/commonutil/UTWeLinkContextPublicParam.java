/*
 * Holds a single tenantId string behind the handle swigCPtr, with the same owned-handle release as
 * the other wrappers.
 */
package commonutil;

public class UTWeLinkContextPublicParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UTWeLinkContextPublicParam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UTWeLinkContextPublicParam obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Releases only owned handles, then zeroes swigCPtr, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        commonsdkJNI.delete_UTWeLinkContextPublicParam(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  public void setTenantId(String value) { commonsdkJNI.UTWeLinkContextPublicParam_tenantId_set(this.swigCPtr, this, value); } 
  public String getTenantId() { return commonsdkJNI.UTWeLinkContextPublicParam_tenantId_get(this.swigCPtr, this); } 

  public UTWeLinkContextPublicParam() {
    this(commonsdkJNI.new_UTWeLinkContextPublicParam__SWIG_0(), true);
  }

  /**
   * The string goes straight to commonsdkJNI unchecked, with no length test against
   * MAX_TENANT_ID_LEN.
   */
  public UTWeLinkContextPublicParam(String tenantId) {
    this(commonsdkJNI.new_UTWeLinkContextPublicParam__SWIG_1(tenantId), true);
  }

}
