package loginlogic;

/**
 * Declares length limits and sizes for native login fields as interface constants. Their values
 * are read from loginsdkJNI when the interface is initialized and then stay fixed for the life of
 * the class loader.
 */
public interface loginsdkConstants {
  /**
   * Because each initializer is a method call, these are not compile-time constants: they are not
   * inlined into other classes, and first use of any of them runs every initializer in this list,
   * in order.
   */
  public final static int LOGINLOGIC_D_MAX_USERNAME_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_USERNAME_LEN_get();
  /**
   * A failure in any native getter here fails interface initialization, and later accesses to
   * these fields then throw NoClassDefFoundError.
   */
  public final static int LOGINLOGIC_D_MAX_PASSWORD_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_PASSWORD_LEN_get();
  public final static int LOGINLOGIC_D_MAX_AUTHCODE_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_AUTHCODE_LEN_get();
  public final static int LOGINLOGIC_D_MAX_CA_PATH_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_CA_PATH_LEN_get();
  public final static int LOGINLOGIC_D_MAX_URL_LENGTH = loginsdkJNI.LOGINLOGIC_D_MAX_URL_LENGTH_get();
  public final static int LOGINLOGIC_D_IP_LENGTH = loginsdkJNI.LOGINLOGIC_D_IP_LENGTH_get();
  public final static int LOGINLOGIC_D_MAX_ACCOUNT_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_ACCOUNT_LEN_get();
  /**
   * Read from a separate native getter than LOGINLOGIC_D_MAX_PASSWORD_LEN; the two are not assumed
   * equal here.
   */
  public final static int LOGINLOGIC_D_MAX_PASSWORD_LENGTH = loginsdkJNI.LOGINLOGIC_D_MAX_PASSWORD_LENGTH_get();
  public final static int LOGINLOGIC_D_MAX_USERNUMBER_LENGTH = loginsdkJNI.LOGINLOGIC_D_MAX_USERNUMBER_LENGTH_get();
  public final static int LOGINLOGIC_D_MAX_DN_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_DN_LEN_get();
  public final static int LOGINLOGIC_D_MAX_TOKEN_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_TOKEN_LEN_get();
  public final static int LOGINLOGIC_D_MAX_SIP_NUMBER_LENGTH = loginsdkJNI.LOGINLOGIC_D_MAX_SIP_NUMBER_LENGTH_get();
  public final static int LOGINLOGIC_D_MAX_EMAIL_ACCOUNT_LENGTH = loginsdkJNI.LOGINLOGIC_D_MAX_EMAIL_ACCOUNT_LENGTH_get();
  public final static int LOGINLOGIC_D_MAX_EXTRA_PARAMETER_NAME_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_EXTRA_PARAMETER_NAME_LEN_get();
  public final static int LOGINLOGIC_D_MAX_CORP_ID_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_CORP_ID_LEN_get();
  public final static int LOGINLOGIC_D_MAX_APP_USERNAME_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_APP_USERNAME_LEN_get();
  public final static int LOGINLOGIC_D_MAX_APPID_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_APPID_LEN_get();
  public final static int LOGINLOGIC_D_MAX_SIGNATURE_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_SIGNATURE_LEN_get();
  /**
   * Likewise distinct from LOGINLOGIC_D_MAX_CORP_ID_LEN, with each taken from its own getter.
   */
  public final static int LOGINLOGIC_D_MAX_CORPID_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_CORPID_LEN_get();
  public final static int LOGINLOGIC_D_MAX_USERID_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_USERID_LEN_get();
  public final static int LOGINLOGIC_D_MAX_NONCE_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_NONCE_LEN_get();
  public final static int LOGINLOGIC_D_MAX_DEVICEID_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_DEVICEID_LEN_get();
  public final static int LOGINLOGIC_D_MAX_IP_ADDRESS_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_IP_ADDRESS_LEN_get();
  public final static int LOGINLOGIC_D_MAX_PHONENUMBER_LEN = loginsdkJNI.LOGINLOGIC_D_MAX_PHONENUMBER_LEN_get();
  public final static int LOGINLOGIC_D_LANGCODE_LENGTH = loginsdkJNI.LOGINLOGIC_D_LANGCODE_LENGTH_get();
  /**
   * Last in textual order, so it is assigned after all the limits above during initialization.
   */
  public final static int LOGINLOGIC_D_MAX_DATE_STR_LENGTH = loginsdkJNI.LOGINLOGIC_D_MAX_DATE_STR_LENGTH_get();
}
