/*
 * Binds one service provider row by copying the provider's name and address into two text views;
 * nothing else in the row is touched.
 */
package app.pelnoto.vision.ui.adapter

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ServiceProviderBean
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceCenterAdapter : MyBaseAdapter<ServiceProviderBean>(R.layout.item_service_provider) {
    override fun convert(holder: BaseViewHolder, item: ServiceProviderBean) {

      holder
          .setText(R.id.mTvName,item.name)
            .setText(R.id.mTvAddress,item.address)


    }
}
