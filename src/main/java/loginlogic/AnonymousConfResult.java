/*
 * Holds a native address with no accessors and no public constructor. On an owning wrapper, delete
 * clears the ownership flag and then throws UnsupportedOperationException, leaving the address
 * set; a second call then zeroes it.
 */
package loginlogic;

public class AnonymousConfResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AnonymousConfResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnonymousConfResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

}
