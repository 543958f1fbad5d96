/*
 * Binds each article row's cover image, title and synopsis. The share icon is registered as a
 * child click target, so the hosting screen receives share taps through its child-click listener.
 */
package app.pelnoto.vision.ui.adapter

import android.widget.ImageView
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 文章
 */
class ArticleAdapter : MyBaseAdapter<ArticleItemBean>(
        R.layout.item_article,
) {

    init {
        addChildClickViewIds(R.id.mIvShare)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleItemBean) {
        holder.getView<ImageView>(R.id.mIvCover).loadUrl(item.cover)

        holder.setText(R.id.mTvTitle, item.title)
                .setText(R.id.mTvSynopsis, item.synopsis)
    }
}
