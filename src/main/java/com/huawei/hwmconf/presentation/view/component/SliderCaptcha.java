/*
 * A FrameLayout widget that pairs a slide-to-fit picture puzzle with entry of an SMS verification
 * code. Dragging the seek bar moves the puzzle piece in PictureVertifyView; the code field and
 * confirm button start disabled and are turned on by the host through the public setters.
 * Construction inflates the layout, starts async reads of the stored phone number and country
 * code, and wires touch, focus, text and click listeners. Clicks go through UiHook's around advice
 * before handleOnClick forwards refresh, send-code and confirm to the registered Listener. Most
 * setters check their view for null first and do nothing when the layout lacks it.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * slider captcha
 *
 */

public class SliderCaptcha extends FrameLayout implements View.OnClickListener {

    /**
     * Log tag for the error consumers of the async reads and for the fallback branch of
     * handleOnClick.
     */
    private static final String TAG = SliderCaptcha.class.getSimpleName();

    /**
     * Built once by the static initializer; every click builds its JoinPoint from this shared
     * descriptor.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Must run before any onClick, because onClick passes onClickStaticPart to Factory.makeJP
        // and it is null until this runs.
        initJoinPoints();
    }

    /**
     *
     * listener
     *
     */
    public interface Listener {
        /**
         * on click refresh image view
         */
        void onClickRefreshImage();

        /**
         * on click send verification code
         *
         * @param phoneNumber phone number
         * @param countryCode country code
         */
        void onClickSendVerification(String phoneNumber, String countryCode);

        /**
         * on click sure button
         */
        void onClickSureBtn();

        /**
         * on phone verify edittext changed
         *
         * @param phoneVerifyText verify code edit text
         */
        void onPhoneVerifyEditTextChanged(EditText phoneVerifyText);

        /**
         * on phone verify edittext focus change
         *
         * @param phoneVerifyText verify code edit text
         * @param isFocus is focus
         */
        void onPhoneVerifyTextFocusChangeListener(EditText phoneVerifyText, boolean isFocus);
    }

    private PictureVertifyView mPictureVertifyView;
    private LinearLayout mSliderSeerbarContent;
    private SeekBar mSeekBar;
    private TextView mRefreshImage;
    private ImageView mSliderVerifyResultImage;
    private TextView mSliderVerifyResultText;
    private ImageView mPhoneVerifyUnderline;
    private ImageView mConfDivideLine;
    private TextView mVertificationTime;
    private AutoCompleteTextView mPhoneVerifyText;
    private TextView mSureBtn;
    /**
     * Set when a drag starts and cleared by the first progress callback of that drag, which
     * decides whether the drag is accepted.
     */
    private boolean isDown;
    /**
     * Whether the current drag drives the puzzle piece; it keeps its value after the drag ends
     * until the next drag is judged.
     */
    private boolean isResponse;
    /**
     * Stays empty until the async getPhoneNumber read emits, so a send-code click before then
     * passes "" to the listener.
     */
    private String mPhoneNumber = "";
    private String mCountryCode = "";
    /**
     * When null, clicks are ignored and focus and text events are dropped.
     */
    private Listener mListener;
    private LinearLayout mHasSendVerify;
    TextView mVerifySendPhoneText;
    /**
     * Exposed through getComponentHelper; its title comes from ActualHelper.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    // AspectJ join point of onClick, passed to the UI click hook
    private static void initJoinPoints() {
        Factory factory = new Factory("SliderCaptcha.java", SliderCaptcha.class);
        // The signature describes public ("1" is the public modifier flag) void onClick(View v) of
        // this class.
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.SliderCaptcha",
                        "android.view.View", "v", "", "void"), 387);
    }

    /**
     * Every constructor calls the matching FrameLayout constructor and then init, so each
     * inflation path gets the same wiring.
     */
    public SliderCaptcha(Context context) {
        super(context);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates without attaching and then adds the root as this layout's only child, so all
        // later findViewById calls search that subtree.
        addView(inflater.inflate(R.layout.hwmconf_verify_slider_layout, this, false));

        // Both reads finish later on the main thread; until then the phone and country fields hold
        // "".
        getPhoneNumber();
        getCountryCode();

        mPictureVertifyView = findViewById(R.id.conf_vertifyView);
        mSliderSeerbarContent = findViewById(R.id.conf_slider_seekbar_content);
        setOnSeekBarChange();

        // hide verification code's dividing line
        mConfDivideLine = findViewById(R.id.conf_dividing_line);
        if (mConfDivideLine != null) {
            mConfDivideLine.setVisibility(View.GONE);
        }

        mVertificationTime = findViewById(R.id.conf_get_verification_time);
        if (mVertificationTime != null) {
            mVertificationTime.setOnClickListener(this);
            // INVISIBLE keeps the send-code control's space in the layout, unlike GONE, while it
            // cannot be seen.
            mVertificationTime.setVisibility(View.INVISIBLE);
        }

        mRefreshImage = findViewById(R.id.conf_refresh_image);
        if (mRefreshImage != null) {
            mRefreshImage.setOnClickListener(this);
        }

        mSliderVerifyResultImage = findViewById(R.id.conf_slider_verify_result_image);
        mSliderVerifyResultText = findViewById(R.id.conf_slider_verify_result_text);
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_drag_the_slider);
        }

        mPhoneVerifyText = findViewById(R.id.conf_enter_verification_code);
        // Code entry stays disabled until the host calls setPhoneVerifyTextEnabled, normally after
        // the slider check.
        mPhoneVerifyText.setHint(com.huawei.cloudlink.permission.R.string.hwmconf_finish_slider_verification);
        mPhoneVerifyText.setEnabled(false);
        // Focus changes go to the listener, which can reflect them through
        // setPhoneVerifyUnderlineBackground.
        mPhoneVerifyText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mListener != null) {
                mListener.onPhoneVerifyTextFocusChangeListener(mPhoneVerifyText, hasFocus);
            }
        });
        addPvtTextChanged();

        mPhoneVerifyUnderline = findViewById(R.id.conf_include_phone_verify_underline);

        // The confirm button starts disabled; setSureBtnEnable is the way to turn it on.
        mSureBtn = findViewById(R.id.conf_btn_one);
        mSureBtn.setEnabled(false);
        if (mSureBtn != null) {
            mSureBtn.setOnClickListener(this);
            mSureBtn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str);
        }

        mHasSendVerify = findViewById(R.id.conf_phone_verify_has_send);
        mVerifySendPhoneText = findViewById(R.id.conf_verify_send_phone);
    }

    // phone number verify edittext text changed listener
    private void addPvtTextChanged() {
        // Only onTextChanged reports, passing the EditText itself; it fires for every change,
        // including ones made in code.
        mPhoneVerifyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (mListener != null) {
                    mListener.onPhoneVerifyEditTextChanged(mPhoneVerifyText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void getCountryCode() {
        // Results are observed on the main thread, so mCountryCode is written on the same thread
        // where handleOnClick reads it; errors are only logged and leave the field as "".
        ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryCode -> mCountryCode = countryCode,
                        error -> HCLog.e(TAG, error.toString()));
    }

    private void getPhoneNumber() {
        ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneNumber -> mPhoneNumber = phoneNumber,
                        error -> HCLog.e(TAG, error.toString()));
    }

    /**
     * Accepts a drag only when its first progress value is at most 10, i.e. it begins near the
     * start. Example: touching at progress 5 calls down(0), and moving to 60 calls move(60).
     * Touching at 40 rejects the drag, and every later callback of that drag snaps the bar back to
     * 0.
     */
    private void setOnSeekBarChange() {
        mSeekBar = findViewById(R.id.conf_seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isDown) {
                    isDown = false;
                    if (progress > 10) {
                        isResponse = false;
                    } else {
                        isResponse = true;
                        // down(0) starts the piece at its origin, so an accepted drag is measured
                        // from zero even if its first value was up to 10.
                        mPictureVertifyView.down(0);
                    }
                }
                if (isResponse) {
                    mPictureVertifyView.move(progress);
                    // Hides the seek bar's content row once the piece moves; resetSeekbar shows it
                    // again.
                    mSliderSeerbarContent.setVisibility(GONE);
                } else {
                    // Snaps a rejected drag back. setProgress fires onProgressChanged only when
                    // the value changes, so once at 0 this does not loop.
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDown = true;
                // If the thumb is not already at 0, this reset can itself deliver the first
                // onProgressChanged, with value 0, which takes the accept branch.
                seekBar.setProgress(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isResponse) {
                    // loose is sent only for accepted drags, so the view gets a release only after
                    // a matching down.
                    mPictureVertifyView.loose();
                }
            }
        });
    }

    /**
     * set background of phone verify edittext underline
     *
     * @param isFocused isFocused
     */
    public void setPhoneVerifyUnderlineBackground(boolean isFocused) {
        if (mPhoneVerifyUnderline != null) {
            // The focused and unfocused states use two different color resources as the underline
            // image.
            if (isFocused) {
                mPhoneVerifyUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_0d94ff));
            } else {
                mPhoneVerifyUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_e9e9e9));
            }
        }
    }

    /**
     * set sure button enable
     *
     * @param isEnable boolean
     */
    public void setSureBtnEnable(boolean isEnable) {
        if (mSureBtn != null) {
            mSureBtn.setEnabled(isEnable);
        }
    }

    /**
     * set verifyCode send remind visible
     *
     * @param visibility visibility
     */
    public void setVerifySendRemindVisibility(int visibility) {
        if (mHasSendVerify != null) {
            mHasSendVerify.setVisibility(visibility);
        }
    }

    // set shadow picture
    public void setShadowImage(Bitmap shadowImage) {
        if (mPictureVertifyView != null) {
            mPictureVertifyView.setImageBitmap(shadowImage);
        }
    }

    // set slider picture
    public void setSliderImage(Bitmap sliderImage, float sliderPointY) {
        if (mPictureVertifyView != null) {
            mPictureVertifyView.setSliderBitmap(sliderImage, sliderPointY);
        }
    }

    // set slider point y position
    public void setPointY(int pointY) {
        if (mPictureVertifyView != null) {
            mPictureVertifyView.setPointY(pointY);
        }
    }

    // set slider verify result image
    public void setSliderVerifyResultImage(Drawable drawable) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setImageDrawable(drawable);
        }
    }

    // set slider verify result image visible
    public void setSliderVerifyResultImageVisibility(int visibility) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(visibility);
        }
    }

    // set slider verify result text
    public void setSliderVerifyResultText(String text) {
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setText(text);
        }
    }

    // set phone verify hint text
    public void setPhoneVerifyHintText(String text) {
        if (mPhoneVerifyText != null) {
            mPhoneVerifyText.setHint(text);
        }
    }

    // retrieve phone verify code
    public String getPhoneVerifyCode() {
        if (mPhoneVerifyText != null) {
            // Returns the current text, or "" when the field is absent.
            return mPhoneVerifyText.getText().toString();
        }
        return "";
    }

    // set verification code's dividing line visible
    public void setConfDivideLineVisibility(int visibility) {
        if (mConfDivideLine != null) {
            mConfDivideLine.setVisibility(visibility);
        }
    }

    // set send verify count down time text
    public void setVerifyTimeText(String text) {
        if (mVertificationTime != null) {
            mVertificationTime.setText(text);
        }
    }

    // set send verify count down time text visible
    public void setVerifyTimeVisibility(int visible) {
        if (mVertificationTime != null) {
            mVertificationTime.setVisibility(visible);
        }
    }

    // set send verify count down time text clickable
    public void setTextClickable(boolean isClickable) {
        if (mVertificationTime != null) {
            mVertificationTime.setClickable(isClickable);
        }
    }

    // set send verify text color
    public void setSendVerifyTextColor(int color) {
        if (mVertificationTime != null) {
            mVertificationTime.setTextColor(color);
        }
    }

    // show the phone number the verification code was sent to
    public void setVerifySendPhoneText(String countryCode, String phoneNumber) {
        if (mVerifySendPhoneText != null) {
            // The localized format string receives the country code and the number formatted by
            // StringUtil as its two arguments.
            mVerifySendPhoneText.setText(String.format(Utils.getApp().
                    getString(com.huawei.cloudlink.permission.R.string.hwmconf_verification_code_has_send), countryCode,
                    StringUtil.formatPhoneNumber(phoneNumber)));
        }
    }

    // set slider seekbar content layout visible
    public void setSliderSeekbarContentVisibility(int visibility) {
        if (mSliderSeerbarContent != null) {
            mSliderSeerbarContent.setVisibility(visibility);
        }
    }

    // set seekbar thumb image
    public void setSeekbarThumb(Drawable drawable) {
        if (mSeekBar != null) {
            mSeekBar.setThumb(drawable);
        }
    }

    // set seekbar thumb enable
    public void setSeekbarThumbEnable(boolean enable) {
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enable);
        }
    }

    // set phone verify code edit text enable
    public void setPhoneVerifyTextEnabled(boolean enable) {
        if (mPhoneVerifyText != null) {
            mPhoneVerifyText.setEnabled(enable);
        }
    }

    // reset the default verify param
    public void resetSeekbar(int thumbRes, boolean isEnable) {
        // Does nothing at all if any of these three views is missing; otherwise it restores the
        // initial slider state.
        if (mSeekBar == null || mSliderVerifyResultImage == null || mSliderVerifyResultText == null) {
            return;
        }
        mSeekBar.setThumb(getResources().getDrawable(thumbRes));
        mSeekBar.setEnabled(isEnable);
        mSeekBar.setProgress(0);
        // Thumb offset of 16 dp, converted to pixels.
        mSeekBar.setThumbOffset(DensityUtil.dp2px(16.0F));
        mSliderVerifyResultImage.setVisibility(GONE);
        mSliderVerifyResultText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_drag_the_slider);
        // Must come after setProgress(0). That call can re-enter onProgressChanged while
        // isResponse is still true from the last accepted drag, which calls move(0) and hides this
        // row.
        mSliderSeerbarContent.setVisibility(VISIBLE);
    }

    // set listener
    public void setListener(Listener listener) {
        // Replaces any earlier listener; passing null stops all forwarding.
        this.mListener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    // set seekbar width
    public void setSliderWidth(int width) {
        if (mSeekBar != null) {
            // Width is in pixels and height is fixed at 48 dp; this FrameLayout.LayoutParams
            // replaces whatever params the seek bar had.
            LayoutParams layoutParams = new LayoutParams(width, DensityUtil.dp2px(48F));
            mSeekBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static, taking the widget explicitly so OnClickClosure can call it. It dispatches on the
     * clicked view's id after returning early when no listener is set. The send-code branch passes
     * the cached phone number and country code, which are "" if their reads have not finished.
     */
    static final void handleOnClick(SliderCaptcha captcha, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (captcha.mListener == null) {
            return;
        }
        if (id == R.id.conf_refresh_image) {
            captcha.mListener.onClickRefreshImage();
        } else if (id == R.id.conf_get_verification_time) {
            captcha.mListener.onClickSendVerification(captcha.mPhoneNumber, captcha.mCountryCode);
        } else if (id == R.id.conf_btn_one) {
            captcha.mListener.onClickSureBtn();
        } else {
            // Clicks from any other id are only logged.
            HCLog.i(TAG, "onClick run else");
        }
    }

    // click handling runs through the UI click hook
    @Override
    public void onClick(View view) {
        try {
            // Builds the join point for this call; the hook decides whether handleOnClick runs,
            // via OnClickClosure.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The order must match the casts in OnClickClosure.run: widget, view, join point.
            Object[] state = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook or the handler is rethrown as the same object, so
            // checked exceptions leave onClick without being declared.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }

    /**
     * Supplies the component's title from the context's string resources; getComponentHelper
     * returns an instance bound to this widget.
     */
    class ActualHelper extends ComponentHelper {
        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return SliderCaptcha.this.getContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_phone_vertify);
        }
    }

    /**
     * run ignores its arguments parameter and reads the state array captured at construction, so
     * when the hook proceeds, handleOnClick gets this click's widget and view.
     */
    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] arguments) {
            super(arguments);
        }

        public Object run(Object[] arguments) {
            SliderCaptcha.handleOnClick((SliderCaptcha)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
            return null;
        }
    }
}
