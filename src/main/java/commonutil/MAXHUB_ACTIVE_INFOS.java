/*
 * Wraps a native struct of activation details: header, date, user account, user name, MAC address,
 * body, and an int flag set through setIsMAXHUB. Each getter and setter goes through commonsdkJNI
 * with the address in swigCPtr, so values live only in native memory. The public constructor
 * allocates and owns that memory. delete frees it at most once, and finalize calls delete when the
 * wrapper is collected.
 */
package commonutil;

public class MAXHUB_ACTIVE_INFOS {
    /**
     * Set only for wrappers that allocated the struct or were given ownership. It is cleared
     * before the native free.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts an address made elsewhere. Pass true only if this wrapper should free the struct.
     */
    protected MAXHUB_ACTIVE_INFOS(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(MAXHUB_ACTIVE_INFOS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so that an explicit call and the finalizer cannot free the same struct twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                commonsdkJNI.delete_MAXHUB_ACTIVE_INFOS(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void setHeader(String value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_header_set(this.swigCPtr, this, value);
    }

    public String getHeader() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_header_get(this.swigCPtr, this);
    }

    public void setDate(String value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_date_set(this.swigCPtr, this, value);
    }

    public String getDate() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_date_get(this.swigCPtr, this);
    }

    public void setUserAccount(String value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_userAccount_set(this.swigCPtr, this, value);
    }

    public String getUserAccount() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_userAccount_get(this.swigCPtr, this);
    }

    public void setUserName(String value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_userName_set(this.swigCPtr, this, value);
    }

    public String getUserName() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_userName_get(this.swigCPtr, this);
    }

    public void setMacAddress(String value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_macAddress_set(this.swigCPtr, this, value);
    }

    public String getMacAddress() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_macAddress_get(this.swigCPtr, this);
    }

    public void setBody(String value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_body_set(this.swigCPtr, this, value);
    }

    public String getBody() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_body_get(this.swigCPtr, this);
    }

    /**
     * Takes an int rather than a boolean, so any value is passed to the native field unchanged.
     */
    public void setIsMAXHUB(int value) {
        commonsdkJNI.MAXHUB_ACTIVE_INFOS_isMAXHUB_set(this.swigCPtr, this, value);
    }

    public int getIsMAXHUB() {
        return commonsdkJNI.MAXHUB_ACTIVE_INFOS_isMAXHUB_get(this.swigCPtr, this);
    }

    /**
     * Creates and owns a native struct. Call delete when done to free it without waiting for
     * garbage collection.
     */
    public MAXHUB_ACTIVE_INFOS() {
        this(commonsdkJNI.new_MAXHUB_ACTIVE_INFOS(), true);
    }
}
