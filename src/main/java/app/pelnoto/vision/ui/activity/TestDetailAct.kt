/*
 * Shows one eyesight test's details and the signed-in user's header, and lets the user share a
 * snapshot or rerun a single-eye or both-eyes test. The test id arrives as an intent extra in
 * initView. initLogic then starts two independent requests. The test-detail callback fills the
 * summary fields and feeds the last record of each eye list to its result view, with the full list
 * going to one of three adapters. The reset buttons forward the same id to EyesightTestAct and
 * close this screen.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.TestDetailBean
import app.pelnoto.vision.bean.UserInfoBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.TestResAdapter
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.ActResConst
import app.pelnoto.vision.util.ShareUtils
import app.pelnoto.vision.util.Util

import kotlinx.android.synthetic.main.act_test_detail.*

import org.jetbrains.anko.startActivity

class TestDetailAct : BaseAct() {

    companion object {
        /**
         * Intent key used both to read this screen's test id and to pass that id on to
         * EyesightTestAct.
         */
        const val TEST_ID = "test_id"
    }

    /**
     * The three adapters differ only in the integer they are built with (0 left, 1 right, 2 both),
     * matching the three record lists set in getTestRes.
     */
    private val mLeftRecordAdapter: TestResAdapter by lazy { TestResAdapter(0) }
    private val mRightRecordAdapter: TestResAdapter by lazy { TestResAdapter(1) }
    private val mBinoculusRecordAdapter: TestResAdapter by lazy { TestResAdapter(2) }

    /**
     * -1 means no test id was supplied; getTestRes then skips the request and the view keeps its
     * layout defaults.
     */
    private var mTestId = -1

    override fun getMLayoutRes(): Int = R.layout.act_test_detail

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.test_detail)
        mIvNavNext?.setImageResource(R.mipmap.ic_share_black)
        mIvUserNext.visibility = View.GONE
        mTestId = intent.getIntExtra(TEST_ID,-1)

        mRvLeftRecord.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvLeftRecord.adapter = mLeftRecordAdapter

        mRvRightRecord.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvRightRecord.adapter = mRightRecordAdapter

        mRvBinoculusRecord.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvBinoculusRecord.adapter = mBinoculusRecordAdapter
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }

        // The bitmap is taken from mClView at click time, so the share holds whatever is on screen
        // at that moment, loaded or not.
        onClickNavIvNextEvent {
            val content = "${getString(R.string.app_name)}期待您的加入!"
            ShareUtils.toOneKeyShare(
                content,
                Util.viewConversionBitmap(mClView),
                "www.baidu.com"
            )
        }

        mTvResetLeft.setOnClickListener {
            // SWITCH_EYE is 1 for left, 2 for right and 3 for both. finish() closes this screen
            // rather than leaving it beneath the new test.
            startActivity<EyesightTestAct>(
                    TEST_ID to mTestId,
                    EyesightTestAct.SWITCH_EYE to 1
            )
            finish()
        }

        mTvResetRight.setOnClickListener {
            startActivity<EyesightTestAct>(
                    TEST_ID to mTestId,
                    EyesightTestAct.SWITCH_EYE to 2
            )
            finish()
        }

        mTvResetBinoculus.setOnClickListener {
            startActivity<EyesightTestAct>(
                    TEST_ID to mTestId,
                    EyesightTestAct.SWITCH_EYE to 3
            )
            finish()
        }
    }

    /**
     * Both requests are asynchronous, so their callbacks can arrive in either order; neither
     * depends on the other.
     */
    override fun initLogic() {
        getUserInfo()
        getTestRes()
    }

    private fun getTestRes() {
        if (mTestId != -1) {
            execute(
                ApiRetrofit.getInstance().getTestDetail(mTestId),
                object : ApiResponse<TestDetailBean>(this@TestDetailAct, true) {
                    override fun onSuccess(t: TestDetailBean) {
                        mTvLatelyTime.text = "${getString(R.string.lately_test_date)}：${t.testing.createTime}"
                        mTvDistance.text = t.testing.detectDistance
                        mTvNum.text = t.testing.testingNumber.toString()
                        mTvSE.text = t.testing.startStopRegards.toString()
                        // Brightness is always shown as "-"; no field from the response feeds it.
                        mTvBrightness.text = "-"
                        // Only type 0 shows the naked-eye label; any other value shows the glasses
                        // label.
                        mTvIsEye.text = if (t.testing.type == 0) getString(R.string.naked_eye) else getString(R.string.glasses)
                        // A missing degree is shown as "-".
                        mTvLeftEyesight.text = t.testing?.leftEyeDegree ?: "-"
                        mTvRightEyesight.text = t.testing?.theRightDegree ?: "-"

                        //左眼测试结果
                        if (!t.leftEye.isNullOrEmpty()) {
                            // Takes the latest record's vision string and splits it on "/":
                            // "4.8/1.0" shows "4.8" large and "/1.0" small. With no vision value
                            // it falls back to "-" and an empty second part. A value without "/"
                            // yields a single element and is shown with an empty second part.
                            val parts = t.leftEye.lastOrNull()?.vision?.split("/") ?: listOf("-" ,"")
                            mTvResLeftEyesight.text = parts[0]
                            // "4.8/1.0" gives "/1.0". "4.8/" splits to ["4.8", ""], and the empty
                            // part is dropped, giving "". "4.8" has no second element, so it also
                            // gives "".
                            mTvMinResLeftEyesight.text = parts.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: ""
                            mTvResetLeft.text = getString(R.string.reset_left_test)
                        } else {
                            // With no records, the button is labelled as a first test instead of a
                            // retest.
                            mTvResetLeft.text = getString(R.string.left_eye_test)
                        }

                        //右眼测试结果
                        if (!t.rightEye.isNullOrEmpty()) {
                            // Same "/" split and fallbacks as the left eye, applied to the
                            // right-eye records.
                            val parts = t.rightEye.lastOrNull()?.vision?.split("/") ?: listOf("-" ,"")
                            mTvResRightEyesight.text = parts[0]
                            mTvMinResRightEyesight.text = parts.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: ""
                            mTvResetRight.text = getString(R.string.reset_right_test)
                        } else {
                            mTvResetRight.text = getString(R.string.right_eye_test)
                        }

                        //双眼测试结果
                        if (!t.eyes.isNullOrEmpty()) {
                            // Same split and fallbacks again, applied to the both-eyes records.
                            val parts = t.eyes.lastOrNull()?.vision?.split("/") ?: listOf("-" ,"")
                            mTvResBinoculusEyesight.text = parts[0]
                            mTvMinResBinoculusEyesight.text = parts.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: ""
                            mTvResetBinoculus.text = getString(R.string.reset_binoculus_test)
                        } else {
                            mTvResetBinoculus.text = getString(R.string.binoculus_eye_test)
                        }

                        // Each adapter gets the whole list, while the large result views above
                        // show only its last entry.
                        mLeftRecordAdapter.setList(t.leftEye)
                        mRightRecordAdapter.setList(t.rightEye)
                        mBinoculusRecordAdapter.setList(t.eyes)
                    }
                }
            )
        }
    }

    private fun getUserInfo() {
        // User info is requested only when a token exists; otherwise the header keeps its layout
        // defaults.
        if (!MyApp.mToken.isNullOrEmpty()){
            execute(
                ApiRetrofit.getInstance().getUserInfo(),
                object : ApiResponse<UserInfoBean>(this@TestDetailAct, false) {
                    override fun onSuccess(t: UserInfoBean) {
                        mIvAvatar.loadAvatarUrl(t.info.headImage)
                        // Falls back to the mobile number when the info name is null.
                        mTvNickname.text = t.info?.name ?: t.basic.mobile
                        // "-" stands in for a missing birthday after the prefix string.
                        mTvBirthday.text = "${getString(R.string.birthday_)}${t.info?.birthday ?: "-"}"
                    }
                }
            )
        }
    }

    override fun onBackPressed() {
        // The result is set before super so the caller receives RESULT_TEST_CLOSE. The reset
        // buttons call finish() without setting it, so those exits return the default result
        // instead.
        setResult(ActResConst.RESULT_TEST_CLOSE)
        super.onBackPressed()
    }

}
