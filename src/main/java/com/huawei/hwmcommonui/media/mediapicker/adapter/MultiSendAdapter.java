/*
 * Shows a list of MediaBean entries as ViewPager pages: entries with a positive duration become
 * video pages driven by a SetVideo controller, and all others become zoomable images or GIFs
 * loaded through a LoadStrategy. Two per-position maps, pagers and videos, hold the live pages so
 * that callers can reach the current zoom view or video controller by index, and destroyItem
 * empties them again. Clicks on image pages reach the listener given to setListener, either
 * straight from ZoomImageView single taps or through OnViewClick, which lets UiHook run around the
 * click. Each SetVideo ties its MediaPlayer to the SurfaceView callbacks, audio focus, a Handler
 * that updates progress once a second, and the title bar of the hosting PictureScanActivity.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.huawei.hwmcommonui.media.mediapicker.logic.LoadStrategy;
import com.huawei.hwmcommonui.media.mediapicker.logic.LoadStrategyGlide;
import com.huawei.hwmcommonui.media.mediapicker.ui.PictureScanActivity;
import com.huawei.hwmcommonui.media.mediapicker.ui.SwitchPager;
import com.huawei.hwmcommonui.media.mediapicker.ui.ZoomImageView;
import com.huawei.hwmcommonui.media.mediapicker.ui.ZoomImageView.SingleClick;
import com.huawei.hwmcommonui.media.model.MediaBean;
import com.huawei.hwmcommonui.media.util.UmUtil;
import com.huawei.hwmcommonui.utils.DateUtil;
import com.huawei.hwmcommonui.utils.MapFactory;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.Closeables;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultiSendAdapter extends PagerAdapter implements ZoomAdapter
{
    /**
     * Backing list of pages; the constructor swaps a null list for an empty one, so getCount can
     * read its size directly.
     */
    private List<MediaBean> files;

    /**
     * Position to ZoomImageView for image pages that are currently instantiated; filled in
     * instantiateItem and emptied by destroyItem and notifyDataSetChanged(int).
     */
    private Map<Integer, SwitchPager> pagers = null;
    
    /**
     * Position to video controller for video pages that are currently instantiated; destroyItem
     * removes the entry before releasing its player.
     */
    private Map<Integer, SetVideo> videos = null;
    
    /**
     * Loads each full-size image or GIF into its target view; every call here passes 0 as the last
     * argument.
     */
    private LoadStrategy strategy = new LoadStrategyGlide();
    
    private LayoutInflater inflater;
    
    /**
     * One instance shared by all zoom views; it forwards single taps to listener.
     */
    private OnSingleClick mOnSingleClick = new OnSingleClick();
    
    /**
     * One instance shared by every image page root; it goes through UiHook before reaching
     * listener.
     */
    private OnViewClick mOnViewClick = new OnViewClick();
    
    /**
     * Outside click handler for image pages; while null, taps and clicks on those pages do
     * nothing.
     */
    private OnClickListener listener;
    
    private Activity context;
    
    /**
     * Stored as the page view's tag under hwmconf_holderKey so that destroyItem can find the zoom
     * view again from the page object alone.
     */
    private static class SendHolder
    {
        public ZoomImageView zoomIv;
        
        public ImageView glideIv;
    }
    
    /**
     * Looks up the views of the hwmconf_video_player layout once; SetVideo copies each reference
     * into its own fields.
     */
    private static class VideoHolder
    {
        private ImageView startLayout;
        
        private Button startBtn;
        
        private ImageView startBtnBig;
        
        private SurfaceView playerSv;
        
        private TextView videoSize;
        
        private ProgressBar playProgressBar;
        
        /**
         * 拖动条布局
         */
        private RelativeLayout seekbarLayout;
        
        /**
         * 当前时长
         */
        private TextView currTimeTv;
        
        private TextView totalTimeTv;
        
        public VideoHolder(View convertView)
        {
            this.startLayout = convertView.findViewById(R.id.rlPlayerStart);
            this.startBtn = convertView.findViewById(R.id.btn_play);
            this.startBtnBig = convertView.findViewById(R.id.play_btn_big);
            this.playerSv = convertView.findViewById(R.id.svPlayer);
            this.videoSize = convertView.findViewById(R.id.videoSize);
            this.playProgressBar = convertView.findViewById(R.id.sbVideo);
            this.seekbarLayout = convertView.findViewById(R.id.rlSeekBar);
            this.currTimeTv = convertView.findViewById(R.id.tvCurrTime);
            this.totalTimeTv = convertView.findViewById(R.id.tvTotalTime);
        }
        
    }
    
    /**
     * Controller for one video page: the constructor wires clicks and the surface callback and
     * shows a thumbnail, surfaceCreated builds and prepares the player, startPlayer and
     * pausePlayer toggle playback, surfaceDestroyed or videoPause parks it, and videoDestroy
     * releases it.
     */
    public static class SetVideo
    {
    
        private Activity context;
        
        public static final int FROM_CHAT_ACTIVITY = 4;
    
        /**
         * Shared by every player; it only logs, and returning false makes MediaPlayer call the
         * completion listener afterwards, so the page resets to its stopped state.
         */
        private static MediaPlayer.OnErrorListener onErrorListener = (player, what, extra) -> {
            HCLog.d("", "what = " + what + "/extra = " + extra);
            return false;
        };
        
        private ImageView startLayout;
        
        private Button startBtn;
        
        private ImageView startBtnBig;
        
        private SurfaceView playerSv;
        
        private TextView videoSize;
        
        private ProgressBar playProgressBar;
        
        /**
         * 拖动条布局
         */
        private RelativeLayout seekbarLayout;
        
        /**
         * 当前时长
         */
        private TextView currTimeTv;
        
        private TextView totalTimeTv;
        
        /**
         * Null until surfaceCreated builds one, and set back to null by a successful
         * releasePlayer.
         */
        private MediaPlayer player = null;
        
        private SurfaceHolder surfaceHolder;
        
        /**
         * Total time in ms shown before the real duration is known; onPrepared replaces it through
         * initTotalTime, which keeps it at least one second.
         */
        private int videoTime = 1000;
        
        /**
         * Package-visible so that SetVideoClickListener can read it to choose between pausing and
         * starting.
         */
        boolean playing;
        
        /**
         * Set on completion and cleared by startPlayer; while set, progress ticks do nothing and
         * the next surfaceCreated builds a fresh player.
         */
        private boolean isCompleted;
        
        private String videoPath;
        
        private static final int HIDE_TITLE_BUTTOM = 96;
        
        private static final int PLAY = 80;
        
        private static final int ONE_SECOND = 1000;
        
        /**
         * Set once onPrepared runs; while it is still false, startPlayer builds the player again
         * before starting.
         */
        private boolean isPrepared;
        
        /**
         * Set when the surface goes away; the next surfaceCreated then keeps the existing player
         * and resumes it if it had played past 100 ms.
         */
        private boolean isBackground = false;
        
        /**
         * Tells a later AUDIOFOCUS_GAIN to restart playback; it is cleared by user clicks,
         * preparation, completion and surface loss so a stale pause is not resumed.
         */
        boolean focusChangePause;
        
        public SetVideo(VideoHolder holder, Activity context, String filePath)
        {
            this.startLayout = holder.startLayout;
            this.startBtn = holder.startBtn;
            this.startBtnBig = holder.startBtnBig;
            this.playerSv = holder.playerSv;
            this.videoSize = holder.videoSize;
            this.playProgressBar = holder.playProgressBar;
            this.seekbarLayout = holder.seekbarLayout;
            this.currTimeTv = holder.currTimeTv;
            this.totalTimeTv = holder.totalTimeTv;
            this.context = context;
            this.videoPath = filePath;
            // Must run after the view fields are copied, because it attaches listeners to those
            // views and loads the thumbnail into startLayout.
            initializeComposition();
        }
        
        /**
         * Abandons focus with the same listener instance used in requestAudioFocus, which is how
         * AudioManager matches the request being given up.
         */
        private void abandonAudioFocus() {
            AudioManager audioFocus = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioFocus.abandonAudioFocus(focusChangeListener);
        }
    
        private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener()
        {
            public void onAudioFocusChange(int focusChange)
            {
                switch (focusChange)
                {
                    // A transient loss pauses playback and sets the flag, so the matching
                    // AUDIOFOCUS_GAIN starts playback again.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        pausePlayer();
                        focusChangePause = !playing;
                        break;
                    // Playback restarts on gain only when the flag from a focus loss is still set,
                    // and the flag is cleared so that one gain resumes at most once.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (focusChangePause)
                        {
                            startPlayer();
                            focusChangePause = false;
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        pausePlayer();
                        // 当前播放的时候，才触发暂停的焦点监听
                        focusChangePause = !playing;
                        break;
                    default:
                        break;
                }
            }
        };
        
        private OnPreparedListener onPreparedListener = new OnPreparedListener()
        {
            
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                HCLog.d("", "player prepare onPrepared...");
                
                // Now that the duration is known, the total label is updated (clamped to one
                // second) and the bar maximum is set in ms, so ticks can pass getCurrentPosition
                // straight to setProgress.
                initTotalTime(player.getDuration());
                playProgressBar.setMax(player.getDuration());
                isPrepared = true;
                focusChangePause = false;
            }
            
        };
        
        private OnCompletionListener onCompletionListener = new OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // 播放完毕
                HCLog.d("", "player onCompletion...");
                // Resets the page to its stopped state: progress and time at zero, thumbnail
                // overlay and play buttons shown, title shown and audio focus given up;
                // isCompleted also makes the next surfaceCreated build a new player.
                isCompleted = true;
                playing = false;
                if (context != null)
                {
                    ((PictureScanActivity)context).isShowTitle(true);
                }
                if (player != null)
                {
                    playProgressBar.setProgress(0);
                }
                startLayout.setVisibility(View.VISIBLE);
                startBtnBig.setVisibility(View.VISIBLE);
                startBtn.setBackgroundResource(R.drawable.hwmconf_icon_video_play_select);
                currTimeTv.setText(formatTime(0));
                handler.removeMessages(HIDE_TITLE_BUTTOM);
                abandonAudioFocus();
                focusChangePause = false;
            }
        };
        
        /**
         * One listener per controller; it gets this instance so that its static handleClick can
         * reach the playback state.
         */
        private OnClickListener listener = new SetVideoClickListener(this);

        /**
         * Created without an explicit Looper, so messages run on the thread that builds the
         * controller, which is the thread running instantiateItem.
         */
        private Handler handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    // Each tick shows the current position and sends the next tick one second
                    // later only while playing with more than a second left; for example, at 9500
                    // of 10000 ms no tick is sent and completion resets the page.
                    case UPDATE_PLAYER_PROGRESS:
                        if (player == null || isCompleted)
                        {
                            return;
                        }
                        // 更新播放器进度
                        int current = player.getCurrentPosition();
                        playProgressBar.setProgress(current);
                        currTimeTv.setText(formatTime(current));
                        if (player.isPlaying() && player.getDuration() - current > ONE_SECOND)
                        {
                            updateProgress(ONE_SECOND);
                        }
                        break;
                    // Starts playback on the handler's thread; startPlayer itself ignores the call
                    // when there is no player or it is already playing.
                    case PLAY:
                        startPlayer();
                        break;
                }
            }
        };

        private static final int UPDATE_PLAYER_PROGRESS = 8;
        
        /**
         * Only wires views and the surface callback; the MediaPlayer is not built here but in
         * surfaceCreated, once there is a surface to draw on.
         */
        public void initializeComposition()
        {
            startBtn.setOnClickListener(listener);
            startBtnBig.setOnClickListener(listener);
            playerSv.setOnClickListener(listener);
            surfaceHolder = playerSv.getHolder();
            surfaceHolder.addCallback(callback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            processThumbnail();
        }
        
        private SurfaceHolder.Callback callback = new SurfaceHolder.Callback()
        {
            @SuppressWarnings("deprecation")
            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                try
                {
                    // Skips setting up a player when the activity is already closing.
                    if (context.isFinishing())
                    {
                        HCLog.i("", "activity is finishing, will not continue.");
                        return;
                    }
                    // The existing player is reused only when coming back from the background with
                    // playback unfinished; a first show, a finished video or a missing player all
                    // release and rebuild, so a page that has just appeared always starts with a
                    // new prepared player.
                    if (player == null || !isBackground || isCompleted)
                    {
                        HCLog.d("", "init");
                        releasePlayer();
                        initializePlayer();
                    }
                    // The display is attached on every creation because a recreated surface is a
                    // new holder.
                    player.setDisplay(holder);
                    // Resumes only if playback had really advanced past 100 ms before the surface
                    // was lost; any exception, such as a bad player state, is logged and leaves
                    // the page as it is.
                    if (isBackground && player.getCurrentPosition() > 100)
                    {
                        startPlayer();
                    }
                    isBackground = false;
                }
                catch (Exception e)
                {
                    HCLog.e("", e.toString());
                }
            }
            
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {
                HCLog.d("", "format = " + format + "width = " + width + "/height = " + height);
            }
            
            // Marks the page as backgrounded so the next surfaceCreated keeps this player, pauses
            // it, and clears the focus flag so a later focus gain does not restart a hidden video.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                HCLog.d("", "destroy");
                isBackground = true;
                pausePlayer();
                focusChangePause = false;
            }
        };
        
        /**
         * Lets Glide decode an image from the video file into the start overlay, with a cross-fade
         * and a default placeholder; any failure is only logged, leaving the placeholder in place.
         */
        private void processThumbnail()
        {
            try
            {
                File file = new File(videoPath);
                Glide.with(context)
                        .load(file)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.hwmconf_circle_video_default)
                        .into(startLayout);
            }
            catch (Exception e)
            {
                HCLog.i("", e.toString());
            }
        }

        private String formatTime(int mSec)
        {
            // The millisecond count is widened to long before formatting with the mm:ss pattern.
            String time = DateUtil.formatMillisInterval(mSec * 1L, "mm:ss");
            return time;
        }
        
        @SuppressWarnings("deprecation")
        private void initializePlayer()
        {
            FileInputStream file = null;
            try
            {
                // Each call builds a new player, registers the listeners, opens the file through a
                // descriptor and prepares it synchronously; IO failures are logged and leave a
                // player that was never prepared.
                player = new MediaPlayer();
                player.setOnVideoSizeChangedListener((mediaPlayer, width, height) -> {
                    HCLog.d("", "width = " + width + "/height = " + height);
                    // A size report with a zero width or height is ignored, so setPreviewSize
                    // never divides by a zero dimension from this path.
                    if (width == 0 || height == 0) {
                            HCLog.d("", "invalid video width(" + width + ") or height(" + height + ")");
                            return;
                    }
                    setPreviewSize(width, height);
                });
                // Shows the stored total time at once, so the label is filled before the real
                // duration arrives in onPrepared.
                initTotalTime(videoTime);
                player.setOnPreparedListener(onPreparedListener);
                player.setOnCompletionListener(onCompletionListener);
                player.setOnErrorListener(onErrorListener);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                File videoFile = FileUtil.newFile(this.videoPath);
                // The stream is closed in the finally block once its descriptor has been handed to
                // setDataSource, which MediaPlayer allows as soon as that call returns.
                file = new FileInputStream(videoFile);
            
                player.setDataSource(file.getFD());
                player.prepare();
                // Starts playback and pauses it straight away if it is running, leaving the player
                // paused near the beginning rather than only prepared.
                player.start();
                if (player.isPlaying())
                {
                    player.pause();
                }
            }
            catch (FileNotFoundException e)
            {
                HCLog.e("", e.toString());
            }
            catch (IOException e)
            {
                HCLog.e("", e.toString());
            }
            finally
            {
                Closeables.closeCloseable(file);
            }
        }

        private void initTotalTime(int videoTime)
        {
            // Durations under one second are raised to it, so a 400 ms clip is shown as lasting
            // 1000 ms.
            this.videoTime = videoTime < ONE_SECOND ? ONE_SECOND : videoTime;
            String time = formatTime(this.videoTime);
            totalTimeTv.setText(time);
        }
        
        // 按屏幕大小缩放视频显示区域并居中
        private void setPreviewSize(int width, int height)
        {
            int tempWidth = 0;
            int tempHeight = 0;
            int screenWidth = 0;
            int screenHeight = 0;
            
            // The width is checked before it is used as a divisor in the portrait branch.
            if (width == 0)
            {
                HCLog.e("", "height = " + height);
                return;
            }
            
            // 获取屏幕的宽高
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            
            // A video larger than the screen in either dimension is shrunk by the bigger ratio and
            // rounded up; on a 1080x1920 screen a 1920x1080 video gives ratio 1.78 and a 1080x608
            // view.
            if (width > dm.widthPixels || height > dm.heightPixels)
            {
                float xPercent = width / (float)dm.widthPixels;
                float yPercent = height / (float)dm.heightPixels;
                float percent = Math.max(xPercent, yPercent);
                screenWidth = (int)Math.ceil(width / percent);
                screenHeight = (int)Math.ceil(height / percent);
            }
            else if (dm.widthPixels < dm.heightPixels)
            {
                // On a portrait screen a smaller video is stretched to the full width; a 640x480
                // video on 1080x1920 scales by 1.6875 to 1080x810.
                float percent = (dm.widthPixels) / (float)width;
                screenHeight = (int)((height * percent));
                screenWidth = dm.widthPixels;
            }
            else
            {
                // On a landscape or square screen a smaller video is stretched to the full height,
                // with the width scaled by the same factor.
                float percent = (dm.heightPixels) / (float)height;
                screenWidth = (int)((width * percent));
                screenHeight = dm.heightPixels;
            }
            HCLog.d("", "dm.widthPixels = " + dm.widthPixels + "dm.heightPixels = " + dm.heightPixels);
            
            // 获取video的屏幕的宽高
            tempHeight = screenHeight;
            tempWidth = screenWidth;
            
            // Keeps the screen on while this surface is showing, and centres the resized
            // SurfaceView in its RelativeLayout parent.
            surfaceHolder.setKeepScreenOn(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tempWidth, tempHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playerSv.setLayoutParams(layoutParams);
        }
        
        final void startPlayer()
        {
            try
            {
                // Does nothing without a player or while it is already playing, so repeated clicks
                // or PLAY messages do not restart or stack ticks.
                if (player == null || player.isPlaying())
                {
                    return;
                }
                if (!isPrepared)
                {
                    initializePlayer();
                }
    
                requestAudioFocus();
                
                // After focus is requested, playback starts and a tick is sent at once so the bar
                // and time update right away, then once a second from the handler.
                player.start();
    
                updateProgress(0);
                playing = true;
                isCompleted = false;
                
                startLayout.setVisibility(View.GONE);
                startBtnBig.setVisibility(View.GONE);
                startBtn.setBackgroundResource(R.drawable.hwmconf_icon_video_pause_select);
                ((PictureScanActivity)context).isShowTitle(false);
                DeviceUtil.setKeepScreenOn(context);
                
            }
            catch (Exception e)
            {
                HCLog.e("", e.toString());
            }
        }
    
        private boolean requestAudioFocus() {
            AudioManager audioFocus = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
            // Asks for exclusive transient focus from KitKat on and for a transient focus that
            // lets others duck on older systems; the return value says whether focus was granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
            }
            int result = audioFocus.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, durationHint);
            HCLog.d("", "result = " + result);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        
    
        
        private void updateProgress(int delayMillis)
        {
            Message msg = handler.obtainMessage(UPDATE_PLAYER_PROGRESS);
            // Any pending tick is removed before the new one is sent, so at most one progress
            // update is ever queued; the message obtained just before is not yet in the queue and
            // is not affected.
            handler.removeMessages(UPDATE_PLAYER_PROGRESS);
            handler.sendMessageDelayed(msg, delayMillis);
        }
        
        public void pausePlayer()
        {
            try
            {
                // Does nothing unless the player is actually playing, so calls from focus loss and
                // surface loss on an idle page have no effect.
                if (player == null || !player.isPlaying())
                {
                    return;
                }
                abandonAudioFocus();
                player.pause();
                startBtn.setBackgroundResource(R.drawable.hwmconf_icon_video_play_select);
                startBtnBig.setVisibility(View.VISIBLE);
                startBtnBig.setVisibility(View.VISIBLE);
                startLayout.setVisibility(View.VISIBLE);
                // The wake lock is released on pause; pending ticks stop by themselves because the
                // handler only sends the next tick while the player is playing.
                DeviceUtil.releaseWakeLock();
                playing = false;
                ((PictureScanActivity)context).isShowTitle(true);
            }
            catch (Exception e)
            {
                HCLog.e("", e.toString());
            }
        }
        
        public void videoPause()
        {
            // Takes the same path as losing the surface: the page is marked backgrounded and
            // paused, and the next surfaceCreated keeps and may resume this player.
            callback.surfaceDestroyed(null);
        }
        
        public void videoDestroy()
        {
            // Called by destroyItem through Foundation's thread handle once the page has left the
            // pager.
            releasePlayer();
        }
        
        private void releasePlayer()
        {
            if (player != null)
            {
                try
                {
                    // Stops only a running player before reset and release; an
                    // IllegalStateException is logged, and the field then keeps the old, possibly
                    // half-released player.
                    if (player.isPlaying())
                    {
                        player.stop();
                    }
                    player.reset();
                    player.release();
                    player = null;
                }
                catch (IllegalStateException e)
                {
                    HCLog.e("", e.toString());
                }
            }
        }

    }
    
    public MultiSendAdapter(Activity context, List<MediaBean> files)
    {
        HCLog.d("", "MultiSendAdapter prepare");
        // A null list becomes an empty list, so the pager shows no pages instead of failing in
        // getCount.
        if (files == null)
        {
            files = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(context);
        this.pagers = MapFactory.newMap();
        this.videos = MapFactory.newMap();
        this.context = context;
        this.files = files;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page object returned by instantiateItem is its root view itself.
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        MediaBean mediaBean = getFile(position);
        // A positive duration is what marks an entry as a video; the construction time of its
        // controller is measured and logged.
        if (mediaBean.getDuration() > 0)
        {
            HCLog.i("", "instantiateItem video");
            View view = inflater.inflate(R.layout.hwmconf_video_player, container, false);
            VideoHolder videoHolder = new VideoHolder(view);
            Date start = new Date(System.currentTimeMillis());
            SetVideo setVideo = new SetVideo(videoHolder,context, mediaBean.getFilePath());
            long end = new Date(System.currentTimeMillis()).getTime() - start.getTime();
            videos.put(position, setVideo);
            HCLog.i("", "setVideoView null ==" + end);
            container.addView(view);
            return view;
        }
        else
        {
            View view = inflater.inflate(R.layout.hwmconf_picture_scan, container, false);
            SendHolder holder = new SendHolder();
            view.setTag(R.id.hwmconf_holderKey, holder);
            holder.glideIv = (ImageView)view.findViewById(R.id.glide_iv);
            holder.zoomIv = (ZoomImageView)view.findViewById(R.id.zoom_iv);
            // The zoom view's id is set to its page position, and it is registered in pagers even
            // for GIF pages, where it stays hidden.
            holder.zoomIv.setId(position);
            holder.zoomIv.setMaxScaleMultiple(8.0f);
            holder.zoomIv.setMinScaleMultiple(0.3f);
            pagers.put(position, holder.zoomIv);
            String path = mediaBean.getFilePath();
            // GIFs are shown in the plain ImageView without zoom or single-tap handling; other
            // images go into the zoom view, whose single taps reach listener.
            if (UmUtil.isGif(path))
            {
                holder.zoomIv.setVisibility(View.GONE);
                holder.zoomIv.setSingleClick(null);
                holder.glideIv.setVisibility(View.VISIBLE);
                strategy.full(context, path, holder.glideIv, 0);
            }
            else
            {
                holder.glideIv.setVisibility(View.GONE);
                holder.zoomIv.setVisibility(View.VISIBLE);
                holder.zoomIv.setSingleClick(mOnSingleClick);
                strategy.full(context, path, holder.zoomIv, 0);
                
            }
            
            // The page root gets the shared click handler as well, so clicks outside the image
            // also reach listener via UiHook.
            view.setOnClickListener(mOnViewClick);
            container.addView(view);
            return view;
        }
    }
    
    public MediaBean getFile(final int position)
    {
        // Any failure, such as a position outside the list, yields null instead of an exception.
        try{
            return files.get(position);
        }
        catch (Exception e){
            return null;
        }
    }
    
    @Override
    public void destroyItem(ViewGroup container, final int position, Object object)
    {
        MediaBean mediaBean = getFile(position);
        // For video pages the controller is removed from the map first and its player is then
        // released through Foundation's thread handle, while the view is removed at once.
        if (mediaBean.getDuration() > 0)
        {
            Date start = new Date(System.currentTimeMillis());
            final SetVideo video = videos.remove(position);
            Foundation.getThreadHandle().start(() -> {
                if (video != null) {
                    video.videoDestroy();
                }
            });
            container.removeView((View)object);
            long end = new Date(System.currentTimeMillis()).getTime() - start.getTime();
            HCLog.i("", "destroyItem video =" + end);
        }
        else
        {
            pagers.remove(position);
            View layout = (View)object;
            container.removeView(layout);
            // For image pages the bitmap is detached from the zoom view without recycling it; only
            // notifyDataSetChanged(int) recycles bitmaps.
            SendHolder holder = (SendHolder)layout.getTag(R.id.hwmconf_holderKey);
            BitmapDrawable drawable = (BitmapDrawable)holder.zoomIv.getDrawable();
            if (drawable != null)
            {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null)
                {
                    holder.zoomIv.setImageBitmap(null);
                }
            }
        }
        
    }
    
    @Override
    public int getCount()
    {
        return files.size();
    }
    
    @Override
    public int getItemPosition(Object object)
    {
        // Reporting every page as changed makes the ViewPager destroy and rebuild all pages on
        // notifyDataSetChanged, so replaced files load again.
        return POSITION_NONE;
    }
    
    /**
     * 设置查看大图页面点击动作
     * 
     * @param listener 查看大图页面点击动作
     */
    public void setListener(OnClickListener listener)
    {
        // May be null; the click handlers check it before every call.
        this.listener = listener;
    }
    
    /**
     * 获取当前的pager 具体实现了 zoom-ImageView
     */
    @Override
    public SwitchPager currentPager(int index)
    {
        // Returns null for a position whose page is not currently instantiated.
        return pagers.get(index);
    }
    
    public SetVideo videoPage(int index) {
        // Returns null for a position without a live video page, including image pages.
        return videos.get(index);
    }
    
    /**
     * 重置页卡,销毁旧图
     */
    public void notifyDataSetChanged(int index)
    {
        // The index must belong to an instantiated image page, or the lookup returns null and
        // getDrawable throws; the bitmap is detached and recycled, and the full refresh that
        // rebuilds the pages runs only when a bitmap was present.
        ZoomImageView zoomImage = (ZoomImageView)pagers.get(index);
        pagers.remove(index);
        BitmapDrawable drawable = (BitmapDrawable)zoomImage.getDrawable();
        if (drawable != null)
        {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null)
            {
                zoomImage.setImageBitmap(null);
                if (!bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
                notifyDataSetChanged();
            }
        }
    }
    
    /**
     * 点击事件
     */
    class OnViewClick implements OnClickListener
    {
        /**
         * Static description of onClick that each click passes to UiHook, built once when the
         * class is loaded.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        
        static
        {
            initJoinPoint();
        }
        
        private OnViewClick()
        {
            
        }
        
        private static void initJoinPoint()
        {
            Factory factory = new Factory("MultiSendAdapter.java", OnViewClick.class);
            clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.media.mediapicker.adapter.MultiSendAdapter$OnViewClick", "android.view.View", "v", "", "void"), 165);
        }
        
        /**
         * Runs the real click once UiHook lets it through: it forwards the view to the adapter's
         * listener when one is set.
         */
        static final void handleClick(OnViewClick click, View v, JoinPoint point)
        {
            if (null != click.getAdapter().listener)
            {
                click.getAdapter().listener.onClick(v);
            }
        }
        
        /**
         * onClick
         * @param v View
         */
        @Override
        public void onClick(View v)
        {
            try
            {
                // Packs this handler, the view and a join point into a closure and lets UiHook run
                // around it; the closure ends in handleClick, and any Throwable from the hook is
                // rethrown unchanged.
                JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
                UiHook hook = UiHook.aspectOf();
                Object[] state = new Object[]{this, v, point};
                hook.aroundJoinClickPoint((new OnViewClickClosure(state)).linkClosureAndJoinPoint(69648));
            }
            catch (Throwable t)
            {
                throw sneakyThrow(t);
            }
        }
        
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
        {
            // The unchecked generic cast lets a checked Throwable leave onClick without being
            // declared; the method never returns normally.
            throw (T)t;
        }
        
        private MultiSendAdapter getAdapter()
        {
            // Gives the static handleClick access to the enclosing adapter's listener.
            return MultiSendAdapter.this;
        }
        
    }
    
    /**
     * Forwards zoom view single taps straight to listener without going through UiHook, and leaves
     * long clicks unconsumed by returning false.
     */
    private class OnSingleClick implements SingleClick
    {
        
        @Override
        public void onSingleClick(View view)
        {
            if (null != listener)
            {
                listener.onClick(view);
            }
        }
        
        @Override
        public boolean onLongClick(View v)
        {
            return false;
        }
        
    }
    
}
