/*
 * Describes a set of service addresses with timing values, stored in a native record that this
 * class reads and writes through loginsdkJNI. Besides plain field accessors, it offers two
 * operations that run entirely on the native side over the whole record: one returns a text form
 * of it and the other reduces duplicates. The record is freed by delete or finalize only when this
 * wrapper owns it.
 */
package loginlogic;

public class RsAddressNode {
  /**
   * Native address of the record. It becomes zero after delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native record or only drops the address.
   */
  protected transient boolean swigCMemOwn;

  protected RsAddressNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to a zero address for native calls that accept an optional node.
   */
  protected static long getCPtr(RsAddressNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so finalize and an explicit delete cannot race to free the same record. The
   * second call finds a zero address and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_RsAddressNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setReqUrl(String value) {
    loginsdkJNI.RsAddressNode_reqUrl_set(swigCPtr, this, value);
  }

  public String getReqUrl() {
    return loginsdkJNI.RsAddressNode_reqUrl_get(swigCPtr, this);
  }

  /**
   * The long is stored as given, with no unit conversion on the Java side.
   */
  public void setUpdatetime(long value) {
    loginsdkJNI.RsAddressNode_updatetime_set(swigCPtr, this, value);
  }

  public long getUpdatetime() {
    return loginsdkJNI.RsAddressNode_updatetime_get(swigCPtr, this);
  }

  /**
   * Both TTL setters pass a Java int through unchanged, with no range check here.
   */
  public void setAccessAddrTTL(int value) {
    loginsdkJNI.RsAddressNode_accessAddrTTL_set(swigCPtr, this, value);
  }

  public int getAccessAddrTTL() {
    return loginsdkJNI.RsAddressNode_accessAddrTTL_get(swigCPtr, this);
  }

  public void setRegionAddrTTL(int value) {
    loginsdkJNI.RsAddressNode_regionAddrTTL_set(swigCPtr, this, value);
  }

  public int getRegionAddrTTL() {
    return loginsdkJNI.RsAddressNode_regionAddrTTL_get(swigCPtr, this);
  }

  public void setAccessAddrIpv4(String value) {
    loginsdkJNI.RsAddressNode_accessAddrIpv4_set(swigCPtr, this, value);
  }

  public String getAccessAddrIpv4() {
    return loginsdkJNI.RsAddressNode_accessAddrIpv4_get(swigCPtr, this);
  }

  public void setLastSuccessAddress(String value) {
    loginsdkJNI.RsAddressNode_lastSuccessAddress_set(swigCPtr, this, value);
  }

  public String getLastSuccessAddress() {
    return loginsdkJNI.RsAddressNode_lastSuccessAddress_get(swigCPtr, this);
  }

  public void setActiveRegionIpv4(String value) {
    loginsdkJNI.RsAddressNode_activeRegionIpv4_set(swigCPtr, this, value);
  }

  public String getActiveRegionIpv4() {
    return loginsdkJNI.RsAddressNode_activeRegionIpv4_get(swigCPtr, this);
  }

  public void setStandbyRegionIpv4(String value) {
    loginsdkJNI.RsAddressNode_standbyRegionIpv4_set(swigCPtr, this, value);
  }

  public String getStandbyRegionIpv4() {
    return loginsdkJNI.RsAddressNode_standbyRegionIpv4_get(swigCPtr, this);
  }

  public RsAddressNode() {
    // The no-arg form allocates a new native record owned by this wrapper.
    this(loginsdkJNI.new_RsAddressNode(), true);
  }

  public String infoToString() {
    // Returns whatever string the native side builds from the current field values.
    return loginsdkJNI.RsAddressNode_infoToString(swigCPtr, this);
  }

  public void deduplicate() {
    // Returns nothing. Any effect shows up only through later getter calls on this record.
    loginsdkJNI.RsAddressNode_deduplicate(swigCPtr, this);
  }

}
