/*
 * Native callback object whose onNotify can be overridden in Java. The public constructor creates
 * the native counterpart, owned by this wrapper, and connects it back so that native calls reach
 * Java overrides. The ownership methods decide whether delete frees the native side.
 */
package galbevik;

public class NotifyCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NotifyCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NotifyCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned, then zeroes the pointer, so repeated calls, including
   * the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        galbevikJNI.delete_NotifyCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands lifetime to the native side; afterwards delete only drops the pointer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    galbevikJNI.NotifyCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    galbevikJNI.NotifyCallback_change_ownership(this, swigCPtr, true);
  }

  public void onNotify(int level, String notification) {
    galbevikJNI.NotifyCallback_onNotify(swigCPtr, this, level, notification);
  }

  public NotifyCallback() {
    this(galbevikJNI.new_NotifyCallback(), true);
    galbevikJNI.NotifyCallback_director_connect(this, swigCPtr, true, true);
  }

}
