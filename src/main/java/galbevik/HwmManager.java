/*
 * Loads the native library that the JNI bindings depend on.
 */
package galbevik;

public class HwmManager {
	
	public HwmManager(){
	}
	
    public void loadLibrary(){
        System.loadLibrary("hwm_sdk");
    }
}
