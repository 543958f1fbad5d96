/*
 * Builds and drives the in-meeting toolbar overlay: a top bar with title, signal, lock and leave
 * controls, a bottom row of menu buttons, a speaker shortcut, and an expandable meeting-detail
 * panel. init inflates one layout and looks up every child view, so the view fields and setters
 * depend on that lookup having run first. Clicks on all registered buttons go through onClick,
 * which routes them by view id to the shared ConfToolbarListener, or to an external menu handler.
 * Show and hide go through showOrHideToolbar(boolean), which keeps isToolbarShow, the five-second
 * auto-hide timer and the listener callback in step. Conference and call state are read from the
 * HWMConf singleton at the moment each method runs.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.conflogic.HwmConfInterface;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.presentation.view.drawable.MicImageDrawable;
import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.Collections;
import java.util.List;

public class ConfToolbar extends FrameLayout implements View.OnClickListener {

    private static final String TAG = ConfToolbar.class.getSimpleName();

    /**
     * Context passed to the constructor; when it is an Activity, showToolbar checks whether it is
     * finishing and setLayoutParams reads its rotation.
     */
    Context mContext;
    /**
     * Root of the inflated toolbar layout; every findViewById in this class searches beneath it.
     */
    View mContextView;
    // 顶部工具类
    View mTopBar; // 顶部 bar
    private ImageView mBtnExit; // 返回 button
    private ImageView mConfLockImg; // 顶部会议锁 icon
    private LinearLayout mBtnConfDetail;
    private LinearLayout mBtnLeave; // 离开会议
    private TextView mLeaveButton;
    private LinearLayout mExtTitleBarMenuArea;
    private TextView mTitle; // 会议号等 显示
    private ImageView mEncryptionImg;
    ImageView mSignalImg;
    private ImageView mSignalImg2;
    RelativeLayout mBtnShowQos;

    // 底部工具类
    ConfToolbarLayout mConfMenuContainer;
    RelativeLayout mSpeakerArea;
    private ImageView mBtnSpeaker;

    // 详情页工具类
    TextView mConfGuestPwd;
    LinearLayout mConfGuestPwdArea;
    private ScrollView mConfDetailExpand; // 详情页 导航 布局
    private ImageView mConfBtnCopy; // 复制按钮
    private TextView mConfId;
    private LinearLayout mConfLockArea;
    private LinearLayout mConfEncryptionArea;
    ConstraintLayout mConfIdArea;
    private LinearLayout mConfSubjectArea;
    private TextView mConfSubject;

    /**
     * Toggle whose selected flag records whether the host password is currently unmasked;
     * onTopBarClick inverts it to ask for the opposite state.
     */
    private View mConfChairPwdShowSwitch; // 查看主持人密码按钮
    private TextView mConfChairPwd;
    private LinearLayout mChairManPwdArea;
    /**
     * Raw host password from the last updateConfInfo; setChairPwdShow masks or reveals it from
     * this copy, so the masked text shown on screen is never read back.
     */
    private String mChairPwdStr;
    String mGuestPwdStr;
    /**
     * Last mute state passed to updateMicBtn; updateMicImage draws live level bars only while this
     * is false, and the default of true keeps them off until a state arrives.
     */
    boolean isSelfMute = true;

    private Animation enterTopAnim;
    private Animation exitTopAnim;
    private Animation enterRightAnim;
    private Animation exitRightAnim;

    ConfToolbarListener mListener;
    /**
     * Current Configuration orientation; it picks which detail-panel animation pair to use and is
     * refreshed by onOrientationChanged.
     */
    int orientation;

    private FastClickJudge fastClickJudge;

    private ConfTitlebarPopwindow titleBarPopWindow;
    private String confSubject;
    LinearLayout mConfPicEnhancedArea;
    /**
     * Tracks whether showOrHideToolbar last showed or hid the bars; the no-argument toggle and
     * updateMicImage read it instead of querying view visibility.
     */
    private boolean isToolbarShow = true;

    /**
     * Posted by startAutoHide and removed by stopAutoHide, so at most one pending auto-hide exists
     * at a time.
     */
    Runnable autoHidden = () -> showOrHideToolbar(false);
    Runnable autoShow = () -> showOrHideToolbar(true);

    /**
     * Level-driven microphone drawable that starts at level 0; updateMicImage swaps it onto the
     * mic button and feeds it new levels.
     */
    private MicImageDrawable micImageDrawable = new MicImageDrawable(getContext(), 0);

    public ConfToolbar(Context context) {
        super(context);
        init(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Cancels any pending auto-hide before posting a new one, so each call restarts the full 5000
     * ms countdown rather than stacking timers.
     */
    void startAutoHide() {
        stopAutoHide();
        postDelayed(autoHidden, 5000);
    }

    void stopAutoHide() {
        removeCallbacks(autoHidden);
    }

    public void setListener(ConfToolbarListener listener) {
        mListener = listener;
    }

    /**
     * Order matters: the layout must be inflated before any lookup, and the detail panel is looked
     * up before the top bar so that mConfLockArea already exists when initTopBar applies the
     * initial lock state; configConfDetailLayoutParams runs last because it needs
     * mConfDetailExpand.
     */
    private void init(Context context) {
        mContext = context;
        inflateLayout(context);
        initConfDetailLayout();
        initTopBar(context);
        initBottomBar();
        initSpeakerLayout();
        initTipsLayout();
        // The four slide animations are loaded once from the application context and reused for
        // every open and close of the detail panel.
        enterTopAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_top);
        exitTopAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_top);
        enterRightAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_right);
        exitRightAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_right);

        orientation = context.getResources().getConfiguration().orientation;
        configConfDetailLayoutParams(orientation);
    }

    void inflateLayout(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a single child of this FrameLayout.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_toolbar_layout, this, false);
        addView(mContextView);
    }

    void initTipsLayout() {
        HCLog.d(TAG, " initTipsLayout do nothing ");
    }

    /**
     * 初始化底部音频扬声器控件
     */
    private void initSpeakerLayout() {
        // The speaker area is a separate shortcut from the bottom-bar speaker menu item; both
        // route to onClickSpeaker.
        mSpeakerArea = findViewById(R.id.conf_toolbar_speaker_area);
        mBtnSpeaker = findViewById(R.id.btn_speaker);
        if (mBtnSpeaker != null) {
            mBtnSpeaker.setOnClickListener(this);
        }
    }

    /**
     * 初始化顶部工具栏简约模式控件
     */
    private void initTopBar(Context context) {
        mTopBar = findViewById(R.id.top_bar);
        mBtnExit = findViewById(R.id.hwmconf_inmeeting_window_minimize);

        mBtnConfDetail = findViewById(R.id.hwmconf_inmeeting_conf_info);

        mBtnLeave = findViewById(R.id.hwmconf_inmeeting_leave_btn);
        mLeaveButton = findViewById(R.id.btn_leave_meeting_text);

        // Extra views from the external title-bar menu provider are appended in the order it
        // returns them; with no provider the area stays as inflated.
        mExtTitleBarMenuArea = findViewById(R.id.conf_ext_area);
        if (ConfUI.getInMeetingTitleBarMenu() != null) {
            for (View extMenu : ConfUI.getInMeetingTitleBarMenu().getOtherExtMenu(context)) {
                mExtTitleBarMenuArea.addView(extMenu);
            }
        }
        mSignalImg = findViewById(R.id.signal_image);
        if (mBtnConfDetail != null) {
            mBtnConfDetail.setOnClickListener(this);
        }
        if (mBtnExit != null) {
            mBtnExit.setOnClickListener(this);
        }
        if (mBtnLeave != null) {
            mBtnLeave.setOnClickListener(this);
        }

        // Adjusts the top bar height only after mTopBar has been found above, since
        // setLayoutParams dereferences it.
        setLayoutParams(context);

        mConfLockImg = findViewById(R.id.conf_lock_image);
        // Applies the lock state already known to ConfUIConfig so a toolbar created mid-meeting
        // starts with the right icon.
        if (ConfUIConfig.getInstance().isConfLocked()) {
            updateLockImageVisibility(View.VISIBLE);
        } else {
            updateLockImageVisibility(View.GONE);
        }
        mTitle = findViewById(R.id.conf_title);
        // Shows the conference-id title template with an empty id until updateConfInfo supplies
        // the real one.
        mTitle.setText(String.format(Utils.getApp()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id), ""));
        mEncryptionImg = findViewById(R.id.conf_encryption_image);
    }

    /**
     * Top bar height is 50dp plus the status bar height when the screen rotation is 0 or 180
     * degrees or the meeting is audio-only. Otherwise the height is left as inflated, and when
     * LayoutUtil.isMatePad() is true the exit button gets a 10dp left margin. Nothing changes
     * unless the context is an Activity, because the rotation is read from it.
     */
    private void setLayoutParams(Context context) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();

        Resources resources = getResources();
        if (resources != null && context instanceof Activity) {
            int rotation = LayoutUtil.getRotation((Activity) context);

            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 || isAudioConf()) {
                params.height = resources.getDimensionPixelSize(R.dimen.hwmconf_dp_50) + LayoutUtil.getStatusBarHeight(context);
            } else {
                if (LayoutUtil.isMatePad() && mBtnExit != null) {
                    ((MarginLayoutParams)mBtnExit.getLayoutParams()).leftMargin = resources.getDimensionPixelSize(R.dimen.hwmconf_dp_10);
                }
            }
        }

        mTopBar.setLayoutParams(params);
    }

    /**
     * 初始化会议详情页 导航控件
     */
    void initConfDetailLayout() {
        mConfDetailExpand = findViewById(R.id.toolbar_conf_detail);
        titleBarPopWindow = findViewById(R.id.conf_titlebar_popwindow_content);
        // Pads the popup content down by the status bar height so it does not sit under the status
        // bar in portrait; onOrientationChanged later sets this to 0 in landscape.
        titleBarPopWindow.setPadding(0, LayoutUtil.getStatusBarHeight(Utils.getApp()), 0, 0);
        mConfSubject = findViewById(R.id.conf_subject);
        // The subject text size can only be computed once the view has a width, so this listener
        // retries on every layout pass and removes itself only after calculateTextSize succeeds.
        // If the subject arrives before the first layout, the size is fixed on the next pass.
        mConfSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(calculateTextSize()){
                    mConfSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        mConfSubjectArea = findViewById(R.id.conf_subject_layout);

        mConfEncryptionArea = findViewById(R.id.conf_encryption_layout);
        mConfPicEnhancedArea = findViewById(R.id.conf_pic_enhanced_layout);
        // Picture-enhancement visibility is set now from the current SDK state and re-evaluated in
        // each updateConfInfo.
        showOrHidePicEnhancedArea();
        mConfIdArea = findViewById(R.id.conf_id_layout);

        mConfId = findViewById(R.id.conf_id);
        mConfBtnCopy = findViewById(R.id.hwmconf_inmeeting_meeting_ID_copy);
        mConfBtnCopy.setOnClickListener(this);

        mConfChairPwd = findViewById(R.id.conf_chairman_pwd);
        mConfChairPwdShowSwitch = findViewById(R.id.hwmconf_inmeeting_host_password);
        mConfChairPwdShowSwitch.setOnClickListener(this);
        mChairManPwdArea = findViewById(R.id.conf_chairman_pwd_layout);

        mConfGuestPwd = findViewById(R.id.conf_pwd);
        mConfGuestPwdArea = findViewById(R.id.conf_pwd_layout);

        mConfLockArea = findViewById(R.id.conf_lock_layout);
        mBtnShowQos = findViewById(R.id.hwmconf_inmeeting_check_network);
        if (mBtnShowQos != null) {
            mBtnShowQos.setOnClickListener(this);
        }
        mSignalImg2 = findViewById(R.id.signal_image_2);
    }

    /**
     * 初始化底部控件
     */
    void initBottomBar() {
        mConfMenuContainer = findViewById(R.id.bottom_bar);
        addMenu();
    }

    private void showOrHidePicEnhancedArea() {
        HCLog.i(TAG, "getEnableSuperResolution: " + HwmConfInterface.getInstance().getEnableSuperResolution());
        // Shown only in a video conference with super-resolution reported as exactly 1; any other
        // value or an audio meeting hides the row.
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()
                && HwmConfInterface.getInstance().getEnableSuperResolution() == 1) {
            mConfPicEnhancedArea.setVisibility(VISIBLE);
        } else {
            mConfPicEnhancedArea.setVisibility(GONE);
        }
    }

    /**
     * Estimates how many lines the subject needs at 22sp by dividing its one-line pixel width by
     * the view width, rounding up. If the estimate is more than 2 it drops to 16sp. For example, a
     * 900 px wide string in a 400 px view gives ceil(2.25) = 3 lines, so 16sp is used; at 700 px
     * it gives 2 and stays at 22sp. It returns false without changing anything while the width is
     * 0 or the subject is empty.
     */
    private boolean calculateTextSize() {
        if (mConfSubject.getWidth() != 0 && !TextUtils.isEmpty(confSubject)) {
            Rect bounds = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, mContext.getResources().getDisplayMetrics()));
            textPaint.getTextBounds(confSubject, 0, confSubject.length(), bounds);
            // Despite its name this holds an estimated line count, not a height in pixels.
            int textHeight = (int) Math.ceil(bounds.width() / (float) mConfSubject.getWidth());
            HCLog.i(TAG, "max lines: " + textHeight + " width: " + mConfSubject.getWidth() + " bounds: " + bounds.width());
            mConfSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, textHeight > 2 ? 16 : 22);
            return true;
        }
        return false;
    }

    /**
     * True only when a conference exists and it is not video; with no conference at all this
     * returns false, so the top bar is treated like a video layout.
     */
    private boolean isAudioConf() {
        boolean result = false;
        ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
        if (confApi.isConfExist() && !confApi.isVideoConf()) {
            result = true;
        }
        return result;
    }

    /**
     * Creates a bottom-bar button that wraps its content and is focusable, using the menu's id,
     * image and text resources; the caller attaches the click listener.
     */
    private ConfToolbarButton buildToolBarBtn(int id, int img, int str) {
        ConfToolbarButton confToolbarButton = new ConfToolbarButton(getContext());
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        confToolbarButton.setLayoutParams(btnParams);
        confToolbarButton.setFocusable(true);
        confToolbarButton.setId(id);
        confToolbarButton.setImageResource(img);
        confToolbarButton.setText(str);
        return confToolbarButton;
    }

    /**
     * 显示会议工具条
     */
    void showConfToolbar() {
        // The top bar appears at once, while the bottom bar fades in over 250 ms.
        if (mTopBar != null) {
            mTopBar.setVisibility(VISIBLE);
        }
        if (mConfMenuContainer != null) {
            mConfMenuContainer.setVisibility(VISIBLE);
            // setListener(null) drops the end listener installed by hideConfToolbar, which the
            // animator would otherwise keep and fire after this fade-in, setting the container
            // GONE again.
            mConfMenuContainer.animate().alpha(1f).setDuration(250).setListener(null);
        }
        // The speaker shortcut is shown only in a video call or video conference, so audio
        // sessions keep it hidden even when the toolbar reappears.
        if ((HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()
                || HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf())
                && mSpeakerArea != null) {
            mSpeakerArea.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏会议工具条
     */
    void hideConfToolbar() {
        if (mTopBar != null) {
            mTopBar.setVisibility(GONE);
        }
        if (mConfMenuContainer != null) {
            // The container is set GONE only when the 200 ms fade finishes, so it stays visible
            // but transparent during the fade.
            mConfMenuContainer.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mConfMenuContainer.setVisibility(GONE);
                }
            });
        }
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(GONE);
        }
    }

    /**
     * 显示或隐藏会议工具栏
     */
    void showOrHideToolbar(boolean show) {
        // Showing restarts the auto-hide timer and hiding cancels it, so a hidden toolbar never
        // gets a stale hide callback. The listener is told about every call, even when the state
        // does not change.
        if (show) {
            startAutoHide();
            isToolbarShow = true;
            showConfToolbar();
        } else {
            stopAutoHide();
            isToolbarShow = false;
            hideConfToolbar();
        }
        if (mListener != null) {
            mListener.onToolbarVisibilityChanged(show);
        }
    }

    public boolean isToolbarShow() {
        return isToolbarShow;
    }

    public boolean isDetailBarShow() {
        // Returns false if the panel is missing or not VISIBLE; during its exit animation it still
        // counts as shown until the animation ends.
        return mConfDetailExpand != null && mConfDetailExpand.getVisibility() == VISIBLE;
    }

    boolean isFastClick() {
        // Created on first use with a 600 interval, and reused so successive clicks are compared
        // against the same judge.
        if (fastClickJudge == null) {
            fastClickJudge = new FastClickJudge();
            fastClickJudge.setInterval(600);
        }
        return fastClickJudge.isFastClick();
    }

    /**
     * 隐藏工具条
     */
    public void hideToolbar() {
        showOrHideToolbar(false);
    }

    /**
     * 显示工具条
     */
    public void showToolbar() {
        // Skips showing once the hosting Activity is finishing. During a connected audio-only call
        // the toolbar is also left as it is. Every other case, including no connected call, shows
        // it.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            HCLog.i(TAG, "showToolbar activity isFinishing return");
            return;
        }
        CallApi callApi = HWMConf.getInstance().getConfSdkApi().getCallApi();
        if (callApi.isCallConnected()) {
            if (callApi.isVideoCall()) {
                showOrHideToolbar(true);
            } else {
                HCLog.i(TAG, "is audio call");
            }
        } else {
            showOrHideToolbar(true);
        }
    }

    public void showOrHideToolbar() {
        // While the detail panel is open, a tap closes the panel first and brings the toolbar back
        // only when the exit animation ends, instead of toggling the bars.
        if (mConfDetailExpand.getVisibility() == VISIBLE) { // 详情页显示时，隐藏 详情
            Animation animation = getConfDetailAnimation(orientation, GONE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mConfDetailExpand.setVisibility(GONE);
                    showOrHideToolbar(true);
                    if (mListener != null) {
                        mListener.onDetailBarVisibilityChanged(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mConfDetailExpand.startAnimation(animation);
        } else {
            // Otherwise it flips the last recorded state, so two taps return the toolbar to where
            // it started.
            boolean show = !isToolbarShow;
            showOrHideToolbar(show);
        }
    }

    public void setShareLockStatus(boolean isSharedLock) {
        ConfToolbarButton shareView = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareView != null) {
            // A locked share shows the locked icon, but the label stays the plain share text in
            // both cases.
            shareView.setImageResource(isSharedLock ? R.drawable.hwmconf_toolbar_btn_sharing_locked
                    : R.drawable.hwmconf_toolbar_btn_share);
            shareView.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    // 更新 共享按钮 显示
    public void updateShareBtn(boolean isSharing) {
        ConfToolbarButton shareView = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareView == null) {
            return;
        }
        // When sharing, the button turns into a stop-share control with the sharing icon;
        // otherwise it shows the normal share icon and label.
        if (isSharing) {
            shareView.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing);
            shareView.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_stop_share_str);
        } else {
            shareView.setImageResource(R.drawable.hwmconf_toolbar_btn_share);
            shareView.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    public void setShareBtnVisibility(int visibility) {
        // When screen sharing is not enabled in TupConfig, visibility requests are ignored and the
        // button keeps its current visibility.
        if (!TupConfig.isNeedScreenShare()) {
            return;
        }
        ConfToolbarButton shareView = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareView != null) {
            shareView.setVisibility(visibility);
        }
    }

    public void setShareBtnEnable(boolean enable) {
        ConfToolbarButton shareView = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareView != null) {
            shareView.setEnabled(enable);
        }
    }

    public void updateSignalImg(int netWorkQuality) {
        int quality;

        // Maps a quality of 0 to 4 to the one-to-five bar icons, for example 2 becomes the
        // three-bar icon. Any other value, including negative ones, shows five bars and is logged.
        if (netWorkQuality == 0) {
            quality = R.drawable.hwmconf_topbar_img_signal_one;
        } else if (netWorkQuality == 1) {
            quality = R.drawable.hwmconf_topbar_img_signal_two;
        } else if (netWorkQuality == 2) {
            quality = R.drawable.hwmconf_topbar_img_signal_three;
        } else if (netWorkQuality == 3) {
            quality = R.drawable.hwmconf_topbar_img_signal_four;
        } else if (netWorkQuality == 4) {
            quality = R.drawable.hwmconf_topbar_img_signal_five;
        } else {
            quality = R.drawable.hwmconf_topbar_img_signal_five;
            HCLog.i(TAG, " updateSignalImg run else");
        }

        // Both signal icons, in the top bar and in the detail panel, get the same drawable so they
        // always agree.
        if (mSignalImg != null) {
            mSignalImg.setImageDrawable(getResources().getDrawable(quality));
        }
        if (mSignalImg2 != null) {
            mSignalImg2.setImageDrawable(getResources().getDrawable(quality));
        }
    }

    public void setCameraBtnEnable(boolean enable) {
        ConfToolbarButton cameraView = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (cameraView != null) {
            cameraView.setEnabled(enable);
        }
    }

    public void setInviteBtnEnable(boolean enable) {
        ConfToolbarButton inviteView = findViewById(R.id.hwmconf_menu_invite);
        if (inviteView != null) {
            inviteView.setEnabled(enable);
        }
    }

    public void setCameraBtnVisibility(int visibility) {
        ConfToolbarButton ConfToolbarButton = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (ConfToolbarButton != null) {
            ConfToolbarButton.setVisibility(visibility);
        }
    }

    public void setParticipantBtnEnable(boolean enable) {
        ConfToolbarButton participantView = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantView != null) {
            participantView.setEnabled(enable);
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton participantView = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantView != null) {
            participantView.setVisibility(visibility);
        }
    }

    public void setParticipantBtnImg(int image) {
        ConfToolbarButton participantView = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantView != null) {
            participantView.setImageResource(image);
        }
    }

    public void setParticipantBtnText(String text) {
        ConfToolbarButton participantView = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantView != null) {
            participantView.setText(text);
        }
    }

    public void setLeaveBtnText(String text) {
        // Unlike the other setters this has no null check, so it relies on the leave text view
        // being present in the layout.
        mLeaveButton.setText(text);
    }

    public void setMoreBtnEnable(boolean enable) {
        ConfToolbarButton moreView = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreView != null) {
            moreView.setEnabled(enable);
        }
    }

    public void showMoreRedPoint(boolean show) {
        ConfToolbarButton moreView = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreView != null) {
            moreView.showRedPoint(show);
        }
    }

    public void setMicBtnEnable(boolean enable) {
        ConfToolbarButton micView = this.findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (micView != null) {
            micView.setEnabled(enable);
        }
    }

    public void setSpeakerBtnEnable(boolean enable) {
        if (mBtnSpeaker != null) {
            mBtnSpeaker.setEnabled(enable);
        }
    }

    public void setSpeakerAreaVisibility(int visibility) {
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(visibility);
        }
    }

    public void setSpeakerMenuVisibility(int visibility) {
        // This targets the bottom-bar speaker menu item, not the separate speaker area handled by
        // setSpeakerAreaVisibility.
        ConfToolbarButton speakerview = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerview != null) {
            speakerview.setVisibility(visibility);
        }
    }

    public void setLeaveBtnEnable(boolean enable) {
        if (mBtnLeave != null) {
            mBtnLeave.setEnabled(enable);
        }
    }

    public void setExitBtnEnable(boolean enable) {
        if (mBtnExit != null) {
            mBtnExit.setEnabled(enable);
        }
    }

    public void setChatBtnEnable(boolean enable) {
        ConfToolbarButton chatView = this.findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (chatView != null) {
            chatView.setEnabled(enable);
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (mBtnExit != null) {
            mBtnExit.setVisibility(visibility);
        }
    }

    /**
     * Speaker takes priority over bluetooth, which takes priority over earpiece; with both flags
     * true the speaker icon is shown. The top shortcut and the bottom menu item are updated with
     * the same choice so they stay in sync.
     */
    public void updateSpeakerBtn(boolean isSpeaker, boolean isBluetooth) {
        if (mBtnSpeaker != null) {
            mBtnSpeaker.setImageResource(isSpeaker ? R.drawable.hwmconf_topbar_btn_speaker
                : isBluetooth ? R.drawable.hwmconf_topbar_btn_bluetooth : R.drawable.hwmconf_topbar_btn_earpiece);
            mBtnSpeaker.setContentDescription(isSpeaker ? "speaker" : isBluetooth ? "bluetooth" : "earpiece");
        }
        ConfToolbarButton speakerBtn = (ConfToolbarButton) this.findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerBtn != null) {
            speakerBtn.setImageResource(isSpeaker ? R.drawable.hwmconf_topbar_btn_speaker
                    : isBluetooth ? R.drawable.hwmconf_topbar_btn_bluetooth : R.drawable.hwmconf_topbar_btn_earpiece);
            // Only the bottom menu item carries a text label; the top shortcut gets a content
            // description only.
            speakerBtn.setText(isSpeaker ? com.huawei.cloudlink.permission.R.string.hwmconf_speaker
                    : isBluetooth ? com.huawei.cloudlink.permission.R.string.hwmconf_bluetooth
                    : com.huawei.cloudlink.permission.R.string.hwmconf_earpiece);
            speakerBtn.setImageContentDescription(isSpeaker ? "speaker" : isBluetooth ? "bluetooth" : "earpiece");
        }
    }

    public void updateCameraBtn(boolean isOpenCamera) {
        ConfToolbarButton cameraBtn = (ConfToolbarButton) this.findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (cameraBtn != null) {
            // The icon reflects the current camera state, while the content description names that
            // state for accessibility.
            cameraBtn.setImageResource(isOpenCamera ? R.drawable.hwmconf_toolbar_btn_camera
                    : R.drawable.hwmconf_toolbar_btn_camera_close);
            cameraBtn.setImageContentDescription(isOpenCamera ? "openCamera" : "closeCamera");
        }
    }

    public void updateHandsBtn(boolean isHandUp) {
        ConfToolbarButton handBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_menu_hands);
        if (handBtn != null) {
            // The icon and label offer the next action rather than the current state: with the
            // hand raised the button shows hands-down and the put-hands-down text, while the
            // content description names the current state.
            handBtn.setImageResource(isHandUp ? R.drawable.hwmconf_toolbar_btn_hands_down
                    : R.drawable.hwmconf_toolbar_btn_hands_up);
            handBtn.setImageContentDescription(isHandUp ? "HandsUp" : "HandsDown");
            handBtn.setText(isHandUp? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
        }
    }

    public void setHandsBtnEnable(boolean enable) {
        ConfToolbarButton handBtn = findViewById(R.id.hwmconf_menu_hands);
        if (handBtn != null) {
            handBtn.setEnabled(enable);
        }
    }

    /**
     * Stores the mute state for updateMicImage, then resets the icon to a static resource, which
     * replaces any live level drawable set earlier. Like the hand button, the label offers the
     * opposite action, so a muted user sees the unmute text.
     */
    public void updateMicBtn(boolean isSelfMute) {
        HCLog.i(TAG, " updateMicBtn " + isSelfMute);
        this.isSelfMute = isSelfMute;
        ConfToolbarButton micBtn = (ConfToolbarButton) this.findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (micBtn != null) {
            micBtn.setImageResource(isSelfMute ? R.drawable.hwmconf_toolbar_btn_mic_mute
                    : R.drawable.hwmconf_toolbar_btn_mic_voice_0);
            micBtn.setImageContentDescription(isSelfMute ? "mute" : "unMute");
            micBtn.setText(isSelfMute ? R.string.hwmconf_unmute : R.string.hwmconf_mute);
        }
    }

    public void updateParticipantBtn(boolean isLocked) {
        HCLog.i(TAG, "conf tool participant lock : " + isLocked);
        ConfToolbarButton participantBtn = (ConfToolbarButton) this.findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setImageResource(isLocked ? R.drawable.hwmconf_toolbar_btn_participan_lock
                    : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }

    /**
     * The same visibility drives the top lock icon, the detail lock row and the participant button
     * icon, which switches to its locked version only for VISIBLE; GONE and INVISIBLE both give
     * the normal icon.
     */
    public void updateLockImageVisibility(int visibility) {
        HCLog.i(TAG, "updateLockImageVisibility  visibility : " + visibility);
        if (mConfLockImg != null) {
            mConfLockImg.setVisibility(visibility);
        }
        if (mConfLockArea != null) {
            mConfLockArea.setVisibility(visibility);
        }
        updateParticipantBtn(visibility == VISIBLE);
    }

    /**
     * 更新会议信息
     *
     * @param confInfoModel 会议信息
     */
    public void updateConfInfo(ConfInfoModel confInfoModel) {
        // A null model changes nothing; otherwise each field is applied only where it has content,
        // except the passwords, which are always refreshed.
        if (confInfoModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(confInfoModel.getConfId())) {
            // The same formatted id feeds both the title template and the detail row, and
            // requestLayout lets the title re-measure for the longer text.
            mTitle.setText(String.format(Utils.getApp()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id),
                    StringUtil.formatConfId(confInfoModel.getConfId())));
            mConfId.setText(StringUtil.formatConfId(confInfoModel.getConfId()));
            if (mConfIdArea != null) {
                mConfIdArea.setVisibility(VISIBLE);
            }
            mTitle.requestLayout();
        }

        if (!TextUtils.isEmpty(confInfoModel.getConfSubject())) {
            confSubject = confInfoModel.getConfSubject();
            mConfSubject.setText(confSubject);
            // The result is ignored here; if the view has no width yet, the global layout listener
            // added in initConfDetailLayout sets the size on a later pass.
            calculateTextSize();
            if (mConfSubjectArea != null) {
                mConfSubjectArea.setVisibility(VISIBLE);
            }
        }

        // The guest password row is always shown: with an empty password it reads the no-password
        // text instead of being hidden.
        mGuestPwdStr = confInfoModel.getConfGuestPwd();
        if (!TextUtils.isEmpty(confInfoModel.getConfGuestPwd())) {
            mConfGuestPwd.setText(StringUtil.formatConfId(confInfoModel.getConfGuestPwd()));
        } else {
            mConfGuestPwd.setText(R.string.hwmconf_no_pwd);
        }
        if (mConfGuestPwdArea != null) {
            mConfGuestPwdArea.setVisibility(VISIBLE);
        }

        // Unlike the guest row, the host row is hidden when the password is empty. When present it
        // is stored raw for setChairPwdShow and shown unmasked here until setChairPwdShow is
        // called.
        mChairPwdStr = confInfoModel.getConfChairPwd();
        if (!TextUtils.isEmpty(confInfoModel.getConfChairPwd())) {
            mChairManPwdArea.setVisibility(VISIBLE);
            mConfChairPwd.setText(StringUtil.formatConfId(confInfoModel.getConfChairPwd()));
        } else {
            mChairManPwdArea.setVisibility(GONE);
        }

        if (mConfEncryptionArea != null) {
            // Encryption drives both the detail row and the top-bar icon, so they appear and
            // disappear together.
            mConfEncryptionArea.setVisibility(confInfoModel.isConfEncryption() ? VISIBLE : GONE);
        }

        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(confInfoModel.isConfEncryption() ? VISIBLE : GONE);
        }

        // Re-evaluated on every update, because the meeting can move between audio and video after
        // init.
        if (mConfPicEnhancedArea != null) {
            showOrHidePicEnhancedArea();
        }
    }

    // 更新通话信息
    public void updateCallInfo(CallInfoModel callInfoModel) {
        // The title uses the connected-call template once the call is connected, and the call-out
        // template while dialling; with no call name the previous title stays.
        if (!TextUtils.isEmpty(callInfoModel.getCallName())) {
            mTitle.setText(String
                    .format(Utils.getApp().getString(callInfoModel.isCallConnected()
                                    ? com.huawei.cloudlink.permission.R.string.hwmconf_call_title
                                    : com.huawei.cloudlink.permission.R.string.hwmconf_call_title_callout),
                            callInfoModel.getCallName()));
            mTitle.requestLayout();
        }
        // In a point-to-point call the leave button becomes hang-up, and every conference-only
        // detail row is hidden.
        mLeaveButton.setText(com.huawei.cloudlink.permission.R.string.hwmconf_hang_up);
        if (mConfSubjectArea != null) {
            mConfSubjectArea.setVisibility(GONE);
        }
        if (mConfGuestPwdArea != null) {
            mConfGuestPwdArea.setVisibility(GONE);
        }
        if (mChairManPwdArea != null) {
            mChairManPwdArea.setVisibility(GONE);
        }
        if (mConfLockArea != null) {
            mConfLockArea.setVisibility(GONE);
        }
        if (mConfIdArea != null) {
            mConfIdArea.setVisibility(GONE);
        }
        if (mConfEncryptionArea != null) {
            mConfEncryptionArea.setVisibility(GONE);
        }
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(GONE);
        }
    }

    public void updateMicImage(int level) {
        ConfToolbarButton micBtn = (ConfToolbarButton) this.findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (micBtn != null) {
            // Live level bars are drawn only while unmuted and while the toolbar is showing; in
            // other cases the level update is dropped and the icon is left as it is.
            if (!isSelfMute && (isToolbarShow) && micImageDrawable != null) {
                micBtn.setImageDrawable(micImageDrawable);
                micImageDrawable.setCurrentLevel(level);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any click, even one rejected as too fast, restarts the auto-hide countdown so the
        // toolbar stays up while being used.
        startAutoHide();
        if (isFastClick()) {
            return;
        }
        // Top-bar ids are tried first, then bottom-bar ids; a handler returning true ends
        // dispatch. Everything else, including the share button, falls through to the external
        // menu listener.
        if (onTopBarClick(view)) {
            return;
        }

        if (onBottomBarClick(view)) {
            return;
        }

        /* 处理外部自定义菜单点击 */
        ConfInfo currConf = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
        OnMenuItemClickListener extPartMenuClickListener = ConfUI.getOnMenuItemClickListener();
        // The external listener receives the current conference info, and only when the clicked
        // view implements IConfMenu.
        if (extPartMenuClickListener != null && view instanceof IConfMenu) {
            extPartMenuClickListener.onCustomMenuItemClick((IConfMenu) view, currConf);
        }
    }

    private boolean onTopBarClick(View view) {
        int id = view.getId();

        // With no listener set, no id is treated as handled, so clicks fall through to the
        // external menu path.
        if (mListener == null) {
            return false;
        }

        if (id == R.id.hwmconf_inmeeting_conf_info) {
            mListener.onClickConfDetail();
        } else if (id == R.id.hwmconf_inmeeting_window_minimize) {
            mListener.onClickExit();
        } else if (id == R.id.hwmconf_inmeeting_check_network) {
            mListener.onClickQos();
        } else if (id == R.id.hwmconf_inmeeting_leave_btn) {
            mListener.onClickLeave();
        } else if (id == R.id.hwmconf_inmeeting_host_password) {
            // Requests the opposite of the switch's current selected state; the selected flag
            // itself changes only when setChairPwdShow is called.
            boolean shouldShow = !view.isSelected();
            mListener.onClickShowOrHideChairmanPwd(shouldShow);
        } else if (id == R.id.hwmconf_inmeeting_meeting_ID_copy) {
            mListener.onClickCopy();
        } else {
            return false;
        }

        return true;
    }

    private boolean onBottomBarClick(View view) {
        int id = view.getId();
        if (mListener == null) {
            return false;
        }

        if (id == R.id.hwmconf_inmeeting_mic_btn) {
            mListener.onClickMic();
        } else if (id == R.id.hwmconf_inmeeting_speaker_btn || id == R.id.btn_speaker) {
            mListener.onClickSpeaker();
        } else if (id == R.id.hwmconf_inmeeting_video_btn) {
            mListener.onClickCamera();
        } else if (id == R.id.hwmconf_inmeeting_share_screen) {
            // Returns false after notifying the listener so that onClick also passes the share
            // click to the external menu handler.
            mListener.onClickShare();
            // 共享按钮继续交给外部自定义菜单处理
            return false;
        } else if (id == R.id.hwmconf_inmeeting_participants_btn) {
            mListener.onClickParticipant();
        } else if (id == R.id.hwmconf_menu_invite) {
            mListener.onClickInvite();
        } else if (id == R.id.hwmconf_inmeeting_more_btn) {
            // The more button is passed to the listener, for example so a menu can be positioned
            // against it.
            mListener.showMoreMenu(findViewById(R.id.hwmconf_inmeeting_more_btn));
        } else if (id == R.id.hwmconf_inmeeting_chat_btn) {
            mListener.onClickChat();
        } else if (id == R.id.hwmconf_menu_hands) {
            mListener.onClickHands();
        } else if (id == R.id.hwmconf_menu_share_conf_link) {
            mListener.onClickShareConfLink();
        } else if (id == R.id.hwmconf_menu_audience_join) {
            mListener.onClickAudienceJoin();
        } else {
            return false;
        }

        return true;
    }


    /**
     * 设置会议详情页的显示与隐藏
     *
     * @param visibility 显示标志
     */
    public void setConfDetailVisibility(final int visibility) {
        // Nothing happens if the panel was not found. Any value other than VISIBLE is treated as a
        // close.
        if (mConfDetailExpand != null) {
            if (visibility == VISIBLE) {
                // When opening, the panel is made visible and the listener told before the enter
                // animation starts, so the slide-in is drawn.
                mConfDetailExpand.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.onDetailBarVisibilityChanged(true);
                }
            }
            Animation animation = getConfDetailAnimation(orientation, visibility);
            if (visibility == VISIBLE) {
                mConfDetailExpand.setVisibility(VISIBLE);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When closing, the panel stays visible through the exit animation and takes
                    // the requested visibility only when it ends, and only then is the listener
                    // told.
                    if (visibility != VISIBLE) {
                        mConfDetailExpand.setVisibility(visibility);
                        if (mListener != null) {
                            mListener.onDetailBarVisibilityChanged(false);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mConfDetailExpand.startAnimation(animation);

            // Each opening asks the external title-popup handler, if one is set, to fill the popup
            // content.
            if (visibility == VISIBLE && ConfUI.getConfTitlePopwindowHandle() != null) {
                ConfUI.getConfTitlePopwindowHandle().buildConfTitleBarPopwindow(titleBarPopWindow);
            }
        }
    }

    private Animation getConfDetailAnimation(int orientation, int visibility) {
        if (visibility == VISIBLE) {
            // Landscape slides the panel in and out from the right, where
            // configConfDetailLayoutParams anchors it; any other orientation slides from the top.
            return orientation == Configuration.ORIENTATION_LANDSCAPE ? enterRightAnim : enterTopAnim;
        } else {
            return orientation == Configuration.ORIENTATION_LANDSCAPE ? exitRightAnim : exitTopAnim;
        }
    }

    /**
     * Does nothing if resources or context are missing. Otherwise the new orientation is stored
     * before the layout is changed, so later detail animations use the matching direction.
     */
    public void onOrientationChanged(int newOrientation) {
        if (getResources() != null && mContext != null) {
            orientation = newOrientation;
            if (mTopBar != null) {
                ViewGroup.LayoutParams params = mTopBar.getLayoutParams();
                int standardHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50);
                // Portrait or an audio meeting gets 50dp plus the status bar; landscape video gets
                // just 50dp. For example, with 50dp as 150 px and a 72 px status bar, the height
                // is 222 px in portrait and 150 px in landscape.
                params.height = newOrientation == Configuration.ORIENTATION_PORTRAIT || isAudioConf() ? standardHeight
                    + LayoutUtil.getStatusBarHeight(mContext) : standardHeight;
                mTopBar.setLayoutParams(params);
            }

            // When LayoutUtil.isMatePad() is true, the exit button gets a 10dp left margin in
            // landscape, and it is reset to 0 in any other orientation so the margin does not
            // carry over.
            if (mBtnExit != null && LayoutUtil.isMatePad()) {
                ((MarginLayoutParams)mBtnExit.getLayoutParams()).leftMargin =
                    newOrientation == Configuration.ORIENTATION_LANDSCAPE
                        ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10) : 0;
            }
            if (mConfDetailExpand != null) {
                configConfDetailLayoutParams(newOrientation);
            }
            if (titleBarPopWindow != null) {
                // The popup content is padded by the status bar height only outside landscape.
                int topPadding = newOrientation == Configuration.ORIENTATION_LANDSCAPE ? 0
                        : LayoutUtil.getStatusBarHeight(Utils.getApp());
                titleBarPopWindow.setPadding(0, topPadding, 0, 0);
            }
        }
    }

    /**
     * Landscape makes the panel full height and half the screen width, anchored right; for
     * example, a 2400 px wide screen gives a 1200 px panel. Portrait makes it full width and as
     * tall as its content, anchored left. The opposite alignment rule is removed first so the
     * panel never has both left and right anchors.
     */
    private void configConfDetailLayoutParams(int orientation) {
        boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mConfDetailExpand.getLayoutParams();
        params.height = isLandScape ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;

        params.width = isLandScape ? LayoutUtil.getScreenWidth(Utils.getApp()) / 2 : LayoutParams.MATCH_PARENT;

        params.removeRule(isLandScape ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(isLandScape ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);

        mConfDetailExpand.setLayoutParams(params);
    }

    /**
     * Swaps the invite button for a participant button at the same index, keeping the other
     * buttons in order. The removal and the insertion happen together, so the child count read
     * before the loop stays valid. If there is no invite button, nothing changes.
     */
    public void transInviteToParticipantMenu() {
        int count = mConfMenuContainer.getChildCount();
        ConfToolbarButton inviteVew = findViewById(R.id.hwmconf_menu_invite);
        for (int i = 0; i < count; i++) {
            View child = mConfMenuContainer.getChildAt(i);
            if (inviteVew == child) {
                mConfMenuContainer.removeViewAt(i);
                IConfMenu participantMenu = new ParticipantMenu();
                ConfToolbarButton participantView = buildToolBarBtn(participantMenu.getId(),
                        participantMenu.getImage(), participantMenu.getTextRes());
                participantView.setOnClickListener(this);
                participantView.setClickable(true);
                mConfMenuContainer.addView(participantView, i);
            }
        }
    }

    /**
     * The switch's selected state follows the requested state. When hidden, each digit of the
     * stored host password is replaced with an asterisk before formatting, so a six-digit password
     * shows six asterisks and any non-digit characters stay visible. With no stored password the
     * text is left unchanged.
     */
    public void setChairPwdShow(boolean show) {
        if (mConfChairPwdShowSwitch != null) {
            mConfChairPwdShowSwitch.setSelected(show);
        }
        if (mConfChairPwd != null && !TextUtils.isEmpty(mChairPwdStr)) {
            String text = StringUtil.formatConfId(show ? mChairPwdStr : mChairPwdStr.replaceAll("\\d", "*"));
            mConfChairPwd.setText(text);
        }
    }

    public void setGuestPwdShow(boolean isShow) {
        // Only logs; the guest password row is not masked or unmasked here.
        HCLog.d(TAG, " setGuestPwdShow do nothing ");
    }

    public void reloadMenu() {
        // Clears the existing buttons before rebuilding, so a reload never duplicates menu items.
        mConfMenuContainer.removeAllViews();
        addMenu();
    }

    /**
     * Builds one clickable button per menu item, in the order the provider returns them, and
     * appends each to the bottom bar; an empty or null list leaves the bar empty.
     */
    private void addMenu() {
        List<IConfMenu> defaultMenus = getConfMenuList();
        if (defaultMenus != null && defaultMenus.size() > 0) {
            for (IConfMenu confMenuItem : defaultMenus) {
                ConfToolbarButton confToolbarButton = buildToolBarBtn(confMenuItem.getId(),
                        confMenuItem.getImage(), confMenuItem.getTextRes());
                confToolbarButton.setOnClickListener(this);
                confToolbarButton.setClickable(true);
                mConfMenuContainer.addView(confToolbarButton);
            }
        }
    }

    List<IConfMenu> getConfMenuList() {
        // Without a toolbar menu provider this gives an empty list, so the bottom bar is created
        // with no buttons.
        return ConfUI.getToolBarMenuProxy() != null ? ConfUI.getToolBarMenuProxy().buildMenuItems()
                : Collections.emptyList();
    }

    /**
     * Has no body, so calls leave the toolbar unchanged.
     */
    public void setAudienceJoinBtnEnable(boolean enable) {

    }

    /**
     * Has no body, so calls leave the toolbar unchanged.
     */
    public void updateAudienceJoinBtn(boolean isAudience) {

    }
}
