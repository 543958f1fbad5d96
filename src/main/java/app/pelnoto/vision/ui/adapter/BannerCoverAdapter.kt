/*
 * Feeds the home-screen banner. The adapter is constructed with null data and filled through
 * updateData. Each page inflates banner_image_cover and loads the banner's path into its single
 * image.
 */
package app.pelnoto.vision.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BannerBean
import app.pelnoto.vision.ext.loadBannerUrl
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页banner
 */
class BannerCoverAdapter: BannerAdapter<BannerBean,
        BannerCoverAdapter.BannerViewHolder>(null) {

    /**
     * Replaces the whole list in place instead of appending, then redraws every page. That full
     * redraw is why the lint warning about notifyDataSetChanged is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<BannerBean>) {
        //清除之前的数据
        mDatas.clear()
        //添加新数据
        mDatas.addAll(data)
        //刷新
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.banner_image_cover, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(
            holder: BannerViewHolder?,
            data: BannerBean?,
            position: Int,
            size: Int
    ) {
        holder?.mIvCover?.loadBannerUrl(data?.path)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ImageView is looked up once in the holder's init, so a recycled page reuses the same
         * reference.
         */
        lateinit var mIvCover: ImageView

        init {
            mIvCover = view.findViewById(R.id.mIvCover)
        }
    }
}
