/*
 * A focusable custom View that collects up to inputLength characters from the soft keyboard and
 * paints each one in its own slot, with an optional underline per slot and a blinking cursor in
 * the next empty slot. A touch or click requests focus and shows the keyboard. Focus changes start
 * or stop blink messages on mHandler, which flip animEnableShow and redraw. Text arrives through
 * the InputConnection from onCreateInputConnection: commitText filters it with the InputMatch
 * pattern for the current inputType and passes it to addKey, and a DEL key-up calls deleteKey.
 * Both edit inputCharArray and notify onKeyWordChangedListener, and onDraw reads that buffer with
 * drawHint and alphaEnable.
 */
package app.pelnoto.vision.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt

import app.pelnoto.vision.R

import java.util.regex.Pattern

class InputKeyWordView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet), View.OnFocusChangeListener {
    /**
     * Compared with InputType.NUMBER and NUMBER_CHAR. It picks the keyboard class and the
     * commitText filter, and any other value makes commitText reject every character.
     */
    private var inputType: Int = 0
    /**
     * Sets both the slot count and the maximum number of characters. The slot-width formulas
     * divide by it, so it must be at least 1.
     */
    private var inputLength: Int = 0
    /**
     * Gap in pixels between slots (10dp). It is also added to the height measured under AT_MOST.
     */
    private val lineInteval: Int
    private var txtSize: Float = 0f
    private var bottomLineHeight: Float = 0f
    private var showBottomLine: Boolean = false
    private var hintColor: Int = 0
    private var txtColor: Int = 0
    private var bottomLineColor: Int = 0
    private var cursorColor: Int = 0

    private var hint: String = ""
    private val hintPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var txtPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private var cursorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Mirrors focus. It gates cursor drawing, suppresses the hint and decides whether blinking
     * restarts on attach.
     */
    private var alphaEnable: Boolean = false
    private val alphaMsg: Int = 0x111
    private val ALPHA_ANIM_DELAY: Long = 800
    /**
     * Current blink phase; the cursor is painted only while this is true.
     */
    private var animEnableShow: Boolean = true
    /**
     * Pixel bounds of the hint text, filled by setHint. Cursor height and AT_MOST height also come
     * from it.
     */
    private val hintBounds = Rect()
    private val inputBounds = Rect()
    /**
     * Typed characters in order. addKey never lets it grow past inputLength.
     */
    private val inputCharArray: StringBuilder = StringBuilder()
    /**
     * Set true when the buffer empties and false when a key is added; onDraw checks it before
     * drawHintTxt.
     */
    private var drawHint = true
    private val inputMethodManager: InputMethodManager
    private val cursorWidth: Float

    constructor(context: Context) : this(context, null)

    init {
        attributeSet.also { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.InputKeyWordView).let { typeArray ->
                setShowBottomLine(typeArray.getBoolean(R.styleable.InputKeyWordView_showBottomLine, true))
                setBottomLineColor(typeArray.getColor(R.styleable.InputKeyWordView_bottomLineColor, defaultHintColor))
                setBottomLineHeight(typeArray.getDimension(R.styleable.InputKeyWordView_bottomLineHeight, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)))
                setHintColor(typeArray.getColor(R.styleable.InputKeyWordView_hintColor, defaultHintColor))
                setTxtColor(typeArray.getColor(R.styleable.InputKeyWordView_txtColor, defaultTxtColr))
                // setTxtSize runs before setHint so that hintBounds is measured at the configured
                // text size. A later setTxtSize leaves hintBounds at the old size until setHint is
                // called again.
                setTxtSize(typeArray.getDimension(R.styleable.InputKeyWordView_txtSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)))
                setHint(typeArray.getString(R.styleable.InputKeyWordView_inputHint) ?: "")
                setCursorColor(typeArray.getColor(R.styleable.InputKeyWordView_cursorColor, defaultCursorColor))
                setInputType(typeArray.getInt(R.styleable.InputKeyWordView_inputType, InputType.NUMBER))
                setInputLength(typeArray.getInt(R.styleable.InputKeyWordView_inputLength, 6))
                typeArray.recycle()
            }
        }
        // Without focusability requestFocus would fail, and this view is its own focus listener,
        // so focus drives blinking and the keyboard.
        this.isFocusable = true
        this.onFocusChangeListener = this
        this.inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // For example, at density 2.0 lineInteval becomes 20 px and cursorWidth becomes 2f.
        lineInteval = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        cursorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    }

    // Toggles the cursor visibility and schedules the next blink.
    private fun onMessage() {
        // The cursor phase flips every ALPHA_ANIM_DELAY ms. Rescheduling here keeps the blink
        // going until focus loss or detaching removes pending messages.
        animEnableShow = !animEnableShow
        postInvalidate()
        mHandler.sendEmptyMessageDelayed(alphaMsg, ALPHA_ANIM_DELAY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cleared pending blinks, so a still-focused view restarts them here.
        // Removing messages first keeps the blink down to one chain.
        if (alphaEnable) {
            mHandler.removeMessages(alphaMsg)
            mHandler.sendEmptyMessageDelayed(alphaMsg, ALPHA_ANIM_DELAY)
        }
    }

    override fun onDetachedFromWindow() {
        mHandler.removeMessages(alphaMsg)
        super.onDetachedFromWindow()
    }

    /**
     * The listener is not notified here, unlike addKey and deleteKey.
     */
    fun clearInputKeyWord() {
        if (inputCharArray.isNotEmpty()) {
            inputCharArray.delete(0, inputCharArray.length)
            drawHint = true
            invalidate()
        }
    }

    fun getInputKeyWord(): String = inputCharArray.toString()

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        alphaEnable = hasFocus
        if (hasFocus) {
            // Starts the blink chain that onMessage keeps rescheduling.
            mHandler.sendEmptyMessageDelayed(alphaMsg, ALPHA_ANIM_DELAY)
            openKeyBroad()
        } else {
            mHandler.removeMessages(alphaMsg)
            closeKeyBroad()
        }
    }

    private fun openKeyBroad() { inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
     */
    private fun closeKeyBroad() { inputMethodManager.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY) }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        println("onCreateInputConnection")
        // NUMBER gets a numeric keyboard, and every other type gets a text keyboard with the
        // visible-password variation.
        outAttrs.inputType = when (this.inputType) {
            InputType.NUMBER -> {
                EditorInfo.TYPE_CLASS_NUMBER
            }
            InputType.NUMBER_CHAR -> {
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            else -> {
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
        return object : BaseInputConnection(this, false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
                // matches() needs the whole committed text to fit a single-character pattern.
                // Under NUMBER "5" is accepted, while "12" or "a" is dropped. Under NUMBER_CHAR
                // one letter, digit or underscore passes.
                val keyEnable = when(inputType) {
                    InputType.NUMBER -> { InputMatch.patternNumber.matcher(text).matches() }
                    InputType.NUMBER_CHAR -> { InputMatch.patternCharNumber.matcher(text).matches() }
                    else -> false
                }
                if(keyEnable) { this@InputKeyWordView.addKey(text) }
                // Returns true even for rejected text, so the IME treats the text as consumed.
                return true
            }

            override fun sendKeyEvent(event: KeyEvent): Boolean {
                // Reacting only on ACTION_UP makes one key press delete once. The event is still
                // forwarded to super afterwards.
                if (event.action == KeyEvent.ACTION_UP) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_ENTER -> { this@InputKeyWordView.closeKeyBroad() }
                        KeyEvent.KEYCODE_DEL -> { this@InputKeyWordView.deleteKey() }
                        else -> { }
                    }
                }
                return super.sendKeyEvent(event)
            }
        }
    }

    override fun performClick(): Boolean {
        // In touch mode requestFocus fails unless the view is focusable in touch mode, so that
        // flag is set first.
        this.isFocusableInTouchMode = true
        this.requestFocus()
        openKeyBroad()
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN triggers focus and the keyboard, and the event still goes on to super
        // for click handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            this.isFocusableInTouchMode = true
            this.requestFocus()
            openKeyBroad()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Input is ignored once the buffer holds inputLength characters, and the listener fires only
     * when something was appended.
     */
    private fun addKey(key: CharSequence?) {
        if (inputCharArray.length < inputLength) {
            drawHint = false
            inputCharArray.append(key)
            invalidate()
            onKeyWordChangedListener?.onkeyWordChange(inputCharArray.toString(), this)
        }
    }

    /**
     * Removes the last character, then shows the hint again if nothing is left. The listener fires
     * even when the buffer was already empty.
     */
    private fun deleteKey() {
        if (inputCharArray.isNotEmpty()) {
            drawHint = false
            inputCharArray.deleteCharAt(inputCharArray.lastIndex)
            invalidate()
        }
        if (inputCharArray.isEmpty()) {
            drawHint = true
            invalidate()
        }
        onKeyWordChangedListener?.onkeyWordChange(inputCharArray.toString(), this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    /**
     * MeasureSpec modes decide the width; with no spec size it keeps at least
     * suggestedMinimumWidth.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var result = suggestedMinimumWidth
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY ->{ result = specSize }
            // This takes the largest width the parent allows.
            MeasureSpec.AT_MOST ->{ result = specSize }
            MeasureSpec.UNSPECIFIED ->{ result = Math.max(result, specSize) }
        }
        return result
    }

    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var result = suggestedMinimumHeight
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY ->{ result = specSize }
            // The height is built from content rather than the spec size. For example, hint height
            // 30, padding 0 and gap 20 give 50.
            MeasureSpec.AT_MOST -> { result = hintBounds.height() + paddingTop + paddingBottom + lineInteval }
            MeasureSpec.UNSPECIFIED ->{ result = Math.max(result, specSize) }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        if (drawHint) { drawHintTxt(canvas) }
        drawInputChar(canvas)
        drawBottomLine(canvas)
    }

    private fun drawInputChar(canvas: Canvas) {
        val mWidth = this.measuredWidth
        // For example, width 600, inputLength 6 and gap 20 give (600 - 100) / 6 = 83 with integer
        // division, so slot i starts at i * 103.
        val baseWidth = (mWidth - lineInteval * (inputLength - 1)) / inputLength

        // The loop stops at the first slot with no character via break.
        for (index in 0..inputLength) {
            if (inputCharArray.length > index) {
                val temp = inputCharArray[index].toString()
                txtPaint.getTextBounds(temp, 0, temp.length, inputBounds)
                val y: Float = ((measuredHeight + inputBounds.height()) / 1.5).toFloat() - txtPaint.fontMetrics.bottom / 2
                // Centers the glyph in its slot. For example, index 1, slotWidth 83, gap 20 and
                // glyph width 15 give 103 + 41 - 7 = 137 (integer halves).
                val mx: Float = (index * (baseWidth + lineInteval) + baseWidth / 2 - inputBounds.width() / 2).toFloat()
                canvas.drawText(temp, 0, temp.length, mx, y, txtPaint)
            } else {
                break
            }
        }
    }

    private fun drawBottomLine(canvas: Canvas) {
        val mWidth = this.measuredWidth
        val baseWidth = (mWidth - lineInteval * (inputLength - 1)) / inputLength

        // The line sits on the bottom padding edge, and each slot gets a rectangle
        // bottomLineHeight tall above it.
        val baseY: Float = (this.measuredHeight - paddingBottom).toFloat()

        val baseTop: Float = baseY - bottomLineHeight
        val baseBottom: Float = baseY - bottomLineHeight + bottomLineHeight
        for (index in 0..inputLength-1) {
            val baseLeft: Int = index * (baseWidth + lineInteval)
            val baseRight: Int = baseLeft + baseWidth
            if (showBottomLine) { canvas.drawRect(baseLeft.toFloat(), baseTop, baseRight.toFloat(), baseBottom, linePaint) }
            // Only the slot whose index equals the number of typed characters gets the cursor,
            // which is the next one to fill. When all slots are full no index matches, so no
            // cursor is drawn.
            if (alphaEnable && inputCharArray.length == index  && animEnableShow) {
                val cursorLeft = baseLeft + baseWidth / 2f
                // The cursor is cursorWidth wide and hintBounds height tall, centered vertically.
                canvas.drawRect(cursorLeft, (measuredHeight - hintBounds.height()) / 2f, cursorLeft + cursorWidth, (measuredHeight + hintBounds.height()) / 2f, cursorPaint)
            }
        }
    }

    private fun drawHintTxt(canvas: Canvas) {
        // The hint shows only while the view is empty and unfocused. It is drawn once from x = 0,
        // not per slot.
        if (inputCharArray.isEmpty() && !alphaEnable) {
            val y: Float = ((measuredHeight + hintBounds.height()) / 2 - hintPaint.fontMetrics.bottom/2)
            canvas.drawText(hint, 0, hint.length, 0f, y, hintPaint)
        }
    }

    fun getShowBottomLine(): Boolean { return showBottomLine }

    fun setShowBottomLine(state: Boolean) {
        this.showBottomLine = state
        invalidate()
    }

    fun getBottomLineColor(): Int = bottomLineColor

    fun setBottomLineColor(@ColorInt color: Int) {
        this.bottomLineColor = color
        linePaint.color = color
        invalidate()
    }

    fun getTxtSize(): Float = txtSize

    fun setTxtSize(size: Float) {
        this.txtSize = size
        hintPaint.textSize = size
        txtPaint.textSize = size
        // A fixed stroke width, together with FILL_AND_STROKE, thickens the typed glyphs whatever
        // the size.
        txtPaint.strokeWidth = 2.5f
        invalidate()
    }

    fun getBottomLineHeight(): Float = bottomLineHeight

    fun setBottomLineHeight(height: Float) {
        this.bottomLineHeight = height
        invalidate()
    }

    fun getHintColor(): Int = hintColor

    fun setHintColor(@ColorInt color: Int) {
        this.hintColor = color
        hintPaint.color = color
        invalidate()
    }

    fun getTxtColor(): Int = txtColor

    fun setTxtColor(@ColorInt color: Int) {
        this.txtColor = color
        txtPaint.color = color
        invalidate()
    }

    fun getHint(): String = hint

    fun setHint(hint: String) {
        this.hint = hint
        hintPaint.getTextBounds(this.hint, 0, this.hint.length, hintBounds)
        invalidate()
    }

    fun getCursorColor(): Int = cursorColor

    fun setCursorColor(@ColorInt color: Int) {
        this.cursorColor = color
        cursorPaint.color = color
        invalidate()
    }

    fun getInputType(): Int = inputType

    /**
     * The keyboard class changes only when onCreateInputConnection runs again, but the commitText
     * filter reads the new value at once.
     */
    fun setInputType(type: Int) {
        this.inputType = type
        invalidate()
    }

    fun getInputLength(): Int = inputLength

    /**
     * Characters already beyond a smaller length stay in the buffer.
     */
    fun setInputLength(length: Int) {
        this.inputLength = length
        invalidate()
    }

    /**
     * Returning true tells the input method framework that this view accepts text input.
     */
    override fun onCheckIsTextEditor(): Boolean { return true }

    var onKeyWordChangedListener: OnKeyWordChangedListener? = null

    interface OnKeyWordChangedListener {
        fun onkeyWordChange(keyWord: String, keyWordView: InputKeyWordView)

    }

    /**
     * Handler() binds to the Looper of the thread that builds the view. It only routes alphaMsg to
     * onMessage.
     */
    val mHandler = @SuppressLint("HandlerLeak")
    object: Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what == alphaMsg) { onMessage() }
        }
    }

    /**
     * Each pattern matches exactly one character, which limits commitText to single-character
     * commits.
     */
    class InputMatch {
        companion object {
            private var number_reg: String = "\\d"
            private var numberChar_reg: String = "\\w"
            val patternNumber: Pattern = Pattern.compile(number_reg)
            val patternCharNumber: Pattern = Pattern.compile(numberChar_reg)
        }
    }

    /**
     * Constants compared against the int read from the inputType attribute and passed to
     * setInputType.
     */
    interface InputType {
        companion object {
            val NUMBER: Int get() { return 17 }
            val NUMBER_CHAR: Int get() = 18
        }
    }

    /**
     * Fallback colors for the text, hint, bottom line and cursor attributes.
     */
    companion object {
        private val defaultTxtColr = Color.parseColor("#1A1A1A")
        private val defaultHintColor = Color.parseColor("#9B9B9B")
        private val defaultCursorColor = Color.parseColor("#9B9B9B")
    }
}
