/*
 * Fills one vision-test row by splitting each of the left, right and binocular readings at "/"
 * into a main value view and an optional suffix view.
 */
package app.pelnoto.vision.ui.adapter

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.TestItemBean
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MainVisionTestResAdapter : MyBaseAdapter<TestItemBean>(R.layout.item_main_vision_test) {
    override fun convert(holder: BaseViewHolder, item: TestItemBean) {
        // A null reading becomes "-" with no second part; a reading without "/" gives a
        // one-element list, so the missing second part is treated as empty.
        val leftEyes = item.leftEye?.split("/") ?: listOf("-", "")
        val rightEyes = item.rightEye?.split("/") ?: listOf("-", "")
        val binocularEyes = item.eyes?.split("/") ?: listOf("-", "")

        // For "5.0/2" the main view shows "5.0" and the suffix shows "/2". Anything after a second
        // "/" is dropped, and an empty suffix clears its view.
        holder.setText(R.id.mTvLeftEyesight, leftEyes[0])
            .setText(R.id.mTvMinLeftEyesight, leftEyes.getOrElse(1) { "" }.let { if (it.isNotEmpty()) "/$it" else "" })
            .setText(R.id.mTvRightEyesight, rightEyes[0])
            .setText(R.id.mTvMinRightEyesight, rightEyes.getOrElse(1) { "" }.let { if (it.isNotEmpty()) "/$it" else "" })
            .setText(R.id.mTvBinoculusEyesight, binocularEyes[0]).setText(
                R.id.mTvMinBinoculusEyesight, binocularEyes.getOrElse(1) { "" }.let { if (it.isNotEmpty()) "/$it" else "" }
            )
    }
}
