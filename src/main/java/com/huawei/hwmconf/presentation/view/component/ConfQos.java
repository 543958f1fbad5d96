/*
 * Shows a call-quality panel: this RelativeLayout inflates one layout, caches its audio, video and
 * data rows, and hides the sections until statistics arrive. updateQosView and updateDataCodecInfo
 * post their work through confAudioQosLayout, so all filling runs on the UI thread in posting
 * order. updateQosView picks one of two filling paths from the server type that ConfApi reports.
 * In both paths the audio step, when its first entry is non-null, hides the per-stream rows, and
 * the video step after it re-shows only the numbered slots it fills, in list order. The close
 * button reports through the Listener, and onOrientationChanged resizes the panel for landscape or
 * portrait.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfAudioStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfDataStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfVideoStreamInfoModel;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

/**
 * Views are looked up once during construction; later updates only change text and visibility.
 * setViewVisibility skips missing containers, but text views are used without null checks, so the
 * inflated layout must provide every text id looked up here.
 */
public class ConfQos extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = ConfQos.class.getSimpleName();
    /**
     * Root of the inflated layout, added by init as this view's child.
     */
    View mContextView;
    LinearLayout mCloseBtn;
    private HorizontalScrollView mHScrollView;
    private ScrollView mVScrollView;
    /**
     * Panel whose width and height onOrientationChanged rewrites.
     */
    private View mQosView;
    /**
     * Notified when the close button is tapped; while it is null, taps do nothing.
     */
    Listener mListener;
    /**
     * Section containers, each shown only once at least one of its rows has data.
     * confAudioQosLayout is also the view whose queue every update is posted to.
     */
    private View confAudioQosLayout;
    private View confVideoQosLayout;
    private View confDataQosLayout;

    private View audioQosSendLayout;
    private TextView audioQosSendBandwidth;
    private TextView audioQosSendLost;
    private TextView audioQosSendDelay;
    private TextView audioQosSendJitter;

    private View audioQosRecvLayout;
    private TextView audioQosRecvBandwidth;
    private TextView audioQosRecvLost;
    private TextView audioQosRecvDelay;
    private TextView audioQosRecvJitter;

    /**
     * The second and third audio receive rows are filled only by the initRTC path, which can show
     * up to three receive streams; the other path always hides them.
     */
    private View audioQosRecvLayout2;
    private TextView audioQosRecvBandwidth2;
    private TextView audioQosRecvLost2;
    private TextView audioQosRecvDelay2;
    private TextView audioQosRecvJitter2;

    /**
     * The data send row shows placeholders, and the receive row shows values from
     * ConfDataStreamInfoModel.
     */
    private View dataQosSendLayout;
    private TextView dataQosSendProtocol;
    private TextView dataQosSendBandwidth;
    private TextView dataQosSendResolution;
    private TextView dataQosSendFrameRate;

    private View dataQosRecvLayout;
    private TextView dataQosRecvProtocol;
    private TextView dataQosRecvBandwidth;
    private TextView dataQosRecvResolution;
    private TextView dataQosRecvFrameRate;

    private View audioQosRecvLayout3;
    /**
     * Video slots: send slots One to Four and receive slots One to Three, filled in the order the
     * matching streams appear in the list.
     */
    private TextView videoQosSendResolutionOne;
    private TextView videoQosSendFrameRateOne;
    private TextView videoQosRecvDelayOne;
    private TextView videoQosRecvJitterOne;
    private TextView videoQosRecvLostOne;
    private TextView videoQosRecvFramerateOne;
    private TextView videoQosRecvResolutionOne;
    private TextView videoQosRecvBandwidthOne;
    private View videoQosRecvLayoutOne;
    private TextView videoQosSendJitterOne;
    private TextView videoQosSendDelayOne;
    private TextView videoQosSendLostOne;
    private TextView audioQosRecvBandwidth3;
    private TextView videoQosSendResolutionTwo;
    private TextView videoQosSendFrameRateTwo;
    private TextView videoQosRecvDelayTwo;
    private TextView videoQosRecvJitterTwo;
    private TextView videoQosRecvLostTwo;
    private TextView videoQosRecvFrameRateTwo;
    private TextView videoQosRecvResolutionTwo;
    private TextView videoQosRecvBandwidthTwo;
    private View videoQosRecvLayoutTwo;
    private TextView videoQosSendJitterTwo;
    private TextView videoQosSendDelayTwo;
    private TextView videoQosSendLostTwo;
    private TextView audioQosRecvLost3;
    private TextView videoQosSendResolutionThree;
    private TextView videoQosSendFrameRateThree;
    private TextView videoQosRecvDelayThree;
    private TextView videoQosRecvJitterThree;
    private TextView videoQosRecvLostThree;
    private TextView videoQosRecvFrameRateThree;
    private TextView videoQosRecvResolutionThree;
    private TextView videoQosRecvBandwidthThree;
    private View videoQosRecvLayoutThree;
    private TextView videoQosSendJitterThree;
    private TextView videoQosSendDelayThree;
    private TextView videoQosSendLostThree;
    private TextView audioQosRecvDelay3;
    private TextView videoQosSendBandwidthOne;
    private TextView videoQosSendBandwidthTwo;
    private TextView videoQosSendBandwidthThree;
    private TextView videoQosSendBandwidthFour;
    private TextView videoQosSendResolutionFour;
    private TextView videoQosSendFrameRateFour;
    private TextView videoQosSendDelayFour;
    private TextView videoQosSendLostFour;
    private TextView videoQosSendJitterFour;
    private TextView audioQosRecvJitter3;
    private View videoQosSendLayoutFour;
    private View videoQosSendLayoutOne;
    private View videoQosSendLayoutTwo;
    private View videoQosSendLayoutThree;
    /**
     * Receive slot captions, set to a source name followed by the hwmconf_qos_recv string.
     */
    private TextView videoQosRecvTipOne;
    private TextView videoQosRecvTipTwo;
    private TextView videoQosRecvTipThree;

    /**
     * Every constructor ends in init, so the rows exist whether the component is created from code
     * or inflated from XML.
     */
    public ConfQos(Context context) {
        super(context);
        init(context);
    }

    public ConfQos(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfQos(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfQos(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Replaces any earlier listener; passing null stops close notifications.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this class as its click listener; the id check still
        // keeps any other view from triggering a close.
        if (v.getId() == R.id.close_signal_btn) {
            if (mListener != null) {
                mListener.onCloseQosLayout();
            }
        }
    }

    /**
     * Callback for the host to hide or remove the panel; this class does not change its own
     * visibility on close.
     */
    public interface Listener {
        void onCloseQosLayout();
    }

    private void init(Context context) {
        // Passing this as the root with attachToRoot false turns the root's XML layout attributes
        // into RelativeLayout params, and addView then attaches it.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_qos_layout, this, false);
        addView(mContextView);
        // findViewById searches the child just added, so these lookups must come after addView;
        // the cast needs the close element to be a LinearLayout.
        mCloseBtn = (LinearLayout) findViewById(R.id.close_signal_btn);
        mCloseBtn.setOnClickListener(this);
        mHScrollView = (HorizontalScrollView) findViewById(R.id.conf_qos_h_scrollview);
        mVScrollView = (ScrollView) findViewById(R.id.conf_qos_v_scrollview);
        mQosView = findViewById(R.id.toolbar_conf_signal);
        initViews();
    }

    /**
     * Runs once at construction: finds every row, then hides the three sections and all seven
     * video slots so nothing shows before the first update. Audio and data rows are not hidden
     * here because their section containers are.
     */
    private void initViews() {
        initAudioViews();
        initVideoViews();
        initDataViews();
        setViewVisibility(confAudioQosLayout, View.GONE);
        setViewVisibility(confVideoQosLayout, View.GONE);
        setViewVisibility(confDataQosLayout, View.GONE);
        setViewVisibility(videoQosSendLayoutOne, View.GONE);
        setViewVisibility(videoQosSendLayoutTwo, View.GONE);
        setViewVisibility(videoQosSendLayoutThree, View.GONE);
        setViewVisibility(videoQosSendLayoutFour, View.GONE);
        setViewVisibility(videoQosRecvLayoutOne, View.GONE);
        setViewVisibility(videoQosRecvLayoutTwo, View.GONE);
        setViewVisibility(videoQosRecvLayoutThree, View.GONE);
    }

    private void initAudioViews() {
        confAudioQosLayout = findViewById(R.id.conf_audio_qos);
        audioQosSendLayout = findViewById(R.id.audio_local_send_signal_layout);
        audioQosSendBandwidth = findViewById(R.id.audio_local_send_bandwidth);
        audioQosSendLost = findViewById(R.id.audio_local_send_lost);
        audioQosSendDelay = findViewById(R.id.audio_local_send_delay);
        audioQosSendJitter = findViewById(R.id.audio_local_send_jitter);
        audioQosRecvLayout = findViewById(R.id.audio_local_recv_signal_layout);
        audioQosRecvBandwidth = findViewById(R.id.audio_local_recv_bandwidth);
        audioQosRecvLost = findViewById(R.id.audio_local_recv_lost);
        audioQosRecvDelay = findViewById(R.id.audio_local_recv_delay);
        audioQosRecvJitter = findViewById(R.id.audio_local_recv_jitter);
        audioQosRecvLayout2 = findViewById(R.id.audio_local_recv_signal_layout_2);
        audioQosRecvBandwidth2 = findViewById(R.id.audio_local_recv_bandwidth_2);
        audioQosRecvLost2 = findViewById(R.id.audio_local_recv_lost_2);
        audioQosRecvDelay2 = findViewById(R.id.audio_local_recv_delay_2);
        audioQosRecvJitter2 = findViewById(R.id.audio_local_recv_jitter_2);
        audioQosRecvLayout3 = findViewById(R.id.audio_local_recv_signal_layout_3);
        audioQosRecvBandwidth3 = findViewById(R.id.audio_local_recv_bandwidth_3);
        audioQosRecvLost3 = findViewById(R.id.audio_local_recv_lost_3);
        audioQosRecvDelay3 = findViewById(R.id.audio_local_recv_delay_3);
        audioQosRecvJitter3 = findViewById(R.id.audio_local_recv_jitter_3);
    }

    /**
     * Each of the four send slots and three receive slots has its own container, which is toggled
     * as a unit; receive slots also have a caption view.
     */
    private void initVideoViews() {
        confVideoQosLayout = findViewById(R.id.conf_video_qos);
        //send
        videoQosSendLayoutOne = findViewById(R.id.video_local_send_signal_layout_one);
        videoQosSendBandwidthOne = findViewById(R.id.video_local_send_bandwidth_one);
        videoQosSendResolutionOne = findViewById(R.id.video_local_send_resolution_one);
        videoQosSendFrameRateOne = findViewById(R.id.video_local_send_fps_one);
        videoQosSendLostOne = findViewById(R.id.video_local_send_lost_one);
        videoQosSendDelayOne = findViewById(R.id.video_local_send_delay_one);
        videoQosSendJitterOne = findViewById(R.id.video_local_send_jitter_one);

        videoQosSendLayoutTwo = findViewById(R.id.video_local_send_signal_layout_two);
        videoQosSendBandwidthTwo = findViewById(R.id.video_local_send_bandwidth_two);
        videoQosSendResolutionTwo = findViewById(R.id.video_local_send_resolution_two);
        videoQosSendFrameRateTwo = findViewById(R.id.video_local_send_fps_two);
        videoQosSendLostTwo = findViewById(R.id.video_local_send_lost_two);
        videoQosSendDelayTwo = findViewById(R.id.video_local_send_delay_two);
        videoQosSendJitterTwo = findViewById(R.id.video_local_send_jitter_two);

        videoQosSendLayoutThree = findViewById(R.id.video_local_send_signal_layout_three);
        videoQosSendBandwidthThree = findViewById(R.id.video_local_send_bandwidth_three);
        videoQosSendResolutionThree = findViewById(R.id.video_local_send_resolution_three);
        videoQosSendFrameRateThree = findViewById(R.id.video_local_send_fps_three);
        videoQosSendLostThree = findViewById(R.id.video_local_send_lost_three);
        videoQosSendDelayThree = findViewById(R.id.video_local_send_delay_three);
        videoQosSendJitterThree = findViewById(R.id.video_local_send_jitter_three);

        videoQosSendLayoutFour = findViewById(R.id.video_local_send_signal_layout_four);
        videoQosSendBandwidthFour = findViewById(R.id.video_local_send_bandwidth_four);
        videoQosSendResolutionFour = findViewById(R.id.video_local_send_resolution_four);
        videoQosSendFrameRateFour = findViewById(R.id.video_local_send_fps_four);
        videoQosSendLostFour = findViewById(R.id.video_local_send_lost_four);
        videoQosSendDelayFour = findViewById(R.id.video_local_send_delay_four);
        videoQosSendJitterFour = findViewById(R.id.video_local_send_jitter_four);

        //recv
        videoQosRecvLayoutOne = findViewById(R.id.video_local_recv_signal_layout_one);
        videoQosRecvTipOne = findViewById(R.id.video_local_recv_tip_text_one);
        videoQosRecvBandwidthOne = findViewById(R.id.video_local_recv_bandwidth_one);
        videoQosRecvResolutionOne = findViewById(R.id.video_local_recv_resolution_one);
        videoQosRecvFramerateOne = findViewById(R.id.video_local_recv_fps_one);
        videoQosRecvLostOne = findViewById(R.id.video_local_recv_lost_one);
        videoQosRecvDelayOne = findViewById(R.id.video_local_recv_delay_one);
        videoQosRecvJitterOne = findViewById(R.id.video_local_recv_jitter_one);

        videoQosRecvLayoutTwo = findViewById(R.id.video_local_recv_signal_layout_two);
        videoQosRecvTipTwo = findViewById(R.id.video_local_recv_tip_text_two);
        videoQosRecvBandwidthTwo = findViewById(R.id.video_local_recv_bandwidth_two);
        videoQosRecvResolutionTwo = findViewById(R.id.video_local_recv_resolution_two);
        videoQosRecvFrameRateTwo = findViewById(R.id.video_local_recv_fps_two);
        videoQosRecvLostTwo = findViewById(R.id.video_local_recv_lost_two);
        videoQosRecvDelayTwo = findViewById(R.id.video_local_recv_delay_two);
        videoQosRecvJitterTwo = findViewById(R.id.video_local_recv_jitter_two);

        videoQosRecvLayoutThree = findViewById(R.id.video_local_recv_signal_layout_three);
        videoQosRecvTipThree = findViewById(R.id.video_local_recv_tip_text_three);
        videoQosRecvBandwidthThree = findViewById(R.id.video_local_recv_bandwidth_three);
        videoQosRecvResolutionThree = findViewById(R.id.video_local_recv_resolution_three);
        videoQosRecvFrameRateThree = findViewById(R.id.video_local_recv_fps_three);
        videoQosRecvLostThree = findViewById(R.id.video_local_recv_lost_three);
        videoQosRecvDelayThree = findViewById(R.id.video_local_recv_delay_three);
        videoQosRecvJitterThree = findViewById(R.id.video_local_recv_jitter_three);
    }

    private void initDataViews() {
        confDataQosLayout = findViewById(R.id.conf_data_qos);
        dataQosSendLayout = findViewById(R.id.data_local_send_signal_layout);
        dataQosSendProtocol = findViewById(R.id.data_local_send_protocol);
        dataQosSendBandwidth = findViewById(R.id.data_local_send_bandwidth);
        dataQosSendResolution = findViewById(R.id.data_local_send_resolution);
        dataQosSendFrameRate = findViewById(R.id.data_local_send_fps);
        dataQosRecvLayout = findViewById(R.id.data_local_recv_signal_layout);
        dataQosRecvProtocol = findViewById(R.id.data_local_recv_protocol);
        dataQosRecvBandwidth = findViewById(R.id.data_local_recv_bandwidth);
        dataQosRecvResolution = findViewById(R.id.data_local_recv_resolution);
        dataQosRecvFrameRate = findViewById(R.id.data_local_recv_fps);
    }

    /**
     * Scrolls both scroll views back to the top-left origin; each is null-checked so a layout
     * without one still works.
     */
    public void resetPosition() {
        if (mVScrollView != null) {
            mVScrollView.scrollTo(0, 0);
        }
        if (mHScrollView != null) {
            mHScrollView.scrollTo(0, 0);
        }
    }

    /**
     * 更新qos界面内容
     *
     * @param confVideoStreamInfoModels 上下行视频流信息
     * @param confAudioStreamInfoModels 上下行音频流信息
     */
    public void updateQosView(List<ConfVideoStreamInfoModel> confVideoStreamInfoModels,
                              List<ConfAudioStreamInfoModel> confAudioStreamInfoModels) {
        // post queues the runnable on the UI thread behind pending events, so callers may be on
        // another thread. The lists are read when the runnable runs, not when it is posted.
        confAudioQosLayout.post(() -> {
            ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
            // Server type 1 selects the path that sorts streams by isReceive and shows raw
            // bitrates; any other type, or a missing ConfApi or type, uses the path that sorts by
            // decoder SSRC and divides video bitrates by 1000.
            if (confApi != null && confApi.getConfServerType() != null && confApi.getConfServerType().getType() == 1) {
                initRTCData(confVideoStreamInfoModels, confAudioStreamInfoModels);
            } else {
                initData(confVideoStreamInfoModels, confAudioStreamInfoModels);
            }
        });
    }

    /**
     * Audio must come first: initAudioData hides the video section and every video slot, and
     * initVideoData then re-shows the slots it fills. If the audio list is empty or its first
     * entry null, nothing is hidden and rows from the previous update keep their visibility.
     */
    private void initData(List<ConfVideoStreamInfoModel> confVideoStreamInfoModels,
                          List<ConfAudioStreamInfoModel> confAudioStreamInfoModels) {
        // 初始化音频数据显示
        initAudioData(confAudioStreamInfoModels);

        // 初始化视频数据显示
        initVideoData(confVideoStreamInfoModels);
    }

    /**
     * Only the first audio model is used; it fills both the send row and the first receive row.
     */
    private void initAudioData(List<ConfAudioStreamInfoModel> confAudioStreamInfoModels) {
        if (confAudioStreamInfoModels == null || confAudioStreamInfoModels.size() < 1) {
            HCLog.d(TAG, "confAudioStreamInfoModels is null");
        } else {
            ConfAudioStreamInfoModel confAudioStreamInfoModel = confAudioStreamInfoModels.get(0);
            if (confAudioStreamInfoModel == null) {
                HCLog.d(TAG, "confAudioStreamInfoModel is null");
            } else {
                setViewVisibility(confAudioQosLayout, View.VISIBLE);
                setViewVisibility(audioQosSendLayout, View.VISIBLE);
                setViewVisibility(audioQosRecvLayout, View.VISIBLE);
                // The extra receive rows, the data section and all video slots are hidden here, so
                // data codec info shown by an earlier updateDataCodecInfo stays hidden until that
                // method runs again.
                setViewVisibility(audioQosRecvLayout2, View.GONE);
                setViewVisibility(audioQosRecvLayout3, View.GONE);
                setViewVisibility(confVideoQosLayout, View.GONE);
                setViewVisibility(confDataQosLayout, View.GONE);
                setViewVisibility(videoQosSendLayoutOne, View.GONE);
                setViewVisibility(videoQosSendLayoutTwo, View.GONE);
                setViewVisibility(videoQosSendLayoutThree, View.GONE);
                setViewVisibility(videoQosSendLayoutFour, View.GONE);
                setViewVisibility(videoQosRecvLayoutOne, View.GONE);
                setViewVisibility(videoQosRecvLayoutTwo, View.GONE);
                setViewVisibility(videoQosRecvLayoutThree, View.GONE);
                // Values are shown as reported, converted by string concatenation with no unit
                // scaling.
                audioQosSendBandwidth.setText(confAudioStreamInfoModel.getUlSendBitRate() + "");
                audioQosSendLost.setText(confAudioStreamInfoModel.getfSendLossFraction() + "");
                audioQosSendDelay.setText(confAudioStreamInfoModel.getfSendDelay() + "");
                audioQosSendJitter.setText(confAudioStreamInfoModel.getfSendJitter() + "");

                audioQosRecvBandwidth.setText(confAudioStreamInfoModel.getUlRecvBitRate() + "");
                audioQosRecvLost.setText(confAudioStreamInfoModel.getfRecvLossFraction() + "");
                audioQosRecvDelay.setText(confAudioStreamInfoModel.getfRecvDelay() + "");
                audioQosRecvJitter.setText(confAudioStreamInfoModel.getfRecvJitter() + "");
            }
        }
    }

    /**
     * A null or empty list returns without touching visibility, leaving the video section as the
     * audio step set it.
     */
    private void initVideoData(List<ConfVideoStreamInfoModel> confVideoStreamInfoModles) {
        if (confVideoStreamInfoModles == null || confVideoStreamInfoModles.size() == 0) {
            HCLog.d(TAG, "empty confVideoStreamInfoModles ");
            return;
        }
        if (confVideoStreamInfoModles.size() == 1) {
            // 如果list中只有一条数据，说明发送接收在一个集合中
            ConfVideoStreamInfoModel confVideoStreamInfoModel = confVideoStreamInfoModles.get(0);
            initVideoDataOnlyOneQos(confVideoStreamInfoModel);
            return;
        }
        // With two or more entries, each entry is treated as a separate send or receive stream.
        initVideoDataMultiQos(confVideoStreamInfoModles);
    }

    /**
     * Walks the list once and sorts entries by decoder SSRC: zero or below is a send stream, above
     * zero a receive stream. Counters advance only for entries with a non-empty encoder or decoder
     * size, so such empty entries take no slot. E.g. [send, receive, send with empty size, send]
     * fills send slots One and Two and receive slot One. Counts past four sends or three receives
     * still advance, but nothing is shown for them.
     */
    private void initVideoDataMultiQos(List<ConfVideoStreamInfoModel> confVideoStreamInfoModles) {
        int videoRecvQosCount = 0;
        int videoSendQosCount = 0;
        // Watch info keyed by decoder SSRC, used only to caption receive slots; the whole array
        // may be null.
        SparseArray<HwmSvcWatchInd> watchSvcConfInfos = ConfUIConfig.getInstance().getWatchSvcConfInfos();
        for (int i = 0; i < confVideoStreamInfoModles.size(); i++) {
            ConfVideoStreamInfoModel singleStreamInfoModel = confVideoStreamInfoModles.get(i);
            if (singleStreamInfoModel == null) {
                continue;
            }
            if (singleStreamInfoModel.getUlDecSsrc() <= 0) {
                // 发送
                if (!TextUtils.isEmpty(singleStreamInfoModel.getAcEncoderSize())) {
                    videoSendQosCount++;
                    initSendVideoQos(videoSendQosCount, singleStreamInfoModel);
                }
            } else {
                // 接收
                if (!TextUtils.isEmpty(singleStreamInfoModel.getAcDecoderSize())) {
                    videoRecvQosCount++;
                    // SparseArray.get returns null for a key it does not hold, which makes the
                    // caption fall back to the chairman name.
                    HwmSvcWatchInd hwmSvcWatchInd =
                            (watchSvcConfInfos != null) ? watchSvcConfInfos.get(singleStreamInfoModel.getUlDecSsrc())
                                    : null;
                    // Looked up again for every accepted receive entry, scanning the participant
                    // list each time.
                    String confChairmanName = getConfChairmanName();
                    if (videoRecvQosCount == 1) {
                        setViewVisibility(videoQosRecvLayoutOne, View.VISIBLE);
                        // The bitrate is divided by 1000 before display, e.g. a reported 2048000
                        // is shown as 2048.
                        videoQosRecvBandwidthOne
                                .setText(singleStreamInfoModel.getUlVideoRecvBitRate() / 1000 + "");
                        setVideoQosRecvTipText(videoQosRecvTipOne, confChairmanName, hwmSvcWatchInd,
                                singleStreamInfoModel);
                        videoQosRecvFramerateOne.setText(singleStreamInfoModel.getUlRecvFrameRate() + "");
                        videoQosRecvResolutionOne.setText(singleStreamInfoModel.getAcDecoderSize() + "");
                        videoQosRecvLostOne.setText(singleStreamInfoModel.getfVideoRecvLossFraction() + "");
                        videoQosRecvDelayOne.setText(singleStreamInfoModel.getfVideoRecvDelay() + "");
                        videoQosRecvJitterOne.setText(singleStreamInfoModel.getfVideoRecvJitter() + "");
                    } else if (videoRecvQosCount == 2) {
                        setViewVisibility(videoQosRecvLayoutTwo, View.VISIBLE);
                        videoQosRecvBandwidthTwo
                                .setText(singleStreamInfoModel.getUlVideoRecvBitRate() / 1000 + "");
                        setVideoQosRecvTipText(videoQosRecvTipTwo, confChairmanName, hwmSvcWatchInd,
                                singleStreamInfoModel);
                        videoQosRecvFrameRateTwo.setText(singleStreamInfoModel.getUlRecvFrameRate() + "");
                        videoQosRecvResolutionTwo.setText(singleStreamInfoModel.getAcDecoderSize() + "");
                        videoQosRecvLostTwo.setText(singleStreamInfoModel.getfVideoRecvLossFraction() + "");
                        videoQosRecvDelayTwo.setText(singleStreamInfoModel.getfVideoRecvDelay() + "");
                        videoQosRecvJitterTwo.setText(singleStreamInfoModel.getfVideoRecvJitter() + "");
                    } else if (videoRecvQosCount == 3) {
                        setViewVisibility(videoQosRecvLayoutThree, View.VISIBLE);
                        videoQosRecvBandwidthThree
                                .setText(singleStreamInfoModel.getUlVideoRecvBitRate() / 1000 + "");
                        setVideoQosRecvTipText(videoQosRecvTipThree, confChairmanName, hwmSvcWatchInd,
                                singleStreamInfoModel);
                        videoQosRecvFrameRateThree.setText(singleStreamInfoModel.getUlRecvFrameRate() + "");
                        videoQosRecvResolutionThree.setText(singleStreamInfoModel.getAcDecoderSize() + "");
                        videoQosRecvLostThree.setText(singleStreamInfoModel.getfVideoRecvLossFraction() + "");
                        videoQosRecvDelayThree.setText(singleStreamInfoModel.getfVideoRecvDelay() + "");
                        videoQosRecvJitterThree.setText(singleStreamInfoModel.getfVideoRecvJitter() + "");
                    }
                }
            }
        }
        // Shows the section if any slot was filled; it is never hidden here, so an update with no
        // usable entries leaves what the audio step set.
        if (videoSendQosCount > 0 || videoRecvQosCount > 0) {
            setViewVisibility(confVideoQosLayout, View.VISIBLE);
        }
    }

    /**
     * Without watch info the chairman name, which may be empty, prefixes the suffix string. With
     * watch info its conference name is used, or the decoder SSRC as text when that name is empty,
     * e.g. SSRC 305 with an empty name gives "305" followed by the suffix.
     */
    private void setVideoQosRecvTipText(TextView textView, String confChairmanName, HwmSvcWatchInd hwmSvcWatchInd,
                                        ConfVideoStreamInfoModel singleStreamInfoModel) {
        if (hwmSvcWatchInd == null) {
            textView.setText(confChairmanName
                    + getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv));
        } else {
            String confName = TextUtils.isEmpty(hwmSvcWatchInd.getConfName()) ?
                    ("" + singleStreamInfoModel.getUlDecSsrc()) :
                    ("" + hwmSvcWatchInd.getConfName());
            textView.setText(confName
                    + getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv));
        }
    }

    /**
     * Maps the 1-based send count to a slot; counts outside 1 to 4 match no branch, so a fifth
     * send stream is dropped.
     */
    private void initSendVideoQos(int videoSendQosCount, ConfVideoStreamInfoModel singleStreamInfoModel) {
        if (videoSendQosCount == 1) {
            setViewVisibility(videoQosSendLayoutOne, View.VISIBLE);
            videoQosSendBandwidthOne.setText(singleStreamInfoModel.getUlVideoSendBitRate() / 1000 + "");
            videoQosSendFrameRateOne.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionOne.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostOne.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayOne.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterOne.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        } else if (videoSendQosCount == 2) {
            setViewVisibility(videoQosSendLayoutTwo, View.VISIBLE);
            videoQosSendBandwidthTwo.setText(singleStreamInfoModel.getUlVideoSendBitRate() / 1000 + "");
            videoQosSendFrameRateTwo.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionTwo.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostTwo.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayTwo.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterTwo.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        } else if (videoSendQosCount == 3) {
            setViewVisibility(videoQosSendLayoutThree, View.VISIBLE);
            videoQosSendBandwidthThree.setText(singleStreamInfoModel.getUlVideoSendBitRate() / 1000 + "");
            videoQosSendFrameRateThree.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionThree.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostThree.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayThree.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterThree.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        } else if (videoSendQosCount == 4) {
            setViewVisibility(videoQosSendLayoutFour, View.VISIBLE);
            videoQosSendBandwidthFour.setText(singleStreamInfoModel.getUlVideoSendBitRate() / 1000 + "");
            videoQosSendFrameRateFour.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionFour.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostFour.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayFour.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterFour.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        }
    }

    /**
     * A single combined model is shown only when both the encoder and decoder sizes are non-empty;
     * otherwise the video section stays hidden from the audio step. Send and receive both go to
     * slot One, and the caption is the suffix string alone with no name in front.
     */
    private void initVideoDataOnlyOneQos(ConfVideoStreamInfoModel confVideoStreamInfoModel) {
        if (confVideoStreamInfoModel == null) {
            return;
        }
        if (TextUtils.isEmpty(confVideoStreamInfoModel.getAcEncoderSize()) || TextUtils
                .isEmpty(confVideoStreamInfoModel.getAcDecoderSize())) {
            return;
        }
        setViewVisibility(videoQosSendLayoutOne, View.VISIBLE);
        videoQosSendBandwidthOne.setText((confVideoStreamInfoModel.getUlVideoSendBitRate() / 1000) + "");
        videoQosSendFrameRateOne.setText(confVideoStreamInfoModel.getUlSendFrameRate() + "");
        videoQosSendResolutionOne.setText(confVideoStreamInfoModel.getAcEncoderSize() + "");
        videoQosSendLostOne.setText(confVideoStreamInfoModel.getfVideoSendLossFraction() + "");
        videoQosSendDelayOne.setText(confVideoStreamInfoModel.getfVideoSendDelay() + "");
        videoQosSendJitterOne.setText(confVideoStreamInfoModel.getfVideoSendJitter() + "");

        setViewVisibility(videoQosRecvLayoutOne, View.VISIBLE);
        videoQosRecvBandwidthOne.setText((confVideoStreamInfoModel.getUlVideoRecvBitRate() / 1000) + "");
        videoQosRecvTipOne.setText(getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv));
        videoQosRecvFramerateOne.setText(confVideoStreamInfoModel.getUlRecvFrameRate() + "");
        videoQosRecvResolutionOne.setText(confVideoStreamInfoModel.getAcDecoderSize() + "");
        videoQosRecvLostOne.setText(confVideoStreamInfoModel.getfVideoRecvLossFraction() + "");
        videoQosRecvDelayOne.setText(confVideoStreamInfoModel.getfVideoRecvDelay() + "");
        videoQosRecvJitterOne.setText(confVideoStreamInfoModel.getfVideoRecvJitter() + "");
        setViewVisibility(confVideoQosLayout, View.VISIBLE);
    }

    /**
     * Same audio-then-video order as initData: initRTCAudioData hides every video slot before
     * initRTCVideoData re-shows them. Unlike initData, the audio step here leaves the video
     * section container's visibility unchanged.
     */
    private void initRTCData(List<ConfVideoStreamInfoModel> confVideoStreamInfoModels,
                             List<ConfAudioStreamInfoModel> confAudioStreamInfoModels) {
        // 初始化音频数据显示
        initRTCAudioData(confAudioStreamInfoModels);

        // 初始化视频数据显示
        initRTCVideoData(confVideoStreamInfoModels);
    }

    /**
     * Returns the name of the first participant with role 1, or an empty string if ConfApi is
     * missing or no participant has that role. getAllParticipants must return a list, since it is
     * iterated without a check.
     */
    private String getConfChairmanName() {
        String chairmanName = "";
        ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
        if (confApi == null) {
            return chairmanName;
        }
        List<HwmParticipantInfo> allParticipants = confApi.getAllParticipants();
        for (HwmParticipantInfo participantInfo : allParticipants) {
            // role 1 is the chairman
            if (1 == participantInfo.getRole()) {
                chairmanName = participantInfo.getName();
                break;
            }
        }
        return chairmanName;
    }

    /**
     * Sorts streams by isReceive alone, with no size filter, so every non-null entry takes a slot
     * in list order; e.g. [receive, send, receive] fills receive One, send One and receive Two.
     */
    private void initRTCVideoData(List<ConfVideoStreamInfoModel> confVideoStreamInfoModles) {
        if (confVideoStreamInfoModles == null || confVideoStreamInfoModles.size() == 0) {
            HCLog.d(TAG, "empty confVideoStreamInfoModles ");
            return;
        }
        int videoRecvQosCount = 0;
        int videoSendQosCount = 0;
        for (int i = 0; i < confVideoStreamInfoModles.size(); i++) {
            ConfVideoStreamInfoModel singleStreamInfoModel = confVideoStreamInfoModles.get(i);
            if (singleStreamInfoModel == null) {
                continue;
            }
            // 发送
            if (!singleStreamInfoModel.isReceive()) {
                videoSendQosCount++;
                initRTCSendVideoData(videoSendQosCount, singleStreamInfoModel);
            } else {
                // 接收
                videoRecvQosCount++;
                initRTCRecvVideoData(videoRecvQosCount, singleStreamInfoModel);
            }
        }
        if (videoSendQosCount > 0 || videoRecvQosCount > 0) {
            setViewVisibility(confVideoQosLayout, View.VISIBLE);
        }
    }

    /**
     * Receive slots One to Three. The bitrate is shown raw, not divided by 1000, and the caption
     * uses the stream's own name; a fourth receive stream is dropped.
     */
    private void initRTCRecvVideoData(int videoRecvQosCount, ConfVideoStreamInfoModel singleStreamInfoModel) {
        if (videoRecvQosCount == 1) {
            setViewVisibility(videoQosRecvLayoutOne, View.VISIBLE);
            videoQosRecvBandwidthOne.setText(singleStreamInfoModel.getUlVideoRecvBitRate() + "");
            videoQosRecvTipOne.setText(singleStreamInfoModel.getName() + getContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv));
            videoQosRecvFramerateOne.setText(singleStreamInfoModel.getUlRecvFrameRate() + "");
            videoQosRecvResolutionOne.setText(singleStreamInfoModel.getAcDecoderSize() + "");
            videoQosRecvLostOne.setText(singleStreamInfoModel.getfVideoRecvLossFraction() + "");
            videoQosRecvDelayOne.setText(singleStreamInfoModel.getfVideoRecvDelay() + "");
            videoQosRecvJitterOne.setText(singleStreamInfoModel.getfVideoRecvJitter() + "");
        } else if (videoRecvQosCount == 2) {
            setViewVisibility(videoQosRecvLayoutTwo, View.VISIBLE);
            videoQosRecvBandwidthTwo.setText(singleStreamInfoModel.getUlVideoRecvBitRate() + "");
            videoQosRecvTipTwo.setText(singleStreamInfoModel.getName() + getContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv));
            videoQosRecvFrameRateTwo.setText(singleStreamInfoModel.getUlRecvFrameRate() + "");
            videoQosRecvResolutionTwo.setText(singleStreamInfoModel.getAcDecoderSize() + "");
            videoQosRecvLostTwo.setText(singleStreamInfoModel.getfVideoRecvLossFraction() + "");
            videoQosRecvDelayTwo.setText(singleStreamInfoModel.getfVideoRecvDelay() + "");
            videoQosRecvJitterTwo.setText(singleStreamInfoModel.getfVideoRecvJitter() + "");
        } else if (videoRecvQosCount == 3) {
            setViewVisibility(videoQosRecvLayoutThree, View.VISIBLE);
            videoQosRecvBandwidthThree.setText(singleStreamInfoModel.getUlVideoRecvBitRate() + "");
            videoQosRecvTipThree.setText(singleStreamInfoModel.getName() + getContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv));
            videoQosRecvFrameRateThree.setText(singleStreamInfoModel.getUlRecvFrameRate() + "");
            videoQosRecvResolutionThree.setText(singleStreamInfoModel.getAcDecoderSize() + "");
            videoQosRecvLostThree.setText(singleStreamInfoModel.getfVideoRecvLossFraction() + "");
            videoQosRecvDelayThree.setText(singleStreamInfoModel.getfVideoRecvDelay() + "");
            videoQosRecvJitterThree.setText(singleStreamInfoModel.getfVideoRecvJitter() + "");
        }
    }

    /**
     * Send slots One to Four, with the raw bitrate; counts above four match no branch and are
     * ignored.
     */
    private void initRTCSendVideoData(int videoSendQosCount, ConfVideoStreamInfoModel singleStreamInfoModel) {
        if (videoSendQosCount == 1) {
            setViewVisibility(videoQosSendLayoutOne, View.VISIBLE);
            videoQosSendBandwidthOne.setText(singleStreamInfoModel.getUlVideoSendBitRate() + "");
            videoQosSendFrameRateOne.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionOne.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostOne.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayOne.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterOne.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        } else if (videoSendQosCount == 2) {
            setViewVisibility(videoQosSendLayoutTwo, View.VISIBLE);
            videoQosSendBandwidthTwo.setText(singleStreamInfoModel.getUlVideoSendBitRate() + "");
            videoQosSendFrameRateTwo.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionTwo.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostTwo.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayTwo.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterTwo.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        } else if (videoSendQosCount == 3) {
            setViewVisibility(videoQosSendLayoutThree, View.VISIBLE);
            videoQosSendBandwidthThree.setText(singleStreamInfoModel.getUlVideoSendBitRate() + "");
            videoQosSendFrameRateThree.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionThree.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostThree.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayThree.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterThree.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        } else if (videoSendQosCount == 4) {
            setViewVisibility(videoQosSendLayoutFour, View.VISIBLE);
            videoQosSendBandwidthFour.setText(singleStreamInfoModel.getUlVideoSendBitRate() + "");
            videoQosSendFrameRateFour.setText(singleStreamInfoModel.getUlSendFrameRate() + "");
            videoQosSendResolutionFour.setText(singleStreamInfoModel.getAcEncoderSize() + "");
            videoQosSendLostFour.setText(singleStreamInfoModel.getfVideoSendLossFraction() + "");
            videoQosSendDelayFour.setText(singleStreamInfoModel.getfVideoSendDelay() + "");
            videoQosSendJitterFour.setText(singleStreamInfoModel.getfVideoSendJitter() + "");
        }
    }

    /**
     * Work starts only if the first entry is non-null; if it is null, nothing is reset or shown
     * even when later entries are valid.
     */
    private void initRTCAudioData(List<ConfAudioStreamInfoModel> confAudioStreamInfoModels) {
        if (confAudioStreamInfoModels == null || confAudioStreamInfoModels.size() < 1) {
            HCLog.d(TAG, "confAudioStreamInfoModels is null");
        } else {
            ConfAudioStreamInfoModel confAudioStreamInfoModel = confAudioStreamInfoModels.get(0);
            if (confAudioStreamInfoModel == null) {
                HCLog.d(TAG, "confAudioStreamInfoModel is null");
            } else {
                // Everything is hidden first, including the audio section itself, which is
                // re-shown below only if some entry was placed.
                setViewVisibility(confAudioQosLayout, View.GONE);
                setViewVisibility(audioQosSendLayout, View.GONE);
                setViewVisibility(audioQosRecvLayout, View.GONE);
                setViewVisibility(audioQosRecvLayout2, View.GONE);
                setViewVisibility(audioQosRecvLayout3, View.GONE);
                setViewVisibility(confDataQosLayout, View.GONE);
                setViewVisibility(videoQosSendLayoutOne, View.GONE);
                setViewVisibility(videoQosSendLayoutTwo, View.GONE);
                setViewVisibility(videoQosSendLayoutThree, View.GONE);
                setViewVisibility(videoQosSendLayoutFour, View.GONE);
                setViewVisibility(videoQosRecvLayoutOne, View.GONE);
                setViewVisibility(videoQosRecvLayoutTwo, View.GONE);
                setViewVisibility(videoQosRecvLayoutThree, View.GONE);
                // Unlike initAudioData, every entry is walked here, not just the first.
                if (confAudioStreamInfoModels != null && confAudioStreamInfoModels.size() > 0) {
                    int audioSendQosCount = 0;
                    int audioRecvQosCount = 0;
                    //这里要分角色显示
                    for (int i = 0; i < confAudioStreamInfoModels.size(); i++) {
                        ConfAudioStreamInfoModel audioStreamInfoModel = confAudioStreamInfoModels.get(i);
                        if (audioStreamInfoModel == null) {
                            HCLog.d(TAG, "confAudioStreamInfoModel is null");
                            continue;
                        }
                        // Each send entry writes to the single send row, so with several send
                        // entries the last one is what shows, though each still counts.
                        if (!audioStreamInfoModel.isReceive()) {
                            audioSendQosCount++;
                            setViewVisibility(audioQosSendLayout, View.VISIBLE);
                            audioQosSendBandwidth.setText(audioStreamInfoModel.getUlSendBitRate() + "");
                            audioQosSendLost.setText(audioStreamInfoModel.getfSendLossFraction() + "");
                            audioQosSendDelay.setText(audioStreamInfoModel.getfSendDelay() + "");
                            audioQosSendJitter.setText(audioStreamInfoModel.getfSendJitter() + "");
                        } else {
                            // Receive entries fill rows one to three in list order; further
                            // receive entries are counted but not shown.
                            audioRecvQosCount++;
                            if (audioRecvQosCount == 1) {
                                setViewVisibility(audioQosRecvLayout, View.VISIBLE);
                                audioQosRecvBandwidth.setText(audioStreamInfoModel.getUlRecvBitRate() + "");
                                audioQosRecvLost.setText(audioStreamInfoModel.getfRecvLossFraction() + "");
                                audioQosRecvDelay.setText(audioStreamInfoModel.getfRecvDelay() + "");
                                audioQosRecvJitter.setText(audioStreamInfoModel.getfRecvJitter() + "");
                            } else if (audioRecvQosCount == 2) {
                                setViewVisibility(audioQosRecvLayout2, View.VISIBLE);
                                audioQosRecvBandwidth2.setText(audioStreamInfoModel.getUlRecvBitRate() + "");
                                audioQosRecvLost2.setText(audioStreamInfoModel.getfRecvLossFraction() + "");
                                audioQosRecvDelay2.setText(audioStreamInfoModel.getfRecvDelay() + "");
                                audioQosRecvJitter2.setText(audioStreamInfoModel.getfRecvJitter() + "");
                            } else if (audioRecvQosCount == 3) {
                                setViewVisibility(audioQosRecvLayout3, View.VISIBLE);
                                audioQosRecvBandwidth3.setText(audioStreamInfoModel.getUlRecvBitRate() + "");
                                audioQosRecvLost3.setText(audioStreamInfoModel.getfRecvLossFraction() + "");
                                audioQosRecvDelay3.setText(audioStreamInfoModel.getfRecvDelay() + "");
                                audioQosRecvJitter3.setText(audioStreamInfoModel.getfRecvJitter() + "");
                            }
                        }
                    }
                    if (audioSendQosCount > 0 || audioRecvQosCount > 0) {
                        setViewVisibility(confAudioQosLayout, View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Posted to the same queue as updateQosView, so the two run in posting order; a later
     * updateQosView whose audio step runs hides the data section again.
     */
    public void updateDataCodecInfo(ConfDataStreamInfoModel info) {
        confAudioQosLayout.post(() -> initDataConfCodecInfo(info));
    }

    /**
     * Null info returns at once and leaves the section as it is.
     */
    private void initDataConfCodecInfo(ConfDataStreamInfoModel info) {
        if (info == null) {
            return;
        }
        setViewVisibility(confDataQosLayout, View.VISIBLE);
        setViewVisibility(dataQosSendLayout, View.VISIBLE);
        // The send row always shows placeholders; only the receive row carries values.
        dataQosSendProtocol.setText("--");
        dataQosSendBandwidth.setText("--");
        dataQosSendFrameRate.setText("--");
        dataQosSendResolution.setText("--");

        setViewVisibility(dataQosRecvLayout, View.VISIBLE);
        dataQosRecvProtocol.setText(info.getCodecVersion());
        // The byte rate is divided by 1000L; for an integral rate the remainder is dropped, e.g.
        // 256999 is shown as 256.
        dataQosRecvBandwidth.setText(info.getByteRate() / 1000L + "");
        dataQosRecvFrameRate.setText(info.getFrameRate());
        dataQosRecvResolution.setText(info.getResolution());
    }

    /**
     * Null-tolerant visibility setter used for every show and hide, so a container missing from
     * the layout is skipped instead of failing.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Landscape and portrait each set a fixed panel size from dimension resources; any other
     * value, such as ORIENTATION_UNDEFINED, leaves the size unchanged.
     */
    public void onOrientationChanged(int newOrientation) {
        if (getResources() == null) {
            return;
        }
        int height;
        int width;
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_600);
            height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_327);
            if (mQosView != null) {
                // The existing params are changed in place and set back, because setLayoutParams
                // is what triggers the new layout pass.
                ViewGroup.LayoutParams layoutParams = mQosView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mQosView.setLayoutParams(layoutParams);
            }
        } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses its own pair of dimension resources; the same params update as in
            // landscape follows.
            width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_342);
            height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_348);
            if (mQosView != null) {
                ViewGroup.LayoutParams layoutParams = mQosView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mQosView.setLayoutParams(layoutParams);
            }
        }
    }
}
