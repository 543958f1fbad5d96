/*
 * Shows a bottom sheet of service providers fetched page by page, and passes the tapped one to the
 * constructor callback before closing. initView sets up the list and its load-more listener, then
 * requests the first page. The page number and load state are shared by the load-more listener and
 * both result handlers of requestData, so each response must leave them consistent.
 */
package app.pelnoto.vision.widgets

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.ServiceProviderBean
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.ServiceCenterAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

//选择服务站  弹窗
class ChooseServiceCenterDialog(
    // The default gives the no-argument constructor the framework uses to recreate the sheet.
    private val mChooseServiceCenterEvent: (serviceCenter: ServiceProviderBean) -> Unit = {},
) : BaseBottomSheetDialogFragment() {

    // 1 means the next result replaces the list; 2 means it is appended as a load-more page and
    // then resets this to 1.
    private var isLoadState = 1
    // Page sent with each request, starting at 1; raised before a load-more request and lowered
    // again if that request fails.
    private var mPage = 1

    private val mServiceCenterAdapter: ServiceCenterAdapter by lazy {
        ServiceCenterAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_choose_service_center
    }

    override fun initView(conView: View) {
        conView.findViewById<RecyclerView>(R.id.mRvServiceCenter).layoutManager =
            LinearLayoutManager(dialog?.context, RecyclerView.VERTICAL, false)
        conView.findViewById<RecyclerView>(R.id.mRvServiceCenter).adapter = mServiceCenterAdapter

        mServiceCenterAdapter.loadMoreModule.isAutoLoadMore = true
        // With this off, load-more does not trigger while the first page does not fill the screen.
        mServiceCenterAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mServiceCenterAdapter.loadMoreModule.setOnLoadMoreListener {
            conView.findViewById<RecyclerView>(R.id.mRvServiceCenter).isEnabled = false
            // Set before requestData so its handlers treat the answer as an appended page.
            isLoadState = 2
            mPage++
            requestData()
        }
        mServiceCenterAdapter.setOnItemClickListener { adapter, _, position ->
            val serviceCenter = adapter.getItem(position) as ServiceProviderBean
            //将选择的服务站 回传
            mChooseServiceCenterEvent.invoke(serviceCenter)
            dismiss()
        }
        // First request runs with mPage 1 and isLoadState 1, so its rows replace the list.
        requestData()
    }

    private fun requestData() {
        ApiRetrofit.getInstance().getServiceProviderList("", mPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseListBean<ServiceProviderBean>> {
                override fun accept(t: BaseListBean<ServiceProviderBean>?) {
                    if (t != null) {
                        // Example: mPage 1, totalPage 3 gives 1 < 3, so loadMoreComplete keeps
                        // load-more active; at mPage 3 loadMoreEnd stops it.
                        if (isLoadState == 1) {
                            mServiceCenterAdapter?.setList(t.rows)
                            if ((mPage) < (t.totalPage)) {
                                mServiceCenterAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                mServiceCenterAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                        } else {
                            mServiceCenterAdapter.addData(t.rows)
                            if ((mPage) < (t.totalPage)) {
                                mServiceCenterAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                mServiceCenterAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                            isLoadState = 1
                        }
                    }
                }
            }, Consumer<Throwable> {
                // Only a failed load-more is undone; rolling back mPage makes the retry ask for
                // the same page.
                if (isLoadState == 2) {
                    mPage--
                    isLoadState = 1
                    mServiceCenterAdapter.loadMoreModule.loadMoreFail()
                }
            })
    }
}
