/*
 * Shows an options dialog for a test, editing five settings that the caller passes in:
 * eye-or-glasses mode, distance mode, start and end indices into Const.MEList, and a total count.
 * A row of five tab buttons switches between five matching panels by list position. Toggle text
 * views and seek bars change the fields and refresh their own views as the user works. Brightness
 * is forwarded at once through setBackBrightness, while the other five values go back to the
 * caller through setTestData only when the dialog is dismissed.
 */
package app.pelnoto.vision.widgets

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.pelnoto.vision.R
import app.pelnoto.vision.util.Const
import app.pelnoto.vision.util.Util
import com.tamsiree.rxkit.view.RxToast

/**
 * The constructor values are the starting settings. They are changed in place while the dialog is
 * open, and are read back in the dismiss listener.
 */
class EMarkOptDialog(private val mContext: Context, var configIsEye: Int, var configDistance: Int, var mIndex: Int, var mEndIndex: Int, var mTestTotalCount: Int, private val setTestData: (Int, Int, Int, Int, Int) -> Unit, private val setBackBrightness: (Int) -> Unit): BaseDialog(mContext) {

    // mBtnList
    private val mBtnList: List<TextView> by lazy { listOf(findViewById<TextView>(R.id.mTvOptEye),
        findViewById<TextView>(R.id.mTvOptDistance),
        findViewById<TextView>(R.id.mTvOptRange),
        findViewById<TextView>(R.id.mTvOptNum),
        findViewById<TextView>(R.id.mTvOptBrightness))
    }

    // mClList
    private val mClList: List<View> by lazy { listOf(findViewById<View>(R.id.mClOptEye),
        findViewById<View>(R.id.mClOptDistance),
        findViewById<View>(R.id.mClOptRange),
        findViewById<View>(R.id.mClOptNum),
        findViewById<View>(R.id.mClOptBrightness))
    }

    /**
     * Each tab click passes its position, 0 to 4, to setBtn, so this order must match the order of
     * mBtnList and mClList.
     */
    override fun setEventListeners() {

        // 测试眼睛
        findViewById<TextView>(R.id.mTvOptEye).setOnClickListener { setBtn(0) }

        // 测试距离
        findViewById<TextView>(R.id.mTvOptDistance).setOnClickListener { setBtn(1) }

        // 测试范围
        findViewById<TextView>(R.id.mTvOptRange).setOnClickListener { setBtn(2) }

        // 测试数量
        findViewById<TextView>(R.id.mTvOptNum).setOnClickListener { setBtn(3) }

        // 设置亮度
        findViewById<TextView>(R.id.mTvOptBrightness).setOnClickListener { setBtn(4) }

        // 裸眼
        findViewById<TextView>(R.id.mTvEye).setOnClickListener {
            // Any non-zero configIsEye counts as glasses in setConfigIsEye, but these handlers
            // only ever store 0 or 1.
            configIsEye = 0
            setConfigIsEye()
        }

        // 戴镜
        findViewById<TextView>(R.id.mTvGlasses).setOnClickListener {
            configIsEye = 1
            setConfigIsEye()
        }

        // 测试距离
        findViewById<TextView>(R.id.mTvDistance250).setOnClickListener {
            // setConfigDistance only handles 0 and 1, so any other value leaves both distance
            // buttons as they were.
            configDistance = 0
            setConfigDistance()
        }

        findViewById<TextView>(R.id.mTvDistance33).setOnClickListener {
            configDistance = 1
            setConfigDistance()
        }

        /*
            范围设置
         */
        // 开始seekbar
        findViewById<SeekBar>(R.id.mStartSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            /**
             *
             * 在拖动进度中检测
             * @param seekBar SeekBar
             * @param progress Int
             * @param fromUser Boolean
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // If the start passes the end, the end slider is pushed up to the start. Setting
                // progress in code fires the end listener, which stores mEndIndex. For example,
                // with start 7 and end 5, the end becomes 7 and 7 is not below mIndex, so
                // mEndIndex becomes 7.
                mIndex = progress
                if (mIndex > mEndIndex) {
                    findViewById<SeekBar>(R.id.mEndSeekBar).progress = mIndex
                }
                // Progress is used directly as an index into Const.MEList, so the slider's range
                // must stay within that list.
                findViewById<TextView>(R.id.mTvStartEyesight).text = Const.MEList[mIndex]
            }

            /**
             *
             * 开始拖动
             * @param seekBar SeekBar
             */
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            /**
             *
             * 停止拖动
             * @param seekBar SeekBar
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // 结束seekbar
        findViewById<SeekBar>(R.id.mEndSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            /**
             *
             * 在拖动进度中检测
             * @param seekBar SeekBar
             * @param progress Int
             * @param fromUser Boolean
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The start slider's listener moves the end slider up to the start when the start
                // passes the end, so this listener then updates mEndIndex to match.
                if (progress < mIndex) {
                    // A rejected value is not stored. The slider is reset to mIndex + 1, which
                    // runs this listener again. For example, with start 4 and the end dragged to
                    // 2, the end becomes 5 and mEndIndex becomes 5.
                    RxToast.showToast("不能小于开始视标")
                    findViewById<SeekBar>(R.id.mEndSeekBar).progress = mIndex + 1
                } else {
                    mEndIndex = progress
                    findViewById<TextView>(R.id.mTvEndEyesight).text = Const.MEList[mEndIndex]
                }
            }

            /**
             *
             * 开始拖动
             * @param seekBar SeekBar
             */
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            /**
             *
             * 停止拖动
             * @param seekBar SeekBar
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // 数量seekbar
        findViewById<SeekBar>(R.id.mNumSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            /**
             *
             * 在拖动进度中检测
             * @param seekBar SeekBar
             * @param progress Int
             * @param fromUser Boolean
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Math.rint rounds half to even, so the pass count for 10 is 7 (from 6.6), for 5
                // is 3 (from 3.3), and for 25 is 16 (from 16.5).
                mTestTotalCount = progress
                findViewById<TextView>(R.id.mTvTestCount).text = mTestTotalCount.toString() + "个(正确" + Math.rint(mTestTotalCount * 0.66).toInt() + "个通过)"
            }

            /**
             *
             * 开始拖动
             * @param seekBar SeekBar
             */
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            /**
             *
             * 停止拖动
             * @param seekBar SeekBar
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })


        // 亮度调节
        findViewById<SeekBar>(R.id.mBrightnessSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            /**
             *
             * 在拖动进度中检测
             * @param seekBar SeekBar
             * @param progress Int
             * @param fromUser Boolean
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Brightness is not kept in a field and is not part of the values sent back on
                // dismiss.
                setBackBrightness(progress)
            }

            /**
             *
             * 开始拖动
             * @param seekBar SeekBar
             */
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            /**
             *
             * 停止拖动
             * @param seekBar SeekBar
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // Every dismissal reports the current values, whichever way the dialog was closed, so
        // edits are never discarded.
        this.setOnDismissListener {
            setTestData(configIsEye, configDistance, mIndex, mEndIndex, mTestTotalCount)
        }
    }

    override fun getLayout(): Int = R.layout.dialog_e_mark_opt


    override fun initView() {

    }

    /**
     * Only the first tab button is marked as selected here. Panel visibility stays as the layout
     * sets it until setBtn runs.
     */
    override fun iniLogic() {
        findViewById<TextView>(R.id.mTvOptEye).isSelected = true
        initOpt()
        val seekBar = findViewById<SeekBar>(R.id.mBrightnessSeekBar)
        // If the listeners are already attached, setting this progress also calls
        // setBackBrightness with the current screen brightness.
        seekBar.progress = Util.getScreenBrightness(mContext)
    }

    /**
     * Exactly one button is selected and its panel shown, while every other panel is set to GONE
     * so it takes no space.
     */
    private fun setBtn(index: Int) {
        mBtnList.forEachIndexed { i, v ->
            if (i == index) {
                v.isSelected = true
                mClList[i].visibility = View.VISIBLE
            } else {
                v.isSelected = false
                mClList[i].visibility = View.GONE
            }
        }
    }

    /**
     * These calls copy the current field values into the views. Brightness is set separately in
     * iniLogic.
     */
    private fun initOpt() {
        setConfigIsEye()
        setConfigDistance()
        setConfigRange()
        setConfigNum()
    }

    private fun setConfigIsEye() {
        if (configIsEye == 0) {
            findViewById<TextView>(R.id.mTvEye).isSelected = true
            findViewById<TextView>(R.id.mTvGlasses).isSelected = false
        } else {
            findViewById<TextView>(R.id.mTvEye).isSelected = false
            findViewById<TextView>(R.id.mTvGlasses).isSelected = true
        }
    }

    private fun setConfigDistance() {
        when (configDistance) {
            0 -> {
                findViewById<TextView>(R.id.mTvDistance250).isSelected = true
                findViewById<TextView>(R.id.mTvDistance33).isSelected = false
            }
            1 -> {
                findViewById<TextView>(R.id.mTvDistance250).isSelected = false
                findViewById<TextView>(R.id.mTvDistance33).isSelected = true
            }
        }
    }

    /**
     * The start slider is set before the end slider. If the listeners are attached and the given
     * start is above the given end, the start listener pushes the end slider up, and the end value
     * is then applied.
     */
    private fun setConfigRange() {
        findViewById<SeekBar>(R.id.mStartSeekBar).progress = mIndex
        findViewById<TextView>(R.id.mTvStartEyesight).text = Const.MEList[mIndex]
        findViewById<SeekBar>(R.id.mEndSeekBar).progress = mEndIndex
        findViewById<TextView>(R.id.mTvEndEyesight).text = Const.MEList[mEndIndex]
    }

    private fun setConfigNum() {
        // This uses the same label text and the same rounding as the count slider's listener, so
        // both places must be changed together.
        findViewById<SeekBar>(R.id.mNumSeekBar).progress = mTestTotalCount
        findViewById<TextView>(R.id.mTvTestCount).text = mTestTotalCount.toString() + "个(正确" + Math.rint(mTestTotalCount * 0.66).toInt() + "个通过)"
    }
}
