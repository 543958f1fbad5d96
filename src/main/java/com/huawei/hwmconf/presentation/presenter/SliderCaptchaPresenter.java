/*
 * Runs the slider-captcha and SMS-code step of joining a conference anonymously.
 * initDataWithIntent draws the first captcha from image files named in the intent. Sending a
 * verification or refreshing asks the interactor for a new captcha. The SDK reports the SMS
 * result, the verify-code join result and the final join success or failure through
 * mSimpleConfListener, whose callbacks hop to the main thread before touching the view. The
 * conference id and camera/mic choices come from a sticky AnonymousJoinConfInfoState event and are
 * combined with the join result to route into the meeting. The constructor registers the listener,
 * so onDestroy must run to unregister it and stop the countdown; after that the view and
 * interactor fields are null, which is why many methods test them first.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.hwmbiz.eventbus.AnonymousJoinConfInfoState;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.SliderCaptchaInteractor;
import com.huawei.hwmconf.presentation.model.ConfRouterParam;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.SliderCaptchaView;
import com.huawei.hwmconf.presentation.view.component.SliderCaptcha;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.utils.IOUtil;

/**
 * Also acts as the SliderCaptcha.Listener, so the view component's clicks and text events call
 * straight into the on... methods below.
 */
public class SliderCaptchaPresenter implements Presenter, SliderCaptcha.Listener {
    private static final String TAG = SliderCaptchaPresenter.class.getSimpleName();

    private SliderCaptchaView mSliderCaptchaView;

    private SliderCaptchaInteractor mSliderCaptchaInteractor;

    private String mPhoneNumber = "";

    private String mCountryCode = "";

    private String mConfId = "";

    private boolean mIsCameraOn = false;

    private boolean mIsMicOn = false;

    /**
     * Defaults to true and is set from isVideoConf only by a verify-code join notification with
     * result 0; the success router reads it.
     */
    private boolean mIsAnonymousVideo = true;

    /**
     * Sixty-second resend countdown, created on the first successful SMS send and reused after
     * that; cancelled and cleared in onDestroy.
     */
    private TimeCount vertifyTime;

    /**
     * Seekbar look (drawable and whether the thumb can be dragged) reapplied whenever a new
     * captcha arrives; TimeCount switches it to the disabled slider while counting down and back
     * when finished, so a captcha drawn during the countdown cannot be dragged.
     */
    private int seekbarDrawable = R.drawable.hwmconf_slider;

    private boolean seekbarThumbIsEnable = true;

    public SliderCaptchaPresenter(SliderCaptchaView sliderCaptchaView,
            SliderCaptchaInteractor sliderCaptchaInteractor) {
        this.mSliderCaptchaView = sliderCaptchaView;
        this.mSliderCaptchaInteractor = sliderCaptchaInteractor;
        // mSimpleConfListener is a field initializer, which Java runs before this constructor
        // body, so it is already set here even though it is declared further down; it is
        // unregistered only in onDestroy.
        this.mSliderCaptchaInteractor.getConfApi().addListener(mSimpleConfListener);
    }

    public void initDataWithIntent(Intent intent) {
        int pointY = 0;
        String shadowImageName = "";
        String sliderImageName = "";
        if (intent != null) {
            try {
                // A missing or non-numeric pointY is logged and leaves the offset at 0.
                pointY = Integer.parseInt(intent.getStringExtra("pointY"));
            } catch (NumberFormatException e) {
                HCLog.e(TAG, e.toString());
            }
            sliderImageName = intent.getStringExtra("sliderImageName");
            shadowImageName = intent.getStringExtra("shadowImageName");
        }
        Bitmap sliderImage = BitmapUtil.stringToBitmap(IOUtil.read(sliderImageName));
        Bitmap shadowImage = BitmapUtil.stringToBitmap(IOUtil.read(shadowImageName));
        // Fits the captcha to the screen width minus 32dp of margin, capped at 2.8x; e.g. a 1080px
        // screen where 32dp is 96px gives 984, so a 300px shadow image yields 3.28, clamped to
        // 2.8, while a 400px one yields 2.46.
        float scale = 1.0f * (DeviceUtil.getScreenWidth() - DensityUtil.dp2px(32.0f)) / shadowImage.getWidth();
        if (scale > 2.8) {
            scale = 2.8f;
        }
        HCLog.i(TAG, "initDataWithIntent: scale" + scale + " " + shadowImage.getWidth());
        if (mSliderCaptchaView != null) {
            // The confirm button stays disabled until onPhoneVerifyEditTextChanged sees a
            // non-empty code.
            mSliderCaptchaView.setSureBtnEnable(false);
            Bitmap blockImage = createBlockBitmap(shadowImage, scale);
            mSliderCaptchaView.setShadowImage(blockImage);
            mSliderCaptchaView.setSliderImage(sliderImage, scale);
            mSliderCaptchaView.setPointY(pointY);
            // The slider width is taken from the scaled shadow bitmap, not the unscaled one.
            mSliderCaptchaView.setSliderWidth(blockImage.getWidth());
        }
        // Phone number and country code load asynchronously and are assigned on the main thread;
        // they are the values used for the captcha re-fetch after a failed SMS and for the sent-to
        // text until onClickSendVerification overwrites them with what the user typed.
        ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(phoneNumber -> {
                    mPhoneNumber = phoneNumber;
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(countryCode -> {
                    mCountryCode = countryCode;
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Scales the bitmap uniformly by scale, with filtering, into a new bitmap; a 300x150 image at
     * 2.8 becomes about 840x420.
     */
    private Bitmap createBlockBitmap(Bitmap defaultBmp, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(defaultBmp, 0, 0, defaultBmp.getWidth(),
                defaultBmp.getHeight(), matrix, true);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the view is cleared, because its ticks call the view
        // without a null check.
        mSliderCaptchaInteractor.getConfApi().removeListener(mSimpleConfListener);
        if (vertifyTime != null) {
            vertifyTime.cancel();
        }
        mSliderCaptchaInteractor = null;
        mSliderCaptchaView = null;
        vertifyTime = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Back is routed through the view to the phone verification screen.
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (mSliderCaptchaView != null) {
            mSliderCaptchaView.goRoutePhoneVerificationActivity();
        }
    }

    @Override
    public void onClickRefreshImage() {
        HCLog.i(TAG, " onClickRefreshImage ");
        if (mSliderCaptchaInteractor != null) {
            // Refresh uses the same success and failure handlers as sending a verification, so the
            // new captcha is drawn with the current seekbar look.
            mSliderCaptchaInteractor.refreshSlider(new HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param>() {
                @Override
                public void onSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param data) {
                    HCLog.i(TAG, " onClickRefreshImage success");
                    handleCheckNeedSliderSuccess(data);
                }

                @Override
                public void onFailed(int errorCode, String errorDes) {
                    HCLog.i(TAG, " onClickRefreshImage failed");
                    handleCheckNeedSliderFailed(errorCode);
                }
            });
        }
    }

    @Override
    public void onPhoneVerifyTextFocusChangeListener(EditText view, boolean hasFocus) {
        if (mSliderCaptchaView != null && view != null) {
            mSliderCaptchaView.setPhoneVerifyUnderlineBackground(hasFocus);
        }
    }

    @Override
    public void onPhoneVerifyEditTextChanged(EditText editText) {
        if (mSliderCaptchaView != null && editText != null) {
            // The confirm button is enabled exactly when the code field is non-empty; no length or
            // format check is made here.
            if (editText.getText().length() == 0) {
                mSliderCaptchaView.setSureBtnEnable(false);
            } else {
                mSliderCaptchaView.setSureBtnEnable(true);
            }
        }
    }

    @Override
    public void onClickSendVerification(String phoneNum, String countryCode) {
        HCLog.i(TAG, " userClick send phone verification: " + StringUtil.formatString(phoneNum));
        // The typed number and country code replace the loaded ones, so the re-fetch after an SMS
        // failure and the sent-to text use what the user entered.
        this.mPhoneNumber = phoneNum;
        this.mCountryCode = countryCode;
        // The account is passed as country code and number concatenated, plus the country code on
        // its own.
        mSliderCaptchaInteractor.checkNeedSliderAuth(countryCode + phoneNum, countryCode,
                new HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param>() {
            @Override
            public void onSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param data) {
                handleCheckNeedSliderSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorDes) {
                handleCheckNeedSliderFailed(errorCode);
            }
        });
    }

    @Override
    public void onClickSureBtn() {
        HCLog.i(TAG, "userClick sure btn");
        if (mSliderCaptchaView != null && mSliderCaptchaInteractor != null) {
            // The loading dialog is hidden by the join notifications handled below, not by this
            // callback's onSuccess.
            mSliderCaptchaView.showLoadingDialog();
            // 防止重复点击
            mSliderCaptchaView.setSureBtnEnable(false);
            String phoneVerifyCode = mSliderCaptchaView.getPhoneVerifyCode();
            // Only failure notifications re-enable the confirm button:
            // handleJoinAnonymousConfByVerifyCodeNotify for errors other than the invalid-random
            // one, and handleAnonymousJoinConfFailNotify.
            mSliderCaptchaInteractor.joinAnonymousConfByVerifyCode(phoneVerifyCode, new HwmCallback<JoinConfReturnParam>() {
                @Override
                public void onSuccess(JoinConfReturnParam data) {

                }

                @Override
                public void onFailed(int errorCode, String errorDes) {
                    // This callback only reports error CRET_SVN_DETECT_FAILED. Other outcomes are
                    // handled by the listener notifies.
                    if (errorCode == ErrorMessageFactory.CRET_SVN_DETECT_FAILED) {
                        mSliderCaptchaView.showAlertDialog(Utils.getApp().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_create_join_detect_port_fail),
                                (dialog, which, modifyText) -> dialog.dismiss());
                    }
                }
            });
        }
    }

    /**
     * Draws a newly issued captcha only when result is 0 and both image names are set; any other
     * result changes nothing on screen. The seekbar is reset with seekbarDrawable and
     * seekbarThumbIsEnable, which stay disabled while the resend countdown runs.
     */
    private void handleCheckNeedSliderSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param param) {
        HCLog.i(TAG, " checkNeedSliderAuth success");
        if (param.result == 0
                && param.sliderImageName != null && param.shadowImageName != null) {
            Bitmap sliderBmp = BitmapUtil.stringToBitmap(IOUtil.read(param.sliderImageName));
            Bitmap shadowBmp = BitmapUtil.stringToBitmap(IOUtil.read(param.shadowImageName));
            // Same screen-width fit and 2.8 cap as in initDataWithIntent.
            float scale = 1.0f * (DeviceUtil.getScreenWidth() - DensityUtil.dp2px(32.0f)) / shadowBmp.getWidth();

            HCLog.i(TAG, "handleCheckNeedSliderAuthNotify: scale:" + scale);
            if (scale > 2.8) {
                scale = 2.8f;
            }
            if (mSliderCaptchaView != null) {
                mSliderCaptchaView.setShadowImage(createBlockBitmap(shadowBmp, scale));
                mSliderCaptchaView.setSliderImage(sliderBmp, scale);
                mSliderCaptchaView.setPointY(param.pointY);
                mSliderCaptchaView.resetSeekbar(seekbarDrawable, seekbarThumbIsEnable);
            }
        }
    }

    /**
     * Shared failure path for captcha requests from sending, refreshing, and the re-fetch after a
     * failed SMS.
     */
    private void handleCheckNeedSliderFailed(int errorCode) {
        HCLog.i(TAG, " checkNeedSliderAuth failed: " + errorCode);
        if (mSliderCaptchaView == null) {
            return;
        }
        // Error CRET_ERR_RANDOM_INVAILD sends the user back to the anonymous join screen once the
        // dialog is dismissed. Other errors only dismiss, and fall back to the network-abnormal
        // text when no message is mapped.
        if (errorCode == ErrorMessageFactory.CRET_ERR_RANDOM_INVAILD) {
            String msg = ErrorMessageFactory.create(Utils.getApp(), errorCode);
            mSliderCaptchaView.showAlertDialog(msg, (dialog, which, modifyText) -> {
                dialog.dismiss();
                mSliderCaptchaView.goRouteAnonymousJoinConfActivity();
            });
        } else {
            String errDes = ErrorMessageFactory.create(Utils.getApp(), errorCode);
            if (TextUtils.isEmpty(errDes)) {
                errDes = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_abnormal);
            }
            mSliderCaptchaView.showAlertDialog(errDes, (dialog, which, modifyText) -> dialog.dismiss());
        }
    }

    /**
     * Handles the SMS verification-code request result. On every outcome the thumb turns
     * transparent and is disabled first, so the slider cannot be dragged again until a later
     * resetSeekbar.
     */
    private void handleRequestVerifyCodeNotify(int result) {
        HCLog.i(TAG, "handleCheckSliderAndRequestVerifyCodeNotify result: " + result);
        if (mSliderCaptchaView == null) {
            return;
        }
        mSliderCaptchaView.setSeekbarThumb(Utils.getApp().getDrawable(R.drawable.hwmconf_transparent));
        mSliderCaptchaView.setSeekbarThumbEnable(false);
        mSliderCaptchaView.setSliderVerifyResultImageVisibility(View.VISIBLE);
        if (result == 0) {
            // 验证码发送成功
            mSliderCaptchaView.setPhoneVerifyTextEnabled(true);
            mSliderCaptchaView.showToast(Utils.getApp().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_verification_send_success),
                    2000, -1);
            mSliderCaptchaView.setSliderVerifyResultImage(
                    Utils.getApp().getDrawable(R.drawable.hwmconf_slider_vertification_success));
            mSliderCaptchaView.setSliderVerifyResultText(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_successful_verification));
            mSliderCaptchaView.setPhoneVerifyHintText(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_input_verification_code));
            // 显示验证码倒计时
            mSliderCaptchaView.setConfDivideLineVisibility(View.VISIBLE);
            mSliderCaptchaView.setVerifyTimeVisibility(View.VISIBLE);
            mSliderCaptchaView.setVerifySendRemindVisibility(View.VISIBLE);
            // Shows the country code and number last stored in the fields.
            mSliderCaptchaView.setVerifySendPhoneText(mCountryCode, mPhoneNumber);
            // The timer is created on the first success and reused for later ones; its 60000 ms
            // span with 1000 ms ticks gives the 60-second resend wait.
            if (vertifyTime == null) {
                vertifyTime = new TimeCount(60000L, 1000L);
            }
            vertifyTime.start();
        } else {
            // Only result CRET_ERR_SEND_SMS_FAILED shows a dialog. Every other failure just shows
            // the failed image and the drag-again text.
            if (result == ErrorMessageFactory.CRET_ERR_SEND_SMS_FAILED) {
                String msg = ErrorMessageFactory.create(Utils.getApp(), result);
                if (TextUtils.isEmpty(msg)) {
                    msg = Utils.getApp().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_send_verification_code_failed);
                }
                mSliderCaptchaView.showAlertDialog(msg, (dialog, which, modifyText) -> dialog.dismiss());
            }
            mSliderCaptchaView.setSliderVerifyResultImage(
                    Utils.getApp().getDrawable(R.drawable.hwmconf_slider_vertification_failed));
            mSliderCaptchaView.setSliderVerifyResultText(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_drag_again));
            // A failed send immediately fetches a new captcha for the stored number; its success
            // path calls resetSeekbar, which re-enables the thumb unless the countdown has left it
            // disabled.
            if (mSliderCaptchaInteractor != null) {
                mSliderCaptchaInteractor.checkNeedSliderAuth(mCountryCode + mPhoneNumber,
                        mCountryCode, new HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param>() {
                    @Override
                    public void onSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param data) {
                        handleCheckNeedSliderSuccess(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorDes) {
                        handleCheckNeedSliderFailed(errorCode);
                    }
                });
            }
        }
        // The seekbar area is made visible on every outcome.
        mSliderCaptchaView.setSliderSeekbarContentVisibility(View.VISIBLE);
    }

    /**
     * Sticky, so an event posted before this presenter subscribed is still delivered, on the main
     * thread; the conference id and camera/mic flags it carries are read when routing after a
     * successful join.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(AnonymousJoinConfInfoState state) {
        HCLog.i(TAG, " get AnonymousJoinConfInfo");
        this.mConfId = state.getConfId();
        this.mIsCameraOn = state.isOpenCam();
        this.mIsMicOn = state.isOpenMic();
    }

    /**
     * Result 0 only records whether it is a video conference; the routing itself waits for
     * onAnonymousJoinConfSuccessNotify. The invalid-random error returns to the anonymous join
     * screen, and any other error shows a message and re-enables the confirm button for a retry.
     */
    private void handleJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        HCLog.i(TAG, "handleJoinAnonymousConfByVerifyCodeNotify result: " + param.result);
        if (mSliderCaptchaView == null) {
            // The join-success notification still routes, so the conference type is kept.
            if (param.result == 0) {
                mIsAnonymousVideo = param.isVideoConf == 1;
            }
            return;
        }
        mSliderCaptchaView.hideLoadingDialog();
        if (param.result == 0) {
            mIsAnonymousVideo = param.isVideoConf == 1;
        } else if (param.result == ErrorMessageFactory.CRET_ERR_RANDOM_INVAILD) {
            String msg = ErrorMessageFactory.create(Utils.getApp(), param.result);
            mSliderCaptchaView.showAlertDialog(msg, (dialog, which, modifyText) -> {
                dialog.dismiss();
                mSliderCaptchaView.goRouteAnonymousJoinConfActivity();
            });
        } else {
            String errDes = ErrorMessageFactory.create(Utils.getApp(), param.result);
            if (TextUtils.isEmpty(errDes)) {
                errDes = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_abnormal);
            }
            mSliderCaptchaView.showAlertDialog(errDes, (dialog, which, modifyText) -> dialog.dismiss());
            mSliderCaptchaView.setSureBtnEnable(true);
        }
    }

    /**
     * Builds the router parameters from three sources: conference id and camera/mic from the
     * sticky state event, the video flag from the verify-code notification (true if none reported
     * success), and role and type from info. Routing happens even when the view has already been
     * released.
     */
    private void handleAnonymousJoinConfSuccessNotify(JoinConfReturnParam info) {
        HCLog.i(TAG, "handleAnonymousJoinConfSuccessNotify ");
        if (mSliderCaptchaView != null) {
            mSliderCaptchaView.hideLoadingDialog();
        }
        ConfRouterParam param = new ConfRouterParam();
        param.setConfId(mConfId);
        param.setOpenCamera(mIsCameraOn);
        param.setOpenMic(mIsMicOn);
        param.setVideo(mIsAnonymousVideo);
        param.setConfRole(info.getConfRole());
        param.setConfType(info.getConfType());
        ConfRouter.actionAnonymousJoinConf(param);
    }

    private void handleAnonymousJoinConfFailNotify(int result, String returnParam) {
        HCLog.i(TAG, " handleAnonymousJoinConfFailNotify result: " + ErrorMessageFactory.anonyconfErrorLog(result));
        // A sticky CallState(true) is posted on every failure, before the message is built and
        // whether or not the view still exists.
        EventBus.getDefault().postSticky(new CallState(true));
        String msg = ErrorMessageFactory.create(Utils.getApp(), result);
        // For ANONYCONF_E_ERR_IP_LOCKED the message is built from returnParam instead of from the
        // code.
        if (result == ErrorMessageFactory.ANONYCONF_E_ERR_IP_LOCKED) {
            msg = ErrorMessageFactory.createPwdLockMsg(Utils.getApp(), returnParam);
        }
        // Fallback when neither the error code nor returnParam produced a message.
        if (TextUtils.isEmpty(msg)) {
            msg = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_abnormal);
        }
        if (mSliderCaptchaView != null) {
            mSliderCaptchaView.setSureBtnEnable(true);
            mSliderCaptchaView.hideLoadingDialog();
            mSliderCaptchaView.showAlertDialog(msg, (dialog, which, modifyText) -> dialog.dismiss());
        }
    }

    /**
     * Each SDK callback is re-emitted through Observable.just on the main thread, since the
     * handlers touch views; the lambdas use the captured arguments rather than the emitted value,
     * and errors are only logged.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onRequestVerifyCodeNotify(int result) {
            Observable.just(result).observeOn(AndroidSchedulers.mainThread()).subscribe(params -> {
                handleRequestVerifyCodeNotify(result);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
            Observable.just(param).observeOn(AndroidSchedulers.mainThread()).subscribe(params -> {
                handleJoinAnonymousConfByVerifyCodeNotify(param);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onAnonymousJoinConfSuccessNotify(JoinConfReturnParam info) {
            Observable.just(info).observeOn(AndroidSchedulers.mainThread()).subscribe(params -> {
                handleAnonymousJoinConfSuccessNotify(info);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onAnonymousJoinConfFailNotify(int result, String returnParam) {
            Observable.just(result).observeOn(AndroidSchedulers.mainThread()).subscribe(params -> {
                handleAnonymousJoinConfFailNotify(result, returnParam);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    };

    /**
     * Non-static inner class, so it updates the presenter's view and seekbar fields directly;
     * onDestroy cancels it before the view goes null.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables resend and shows the remaining seconds; e.g. 59990 ms left gives
            // (59990 + 30) / 1000 = 60, where plain division would show 59.
            mSliderCaptchaView.setTextClickable(false);
            // 加 30 毫秒后取整秒，避免倒计时显示少一秒
            mSliderCaptchaView.setVerifyTimeText(Utils.getApp().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_resend_verify,
                    String.valueOf((millisUntilFinished + 30) / 1000)));
            mSliderCaptchaView.setSendVerifyTextColor(Utils.getApp()
                    .getResources().getColor(R.color.hwmconf_textThirdly));
            // Recorded rather than applied: the disabled seekbar look takes effect on the next
            // captcha drawn by handleCheckNeedSliderSuccess.
            seekbarDrawable = R.drawable.hwmconf_slider_disable;
            seekbarThumbIsEnable = false;
        }

        @Override
        public void onFinish() {
            // When the wait ends, resend becomes clickable again, the seekbar is reset to the
            // normal slider now, and the normal look is stored for later captchas.
            mSliderCaptchaView.setTextClickable(true);
            mSliderCaptchaView.setVerifyTimeText(Utils.getApp().
                    getString(com.huawei.cloudlink.permission.R.string.hwmconf_resend_verification));
            mSliderCaptchaView.setSendVerifyTextColor(Utils.getApp()
                    .getResources().getColor(R.color.hwmconf_color_blue));
            mSliderCaptchaView.resetSeekbar(R.drawable.hwmconf_slider, true);
            seekbarDrawable = R.drawable.hwmconf_slider;
            seekbarThumbIsEnable = true;
        }
    }
}
