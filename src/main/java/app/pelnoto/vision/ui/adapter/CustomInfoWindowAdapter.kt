/*
 * Supplies the AMap marker popup. One lazily inflated view is filled with the marker's title and
 * with the address, phone and image URL packed into the marker's snippet.
 */
package app.pelnoto.vision.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.pelnoto.vision.R
import app.pelnoto.vision.ext.loadUrl
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.Marker

class CustomInfoWindowAdapter(private val context: Context) : AMap.InfoWindowAdapter {

    private var mView: View? = null
    override fun getInfoWindow(marker: Marker?): View? {
        // The view is inflated only once and refilled for each marker, so every popup shares this
        // single instance.
        if (mView == null) {
            mView = View.inflate(context, R.layout.custom_info_window, null)
        }
        // The snippet is split on "__/": index 0 is the address, 1 the phone and 2 the cover URL,
        // so "A__/B__/C" gives [A, B, C].
        marker?.let {
            // snippet 格式：地址__/电话__/图片
            val list: List<String> = it.snippet.split("__/")
            mView?.findViewById<TextView>(R.id.mTvTitle)?.text = it.title
            if (list.isNotEmpty()) mView?.findViewById<TextView>(R.id.mTvAddress)?.text = "详细地址：${list[0]}"
            mView?.findViewById<TextView>(R.id.mTvTel)?.text = "联系电话：${list[1]}"
            mView?.findViewById<ImageView>(R.id.mIvCover)?.loadUrl(list[2])
        }
        return mView!!
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }
}
