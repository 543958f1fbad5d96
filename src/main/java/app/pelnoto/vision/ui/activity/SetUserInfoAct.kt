/*
 * Loads the signed-in user's profile into an editable form, lets the user change it through text
 * inputs, pickers and dialogs, and sends the result back to the server. initLogic fills both the
 * views and the fields that back the dialog-driven rows, and each dialog callback later overwrites
 * the same pair. On confirm, a newly picked avatar is uploaded first and the returned file id is
 * handed to updateData; otherwise updateData runs with no image id. The INTENT_DATA extra makes
 * four fields required and opens BookingCenterAct after a successful save, while IS_SKIP adds a
 * skip button and closes the screen after saving.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.BaseFileBean
import app.pelnoto.vision.bean.ModifyUserInfoBean
import app.pelnoto.vision.bean.UserInfoBean
import app.pelnoto.vision.ext.chooseAvatar
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.Const
import app.pelnoto.vision.util.Util
import app.pelnoto.vision.widgets.ChooseGenderDialog
import app.pelnoto.vision.widgets.ChooseServiceCenterDialog
import app.pelnoto.vision.widgets.ModifyDataDialog

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tamsiree.rxkit.RxConstTool
import com.tamsiree.rxkit.RxTimeTool

import kotlinx.android.synthetic.main.act_set_user_info.*

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity

import java.util.Calendar
import java.util.Date

/**
 * 修改用户信息
 */

class SetUserInfoAct : BaseAct() {

    /**
     * Fields backed by edit texts (name, schoolName, idNum, eyeDisease, astigmia, className) are
     * only read from their views inside updateData, so their values before submit do not matter.
     */
    private var name: String? = null
    private var schoolName: String? = null
    /**
     * Fields shown in non-editable text views are kept here, because the request is built from
     * these values rather than from the displayed text; they are set by initLogic and the dialog
     * callbacks.
     */
    var gender: Int? = null
    var birthday: String? = null
    var age: Int? = null
    var serviceCenterId: Int? = null
    var leftEyesight: String? = null
    var rightEyesight: String? = null
    private var idNum: String? = null
    private var eyeDisease: String? = null
    private var astigmia: String? = null

    private var className: String? = null

    /**
     * Becomes true only after the picker returns a result, and is cleared only when the modify
     * request succeeds, so a later confirm uploads the same image again until then.
     */
    var isModifyAvatar: Boolean = false

    /**
     * Picker result; the first item's path is used for the preview, and the whole list goes to
     * Util.getFileList for upload.
     */
    var avatarLocalMedia: MutableList<LocalMedia>? = null

    companion object {
        /**
         * Carries an Int read with default -1 and forwarded as BookingCenterAct.BASE_COURSE_ID;
         * its mere presence also turns on the required-field checks.
         */
        const val INTENT_DATA = "intent_data"

        /**
         * 跳过完善信息
         */
        const val IS_SKIP = "is_skip"
    }

    override fun getMLayoutRes(): Int? {
        return R.layout.act_set_user_info
    }

    override fun initView(savedInstanceState: Bundle?) {

        setNavTitle(R.string.modify_user_info)

        intent.let {
            if (it.hasExtra(INTENT_DATA)) {
                // setCompoundDrawablesRelative draws with the bounds already set on the drawable,
                // so the intrinsic size is applied first; one drawable instance is shared by all
                // four title views.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_must)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                mTvNameTitle.setCompoundDrawablesRelative(drawable, null, null, null)
                mTvGenderTitle.setCompoundDrawablesRelative(drawable, null, null, null)
                mTvBirthdayTitle.setCompoundDrawablesRelative(drawable, null, null, null)
                mTvIdNumTitle.setCompoundDrawablesRelative(drawable, null, null, null)
            }
        }
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent {
            this.onBackPressed()
        }
        intent.let {
            // The skip button exists only with IS_SKIP and closes the screen without saving
            // anything.
            if (it.hasExtra(IS_SKIP)) {
                setNavNextText(R.string.skip)
                onClickNavTvNextEvent {
                    this@SetUserInfoAct.finish()
                }
            }
        }
        mIvAvatar.setOnClickListener {
            this@SetUserInfoAct.chooseAvatar(callback = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // A null result or a cancel leaves the previous avatar choice and flag
                    // unchanged.
                    if (result != null) {
                        this@SetUserInfoAct.isModifyAvatar = true
                        this@SetUserInfoAct.avatarLocalMedia = result
                        this@SetUserInfoAct.avatarLocalMedia?.let { selectList ->
                            mIvAvatar.loadAvatarUrl(selectList.first().path)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
        }
        mTvGender.setOnClickListener {
            mChooseGenderDialog.show(this.supportFragmentManager, "choose_gender_dialog")
        }
        mTvBirthday.setOnClickListener {
            mChooseBirthdayDialog.show()
        }
        mTvServiceCenter.setOnClickListener {
            mChooseServiceCenterDialog.show(this.supportFragmentManager, "choose_service_center_dialog")
        }
        mTvLeftEyesight.setOnClickListener {
            mLeftEyesightDialog.show(this.supportFragmentManager, "choose_left_d_dialog")
        }
        mTvRightEyesight.setOnClickListener {
            mRightEyesightDialog.show(this.supportFragmentManager, "choose_right_d_dialog")
        }
        mTvConfirm.setOnClickListener {
            // updateData is called only from onSuccess, so a failed upload sends no profile
            // change; only the first id in file_list becomes the head image.
            if (isModifyAvatar) {
                ApiRetrofit
                    .getInstance()
                    .uploadTempFile(Util.getFileList(avatarLocalMedia))
                    .execute(object : ApiResponse<BaseFileBean>(this@SetUserInfoAct) {
                        override fun onSuccess(t: BaseFileBean) {
                            this@SetUserInfoAct.updateData(t.file_list.first())
                        }
                    })
            } else {
                this@SetUserInfoAct.updateData(null)
            }
        }
    }

    /**
     * picId null sends headImage as null. Required checks look at the displayed text, not the
     * backing fields, so a gender filled by initLogic already passes; any failed check shows a
     * toast and returns before a request is made.
     */
    fun updateData(picId: Int?) {
        if (this@SetUserInfoAct.intent.hasExtra(SetUserInfoAct.INTENT_DATA)) {
            if (mEtName.text.isEmpty()) {
                Toast.makeText(this@SetUserInfoAct, R.string.hint_enter_name, Toast.LENGTH_SHORT).show()
                return
            }
            if (mTvGender.text.isEmpty()) {
                Toast.makeText(this@SetUserInfoAct, R.string.hint_select_gender, Toast.LENGTH_SHORT).show()
                return
            }
            if (mTvBirthday.text.isEmpty()) {
                Toast.makeText(this@SetUserInfoAct, R.string.hint_select_birthday, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (mEtIdNum.text.isEmpty()) {
                Toast.makeText(this@SetUserInfoAct, R.string.hint_enter_id_num, Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }

        // Empty inputs become null, not empty strings: "" is sent as null, while "abc" stays
        // "abc".
        name = mEtName.text.toString().ifEmpty { null }
        idNum = mEtIdNum.text.toString().ifEmpty { null }
        schoolName = mEtCurrSchool.text.toString().ifEmpty { null }
        eyeDisease = mEtEyeDisease.text.toString().ifEmpty { null }
        astigmia = mEtAstigmia.text.toString().ifEmpty { null }
        className = mEtCurrClass.text.toString().ifEmpty { null }
        // nickname and remark are always sent as null; the other values come from whatever
        // initLogic or the dialogs last stored, together with MyApp.mToken.
        ApiRetrofit.getInstance().modifyUserInfo(
            ModifyUserInfoBean(
                age = age,
                astigmatism = astigmia,
                birthday = birthday,
                className = className,
                eyeDisease = eyeDisease,
                gender = gender,
                headImage = picId,
                idCard = idNum,
                leftEyeDegree = leftEyesight,
                name = name,
                nickname = null,
                remark = null,
                schoolName = schoolName,
                serviceCenterId = serviceCenterId,
                theRightDegree = rightEyesight
            ), MyApp.mToken
        ).execute(object : ApiResponse<ResponseBody>(this) {
            override fun onSuccess(t: ResponseBody) {
                // Clearing the flag makes the next confirm skip the upload unless a new image is
                // picked.
                this@SetUserInfoAct.isModifyAvatar = false
                Toast.makeText(this@SetUserInfoAct, R.string.upload_user_info_success, Toast.LENGTH_SHORT).show()
                // The two extras are checked separately, so finish runs once for each extra
                // present; with neither extra the screen stays open after saving.
                this@SetUserInfoAct.intent.let {
                    if (it.hasExtra(SetUserInfoAct.INTENT_DATA)) {
                        startActivity<BookingCenterAct>(BookingCenterAct.BASE_COURSE_ID to it.getIntExtra(SetUserInfoAct.INTENT_DATA, -1))
                        this@SetUserInfoAct.finish()
                    }
                }
                this@SetUserInfoAct.intent.let {
                    if (it.hasExtra(SetUserInfoAct.IS_SKIP)) {
                        this@SetUserInfoAct.finish()
                    }
                }
            }
        })
    }

    override fun initLogic() {
        // Runs one profile request and copies the result into views and fields; a missing info
        // object leaves most rows blank but sets gender to 0.
        ApiRetrofit.getInstance().getUserInfo().execute(object : ApiResponse<UserInfoBean>(this) {
            override fun onSuccess(t: UserInfoBean) {
                mIvAvatar.loadAvatarUrl(t.info?.headImage)
                mEtName.setText(t.info?.name ?: "")
                gender = t.info?.gender ?: 0
                birthday = t.info?.birthday
                age = t.info?.age
                serviceCenterId = t.info?.serviceCenterId
                leftEyesight = t.info?.leftEyeDegree
                rightEyesight = t.info?.theRightDegree
                // Gender 0 shows "男" and every other value shows "女", so a missing gender
                // (defaulted to 0) appears as "男"; the gender dialog uses the same mapping.
                mTvGender.text = if (gender == 0) "男" else "女"
                mTvBirthday.text = t.info?.birthday ?: ""
                mEtIdNum.setText(t.info?.idCard)
                mTvServiceCenter.text = t.service?.name ?: ""
                mEtCurrSchool.setText(t.info?.schoolName ?: "")
                mEtCurrClass.setText(t.info?.className ?: "")
                mEtEyeDisease.setText(t.info?.eyeDisease ?: "")
                mTvLeftEyesight.text = t.info?.leftEyeDegree ?: ""
                mTvRightEyesight.text = t.info?.theRightDegree ?: ""
                mEtAstigmia.setText(t.info?.astigmatism ?: "")
            }
        })
    }

    /**
     * Each dialog is built lazily on first click and reused, so its callback keeps writing into
     * this activity's fields.
     */
    private val mChooseGenderDialog: ChooseGenderDialog by lazy {
        ChooseGenderDialog { gender ->
            this@SetUserInfoAct.gender = gender
            mTvGender.text = if (this@SetUserInfoAct.gender == 0) "男" else "女"
        }
    }

    /**
     * On submit, the birthday string is formatted with Const.DEFAULT_SDF and age is the day count
     * divided by 365 with the remainder dropped, e.g. 3650 days gives 10 and 3649 days gives 9.
     */
    private val mChooseBirthdayDialog: TimePickerView by lazy {
        TimePickerBuilder(this@SetUserInfoAct) { date: Date, view: View ->
            this@SetUserInfoAct.birthday = RxTimeTool.date2String(date, Const.DEFAULT_SDF)
            mTvBirthday.text = this@SetUserInfoAct.birthday
            // age in whole years, approximated from the day count
            this@SetUserInfoAct.age = (RxTimeTool.getIntervalByNow(date, RxConstTool.TimeUnit.DAY) / 365).toInt()
        }
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .setOutSideCancelable(false)
            .setContentTextSize(16)
            .setTitleSize(18)
            .apply {
                // Calendar month index 0 is January; the range ends at the current moment, so a
                // future birthday cannot be picked, and the wheel opens on today.
                val startDate = Calendar.getInstance()
                startDate.set(1900, 0, 1)
                setRangDate(startDate, Calendar.getInstance())
                setDate(Calendar.getInstance())
                setTitleColor(ContextCompat.getColor(this@SetUserInfoAct, R.color.text_black))
                setSubmitColor(ContextCompat.getColor(this@SetUserInfoAct, R.color.text_black))
                setCancelColor(ContextCompat.getColor(this@SetUserInfoAct, R.color.text_black))
                setTitleBgColor(ContextCompat.getColor(this@SetUserInfoAct, android.R.color.white))
                setTitleText(getString(R.string.birthday))
                // Only the year, month and day columns are shown, so the last three labels are
                // never displayed.
                setType(booleanArrayOf(true, true, true, false, false, false))
                setLabel("年", "月", "日   ", ":", ":", "")
            }
            .isCenterLabel(true)
            .build()
    }

    /**
     * The chosen center's name goes to the view and its id to the field that is sent in the
     * request.
     */
    private val mChooseServiceCenterDialog: ChooseServiceCenterDialog by lazy {
        ChooseServiceCenterDialog {
            mTvServiceCenter.text = it.name
            this@SetUserInfoAct.serviceCenterId = it.id
        }
    }

    /**
     * The entered text is stored and sent as-is, with no parsing into a number.
     */
    private val mLeftEyesightDialog: ModifyDataDialog by lazy {
        ModifyDataDialog(getString(R.string.left_diopter), getString(R.string.hint_enter_left_diopter)) {
            mTvLeftEyesight.text = it
            this@SetUserInfoAct.leftEyesight = it
        }
    }

    /**
     * Same flow as the left-eye dialog, writing into the right-eye view and field.
     */
    private val mRightEyesightDialog: ModifyDataDialog by lazy {
        ModifyDataDialog(getString(R.string.right_diopter), getString(R.string.hint_enter_right_diopter)) {
            mTvRightEyesight.text = it
            this@SetUserInfoAct.rightEyesight = it
        }
    }

}
