/*
 * Runs an eye-chart test: it reads a test id and eye choice from the launching intent, configures
 * mEMarkView from the eye, distance and index fields, and uploads the answers when the view
 * reports the test has ended. initTestConfig syncs the eye buttons and distance label with those
 * fields and restarts the view, so the fields must be set before it is called. Whether
 * mEMarkView.myTestDataList holds answers decides if leaving or switching eyes first needs a
 * confirmation dialog. After a successful upload it posts a refresh event and opens the detail
 * screen, and it closes itself when that screen returns RESULT_TEST_CLOSE.
 */
package app.pelnoto.vision.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.TestEyesightDataBean
import app.pelnoto.vision.bean.TestResBean
import app.pelnoto.vision.bean.TestResCallbackBean
import app.pelnoto.vision.event.RefreshTestEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.ActResConst
import app.pelnoto.vision.util.Const
import app.pelnoto.vision.util.PreConst
import app.pelnoto.vision.util.Preference
import app.pelnoto.vision.widgets.EMarkOptDialog
import app.pelnoto.vision.widgets.IosTipsDialog
import kotlinx.android.synthetic.main.act_eyesight_test.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

class EyesightTestAct : BaseAct() {
    companion object {
        /**
         * Extra key for an existing test id; also used to pass the saved record id to
         * TestDetailAct.
         */
        const val TEST_ID = "test_id"//测试id
        /**
         * Extra key carrying the eye type (1, 2 or 3) to preselect.
         */
        const val SWITCH_EYE = "switch_eye"//切换眼睛的时候用
    }

    //配置属性
    private var mTestId: Int? = null//测试id
    private var mConfigTestEyeType = 1//1:左眼 2:右眼 3:双眼
    private var mConfigDistance = 0//0: 2.5m 1:33cm
    /**
     * Start index into Const.MEList, also pushed to mEMarkView.
     */
    private var mIndex = 5
    /**
     * End index into Const.MEList; with mIndex it forms the uploaded range, e.g.
     * MEList[5]-MEList[12] with the defaults.
     */
    private var mEndIndex = 12
    private var mTestTotalCount = 5
    /**
     * Set only from the options dialog and sent unchanged in the upload.
     */
    private var mConfigIsEye = 0
    /**
     * Never reassigned here, so every upload sends 0.
     */
    private var mDrillType = 0
    /**
     * Persisted flag that starts true and is cleared only when the hint animation ends.
     */
    private var mIsFirstTest: Boolean by Preference(PreConst.IS_FIRST_TEST, true)

    /**
     * Shown on back while answers exist; confirming clears the recorded answers and closes,
     * cancelling does nothing.
     */
    private val mExitTips by lazy {
        IosTipsDialog("测试还未结束,是否继续退出?", {
            mEMarkView.myTestDataList.clear()
            finish()
        }, {})
    }
    /**
     * The target eye type is stored in intentData before show; on confirm it comes back as it, is
     * parsed to Int and the test is reconfigured.
     */
    private val mChangeEyeTips by lazy {
        IosTipsDialog("该眼睛未完成测试,是否更换测试条件", {
            mConfigTestEyeType = it.toString().toInt()
            initTestConfig()
        }, {})
    }
    /**
     * Built lazily, so it captures the field values at first use; later changes return only
     * through the callbacks. The test resets only if one of the five values differs, e.g. changing
     * just the distance from 0 to 1 resets it and the label becomes 33cm.
     */
    private val mEMarkOptDialog by lazy {
        EMarkOptDialog(
            this, mConfigIsEye, mConfigDistance, mIndex, mEndIndex, mTestTotalCount,
            { cfgIsEye, cfgDistance, startIndex, endIndex, testTotalCount ->
                if (mConfigIsEye != cfgIsEye || mConfigDistance != cfgDistance || mIndex != startIndex
                    || mEndIndex != endIndex || mTestTotalCount != testTotalCount
                ) {
                    toast("已重置测试")
                    mConfigIsEye = cfgIsEye
                    mConfigDistance = cfgDistance
                    // Each new value goes to the view before initTestConfig, which sets start and
                    // end again and resets.
                    mEMarkView.setTestDistance(cfgDistance)
                    mIndex = startIndex
                    mEMarkView.setStartIndex(startIndex)
                    mEndIndex = endIndex
                    mEMarkView.setEndIndex(endIndex)
                    mTestTotalCount = testTotalCount
                    mEMarkView.setTestCount(testTotalCount)
                    initTestConfig()
                }
            }, {
                // The second callback only changes window brightness and leaves the test as it is.
                setWindowBrightness(it)
            })
    }

    override fun getMLayoutRes() = R.layout.act_eyesight_test

    /**
     * getIntExtra returns -1 when the id extra is present but not an Int; that -1 later means no
     * record id.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.vision_test)
        setNavNextText(R.string.end_test)
        if (intent.hasExtra(TEST_ID)) {
            mTestId = intent.getIntExtra(TEST_ID, -1)
        }
        if (intent.hasExtra(SWITCH_EYE)) {
            mConfigTestEyeType = intent.getIntExtra(SWITCH_EYE, 1)
        }
        // Runs the first-use hint before initLogic has configured the test.
        showOptHint()
    }

    override fun initLogic() {
        initTestConfig()
    }

    override fun setEventListeners() {
        // Both the back arrow and the end-test text go through onBackPressed, so leaving with
        // answers always asks first.
        onClickNavIvBackEvent { onBackPressed() }
        onClickNavTvNextEvent { onBackPressed() }
        // Toggles the left eye within the current choice: from both it leaves right only (2), from
        // right only it adds left (3), from neither it picks left (1); with only left selected the
        // click does nothing. With answers recorded, the change waits for mChangeEyeTips.
        mTvLeftEye.setOnClickListener {
            if (mTvLeftEye.isSelected) {
                if (mTvRightEye.isSelected) {
                    if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                        mConfigTestEyeType = 2
                        initTestConfig()
                    } else {
                        mChangeEyeTips.intentData = 2
                        mChangeEyeTips.show(supportFragmentManager, "change_eye")
                    }
                }
            } else if (mTvRightEye.isSelected) {
                if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                    mConfigTestEyeType = 3
                    initTestConfig()
                } else {
                    mChangeEyeTips.intentData = 3
                    mChangeEyeTips.show(supportFragmentManager, "change_eye")
                }
            } else {
                if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                    mConfigTestEyeType = 1
                    initTestConfig()
                } else {
                    mChangeEyeTips.intentData = 1
                    mChangeEyeTips.show(supportFragmentManager, "change_eye")
                }
            }
        }
        // Mirror of the left-eye handler: from both it leaves left only (1), from left only it
        // gives both (3), from neither it picks right (2).
        mTvRightEye.setOnClickListener {
            if (mTvRightEye.isSelected) {
                if (mTvLeftEye.isSelected) {
                    if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                        mConfigTestEyeType = 1
                        initTestConfig()
                    } else {
                        mChangeEyeTips.intentData = 1
                        mChangeEyeTips.show(supportFragmentManager, "change_eye")
                    }
                }
            } else if (mTvLeftEye.isSelected) {
                if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                    mConfigTestEyeType = 3
                    initTestConfig()
                } else {
                    mChangeEyeTips.intentData = 3
                    mChangeEyeTips.show(supportFragmentManager, "change_eye")
                }
            } else {
                if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                    mConfigTestEyeType = 2
                    initTestConfig()
                } else {
                    mChangeEyeTips.intentData = 2
                    mChangeEyeTips.show(supportFragmentManager, "change_eye")
                }
            }
        }
        // Only acts when both eyes are not already chosen; initTestConfig also disables this
        // button for type 3.
        mTvBinoculus.setOnClickListener {
            if (mConfigTestEyeType != 3) {
                if (mEMarkView.myTestDataList.isNullOrEmpty()) {
                    mConfigTestEyeType = 3
                    initTestConfig()
                } else {
                    mChangeEyeTips.intentData = 3
                    mChangeEyeTips.show(supportFragmentManager, "change_eye")
                }
            }
        }
        // The view reports a triple, shown in order in the result, right-count and error-count
        // labels.
        mEMarkView.setEMarkCallback {
            mTvEyesightRes.text = "${it.first}"
            mTvRightNum.text = "${it.second}"
            mTvErrorNum.text = "${it.third}"
        }
        mTvOptExpand.setOnClickListener { mEMarkView.eMarkExpand() }
        mTvOptLessen.setOnClickListener { mEMarkView.eMarkLessen() }
        mTvOptRev.setOnClickListener { mEMarkView.revocationTest() }
        mTvOptSetting.setOnClickListener { mEMarkOptDialog.show() }
        // Every answer triple becomes a TestResBean tagged with the eye type in force when the
        // test ends.
        mEMarkView.setEndTestCallback { resList ->
            val detailList = resList.mapTo(mutableListOf()) { dataTriple ->
                TestResBean(mConfigTestEyeType, dataTriple.first, dataTriple.second, dataTriple.third)
            }
            // Keeps mTestId unless it is -1, e.g. 42 stays 42 while -1 becomes null, so a new
            // record is created.
            val id = if (mTestId == null || mTestId != -1) mTestId else null
            // The distance is read from the label, so it matches the last initTestConfig.
            val testData = TestEyesightDataBean(
                id, mDrillType, mTvDistance.text.toString(),
                mTestTotalCount, "${Const.MEList[mIndex]}-${Const.MEList[mEndIndex]}", "", mConfigIsEye, "", "", "",
                mConfigTestEyeType, detailList
            )
            execute(ApiRetrofit.getInstance().addTestData(testData),
                object : ApiResponse<TestResCallbackBean>(this@EyesightTestAct) {
                    // Only success is handled here; the refresh event lets other screens reload
                    // their test records.
                    override fun onSuccess(data: TestResCallbackBean) {
                        //发送更新测试记录事件
                        EventBus.getDefault().post(RefreshTestEvent())
                        //跳转到测试详情页
                        this@EyesightTestAct.startActivityForResult<TestDetailAct>(ActResConst.REQUEST_TEST, TEST_ID to data.id)
                    }
                })
        }
    }

    override fun onBackPressed() {
        if (!mEMarkView.myTestDataList.isNullOrEmpty()) mExitTips.show(supportFragmentManager, "exit_dialog")
        else super.onBackPressed()
    }

    /**
     * Types 1, 2 and 3 set the button selection; any other value leaves the buttons as they were.
     */
    private fun initTestConfig() {
        when (mConfigTestEyeType) {
            1 -> {
                mTvLeftEye.isSelected = true
                mTvRightEye.isSelected = false
                mTvBinoculus.isSelected = false
                mTvBinoculus.isEnabled = true
            }
            2 -> {
                mTvLeftEye.isSelected = false
                mTvRightEye.isSelected = true
                mTvBinoculus.isSelected = false
                mTvBinoculus.isEnabled = true
            }
            3 -> {
                mTvLeftEye.isSelected = true
                mTvRightEye.isSelected = true
                mTvBinoculus.isSelected = true
                mTvBinoculus.isEnabled = false
            }
        }
        // Only 0 and 1 change the label; any other value keeps the old text.
        when (mConfigDistance) {
            0 -> mTvDistance.text = "2.5m"
            1 -> mTvDistance.text = "33cm"
        }
        // resetTest runs last, after the view has the current start and end indices.
        mEMarkView.setStartIndex(mIndex)
        mEMarkView.setEndIndex(mEndIndex)
        mEMarkView.resetTest()
    }

    /**
     * During the hint, input is blocked on the chart and every control except the binocular
     * button, then restored when the animation ends.
     */
    private fun showOptHint() {
        if (mIsFirstTest) {
            mEMarkView.isEnabled = false
            mTvLeftEye.isEnabled = false
            mTvRightEye.isEnabled = false
            mTvOptExpand.isEnabled = false
            mTvOptLessen.isEnabled = false
            mTvOptRev.isEnabled = false
            mTvOptSetting.isEnabled = false
            mGroupHint.visibility = View.VISIBLE
            // Starting offsets are captured so each sweep returns the hand to where it began.
            val originX = mIvHand.translationX
            val originY = mIvHand.translationY
            val animatorSet = AnimatorSet()
            // Only the end event is handled, and it re-enables the controls and clears the
            // first-test flag; there is no handling for cancel.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    mGroupHint.visibility = View.GONE
                    mEMarkView.isEnabled = true
                    mTvLeftEye.isEnabled = true
                    mTvRightEye.isEnabled = true
                    mTvOptExpand.isEnabled = true
                    mTvOptLessen.isEnabled = true
                    mTvOptRev.isEnabled = true
                    mTvOptSetting.isEnabled = true
                    mIsFirstTest = false
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            // Runs right, left, down and up sweeps of 300 px at 800 ms each, then fades the hand
            // and then the hint at 500 ms each, 4200 ms in all.
            animatorSet.playSequentially(
                ObjectAnimator.ofFloat(mIvHand, "translationX", originX, 300f, originX).setDuration(800),
                ObjectAnimator.ofFloat(mIvHand, "translationX", originX, -300f, originX).setDuration(800),
                ObjectAnimator.ofFloat(mIvHand, "translationY", originY, 300f, originY).setDuration(800),
                ObjectAnimator.ofFloat(mIvHand, "translationY", originY, -300f, originY).setDuration(800),
                ObjectAnimator.ofFloat(mIvHand, "alpha", 1f, 0f).setDuration(500),
                ObjectAnimator.ofFloat(mIvOptHint, "alpha", 1f, 0f).setDuration(500)
            )
            animatorSet.start()
        } else {
            mGroupHint.visibility = View.GONE
        }
    }

    /**
     * The activity is reused here; a new intent without a test id keeps the previous mTestId.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i("shit", "onNewIntent----->${intent?.hasExtra(TEST_ID)}")
        if (intent != null) {
            if (intent.hasExtra(TEST_ID)) {
                mTestId = intent.getIntExtra(TEST_ID, -1)
            }
            if (intent.hasExtra(SWITCH_EYE)) {
                mConfigTestEyeType = intent.getIntExtra(SWITCH_EYE, 1)
            }
            // Reconfigures only when mTestId is set and not -1, e.g. id 7 resets the test, while
            // no id leaves the screen as it is.
            if (mTestId == null || mTestId != -1) {
                if (mTestId != null) {
                    initTestConfig()
                }
            }
        }
    }

    /**
     * 设置当前Activity的屏幕亮度
     *
     * @param progress 当前屏幕亮度
     */
    private fun setWindowBrightness(progress: Int) {
        // Maps 0 to 255 onto 0.0 to 1.0, e.g. 128 gives about 0.502; attributes are assigned back
        // so the window applies the change.
        val window = window
        val lp = window.attributes
        lp.screenBrightness = progress / 255.0f
        window.attributes = lp
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen when the detail screen opened for REQUEST_TEST returns
        // RESULT_TEST_CLOSE.
        if (requestCode == ActResConst.REQUEST_TEST && resultCode == ActResConst.RESULT_TEST_CLOSE) {
            finish()
        }
    }

}
