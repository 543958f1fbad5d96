/*
 * Draws a Snellen-style "E" optotype for an eyesight test, sized in millimetres from a row of one
 * of two lookup tables, and grades swipe answers against its randomly chosen facing. A fling is
 * reduced to one of four directions and passed to judgeEyesight, which counts hits and misses for
 * the current row. When a row collects enough hits it is recorded and the next smaller row is
 * shown; when it collects enough misses the test either steps to a larger row or ends. Progress
 * goes out through two callbacks: one after every change to the per-row counts, and one with the
 * accumulated record list when the test finishes. The setters should be called before resetTest,
 * which recomputes the pass threshold and redraws.
 */
package app.pelnoto.vision.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.media.SoundPool
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.pelnoto.vision.R
import kotlin.math.abs
import kotlin.random.Random

class CustomEMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    /**
     * Side of the E in pixels, recomputed on every draw from the current row's millimetre size.
     */
    private var mWidth = 0              // 单个E尺寸大小
    /**
     * A fifth of mWidth: the E is drawn as a 5x5 grid, so this is the thickness of each stroke and
     * gap.
     */
    private var mMinWidth = 0           // E的特征尺寸
    private val FLING_MIN_DISTANCE = 60 // 最小滑动距离
    /**
     * Values 0 to 3 match Random.nextInt(4), so a random int can be stored directly as a
     * direction.
     */
    private var DIRECTION_LEFT = 0
    private var DIRECTION_RIGHT = 1
    private var DIRECTION_TOP = 2
    private var DIRECTION_BOTTOM = 3
    private var mDirectionState = DIRECTION_LEFT
    private var mCurrIndex = 5
    private var mEndIndex = 12
    /**
     * Only recomputed in resetTest as testTotalCount * 0.66 rounded, e.g. 5 gives 3, so a row
     * fails after 5 - 3 = 2 misses.
     */
    private var needSuccessCount = 3            // 至少成功多少次检查通过
    private var testTotalCount = 5              // 测试次数
    private var currTestCount = 0               // 当前测试了多少次
    private var curSuccessCount = 0             // 当前成功了多少次
    private var curErrCount = 0                 // 当前失败了多少次
    /**
     * Starts at -1 so the first random pick may be any direction; later picks never repeat the
     * previous one.
     */
    private var lastDirection = -1
    private val mSoundPool by lazy { SoundPool(5, AudioManager.STREAM_MUSIC, 0) }
    private var soundId = -1
    /**
     * Receives the label "first/second" of the current row (e.g. "5.0/1.0"), the hit count and the
     * miss count.
     */
    private var mEyesightCallback: ((Triple<String, Int, Int>) -> Unit)? = null
    private var mEndTestCallback: ((MutableList<Triple<String, Int, Int>>) -> Unit)? = null
    /**
     * Hit (true) or miss (false) for each answer in the current row that did not settle the row;
     * revocationTest pops from it.
     */
    private val mLastTestResList by lazy { ArrayList<Boolean>() }

    val myTestDataList by lazy { mutableListOf<Triple<String, Int, Int>>() }
    /**
     * Failure records of rows left by stepping to a larger E before any row has passed; they are
     * moved into myTestDataList in front of the first passing record.
     */
    val myCacheErrDataList by lazy { mutableListOf<Triple<String, Int, Int>>() }


    /**
     * Each entry is (first label, second label, E side in millimetres); both tables have 14 rows,
     * so valid indices are 0 to 13.
     */
    private val eyesightList250 by lazy {
        listOf(
            Triple("4.0", "0.1", 36.36f),
            Triple("4.1", "0.12", 28.88f),
            Triple("4.2", "0.15", 24.44f),
            Triple("4.3", "0.2", 18.225f),
            Triple("4.4", "0.25", 14.295f),
            Triple("4.5", "0.3", 11.5f),
            Triple("4.6", "0.4", 9.13f),
            Triple("4.7", "0.5", 7.255f),
            Triple("4.8", "0.6", 7.765f),
            Triple("4.9", "0.8", 4.58f),
            Triple("5.0", "1.0", 3.635f),
            Triple("5.1", "1.2", 2.89f),
            Triple("5.2", "1.5", 2.295f),
            Triple("5.3", "2.0", 1.820f)
        )
    }

    private val eyesightList33 by lazy {
        listOf(
            Triple("4.0", "0.1", 5.194f),
            Triple("4.1", "0.12", 4.125f),
            Triple("4.2", "0.15", 3.277f),
            Triple("4.3", "0.2", 2.600f),
            Triple("4.4", "0.25", 2.042f),
            Triple("4.5", "0.3", 1.643f),
            Triple("4.6", "0.4", 1.305f),
            Triple("4.7", "0.5", 1.107f),
            Triple("4.8", "0.6", 0.823f),
            Triple("4.9", "0.8", 0.654f),
            Triple("5.0", "1.0", 0.519f),
            Triple("5.1", "1.2", 0.412f),
            Triple("5.2", "1.5", 0.327f),
            Triple("5.3", "2.0", 0.260f)
        )
    }

    private var mCurrEyesightData = eyesightList250
    private lateinit var mPaint: Paint
    private lateinit var minPaint: Paint
    private lateinit var mDetector: GestureDetector

    init {
        initParams(context)
    }

    /**
     * 初始化参数
     */
    private fun initParams(context: Context) {
        mPaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            strokeWidth = 1f
        }
        minPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            strokeWidth = 1f
        }
        mDetector = GestureDetector(context, this)
        // SoundPool.load is asynchronous; a play issued before loading completes produces no
        // sound.
        soundId = mSoundPool.load(context, R.raw.app_common_images_sound, 1)
    }

    /**
     * 绘制E字图片
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 根据不同的视力值设置不同的E字大小（保证E视角大小不变）
        var eSize = mCurrEyesightData[mCurrIndex].third // 5分视力表数据值，单位毫米
        // Converts millimetres to pixels using the display's xdpi, so the physical size stays the
        // same on different screens.
        mWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, eSize, resources.displayMetrics).toInt()
        mMinWidth = mWidth / 5

        //左上角绘制开始位置坐标
        val left = (width - mWidth) / 2.0f
        // Also derived from the view width, so top equals left; the gap rectangles below use left
        // for a bottom edge and rely on this.
        val top = (width - mWidth) / 2.0f
        //绘制方向图
        canvas?.apply {
            //绘制外部黑色区域长宽
            drawRect(left, top, left + mWidth, top + mWidth, mPaint)
            // Each branch cuts two white gaps out of the black square. With mWidth 100 and
            // mMinWidth 20, LEFT clears rows 20-40 and 60-80 from x 0 to 80, leaving the open side
            // at the left.
            if (mDirectionState == DIRECTION_LEFT) {
                //end-left:横向偏移（里面白色矩形长度减去第一个矩形差值缩放比例）
                drawRect(left, top + mMinWidth, left + mWidth - mMinWidth, top + mMinWidth * 2, minPaint)
                drawRect(left, top + mMinWidth * 3, left + mWidth - mMinWidth, left + mWidth - mMinWidth, minPaint)
            } else if (mDirectionState == DIRECTION_RIGHT) {
                drawRect(left + mMinWidth, top + mMinWidth, left + mWidth, top + mMinWidth * 2, minPaint)
                drawRect(left + mMinWidth, top + mMinWidth * 3, left + mWidth, left + mWidth - mMinWidth, minPaint)
            } else if (mDirectionState == DIRECTION_TOP) {
                drawRect(left + mMinWidth, top + 0, left + mMinWidth * 2, top + mWidth - mMinWidth, minPaint)
                drawRect(left + mMinWidth * 3, top + 0, left + mWidth - mMinWidth, top + mWidth - mMinWidth, minPaint)
            } else if (mDirectionState == DIRECTION_BOTTOM) {
                drawRect(left + mMinWidth, top + mMinWidth, left + mMinWidth * 2, top + mWidth, minPaint)
                drawRect(left + mMinWidth * 3, top + mMinWidth, left + mWidth - mMinWidth, top + mWidth, minPaint)
            }
        }
    }

    /**
     * 重置测试
     */
    fun resetTest() {
        myTestDataList.clear()
        myCacheErrDataList.clear()
        // 重置不同方向
        mDirectionState = Random.nextInt(4)
        lastDirection = mDirectionState
        // Needed whenever setTestCount was called, because the pass and fail thresholds in
        // judgeEyesight both come from this value.
        needSuccessCount = Math.rint(testTotalCount * 0.66).toInt()
        currTestCount = 0
        curSuccessCount = 0
        curErrCount = 0
        mLastTestResList.clear()
        invalidate()
        mEyesightCallback?.invoke(
            Triple(
                "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                curSuccessCount,
                curErrCount
            )
        )
    }


    /**
     * 更新视力对比图
     */
    private fun refreshEMark() {
        var direction: Int
        // Redraws until the direction differs from the previous one, so two consecutive stimuli
        // never face the same way.
        do {
            direction = Random.nextInt(4)
            mDirectionState = direction
        } while (direction == lastDirection)
        lastDirection = direction
        invalidate()
    }

    /**
     * 切换视力等级后重置方向与计数
     */
    private fun updateEMarkData() {
        // 重置不同方向
        var direction: Int
        do {
            direction = Random.nextInt(4)
            mDirectionState = direction
        } while (direction == lastDirection)
        lastDirection = direction
        // A row change starts counting afresh and clears the undo history, so revocationTest
        // cannot reach into the previous row.
        currTestCount = 0
        curSuccessCount = 0
        curErrCount = 0
        mLastTestResList.clear()
        invalidate()
        mEyesightCallback?.invoke(
            Triple(
                "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                curSuccessCount,
                curErrCount
            )
        )
    }

    /**
     * 放大E字（上一级视力）
     */
    public fun eMarkExpand() {
        // Lower index means a larger E; stays put at index 0.
        if (mCurrIndex > 0) {
            mCurrIndex--
            updateEMarkData()
        }
    }

    /**
     * 缩小E字（下一级视力）
     */
    public fun eMarkLessen() {
        // Stops at mEndIndex, not at the table's last row.
        if (mCurrIndex < mEndIndex) {
            mCurrIndex++
            updateEMarkData()
        }
    }

    //监听触摸事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps the gesture stream coming even though onDown returns false; a
        // disabled view ignores swipes.
        return if (isEnabled) {
            mDetector.onTouchEvent(event)
            true
        } else {
            false
        }
    }

    /**
     * 手指从左或右滑动，开始方向计算
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        // Horizontal when the x travel exceeds the y travel, ties counting as vertical. E.g. from
        // (200,300) to (100,320): 100 > 20, and 100 > 60 pixels, so LEFT.
        val isLeftOrRight = abs(e1!!.x - e2!!.x) - abs(e2.y - e1.y) > 0
        if (isLeftOrRight) {
            if (e1.x - e2.x > FLING_MIN_DISTANCE) {
                judgeEyesight(DIRECTION_LEFT)
                return true
            } else if (e2.x - e1.x > FLING_MIN_DISTANCE) {
                judgeEyesight(DIRECTION_RIGHT)
                return true
            }
        } else if (e1.y - e2.y > FLING_MIN_DISTANCE) {
            judgeEyesight(DIRECTION_TOP)
            return true
        } else if (e2.y - e1.y > FLING_MIN_DISTANCE) {
            judgeEyesight(DIRECTION_BOTTOM)
            return true
        }
        // Swipes shorter than 60 pixels along their main axis are not answers.
        return false
    }

    /**
     * 判断结果
     */
    private fun judgeEyesight(direction: Int) {
        mSoundPool.play(soundId, 1f, 1f, 0, 0, 1f)
        currTestCount++
        if (direction == mDirectionState) {
            curSuccessCount++
            mEyesightCallback?.invoke(
                Triple(
                    "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                    curSuccessCount,
                    curErrCount
                )
            )
            // Equality test: the row settles exactly when hits reach the threshold, so the
            // thresholds must be set before the first answer.
            if (curSuccessCount == needSuccessCount) {
                // Earlier failed larger rows go in first, then this passing row, keeping the
                // record in the order the rows were tried.
                myTestDataList.addAll(myCacheErrDataList)
                myTestDataList.add(
                    Triple(
                        "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                        curSuccessCount,
                        curErrCount
                    )
                )
                myCacheErrDataList.clear()
                // After a pass the E shrinks; passing the row at mEndIndex finishes the test.
                if (mCurrIndex < mEndIndex) {
                    mCurrIndex++
                    updateEMarkData()
                } else {
                    mEndTestCallback?.invoke(myTestDataList)
                }
            } else {
                // Only unsettled answers are pushed, so the answer that settles a row cannot be
                // undone.
                mLastTestResList.add(true)
                refreshEMark()
            }
        } else {
            curErrCount++
            mEyesightCallback?.invoke(
                Triple(
                    "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                    curSuccessCount,
                    curErrCount
                )
            )
            // With 5 tries and 3 needed, the second miss settles the row as failed.
            if (curErrCount == testTotalCount - needSuccessCount) {
                // An empty record means no row has passed yet, so the test searches upward for a
                // larger E; once any row has passed, a failure ends the test.
                if (myTestDataList.isEmpty()) {
                    if (mCurrIndex > 0) {
                        myCacheErrDataList.add(
                            Triple(
                                "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                                curSuccessCount,
                                curErrCount
                            )
                        )
                        mCurrIndex--
                        updateEMarkData()
                    } else {
                        // At the largest row there is nowhere further to go, so the cached
                        // failures become the final record.
                        myCacheErrDataList.add(
                            Triple(
                                "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                                curSuccessCount,
                                curErrCount
                            )
                        )
                        myTestDataList.addAll(myCacheErrDataList)
                        mEndTestCallback?.invoke(myTestDataList)
                    }
                } else {
                    mEndTestCallback?.invoke(myTestDataList)
                }
            } else {
                mLastTestResList.add(false)
                refreshEMark()
            }
        }
    }

    /**
     * Reverts the last unsettled answer of the current row: one count is lowered depending on
     * whether that answer was a hit, listeners are notified and a new direction is shown.
     */
    fun revocationTest() {
        if (mLastTestResList.isNotEmpty()) {
            currTestCount--
            if (mLastTestResList.last()) {
                curSuccessCount--
            } else {
                curErrCount--
            }
            mLastTestResList.removeAt(mLastTestResList.lastIndex)
            mEyesightCallback?.invoke(
                Triple(
                    "${mCurrEyesightData[mCurrIndex].first}/${mCurrEyesightData[mCurrIndex].second}",
                    curSuccessCount,
                    curErrCount
                )
            )
            refreshEMark()
        }
    }

    /**
     * 设置测试回调方法
     */
    fun setEMarkCallback(callback: (Triple<String, Int, Int>) -> Unit) {
        mEyesightCallback = callback
    }

    fun setEndTestCallback(callback: (MutableList<Triple<String, Int, Int>>) -> Unit) {
        mEndTestCallback = callback
    }

    /**
     * 设置测试距离
     */
    fun setTestDistance(testDistance: Int) {
        // 0 selects the first table, 1 the second; any other value keeps the current one. Call
        // before resetTest so the reported label and drawn size match.
        when (testDistance) {
            0 -> mCurrEyesightData = eyesightList250
            1 -> mCurrEyesightData = eyesightList33
        }
    }

    /**
     * 设置开始下标
     */
    fun setStartIndex(startIndex: Int) {
        // Not checked against the table size; onDraw indexes the table with it, so it must be
        // within 0 to 13. No redraw or callback happens until resetTest.
        mCurrIndex = startIndex
    }

    /**
     * 设置结束下标
     */
    fun setEndIndex(endIndex: Int) {
        mEndIndex = endIndex
    }

    /**
     * 设置测试轮询次数
     */
    fun setTestCount(testCount: Int) {
        // Takes effect on the thresholds only after the next resetTest.
        testTotalCount = testCount
    }

    /**
     * The remaining gesture callbacks are required by OnGestureListener; only onFling produces
     * answers.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}
}
