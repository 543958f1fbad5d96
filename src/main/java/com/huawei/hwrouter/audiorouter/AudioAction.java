/*
 * Holds two audio modes for one route, a current mode and a background mode, and swaps them on
 * request; modes above 1 are treated as device modes, and the plugin and unplugin getters pick out
 * the device mode and its partner whichever side is current.
 */
package com.huawei.hwrouter.audiorouter;

public class AudioAction {
    private int mAudioMode = 0;
    private int mBackgroundAudioMode = 0;

    public AudioAction(int audioMode) {
        mAudioMode = audioMode;
    }

    public AudioAction(int audioMode, int pluginAudioMode) {
        mAudioMode = audioMode;
        mBackgroundAudioMode = pluginAudioMode;
    }

    public int getAudioMode() {
        return mAudioMode;
    }

    /**
     * Swaps current and background and returns the new current mode, e.g. (3,0) becomes (0,3) and
     * returns 0.
     */
    public int changeMode() {
        int audioMode = mAudioMode;
        mAudioMode = mBackgroundAudioMode;
        mBackgroundAudioMode = audioMode;
        return mAudioMode;
    }

    public int getPluginMode() {
        if (mAudioMode > 1) {
            return mAudioMode;
        }
        if (mBackgroundAudioMode > 1) {
            return mBackgroundAudioMode;
        } else {
            return 0;
        }
    }

    /**
     * The partner of the device mode, e.g. (0,3) gives 0 and (3,1) gives 1; if neither mode
     * exceeds 1 the result is 0.
     */
    public int getUnPluginMode() {
        if (mAudioMode > 1) {
            return mBackgroundAudioMode;
        }
        if (mBackgroundAudioMode > 1) {
            return mAudioMode;
        } else {
            return 0;
        }
    }
}
