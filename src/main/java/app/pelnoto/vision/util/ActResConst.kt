/*
 * Integer request and result codes, grouped in pairs by purpose, for the scan, test and
 * password-change activity results.
 */
package app.pelnoto.vision.util

object ActResConst {
    const val REQUEST_SCAN_CODE = 1000
    const val RESULT_SCAN_CODE = 1001
    const val REQUEST_TEST = 1020
    const val RESULT_TEST_RESET = 1021
    const val RESULT_TEST_CLOSE = 1022
    const val REQUEST_MODIFY_PWD = 1010
    const val RESULT_MODIFY_PWD = 1011
}
