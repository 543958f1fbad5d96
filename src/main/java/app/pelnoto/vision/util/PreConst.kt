/*
 * Key names for stored preferences: first-time flags for entering the app, the agreement and the
 * test, plus the token and user fields.
 */
package app.pelnoto.vision.util

object PreConst {

    const val IS_FIRST_ENTER_APP = "is_first_enter_app"

    const val IS_FIRST_AGREEMENT = "is_first_agreement"

    const val IS_FIRST_TEST = "is_first_test"

    const val TOKEN = "token"

    const val MOBILE = "mobile"

    const val USER_ID = "user_id"

    const val MSG_ID = "msg_id"

    const val ROLE = "role"
}
