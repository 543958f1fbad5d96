/*
 * Lists a course's users for inviting, filtered by the search text, and lets taps toggle who is
 * chosen. On invite, the chosen users are written to Const.selectModels as AttendeeModel entries,
 * and the screen finishes with result code 1. The course id comes from the "course_id" extra, with
 * -1 when absent.
 */
package app.pelnoto.vision.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.AppointmentUserInfoBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.InviteUserAdapter
import app.pelnoto.vision.ui.base.ListAct
import app.pelnoto.vision.util.Const
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel
import com.tamsiree.rxkit.RxDataTool
import com.tamsiree.rxkit.RxKeyboardTool
import kotlinx.android.synthetic.main.act_invite_user.*

class InviteUserListAct: ListAct<AppointmentUserInfoBean>() {

    override fun getMLayoutRes() = R.layout.act_invite_user

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setNavTitle(R.string.invite_user)
    }

    override fun getAdapter() = InviteUserAdapter()

    override fun initLogic() {
        ApiRetrofit.Companion.getInstance().getCourseUserInfo(intent.getIntExtra("course_id", -1),
                mEtSearch.text.toString()).execute(object : ApiResponse<List<AppointmentUserInfoBean>>(this@InviteUserListAct) {
            override fun onSuccess(list: List<AppointmentUserInfoBean>) {
                // Users whose sipNum matches an entry in Const.attendeeModels are marked chosen; a
                // null list marks none, and no user is ever unmarked here.
                list.forEach {
                    Const.attendeeModels?.forEach model@ { model ->
                        if (model.number == it.sipNum) {
                            it.isChoose = true
                            // This leaves the lambda for the current model only, so the remaining
                            // models are still compared.
                            return@model
                        }
                    }
                }
                loadListData(list)
            }

        })
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { finish() }
        mEtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search action reloads through ListAct's onRefresh and then hides the
                // keyboard; other editor actions return false so the default handling runs.
                onRefresh()
                RxKeyboardTool.hideSoftInput(mEtSearch)
                true
            } else false
        }
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as AppointmentUserInfoBean).run { isChoose = !isChoose }
            mAdapter?.notifyDataSetChanged()
        }
        mTvInvite.setOnClickListener {
            Log.i("shit", mAdapter?.data?.filter { it.isChoose }.toString())
            Const.selectModels = mAdapter?.data
                    ?.filter { it.isChoose }
                    ?.map {
                        AttendeeModel().apply {
                            number = it.sipNum
                            // Falls back to the masked mobile when the user has no name.
                            name = it.name ?: RxDataTool.hideMobilePhone4(it.mobile)
                        }
                    } as MutableList<AttendeeModel>
            // The caller gets only result code 1 and an empty Intent, so it must read the
            // selection from Const.selectModels.
            setResult(1, Intent())
            finish()
        }
    }
}
