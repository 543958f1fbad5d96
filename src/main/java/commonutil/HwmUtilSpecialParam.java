/*
 * Wraps a native struct describing one event: an event id, three single arguments and a combined
 * args string. Each accessor reads or writes that struct through commonsdkJNI using swigCPtr, and
 * nothing is stored in Java. An instance from the public constructor owns its struct. delete frees
 * it once and zeroes the address, and finalize calls delete for instances never deleted
 * explicitly.
 */
package commonutil;

public class HwmUtilSpecialParam {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * With cMemoryOwn false the wrapper only borrows the struct, so delete clears the address
     * without freeing it.
     */
    protected HwmUtilSpecialParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper becomes address 0 when handed to native code.
     */
    protected static long getCPtr(HwmUtilSpecialParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Checks ownership only while the address is non-zero. A repeat call therefore neither frees
     * twice nor reaches native code.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                commonsdkJNI.delete_HwmUtilSpecialParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void setEventId(String value) {
        commonsdkJNI.HwmUtilSpecialParam_eventId_set(this.swigCPtr, this, value);
    }

    public String getEventId() {
        return commonsdkJNI.HwmUtilSpecialParam_eventId_get(this.swigCPtr, this);
    }

    public void setArg1(String value) {
        commonsdkJNI.HwmUtilSpecialParam_arg1_set(this.swigCPtr, this, value);
    }

    public String getArg1() {
        return commonsdkJNI.HwmUtilSpecialParam_arg1_get(this.swigCPtr, this);
    }

    public void setArg2(String value) {
        commonsdkJNI.HwmUtilSpecialParam_arg2_set(this.swigCPtr, this, value);
    }

    public String getArg2() {
        return commonsdkJNI.HwmUtilSpecialParam_arg2_get(this.swigCPtr, this);
    }

    public void setArg3(String value) {
        commonsdkJNI.HwmUtilSpecialParam_arg3_set(this.swigCPtr, this, value);
    }

    public String getArg3() {
        return commonsdkJNI.HwmUtilSpecialParam_arg3_get(this.swigCPtr, this);
    }

    public void setArgs(String value) {
        commonsdkJNI.HwmUtilSpecialParam_args_set(this.swigCPtr, this, value);
    }

    public String getArgs() {
        return commonsdkJNI.HwmUtilSpecialParam_args_get(this.swigCPtr, this);
    }

    /**
     * Allocates and owns a new native struct, which stays in use until delete or collection frees
     * it.
     */
    public HwmUtilSpecialParam() {
        this(commonsdkJNI.new_HwmUtilSpecialParam(), true);
    }
}
