/*
 * Gives list adapters a shared base that combines BaseQuickAdapter's single-layout item binding
 * with LoadMoreModule paging support.
 */
package app.pelnoto.vision.ui.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MyBaseAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId), LoadMoreModule {



}
