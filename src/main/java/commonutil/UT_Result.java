/*
 * Lists twenty result codes, whose int values follow declaration order from 0 to 19, and maps ints
 * back to constants in swigToEnum.
 */
package commonutil;

public enum UT_Result {
  UT_SUCCESS,
  UT_CLOSE_AUTOCOLLECTLOG,
  UT_SERVER_NOTSUPPORT,
  UT_EMPTY_INFO,
  UT_ADDSQLITE_FAILED,
  UT_QUERYSQLITE_FAILED,
  UT_IS_UPLOADING,
  UT_NOT_ASCONF,
  UT_CREATE_TIMER_FAILED,
  UT_START_TIMER_FAILED,
  UT_STOP_TIMER_FAILED,
  UT_NO_DATA,
  UT_TOKEN_EMPTY,
  UT_CONSTRUCT_FAILED,
  UT_NOT_FIND_EVENT,
  UT_INITED,
  UT_CALLBACK_NULL,
  UT_SWITCH_CLOSED,
  UT_PUBLICDB_NOT_INITED,
  UT_PARAM_ERROR;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array index first and falls back to a scan; for example, 3 gives UT_EMPTY_INFO,
   * while 20 or -1 throws IllegalArgumentException.
   */
  public static UT_Result swigToEnum(int swigValue) {
    UT_Result[] swigValues = UT_Result.class.getEnumConstants();
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
      return swigValues[swigValue];
    for (UT_Result swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UT_Result.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UT_Result() {
    // Every constant here uses this constructor, so each one's value equals its ordinal.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UT_Result(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UT_Result(UT_Result swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because Java forbids enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
