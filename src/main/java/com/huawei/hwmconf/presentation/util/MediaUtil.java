/*
 * Plays keypad tones, call and conference rings and vibration through one process-wide instance.
 * playResponseRing, playDudu, playCustomRing and the non-default branch of playCallRing all go
 * through playRing. playRing may start vibration, opens a raw resource descriptor on the calling
 * thread and hands a PlayAction to a lazily created single-thread executor. The system default
 * ringtone takes a separate path through thread_getExecutorService. Both background jobs share one
 * lazily created MediaPlayer and request audio focus with the same listener. stopPlayer undoes all
 * of this: it cancels vibration, abandons focus, releases the player and shuts the executor down,
 * so the next play builds a new one.
 */
package com.huawei.hwmconf.presentation.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class MediaUtil {
    private static final String TAG = MediaUtil.class.getSimpleName();

    /**
     * Maps the file name a caller passes to the raw resource id that playRing opens; lookup is by
     * exact name.
     */
    private static Map<String, Integer> ringResoures = new HashMap<>();

    static {
        ringResoures.put("conf_in.wav", R.raw.conf_in);
        ringResoures.put("conf_ring.wav", R.raw.conf_ring);
    }

    /**
     * A single-thread executor, so playback jobs run one at a time in submission order. It is
     * created on demand and set back to null on release.
     */
    private ExecutorService executorService;

    private static final String DUDU = "dudu.wav";

    /**
     * The same listener object goes to both requestAudioFocus and abandonAudioFocus, because
     * AudioManager matches the abandon call to the request by listener.
     */
    private AudioManager.OnAudioFocusChangeListener mListener = new OnListener();

    private final AudioManager manager;

    private Context context;

    private static MediaUtil instance;

    private Vibrator vib;

    /**
     * One player is reused by every playback job. It is guarded by this object's monitor and is
     * null after release until a job asks for it again.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Same value as AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE; it is used as the focus hint
     * on API 19 and later.
     */
    static final int AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE = 4;

    private MediaUtil() {
        this.context = Utils.getApp();
        manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Nothing plays while ins or its pool is null; sound ids are looked up by key in soundSrc.
     */
    private static class KeypadSounds {
        private static KeypadSounds ins;

        private SoundPool spool;

        private Map<Integer, Integer> soundSrc;

        public static synchronized void play(int key) {
            if (ins != null && ins.spool != null) {
                // Plays at full left and right volume, priority 1, loop 0 (once) and rate 1f; a
                // key with no entry passes -1 as the sound id.
                ins.spool.play(ins.getSounds(key), 1, 1, 1, 0, 1f);
            }
        }

        private synchronized int getSounds(int key) {
            Integer sounds = null;
            if (ins.soundSrc != null) {
                sounds = ins.soundSrc.get(key);
            }
            return sounds == null ? -1 : sounds;
        }
    }

    // 单例形式实例化MediaUtil对象
    public static MediaUtil getInstance() {
        // Takes the class lock on every call, not only the first.
        synchronized (MediaUtil.class) {
            if (instance == null) {
                instance = new MediaUtil();
            }
        }
        return instance;
    }
    /*
     * 拨号盘按键声
     */

    public void playSound(int id) {
        // A key tone plays only in normal ringer mode with the system dial-pad tone setting on; a
        // missing setting counts as on because of the default 1.
        boolean isNormal = AudioManager.RINGER_MODE_NORMAL == manager.getRingerMode();
        boolean isToneOn = 1 == Settings.System.getInt(
                Utils.getApp().getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1);
        if (isNormal && isToneOn) {
            KeypadSounds.play(id);
        }
    }

    public void playResponseRing(int response, String ringtone) {
        boolean isRing = true;
        boolean isVibrate = true;
        boolean needAudioFocus = true;
        // Response 0 loops the ring until stopPlayer; any other value plays it once.
        boolean isLooping = response == 0 ? true : false;
        playRing(isRing, isVibrate, ringtone, isLooping, needAudioFocus, AudioManager.STREAM_VOICE_CALL);
    }

    public void playDudu() {
        boolean isRing = true;
        boolean isVibrate = true;
        // Unlike the other ring paths, this one does not request audio focus.
        boolean needAudioFocus = false;
        boolean isLooping = false;
        playRing(isRing, isVibrate, DUDU, isLooping, needAudioFocus, AudioManager.STREAM_VOICE_CALL);
    }

    /*
     * 播放来电铃声
     * isDefaultRing，是否播放系统默认铃声
     * 拨入会议铃声conf_in使用铃声流播放
     */
    public void playCallRing(boolean isRing, boolean isVibrate, boolean isDefaultRing,
                             String ringName, boolean isLooping) {
        if (isRing) {
            pausePlayer(); // 停止当前正在播放的声音
        }
        HCLog.i(TAG, "play call ring isRing" + isRing + "isVibrate" + isVibrate);
        // The default-ringtone path ignores isVibrate and ringName and always loops.
        if (isDefaultRing) {
            if (isRing) {
                Uri alert = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                thread_getExecutorService(context, alert);
            }
            return;
        }
        // 播放的为会议铃声走铃声类,其他铃声走呼叫类
        int streamItem;
        // Any name containing conf_in goes to the ring stream; for example, conf_ring.wav goes to
        // the voice-call stream.
        if (ringName.contains("conf_in")) {
            streamItem = AudioManager.STREAM_RING;
            playRing(isRing, isVibrate, ringName, isLooping, true, streamItem);
        } else {
            streamItem = AudioManager.STREAM_VOICE_CALL;
            playRing(isRing, isVibrate, ringName, isLooping, true, streamItem);
        }

    }

    private void thread_getExecutorService(Context context, Uri alert) {
        getExecutorService().execute(() -> {
            MediaPlayer mPlayer;
            try {
                // Focus is taken for the ring stream before the shared player is reset and loaded
                // from the URI.
                requestAudioFocus(AudioManager.STREAM_RING);
                mPlayer = getMediaPlayer();
                mPlayer.reset();
                mPlayer.setDataSource(context, alert);
                mPlayer.prepare();
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (IllegalStateException e) {
                HCLog.e(TAG, e.toString());
            } catch (IOException e) {
                HCLog.e(TAG, e.toString());
            } catch (NullPointerException e) {
                HCLog.e(TAG, e.toString());
            }
        });
    }

    /*
     * 停止播放
     */
    public void pausePlayer() {
        if (isPlaying()) {
            stopPlayer();
        }
    }

    /**
     * A player in an invalid state throws from isPlaying; that case is logged and counted as not
     * playing.
     */
    private synchronized boolean isPlaying() {
        boolean isPlay = false;
        if (mediaPlayer == null) {
            return false;
        }
        try {
            isPlay = mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            HCLog.e(TAG, e.toString());
        }
        return isPlay;
    }

    /*
     * 停止播放
     */
    public void stopPlayer() {
        if (null != vib) {
            vib.cancel();
        }
        releaseMediaPlayer();
    }

    private synchronized void releaseMediaPlayer() {
        // shutdownNow interrupts a running job and discards queued ones. Nulling the field makes
        // the next getExecutorService call build a fresh executor.
        releaseAudioFocus();
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        getExecutorService().shutdownNow();
        executorService = null;
    }

    /*
     * 按需振动，并在后台线程播放铃声
     */
    private void playRing(boolean isRing, boolean isVibrate, String ringtoneFileName, boolean looping,
                          boolean needAudioFocus,
                          int streamItem) {

        // Following the Vibrator API, this waits 0 ms, vibrates 600, pauses 200, vibrates 600 and
        // pauses 600. Repeat index 0 restarts the pattern, so it runs until vib.cancel in
        // stopPlayer.
        long[] patterns = {0, 600, 200, 600, 600};
        if (isVibrate) {
            // Vibration starts only for names containing conf_in, whatever isVibrate says.
            if (ringtoneFileName.contains("conf_in")) {
                if (Build.VERSION.SDK_INT >= 21) {
                    final AudioAttributes attributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build();
                    vib.vibrate(patterns, 0, attributes);
                } else {
                    vib.vibrate(patterns, 0);
                }
            }
        }
        if (isRing) {
            // In vibrate ringer mode a conf_in ring stays silent, while the vibration started
            // above keeps running.
            if (manager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && ringtoneFileName.contains("conf_in")) {
                return;
            }

            AssetFileDescriptor afd = null;
            try {
                // An unmapped name or a missing resource leaves afd null, and PlayAction then does
                // nothing.
                Integer resId = ringResoures.get(ringtoneFileName);
                if (resId != null) {
                    afd = context.getResources().openRawResourceFd(resId);
                } else {
                    HCLog.e(TAG, "no raw resource for " + ringtoneFileName);
                }
            } catch (Resources.NotFoundException e) {
                HCLog.e(TAG, e.toString());
            }
            // This may shut the executor down; getExecutorService on the next line then builds a
            // new one for the job.
            pausePlayer();
            try {
                getExecutorService().execute(new PlayAction(afd, looping, needAudioFocus, streamItem));
            } catch (RejectedExecutionException e) {
                HCLog.e(TAG, e.toString());
            }

        }

    }

    /**
     * Synchronized on the same monitor as releaseMediaPlayer; it creates the player on first use
     * and again after each release.
     */
    private synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    private ExecutorService getExecutorService() {
        // Locks on the class rather than the instance monitor used by the player methods.
        synchronized (MediaUtil.class) {
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }
        }
        return executorService;
    }

    private class PlayAction implements Runnable {
        private AssetFileDescriptor afd;

        private boolean looping;

        private boolean focus;

        private int type;

        public PlayAction(AssetFileDescriptor afd, boolean looping, boolean focus, int type) {
            this.afd = afd;
            this.looping = looping;
            this.focus = focus;
            this.type = type;
        }

        @Override
        public void run() {
            // A failed resource lookup leaves afd null, and the job does nothing.
            if (afd == null) {
                return;
            }
            try {
                if (focus) {
                    // Focus is skipped for the notification stream even when requested.
                    if (type != AudioManager.STREAM_NOTIFICATION) {
                        requestAudioFocus(type);
                    }
                }
                MediaPlayer mPlayer = getMediaPlayer();
                // Reset returns the reused player to idle so a new data source can be set.
                mPlayer.reset();
                // Only the voice-call stream and the ring stream in the branch below set a stream
                // type; other streams keep the player's default.
                if (type == AudioManager.STREAM_VOICE_CALL) {
                    HCLog.i(TAG, "debug info STREAM_VOICE_CALL set stream type");
                    mPlayer.setAudioStreamType(type);
                }
                // MIUI 上未插有线耳机时，恢复普通模式后再设置铃声流
                if (type == AudioManager.STREAM_RING && !manager.isWiredHeadsetOn() && RomUtils.checkIsMiuiRom()) {
                    manager.setMode(AudioManager.MODE_NORMAL);
                    mPlayer.setAudioStreamType(type);
                }
                // Offset and length select the sound inside the file the descriptor points into.
                mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // prepare is synchronous, so the job thread blocks until the player is ready.
                mPlayer.prepare();
                mPlayer.setLooping(looping);
                mPlayer.start();
            } catch (IllegalArgumentException e) {
                HCLog.e(TAG, e.toString());
            } catch (IllegalStateException e) {
                HCLog.e(TAG, e.toString());
            } catch (IOException e) {
                HCLog.e(TAG, e.toString());
            }
        }

    }

    /*
     * 播放自定义铃声
     */
    public void playCustomRing(boolean isRing, boolean isVibrate, String ringName,
                               int streamItem) {
        playRing(isRing, isVibrate, ringName, false, true, streamItem);
    }

    /*
     * 申请音频焦点
     */
    public boolean requestAudioFocus(int stream) {
        int result;
        // API 19 and later ask for exclusive transient focus; older releases ask for transient
        // focus that lets others duck.
        if (Build.VERSION.SDK_INT >= 19) {
            result = AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
        } else {
            result = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        }
        int code = manager.requestAudioFocus(mListener, stream, result);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == code;
    }

    /*
     * 释放音频焦点
     */
    public boolean releaseAudioFocus() {
        // 1 equals AudioManager.AUDIOFOCUS_REQUEST_GRANTED.
        return 1 == manager.abandonAudioFocus(mListener);
    }

    /*
     * 焦点变化监听
     */
    static class OnListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Focus changes are ignored, so this code does not pause or duck playback when focus is
         * lost.
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

}
