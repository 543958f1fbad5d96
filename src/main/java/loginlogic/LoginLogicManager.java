/*
 * Loads the native login library by base name through System.loadLibrary.
 */
package loginlogic;

public class LoginLogicManager {

	public void loadLibrary() {
		System.loadLibrary("hwm_login");
	}
	
}
