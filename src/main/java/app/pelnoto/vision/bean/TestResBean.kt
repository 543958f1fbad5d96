/*
 * Serializable value pairing a type and vision string with integer correct and error fields.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class TestResBean(val type: Int, val vision: String, val correct: Int, val error: Int) :
    Serializable
