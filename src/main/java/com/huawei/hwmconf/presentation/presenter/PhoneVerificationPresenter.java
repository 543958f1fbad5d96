/*
 * Runs the phone-number and SMS-code step of joining a conference anonymously, from loading the
 * saved number to handing off to the conference screen. Clicks and text changes from the
 * PhoneVerification and CountryCode components reach this presenter, which asks
 * PhoneVerificationInteractor either to run a slider check that sends a code or to submit the
 * typed code. Results come back both as HwmCallback replies and as conference listener
 * notifications, which are moved to the main thread before any view is touched. The conference id
 * and camera/mic choices arrive first through a sticky EventBus event and go into the
 * ConfRouterParam when the join succeeds. The constructor registers the conference listener and
 * EventBus subscription, and onDestroy must run to undo both; after it, the view and interactor
 * fields are null.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.cloudlink.permission.R;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.hwmbiz.eventbus.AnonymousJoinConfInfoState;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.PhoneVerificationInteractor;
import com.huawei.hwmconf.presentation.model.ConfRouterParam;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.PhoneVerificationView;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the screen's presenter and as the listener for both the phone-entry and the
 * country-picker components, so one object holds the page state both components change.
 */
public class PhoneVerificationPresenter implements Presenter, PhoneVerification.Listener, CountryCode.Listener {
    private static final String TAG = PhoneVerificationPresenter.class.getSimpleName();

    private PhoneVerificationView mPhoneVerificationView;
    private PhoneVerificationInteractor mPhoneVerificationInteractor;
    /**
     * Resend countdown timer. It is created on the first successful code send, and onDestroy
     * cancels it and sets it back to null.
     */
    private TimeCount vertifyTime;
    /**
     * Number the code was last sent to or loaded from storage. It is combined with mCountryCode
     * for the "sent to" text and for the slider re-check after CRET_ERR_SMS_TOO_MUCH.
     */
    private String mPhoneNumber = "";
    /**
     * Set only from a non-empty stored value or by onClickSendVerification. onSelectCountryCode
     * changes the view only, so a newly picked code is not reflected here until a send.
     */
    private String mCountryCode = "";
    /**
     * True while the phone page is shown and false while the country picker is shown.
     * onBackPressed reads it to choose where Back goes, and only
     * setPhoneVerificationPageVisibility changes it.
     */
    private boolean isPhoneVerificationPage = true;
    /**
     * Conference id, camera and mic flags are copied from the sticky AnonymousJoinConfInfoState.
     * They keep these defaults if no such event was ever posted.
     */
    private String mConfId = "";
    private boolean mIsCameraOn = false;
    private boolean mIsMicOn = false;
    /**
     * Stays true until a result-0 verify-code notification reports the conference type.
     */
    private boolean mIsAnonymousVideo = true;

    /**
     * The SDK may call these methods off the UI thread. Each one wraps its argument in
     * Observable.just(...).observeOn(mainThread) so the handler runs on the main thread, and an
     * exception thrown by a handler reaches the second consumer, which only logs it.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {

            // This notification and onAnonyEnterConfWithConfIdNotify carry the same Param type but
            // go to different handlers with different rules.
            Observable.just(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HwmConfOnAnonyEnterConfWithConfIdNotify.Param>() {
                        @Override
                        public void accept(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) throws Exception {

                            handleJoinAnonymousConfByVerifyCodeNotify(param);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HCLog.e(TAG, throwable.toString());
                        }
                    });
        }

        @Override
        public void onAnonymousJoinConfSuccessNotify(JoinConfReturnParam param) {
            Observable.just(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JoinConfReturnParam>() {
                        @Override
                        public void accept(JoinConfReturnParam param) throws Exception {
                            handleAnonymousJoinConfSuccessNotify(param);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HCLog.e(TAG, throwable.toString());
                        }
                    });
        }

        @Override
        public void onAnonymousJoinConfFailNotify(int result, String errorMessage) {
            // The emitted Integer is only a vehicle for the thread hop. The handler uses the
            // captured result and errorMessage instead.
            Observable.just(result).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            handleAnonymousJoinConfFailNotify(result, errorMessage);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HCLog.e(TAG, throwable.toString());
                        }
                    });
        }

        @Override
        public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
            Observable.just(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HwmConfOnAnonyEnterConfWithConfIdNotify.Param>() {
                        @Override
                        public void accept(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) throws Exception {
                            handleAnonyEnterConfWithConfIdNotify(param);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HCLog.e(TAG, throwable.toString());
                        }
                    });
        }
    };

    /**
     * Registering with EventBus delivers an AnonymousJoinConfInfoState that was already posted as
     * sticky right away, so mConfId and the camera/mic flags can be filled before the constructor
     * returns.
     */
    public PhoneVerificationPresenter(PhoneVerificationView phoneVerificationView, PhoneVerificationInteractor phoneVerificationInteractor) {
        mPhoneVerificationView = phoneVerificationView;
        mPhoneVerificationInteractor = phoneVerificationInteractor;
        mPhoneVerificationInteractor.getConfApi().addListener(mSimpleConfListener);
        EventBus.getDefault().register(this);
    }

    /**
     * Only a null intent is checked, and none of its extras are read. Both storage reads deliver
     * through observeOn(mainThread), so the Next-button check below can run before they arrive and
     * then uses mCountryCode's earlier value, which is empty on a fresh presenter.
     */
    public void initDataWithIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        initCountryCode();
        initPhoneNumber();
        if (mPhoneVerificationView != null) {
            mPhoneVerificationView.setNextBtnEnable(!StringUtil.isChineseCountryCode(mCountryCode));
            mPhoneVerificationView.getCountryList();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * The listener is removed before the interactor is set to null because the interactor is
     * needed to reach the conf API. The timer is cancelled so onTick and onFinish do not run
     * against the view set to null below.
     */
    @Override
    public void onDestroy() {
        mPhoneVerificationInteractor.getConfApi().removeListener(mSimpleConfListener);
        if (vertifyTime != null) {
            vertifyTime.cancel();
        }
        mPhoneVerificationInteractor = null;
        mPhoneVerificationView = null;
        vertifyTime = null;
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStop() {

    }

    /**
     * On the phone page, Back leaves for the anonymous join screen with the current conference id.
     * On the country picker, it only swaps back to the phone page without closing the screen.
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (mPhoneVerificationView != null) {
            if (isPhoneVerificationPage) {
                mPhoneVerificationView.goRouteAnonymousJoinConfActivity(mConfId);
            } else {
                mPhoneVerificationView.setCountryCodePageVisibility(View.GONE);
                setPhoneVerificationPageVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps isPhoneVerificationPage in step with what is shown. Any visibility other than VISIBLE
     * counts as leaving the page, and with no view the flag is left unchanged.
     */
    private void setPhoneVerificationPageVisibility(int visibility) {
        if (mPhoneVerificationView != null) {
            mPhoneVerificationView.setPhoneVerificationPageVisibility(visibility);
            if (visibility == View.VISIBLE) {
                isPhoneVerificationPage = true;
            } else {
                isPhoneVerificationPage = false;
            }
        }

    }

    @Override
    public void onPhoneNumberTextFocusChangeListener(EditText editText, boolean focus) {
        if (mPhoneVerificationView == null || editText == null) {
            return;
        }
        mPhoneVerificationView.setPhoneNumberUnderlineBackground(focus);
    }

    @Override
    public void onPhoneVerifyTextFocusChangeListener(EditText editText, boolean focus) {
        if (mPhoneVerificationView == null || editText == null) {
            return;
        }
        mPhoneVerificationView.setPhoneVerifyUnderlineBackground(focus);
    }

    /**
     * Next is enabled exactly when the verification-code field holds at least one character. For
     * example, clearing the last digit disables it again.
     */
    @Override
    public void onPhoneVerifyEditTextChanged(EditText editText) {
        if (mPhoneVerificationView == null || editText == null) {
            return;
        }
        if (editText.getText().length() == 0) {
            mPhoneVerificationView.setNextBtnEnable(false);
        } else {
            mPhoneVerificationView.setNextBtnEnable(true);
        }

    }

    /**
     * The phone page is marked hidden first so a later Back returns to it, and the keyboard is
     * closed before the picker appears.
     */
    @Override
    public void onClickSelectCountryCode() {
        if (mPhoneVerificationView != null) {
            setPhoneVerificationPageVisibility(View.GONE);
            mPhoneVerificationView.hideSoftInput();
            mPhoneVerificationView.setCountryCodePageVisibility(View.VISIBLE);
        }
    }

    /**
     * The fields are updated first because handleCheckNeedSliderSuccess shows them in the "sent
     * to" text. Both saves are fire-and-forget, and their results or errors are only logged. The
     * slider check gets the full number as a plain concatenation, so country "+1" and number
     * "5550100" give "+15550100".
     */
    @Override
    public void onClickSendVerification(String phoneNumber, String countryNumber) {
        HCLog.i(TAG, " userClick send phone verification: " + StringUtil.formatString(phoneNumber));
        mPhoneNumber = phoneNumber;
        mCountryCode = countryNumber;
        ConfSysDaoImpl.getInstance(Utils.getApp()).savePhoneNumber(phoneNumber)
                .subscribe(SUBSCRIBE_GET_SaveResult -> HCLog.i(TAG, "savePhoneNumber result: " + SUBSCRIBE_GET_SaveResult),
                        throwable -> {
                            HCLog.e(TAG, throwable.toString());
                        });
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveCountryCode(countryNumber)
                .subscribe(SUBSCRIBE_GET_SaveResult -> HCLog.i(TAG, "saveCountryCode result: " + SUBSCRIBE_GET_SaveResult),
                        throwable -> {
                            HCLog.e(TAG, throwable.toString());
                        });
        if (mPhoneVerificationInteractor != null) {
            mPhoneVerificationInteractor.checkNeedSliderAuth(countryNumber + phoneNumber, countryNumber, new HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param>() {
                @Override
                public void onSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param param) {
                    handleCheckNeedSliderSuccess(param);
                }

                @Override
                public void onFailed(int code, String description) {
                    handleCheckNeedSliderFailed(code);
                }
            });
        }

    }

    /**
     * Which branch runs depends on the country code shown in the view at click time. For codes
     * that isChineseCountryCode accepts, the typed code is submitted. For all other codes, the
     * same slider check as a send runs on the view's values, but mPhoneNumber and mCountryCode are
     * not updated.
     */
    @Override
    public void onClickNextBtn() {
        HCLog.i(TAG, " userClick next btn");
        if (mPhoneVerificationView == null || mPhoneVerificationInteractor == null) {
            return;
        }
        if (StringUtil.isChineseCountryCode(mPhoneVerificationView.getCountryCode())) {
            // Loading is shown and Next disabled so the code cannot be submitted twice. The
            // listener notifications hide the loading dialog, and the failure paths turn Next back
            // on.
            mPhoneVerificationView.showLoadingDialog();
            mPhoneVerificationView.setNextBtnEnable(false);
            final String phoneVerifyCode = mPhoneVerificationView.getPhoneVerifyCode();
            mPhoneVerificationInteractor.joinAnonymousConfByVerifyCode(phoneVerifyCode, new HwmCallback<JoinConfReturnParam>() {
                // Success here only logs. Leaving the screen waits for
                // handleAnonymousJoinConfSuccessNotify.
                @Override
                public void onSuccess(JoinConfReturnParam param) {
                    HCLog.i(TAG, "joinAnonymousConfByVerifyCode onSuccess");
                }

                @Override
                public void onFailed(int code, String description) {
                    HCLog.i(TAG, "joinAnonymousConfByVerifyCode onFailed");
                    // Only result CRET_SVN_DETECT_FAILED gets a dialog here. Other failures are
                    // left to the listener notifications.
                    if (code == ErrorMessageFactory.CRET_SVN_DETECT_FAILED) {
                        mPhoneVerificationView.showAlertDialog(Utils.getApp().getString(R.string.hwmconf_create_join_detect_port_fail), (cusDialog, dialogType, viewId) -> cusDialog.dismiss());
                    }
                }
            });
        } else {
            mPhoneVerificationInteractor.checkNeedSliderAuth(mPhoneVerificationView.getCountryCode() + mPhoneVerificationView.getPhoneNumber(), mPhoneVerificationView.getCountryCode(),
                    new HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param>() {
                        @Override
                        public void onSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param param) {
                            handleCheckNeedSliderSuccess(param);
                        }

                        @Override
                        public void onFailed(int code, String desc) {
                            handleCheckNeedSliderFailed(code);
                        }
                    });
            ConfSysDaoImpl.getInstance(Utils.getApp()).savePhoneNumber(mPhoneVerificationView.getPhoneNumber()).subscribe(SUBSCRIBE_GET_SaveResult -> HCLog.i(TAG, "savePhoneNumber result: " + SUBSCRIBE_GET_SaveResult),
                    throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
            ConfSysDaoImpl.getInstance(Utils.getApp()).saveCountryCode(mPhoneVerificationView.getCountryCode()).subscribe(SUBSCRIBE_GET_SaveResult -> HCLog.i(TAG, "saveCountryCode result: " + SUBSCRIBE_GET_SaveResult),
                    throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        }
    }

    /**
     * Result 0 with both image names null means the code went out without a slider, so the toast,
     * countdown and "sent to" text are shown. If either name is present, the slider captcha screen
     * opens with the position and images. A non-zero result shows nothing.
     */
    final void handleCheckNeedSliderSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param param) {
        HCLog.i(TAG, " checkNeedSliderAuth success");
        if (param.result == 0 && mPhoneVerificationView != null) {
            if (param.sliderImageName == null && param.shadowImageName == null) {
                mPhoneVerificationView.showToast(Utils.getApp().getString(R.string.hwmconf_verification_send_success),
                        2000, -1);
                if (vertifyTime == null) {
                    // 60000 ms total with 1000 ms ticks gives a 60-second resend countdown updated
                    // once per second.
                    vertifyTime = new TimeCount(60000, 1000);
                    vertifyTime.start();
                }
                mPhoneVerificationView.setVerifySendRemindVisibility(View.VISIBLE);
                mPhoneVerificationView.setVerifySendPhoneText(mCountryCode, mPhoneNumber);
            } else {
                mPhoneVerificationView.goRouteSliderCaptchaActivity(param.pointY, param.sliderImageName, param.shadowImageName);
            }

        }
    }

    /**
     * Code CRET_ERR_RANDOM_INVAILD shows its message and returns to the join screen on dismiss.
     * Other codes fall back to a generic network message when the factory yields nothing. This
     * method does nothing once the view is gone.
     */
    final void handleCheckNeedSliderFailed(int errorCode) {
        HCLog.i(TAG, " checkNeedSliderAuth failed");
        if (mPhoneVerificationView == null) {
            return;
        }
        if (errorCode == ErrorMessageFactory.CRET_ERR_RANDOM_INVAILD) {
            String verifyFailedMessage = ErrorMessageFactory.create(Utils.getApp(), ErrorMessageFactory.CRET_ERR_RANDOM_INVAILD);
            // The dismiss lambda reads mPhoneVerificationView when the dialog is clicked, not when
            // it is created.
            mPhoneVerificationView.showAlertDialog(verifyFailedMessage, (cusDialog, dialogType, viewId) -> {
                cusDialog.dismiss();
                mPhoneVerificationView.goRouteAnonymousJoinConfActivity(mConfId);
            });
        } else {
            String errorHulkMessage = ErrorMessageFactory.create(Utils.getApp(), errorCode);
            if (TextUtils.isEmpty(errorHulkMessage)) {
                errorHulkMessage = Utils.getApp().getString(R.string.hwmconf_network_abnormal);
            }
            mPhoneVerificationView.showAlertDialog(errorHulkMessage, (cusDialog, dialogType, viewId) -> cusDialog.dismiss());
        }
    }

    /**
     * Inner, non-static timer that drives the resend label through the presenter's view. While
     * running, the label cannot be clicked and shows the seconds left. On finish, it becomes
     * clickable again with resend text and blue color.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mPhoneVerificationView.setTextClickable(true);
            mPhoneVerificationView.setSendVerifyText(Utils.getApp().getString(R.string.hwmconf_resend_verification));
            mPhoneVerificationView.setSendVerifyTextColor(Utils.getApp().getResources().getColor(com.huawei.hwmmobileconfui.R.color.hwmconf_color_blue));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mPhoneVerificationView.setTextClickable(false);
            // Integer division drops the fraction, so millisUntilFinished of 59400 shows "59".
            mPhoneVerificationView.setSendVerifyText(String.format(Utils.getApp().getString(R.string.hwmconf_resend_verify), String.valueOf(millisUntilFinished / 1000)));
            mPhoneVerificationView.setSendVerifyTextColor(Utils.getApp().getResources().getColor(com.huawei.hwmmobileconfui.R.color.hwmconf_textThirdly));
        }
    }

    /**
     * An empty or null stored number is shown as "", but mPhoneNumber receives the raw value,
     * which can therefore be null.
     */
    private void initPhoneNumber() {
        ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String phoneNumber) throws Exception {
                        if (TextUtils.isEmpty(phoneNumber)) {
                            mPhoneVerificationView.setPhoneNumber("");
                        } else {
                            mPhoneVerificationView.setPhoneNumber(phoneNumber);
                        }
                        mPhoneNumber = phoneNumber;
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    /**
     * When nothing is stored, the view shows the "+86" literal while mCountryCode keeps its
     * earlier value.
     */
    private void initCountryCode() {
        ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cc) throws Exception {
                        if (TextUtils.isEmpty(cc)) {
                            mPhoneVerificationView.setCountryCode("+86");
                        } else {
                            mCountryCode = cc;
                            mPhoneVerificationView.setCountryCode(mCountryCode);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    /**
     * For codes isChineseCountryCode rejects, Next follows whether the phone number field is
     * non-empty. For codes it accepts, Next starts disabled until a verification code is typed, as
     * onPhoneVerifyEditTextChanged handles. The phone page is restored last so
     * isPhoneVerificationPage is true again.
     */
    @Override
    public void onSelectCountryCode(String countryCode) {
        if (mPhoneVerificationView != null) {
            mPhoneVerificationView.setCountryCode(countryCode);
            mPhoneVerificationView.setCountryCodePageVisibility(View.GONE);
            if (!StringUtil.isChineseCountryCode(countryCode)) {
                if ("".equals(mPhoneVerificationView.getPhoneNumber())) {
                    mPhoneVerificationView.setNextBtnEnable(false);
                } else {
                    mPhoneVerificationView.setNextBtnEnable(true);
                }
            } else {
                mPhoneVerificationView.setNextBtnEnable(false);
            }
            setPhoneVerificationPageVisibility(View.VISIBLE);
        }
    }

    /**
     * Result 0 only records whether the conference is video; navigation waits for the join-success
     * notification. Code CRET_ERR_RANDOM_INVAILD returns to the join screen. Code
     * CRET_ERR_SMS_TOO_MUCH re-runs the slider check with the last sent number after the dialog is
     * dismissed. Other codes show a message and re-enable Next.
     */
    private void handleJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        HCLog.i(TAG, "handleJoinAnonymousConfByVerifyCodeNotify result: " + param.result);
        if (mPhoneVerificationView == null) {
            return;
        }
        // Loading is hidden before branching, so every outcome, including success, clears it.
        mPhoneVerificationView.hideLoadingDialog();
        if (param.result != 0) {
            if (param.result == ErrorMessageFactory.CRET_ERR_RANDOM_INVAILD) {
                String verifyFailedMessage = ErrorMessageFactory.create(Utils.getApp(), ErrorMessageFactory.CRET_ERR_RANDOM_INVAILD);
                mPhoneVerificationView.showAlertDialog(verifyFailedMessage, (cusDialog, dialogType, viewId) -> {
                    cusDialog.dismiss();
                    mPhoneVerificationView.goRouteAnonymousJoinConfActivity(mConfId);
                });
            } else if (param.result == ErrorMessageFactory.CRET_ERR_SMS_TOO_MUCH) {
                String verifyFailedMessage = ErrorMessageFactory.create(Utils.getApp(), ErrorMessageFactory.CRET_ERR_SMS_TOO_MUCH);
                mPhoneVerificationView.showAlertDialog(verifyFailedMessage, (cusDialog, dialogType, viewId) -> {
                    cusDialog.dismiss();
                    // The re-check uses the stored fields, not the current view text, so it
                    // targets the number the code was last sent to.
                    mPhoneVerificationInteractor.checkNeedSliderAuth(mCountryCode + mPhoneNumber, mCountryCode,
                            new HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param>() {
                                @Override
                                public void onSuccess(HwmConfOnCheckNeedSliderAuthNotify.Param param) {
                                    handleCheckNeedSliderSuccess(param);
                                }

                                @Override
                                public void onFailed(int code, String desc) {
                                    handleCheckNeedSliderFailed(code);
                                }
                            });
                });
            } else {
                String errorHulkMessage = ErrorMessageFactory.create(Utils.getApp(), param.result);
                if (TextUtils.isEmpty(errorHulkMessage)) {
                    errorHulkMessage = Utils.getApp().getString(R.string.hwmconf_network_abnormal);
                }

                mPhoneVerificationView.showAlertDialog(errorHulkMessage, (cusDialog, dialogType, viewId) -> cusDialog.dismiss());
                mPhoneVerificationView.setNextBtnEnable(true);
            }

        } else {
            // Only the value 1 counts as video. Any other value makes the join audio-only in the
            // router parameters.
            mIsAnonymousVideo = 1 == param.isVideoConf;
        }
    }

    /**
     * Closes this screen and then opens the conference. The id and camera/mic come from the sticky
     * event, the video flag from the verify-code notification, and type and role from the SDK's
     * return parameter.
     */
    private void handleAnonymousJoinConfSuccessNotify(JoinConfReturnParam param) {
        HCLog.i(TAG, "handleAnonymousJoinConfSuccessNotify ");
        mPhoneVerificationView.hideLoadingDialog();
        mPhoneVerificationView.justFinish();
        ConfRouterParam confRouterParam = new ConfRouterParam();
        confRouterParam.setConfId(mConfId);
        confRouterParam.setOpenCamera(mIsCameraOn);
        confRouterParam.setOpenMic(mIsMicOn);
        confRouterParam.setVideo(mIsAnonymousVideo);
        confRouterParam.setConfType(param.getConfType());
        confRouterParam.setConfRole(param.getConfRole());
        ConfRouter.actionAnonymousJoinConf(confRouterParam);
    }

    /**
     * A sticky CallState(true) is posted before anything else, even when the view is gone. An
     * IP-locked result replaces the factory message with the lock message built from the SDK's
     * errorMessage, and an empty message falls back to the generic network text.
     */
    private void handleAnonymousJoinConfFailNotify(int result, String errorMessage) {
        HCLog.i(TAG, " handleAnonymousJoinConfFailNotify result: " + ErrorMessageFactory.anonyconfErrorLog(result));
        EventBus.getDefault().postSticky(new CallState(true));
        String errorHulkMessage = ErrorMessageFactory.create(Utils.getApp(), result);
        // 锁定
        if (result == ErrorMessageFactory.ANONYCONF_E_ERR_IP_LOCKED) {
            errorHulkMessage = ErrorMessageFactory.createPwdLockMsg(Utils.getApp(), errorMessage);
        }
        if (TextUtils.isEmpty(errorHulkMessage)) {
            errorHulkMessage = Utils.getApp().getString(R.string.hwmconf_network_abnormal);
        }
        if (mPhoneVerificationView != null) {
            mPhoneVerificationView.hideLoadingDialog();
            mPhoneVerificationView.setNextBtnEnable(true);
            mPhoneVerificationView.showAlertDialog(errorHulkMessage, (cusDialog, dialogType, viewId) -> cusDialog.dismiss());
        }

    }

    /**
     * Only non-zero results act here. Unlike the join-failure path, Next is turned back on when
     * the dialog is dismissed, not immediately.
     */
    private void handleAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        HCLog.i(TAG, " handleAnonyEnterConfWithConfIdNotify " + param.result);
        if (mPhoneVerificationView == null) {
            return;
        }
        if (param.result != 0) {
            String errorHulkMessage = ErrorMessageFactory.create(Utils.getApp(), param.result);
            if (TextUtils.isEmpty(errorHulkMessage)) {
                errorHulkMessage = Utils.getApp().getString(R.string.hwmconf_network_abnormal);
            }
            mPhoneVerificationView.hideLoadingDialog();
            mPhoneVerificationView.showAlertDialog(errorHulkMessage, (cusDialog, dialogType, viewId) -> {
                        cusDialog.dismiss();
                        mPhoneVerificationView.setNextBtnEnable(true);
                    }
            );
        }
    }

    /**
     * Being sticky on the main thread, this receives the last posted state during register and any
     * later posts. Each delivery overwrites the conference id and camera/mic flags that
     * handleAnonymousJoinConfSuccessNotify and Back navigation use.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(AnonymousJoinConfInfoState anonymousJoinConfInfoState) {
        HCLog.i(TAG, " get AnonymousJoinConfInfo");
        mConfId = anonymousJoinConfInfoState.getConfId();
        mIsCameraOn = anonymousJoinConfInfoState.isOpenCam();
        mIsMicOn = anonymousJoinConfInfoState.isOpenMic();
    }

}
