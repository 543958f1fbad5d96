/*
 * Static pass-throughs to the galbevikJNI free functions that return their results unchanged; only
 * hwm_set_callback adapts its argument, unwrapping the callback to its native address first.
 */
package galbevik;

/**
 * Static facade over the free functions in galbevikJNI.
 */
public class galbevik_2 implements galbevikConstants {

  public static int tup_service_init_msg() {
    return galbevikJNI.tup_service_init_msg();
  }

  public static int hwm_set_callback(SWIGTYPE_p_f_int_p_q_const__char__void callback) {
    return galbevikJNI.hwm_set_callback(SWIGTYPE_p_f_int_p_q_const__char__void.getCPtr(callback));
  }

  public static String hwm_service_call_msg(String msg) {
    return galbevikJNI.hwm_service_call_msg(msg);
  }

}
