/*
 * Success and failure codes, read from galbevikJNI when the interface initialises.
 */
package galbevik;

public interface galbevikConstants {

  public final static int HWM_SUCCESS = galbevikJNI.HWM_SUCCESS_get();
  public final static int HWM_FAIL = galbevikJNI.HWM_FAIL_get();
}
