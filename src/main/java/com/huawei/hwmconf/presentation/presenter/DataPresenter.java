/*
 * Presents a conference's shared data content inside a DataView by owning one ConfGLView, a render
 * view bound to the SDK's ConfInstance. reloadConfGLView rebuilds the view whenever it must show
 * new content, and updateConfGLView refreshes it in place when one exists. The view is dropped on
 * recall, on destroy or on a remove notice. Input arrives through channels registered together in
 * registerListenerService: SDK conference and data-conference listeners, EventBus subscriptions,
 * and ConfMsgHandler observer keys dispatched through viewDataChanged. Annotation state is shared
 * between the remote start/stop notice, startAnnotation and handleAnnotSwitch through
 * isNeedShowAnnotBtn, penColor, isNeedReset, annotState and the annotation-start flag in
 * ConfUIConfig.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.view.DataView;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.DataConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.SimpleDataConfListener;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public class DataPresenter implements FragmentPresenter, IViewDataObserver {
    private static final String TAG = DataPresenter.class.getSimpleName();
    /**
     * Current render view. It is null until reloadConfGLView succeeds and becomes null again after
     * a recall or destroy, so each method that uses it checks for null first.
     */
    private ConfGLView mConfGLView;
    private DataView mDataView;
    /**
     * True while the remote side has annotation enabled, set by notice action 1 or by the saved
     * ConfUIConfig flag at view creation; it decides whether the annotation button comes back when
     * the local user exits annotation.
     */
    private boolean isNeedShowAnnotBtn = false;
    /**
     * When true, startAnnotation resets the annotation toolbar and the pen colour to the default.
     * It turns false the first time the user picks a different colour, and nothing here sets it
     * back, so later sessions keep the chosen colour.
     */
    private boolean isNeedReset = true;
    /**
     * Pen colour sent with every annotSetPen call; it starts at the same value that
     * startAnnotation restores on reset.
     */
    private int penColor = 0xf34b4bff;
    /**
     * Last drawing state set by the pen, colour or erase actions, so the clear action can switch
     * back to it after clearing.
     */
    private int annotState = 3;
    private String mScreenShareName = "";

    public DataPresenter(DataView dataView) {
        this.mDataView = dataView;
    }

    /**
     * A recall notice from the conference API tears down the rendered data view.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onRecallNotify(ReCallInfo reCallInfo, int reason) {
            handleRecallNotify();
        }
    };

    // 适配每个LayoutParams的width,height,gravity
    private void resizeDataLayout() {
        int mWindowWidth = LayoutUtil.getRealWindowWidth(Utils.getApp());
        int mWindowHeight = LayoutUtil.getRealWindowHeight(Utils.getApp());
        int pageWidth = ConfUIConfig.getInstance().getPageWidth();
        int pageHeight =  ConfUIConfig.getInstance().getPageHeight();
        HCLog.i(TAG, "resizeDataLayout width: " + mWindowWidth + " height: " + mWindowHeight
                + " pageWidth: " + pageWidth + " pageHeight: " + pageHeight);
        // Resizing applies only for share type 512 in a landscape window (width greater than
        // height) with all four sizes non-zero, which also keeps the divisions below away from
        // zero. Every other case falls through to fill the parent.
        boolean isNeedResize = HWMConf.getInstance().getConfSdkApi().getDataConfApi().getShareType()
                == 512 && mWindowWidth != 0 && mWindowHeight != 0 && pageWidth != 0 && pageHeight != 0 &&
                mWindowWidth > mWindowHeight ? true : false;
        if (Objects.isNull(mDataView)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mDataView.getDataLayoutParams();
        if (isNeedResize) {
            // Each scale is window size over page size, in percent, and the smaller one is the
            // limiting axis. Example: a 2000x1000 window and an 800x600 page give scaleW 250 and
            // scaleH about 166.7, so height limits and width becomes 800*1000/600 = 1333 with
            // integer division, centred horizontally.
            float scaleW = (float) (mWindowWidth * 100.0 / pageWidth);
            float scaleH = (float) (mWindowHeight * 100.0 / pageHeight);
            if (scaleH < scaleW) {
                int width = pageWidth * mWindowHeight / pageHeight;
                if (Objects.nonNull(params)) {
                    params.height = LayoutParams.MATCH_PARENT;
                    params.width = width;
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                }
                HCLog.i(TAG, "resizeDataLayout scaleH < scaleW width: " + width);
            } else if (scaleH > scaleW){
                // Width limits here. Example: a 2000x1000 window and a 1000x200 page give scaleW
                // 200 and scaleH 500, so height is 200*2000/1000 = 400, centred vertically.
                int height = pageHeight * mWindowWidth / pageWidth;
                if (Objects.nonNull(params)) {
                    params.height = height;
                    params.width = LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER_VERTICAL;
                }
                HCLog.i(TAG, "resizeDataLayout scaleH > scaleW height: " + height);
            } else {
                HCLog.i(TAG, "resizeDataLayout scaleH = scaleW ");
                if (Objects.nonNull(params)) {
                    params.height = LayoutParams.MATCH_PARENT;
                    params.width = LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                }
            }
        } else {
            if (Objects.nonNull(params)) {
                params.height = LayoutParams.MATCH_PARENT;
                params.width = LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
            }
        }
        // The params object comes from the view, so when the view has none, null is handed back
        // unchanged.
        mDataView.setDataLayoutParams(params);
    }

    /**
     * Clears the layout and forgets the render view. The next show notice or RECV share state
     * builds a fresh one, because updateConfGLView rebuilds when the field is null.
     */
    private void handleRecallNotify() {
        HCLog.i(TAG, " handleRecallNotify ");
        if (Objects.nonNull(mDataView)) {
            mDataView.dataLayoutRemoveView();
        }
        mConfGLView = null;
    }

    private SimpleDataConfListener mSimpleDataConfListener = new SimpleDataConfListener() {
        @Override
        public void onDisconnect() {
            // On disconnect the loading overlay is shown only while another participant is
            // sharing, and the overlay state is recorded in ConfUIConfig.
            if (DataConfManager.getIns().isOtherSharing() && mDataView != null) {
                ConfUIConfig.getInstance().setLoadingOverlayVisible(true);
                mDataView.showLoadingOverlay();
            }
        }

        @Override
        public void onReconnect() {
            // Reconnect always clears the flag and hides the overlay, whether or not one was
            // shown.
            ConfUIConfig.getInstance().setLoadingOverlayVisible(false);
            if (mDataView != null) {
                mDataView.hideLoadingOverlay();
            }
        }
    };

    /**
     * 标注状态变化
     * action: 1 开启标注  其他 停止标注
     */
    private void handleAnnotStateChange(long action) {
        HCLog.i(TAG, "enter handleAnnotStateChange action: " + action);
        if (action == 1) {
            if (isNeedShowAnnotBtn) {// 已经处于标注中，过滤重复通知
                return;
            }
            isNeedShowAnnotBtn = true;
            if (mDataView != null) {
                mDataView.setAnnotbtnVisibility(View.VISIBLE);
            }
        } else {
            // Any action other than 1 ends annotation: the global flag is cleared, toolbar and
            // button are hidden, and the render view goes back to mode 0, the same mode the exit
            // action uses in handleAnnotSwitch.
            isNeedShowAnnotBtn = false;
            ConfUIConfig.getInstance().setAnnotationStart(false);
            if (mDataView != null) {
                mDataView.setAnnoToolBarVisibility(View.GONE);
                mDataView.setAnnotbtnVisibility(View.GONE);
            }
            if (mConfGLView != null) {
                mConfGLView.setMode(0);
            }
        }
    }

    private void hideConfGLView() {
        // Hiding only makes the view invisible and keeps it in the layout.
        if (mConfGLView != null) {
            mConfGLView.setVisibility(View.INVISIBLE);
        }
    }

    private void showConfGLView() {
        // Showing does not undo the hide but rebuilds, so a hidden view is replaced by a new one
        // bound to the current ConfInstance.
        reloadConfGLView();
    }

    private void reloadConfGLView() {
        if (mConfGLView != null) {
            // 显示新的conf之前先清除原来的view
            mConfGLView = null;
        }
        DataConfApi dataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
        HCLog.i(TAG, "start reloadConfGLView shareType: " +  dataConfApi.getShareType());
        try {
            ConfInstance confInstance = dataConfApi.getConfInstance();
            // Without a ConfInstance the method returns with mConfGLView null. Annotation then
            // does nothing and zoom and edge queries return false until a reload succeeds.
            if (confInstance == null) {
                HCLog.e(TAG, "conf is null");
                return;
            }
            mConfGLView = new ConfGLView(Utils.getApp());

            // The setup order is: view type from the current share type, gesture detector from the
            // DataView, asFlush on the instance, then binding the instance to the view.
            mConfGLView.setViewType(dataConfApi.getShareType());
            if (mDataView != null) {
                mConfGLView.setGD(mDataView.initGestureDetector());
            }
            confInstance.asFlush();
            mConfGLView.setConf(confInstance);
            // 需要先把原来的view移除再添加新view
            if (Objects.nonNull(mDataView)) {
                mDataView.dataLayoutRemoveView();
                // Layout params are recomputed for the current page size before the new view is
                // added.
                resizeDataLayout();
                LayoutUtil.addViewToContain(mConfGLView, mDataView.getDataLayout());
            }
        } catch (RuntimeException e) {// 无法捕获Native异常，只能捕获Java异常
            HCLog.i(TAG, "start reloadConfGLView catch exception : " + e.toString() + e.toString());
        }
    }

    private void updateConfGLView() {
        if (mConfGLView != null) {
            DataConfApi dataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
            // An existing view is retargeted to the current share type and refreshed in place;
            // only a missing view triggers a full rebuild.
            mConfGLView.setViewType(dataConfApi.getShareType());
            mConfGLView.update();
        } else {
            HCLog.i(TAG,"updateShareState reloadConfGLView");
            reloadConfGLView();
        }
    }

    /*
     * Toolbar变化
     * 数据共享：状态栏的位置需要刷新调整
     */
    private void onToolbarVisibilityChanged(boolean isShow) {
        if (mDataView != null) {
            mDataView.updateNamePosition(isShow);
        }
    }

    /**
     * Re-attaches the existing render view without rebuilding it, and does nothing when there is
     * none.
     */
    public void addSurfaceView() {
        if (mDataView != null && mConfGLView != null) {
            LayoutUtil.addViewToContain(mConfGLView, mDataView.getDataLayout());
        }
    }

    @Override
    public void viewDataChanged(final int indKey, final Object obj) {
        // Every key is ignored while there is no DataView.
        if (mDataView == null) {
            return;
        }

        switch (indKey) {
            case ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW:
                showConfGLView();
                break;
            case ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW:
                hideConfGLView();
                break;
            case ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW:
                mDataView.dataLayoutRemoveView();
                break;
            case ObserverConstants.CONF_DATA_ANNOT_STATE_CHANGE:
                // The annotation notice carries its action as a Long; a payload of any other type
                // is dropped.
                if (obj instanceof Long) {
                    handleAnnotStateChange((Long)obj);
                }
                break;
            case ObserverConstants.CONF_DATA_PAGE_SIZE_CHANGE:
                resizeDataLayout();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) {
        // Only the RECV state is handled: the share reminder is hidden and the render view is
        // refreshed, or built if none exists.
        if (state.getState() == DataShareState.State.RECV) {
            if (mDataView != null) {
                mDataView.setShareRemindVisibility(View.GONE);
            }
            updateConfGLView();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // onCreate only logs; listeners are registered at the end of onCreateView instead.
        HCLog.i(TAG, " onCreate ");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState state) {
        // Sticky, so the last posted toolbar state is delivered at registration and the name label
        // starts in the right position.
        onToolbarVisibilityChanged(state.isShow());
    }

    /*
     *屏幕共享分享的名字
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(ShareNameState state) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + StringUtil.formatString(state.getName()));
        mScreenShareName = state.getName();
        if (mDataView != null) {
            mDataView.setShareName(mScreenShareName);
        }
        // The sticky event is removed after use so that a later registration does not apply the
        // same name again; onCreateView reads the name from ConfUIConfig instead.
        EventBus.getDefault().removeStickyEvent(state);
    }


    public void onCreateView() {
        HCLog.i(TAG, " onCreateView ");
        mScreenShareName = ConfUIConfig.getInstance().getShareName();
        // Returning early here also skips registerListenerService, so this presenter then receives
        // no callbacks at all.
        if (Objects.isNull(mDataView)) {
            HCLog.e(TAG, "onCreateView mDataView is null");
            return;
        }
        mDataView.setShareName(mScreenShareName);
        mDataView.setShareRemindName(mScreenShareName);
        // Restores the annotation button when annotation was already enabled before this view was
        // created.
        if (ConfUIConfig.getInstance().isNeedShowAnnotBtn()) {
           isNeedShowAnnotBtn = true;
           mDataView.setAnnotbtnVisibility(View.VISIBLE);
        }
        // While the large-video fragment is showing, the data layout is emptied instead of
        // rendering shared data. Otherwise the render view is rebuilt and observers are notified
        // with key CONF_VIDEO_FRAGMENT_REMOVE_VIEW.
        if (mDataView.getCurrentFragment() instanceof LargeVideoFragment) {
            HCLog.i(TAG, " onCreateView dataLayout remove all view ");
            mDataView.dataLayoutRemoveView();
        } else {
            HCLog.i(TAG, " onCreateView . remove LargeVideo local and remote view ");
            reloadConfGLView();
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW,null);
        }
        // A disconnect that happened before the data-conference listener is added below is
        // reflected here.
        if (DataConfManager.getIns().isDisconnected()) {
            mDataView.showLoadingOverlay();
        }
        // Registration comes last. Greenrobot EventBus throws when the same object registers
        // twice, so each onCreateView must be matched by unRegisterListenService before the next
        // one.
        registerListenerService();
    }

    @Override
    public void unRegisterListenService() {
        // Mirrors registerListenerService across all four channels: EventBus, the conference API,
        // the data-conference API and ConfMsgHandler.
        HCLog.i(TAG," unRegisterListenService " + this);
        EventBus.getDefault().unregister(this);
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
        HWMConf.getInstance().getConfSdkApi().getDataConfApi().removeListener(mSimpleDataConfListener);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no later notice can rebuild the view after it is cleared here.
        unRegisterListenService();
        if (Objects.nonNull(mDataView)) {
            mDataView.dataLayoutRemoveView();
        }
        mConfGLView = null;
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG," registerListenerService " + this);
        EventBus.getDefault().register(this);
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
        HWMConf.getInstance().getConfSdkApi().getDataConfApi().addListener(mSimpleDataConfListener);
        // These five keys are exactly the ones that viewDataChanged handles.
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_ANNOT_STATE_CHANGE, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_PAGE_SIZE_CHANGE, this);
    }

    @Override
    public void showOrHideToolbar() {
        // While annotation is active, taps do not toggle the conference toolbar, so drawing
        // gestures leave it in place.
        if (!ConfUIConfig.getInstance().isAnnotationStart()) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
        }
    }

    public void startAnnotation() {
        HCLog.i(TAG," enter startAnnotation. ");
        if (mDataView == null) {
            HCLog.e(TAG," mDataView is null ");
            return;
        }

        // Hides the conference toolbar and the annotation button, then shows the annotation
        // toolbar. The toolbar and the pen colour are reset only while isNeedReset is still true.
        mDataView.hideToolBar();
        mDataView.setAnnotbtnVisibility(View.GONE);
        mDataView.resetAnnoToolBar(isNeedReset);
        mDataView.setAnnoToolBarVisibility(View.VISIBLE);
        if (isNeedReset) {
            penColor = 0xf34b4bff;
        }
        // The global flag is set before switching to pen mode, which also blocks
        // showOrHideToolbar. If no render view exists yet, handleAnnotSwitch logs and returns,
        // leaving the flag set without a pen.
        ConfUIConfig.getInstance().setAnnotationStart(true);
        AnnotTypeModel model = new AnnotTypeModel();
        model.setType(1);
        handleAnnotSwitch(model);
        HWMConf.getInstance().getConfSdkApi().getDataConfApi().annotSetParam(27L, 1L);
    }

    public void handleAnnotSwitch(AnnotTypeModel model) {
        HCLog.i(TAG, " annot action type: " + model.getType()
                + " (0: exit 1: pen 2: color 3: erase 4: empty) value: "
                + model.getValue());
        // Both views are required; without them no action, including exit, changes any state.
        if (mConfGLView == null || mDataView == null) {
            HCLog.e(TAG, "mConfGLView is null or mDataView is null ");
            return;
        }
        DataConfApi dataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
        switch (model.getType()) {
            case 1:
                // 开始标注，默认是笔
                mConfGLView.setMode(3);
                // Pen (type 1) uses mode 3 and state 3, and the pen is sent to the SDK with the
                // current colour, so a previously chosen colour survives a restart of annotation.
                mConfGLView.setAnnotState(3);
                annotState = 3;
                mConfGLView.setAnnotType(12, 1, 0);
                dataConfApi.annotSetPen(dataConfApi.getShareType(), penColor, 3);
                break;
            case 0:
                // Exit (type 0) hides the annotation toolbar and returns the view to mode 0. It
                // brings the annotation button back only while the remote side still allows
                // annotation.
                mDataView.setAnnoToolBarVisibility(View.GONE);
                mConfGLView.setMode(0);
                if (isNeedShowAnnotBtn) {
                    mDataView.setAnnotbtnVisibility(View.VISIBLE);
                }
                ConfUIConfig.getInstance().setAnnotationStart(false);
                break;
            case 2:
                // Colour (type 2) also switches back to drawing state 3. The SDK is called only
                // when the colour actually changes, and the first change turns off the reset in
                // startAnnotation.
                mConfGLView.setAnnotState(3);
                annotState = 3;
                if (penColor != model.getValue()) {
                    penColor = model.getValue();
                    isNeedReset = false;
                    // 颜色需要设置当前的状态
                    dataConfApi.annotSetPen(dataConfApi.getShareType(), penColor, 3);
                }
                break;
            case 3:
                // Erase (type 3) narrows the user id from the data-conference API to int before
                // giving it to the view; annotState records state 11 for later restoring.
                mConfGLView.setUserId((int) dataConfApi.getUserId());
                mConfGLView.setAnnotState(11);
                annotState = 11;
                break;
            case 4:
                // Clear (type 4) switches to state 8, clears every annotation of the local user
                // id, then returns to the saved annotState so the previous mode continues.
                // Example: after erase (11), clearing returns to 11, not to the pen.
                mConfGLView.setAnnotState(8);
                mConfGLView.clearAllAnnot((int) dataConfApi.getUserId());
                mConfGLView.setAnnotState(annotState);
                break;
            default:
                HCLog.w(TAG, "unsupport annot type ");
        }
    }

    // return true 共享的图片未被放大，false:共享的图片处于某一个缩放级别上
    public boolean notZoom() {
        boolean isNotZoom = false;
        if (mConfGLView != null) {
            // A scale factor strictly between 0.999 and 1.001 counts as not zoomed, allowing for
            // floating-point error; with no render view the result is false.
            if (mConfGLView.GetScaleFactor()>0.999&&mConfGLView.GetScaleFactor() < 1.001) {
                isNotZoom = true;
            }
        }
        return isNotZoom;
    }

    // true:共享图片时处在左边界
    public boolean leftEdge() {
        boolean isLeftEdge = false;
        if (mConfGLView != null) {
            // A boundary value of 1 is taken as the left edge, while rightEdge uses -1. Any other
            // value, or no view, makes both return false.
            if (mConfGLView.GetOffsetBoundary() == 1) {
                isLeftEdge = true;
            }
        }
        return isLeftEdge;
    }

    // true 共享图片时处在右边界
    public boolean rightEdge() {
        boolean isRightEdge = false;
        if (mConfGLView != null) {
            if (mConfGLView.GetOffsetBoundary() == -1) {
                isRightEdge = true;
            }
        }
        return isRightEdge;
    }

    public void startMultiStreamScanRequest() {
        // Same call as the gallery presenter's request, but with first argument 2 and page -1
        // instead of a page number.
        HWMConf.getInstance().getConfSdkApi().getConfApi().chooseVideoPageForWatch(2, -1, -1,
                 0, 0);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Only the toolbar and the annotation button are repositioned; the data layout size is not
        // recomputed here.
        if (mDataView != null) {
            mDataView.resetToolbarPosition();
            mDataView.resetAnnotBtnPosition();
        }
    }

    public void restoreView() {
        // Re-adds the existing render view without rebuilding it; nothing is added when the layout
        // or the render view is missing.
        if (mDataView.getDataLayout() != null) {
            if (mConfGLView != null) {
                LayoutUtil.addViewToContain(mConfGLView, mDataView.getDataLayout());
            }
        }
    }
}
