/*
 * Serializable value holder for three integer lists, compared field by field.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class BaseFileBean(val file_list:List<Int>,val file1_list: List<Int>, val file2_list: List<Int>):
    Serializable {
}
