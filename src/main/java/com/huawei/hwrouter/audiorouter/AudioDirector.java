/*
 * Decides the current audio route from a stack of device actions backed by one fallback action.
 * Actions for modes above 1 are kept in mFirstPriorityActions, and the last entry's current mode
 * is the route; when that list is empty the route is the fallback's current mode, which defaults
 * to 1. init seeds both from a device list, devicePlugForChange pushes or removes device actions,
 * and userClickForChange toggles the deciding action between its two modes. Every method that
 * reads or changes this state is synchronized on the instance.
 */
package com.huawei.hwrouter.audiorouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * class {@link AudioDirector} manager Audio Plugin/Unplugin Act of elements
 *
 */
public class AudioDirector {
    private static String TAG = "audioDirector ";
    /**
     * Device actions in plug order; the last entry decides the route.
     */
    private List<AudioAction> mFirstPriorityActions = new ArrayList<AudioAction>();
    /**
     * Fallback used when there is no device action; its current mode is always 1 or 0.
     */
    private AudioAction mSecondPriorityAction;

    /**
     * init used to initial the local devices array
     * @param localDevice list of devices
     * @return return current routing decision by true audioMode
     */
    public synchronized int init(List<Integer> localDevice) {
        // Clears the previous state so that init can be called again to rebuild from scratch.
        if (mFirstPriorityActions.size() > 0) {
            mFirstPriorityActions.clear();
        }
        mSecondPriorityAction = null;

        AudioAction action = null;
        if (!CustomUtil.isListEmpty(localDevice)) {
            for (Integer audioType : localDevice) {
                // Later entries of 1 or below overwrite earlier ones, so only the last such entry
                // sets the fallback; 0 or a negative value yields (0,1), whose current mode is 0.
                if (audioType > 1) {
                    action = new AudioAction(audioType, 0);
                    mFirstPriorityActions.add(action);
                } else if (audioType == 1) {
                    mSecondPriorityAction = new AudioAction(1, 0);
                } else {
                    mSecondPriorityAction = new AudioAction(0, 1);
                }
            }
        }

        // When the last device action is mode 2, the first two entries swap; e.g. input [3, 2]
        // gives [2, 3], so the route becomes 3.
        if (mFirstPriorityActions.size() > 1) {
            if (mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).getAudioMode() == 2) {
                Collections.swap(mFirstPriorityActions, 0, 1);
            }
        }

        // Defaults the fallback to current mode 1 when the list had no entry of 1 or below.
        if (mSecondPriorityAction == null) {
            mSecondPriorityAction = new AudioAction(1, 0);
        }
        return getAudioRouter();
    }

    /**
     * getAudioRouter used to get Current Audio Router
     * @return audioMode
     */
    public synchronized int getAudioRouter() {
        int audioMode;
        // Creating the default fallback here lets this work even before init.
        if (!CustomUtil.isListEmpty(mFirstPriorityActions)) {
            audioMode = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).getAudioMode();
        } else {
            if (mSecondPriorityAction == null) {
                mSecondPriorityAction = new AudioAction(1, 0);
            }
            audioMode = mSecondPriorityAction.getAudioMode();
        }
        return audioMode;
    }

    /**
     * userClickForChange get audioMode by user click
     * @return audioMode after switching
     */
    public synchronized int userClickForChange() {
        int audioMode = 0;

        // With no device actions this calls the fallback directly, so init or getAudioRouter must
        // have set it first.
        if (!CustomUtil.isListEmpty(mFirstPriorityActions)) {
           audioMode = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).changeMode();
        } else {
           audioMode = mSecondPriorityAction.changeMode();
        }
        return audioMode;
    }

    /**
     * devicePlugForChange get audioRouter device plug
     * @param audioMode specified  Plug/Unplug Device Mode
     * @param isPlug indentify action
     * @return resulting audioMode, or -1
     */
    public int devicePlugForChange(int audioMode, int isPlug) {
        // Not synchronized itself; each handler takes the lock. isPlug 1 adds a device, 0 removes
        // one, and any other value returns -1.
        if (isPlug == 1) {
            return handleInsertPlugin(audioMode);
        }

        if (isPlug == 0) {
            return handleExtractPlugin(audioMode);
        }
        return -1;
    }

    private synchronized int handleExtractPlugin(int audioMode) {
        // Returns the new route only where it can be read directly after a removal; every other
        // case, including a mode that is not found, returns -1.
        int index = indexOf(audioMode);
        if (index == -1) {
           return -1;
        }
        if (mFirstPriorityActions.size() > 1) {
            // Removing an entry after the first: if that entry was on its device mode, the route
            // falls back to the mode of the new last entry.
            if (index > 0) {
                if (mFirstPriorityActions.get(index).getAudioMode() > 1) {
                    mFirstPriorityActions.remove(index);
                    audioMode = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1)
                            .getAudioMode();
                    return audioMode;
                } else {
                    // The removed action was on its background mode, so the entry before it is
                    // swapped too when it is on its device mode.
                    mFirstPriorityActions.remove(index);
                    if (mFirstPriorityActions.get(index - 1).getAudioMode() > 1) {
                        mFirstPriorityActions.get(index - 1).changeMode();
                    } else {
                        return -1;
                    }
                }
            } else {
                // Removing entry 0 while others remain swaps the fallback unless its current mode
                // already equals the removed action's unplugin mode; e.g. removing (3,0) with
                // fallback (1,0) turns the fallback into (0,1).
                if (mFirstPriorityActions.get(index).getUnPluginMode()
                        != mSecondPriorityAction.getAudioMode()) {
                    mSecondPriorityAction.changeMode();
                }
                mFirstPriorityActions.remove(index);
            }
            return -1;
        } else {
            // Removing the only device action: if it was on its device mode, the route returns to
            // the fallback's current mode; otherwise the fallback is swapped when needed so that
            // its current mode ends up 0.
            if (mFirstPriorityActions.get(index).getAudioMode() > 1) {
                mFirstPriorityActions.remove(index);
                audioMode = mSecondPriorityAction.getAudioMode();
            } else {
                mFirstPriorityActions.remove(index);
                if (mSecondPriorityAction.getAudioMode() != 0) {
                    mSecondPriorityAction.changeMode();
                }
                return -1;
            }
        }
        return audioMode;
    }

    private synchronized int handleInsertPlugin(int audioMode) {
        // A mode that is already present is removed first, so plugging it in again moves it to the
        // end; e.g. [2, 3] plus 2 gives [3, 2] and route 2.
        int index = indexOf(audioMode);
        if (index != -1) {
            try {
                mFirstPriorityActions.remove(index);
            } catch (Exception e) {
            }
        }
        // The new action starts on its device mode, with background 0.
        AudioAction action = new AudioAction(audioMode, 0);
        mFirstPriorityActions.add(action);
        return audioMode;
    }

    private synchronized int indexOf(int audioMode) {
        if (CustomUtil.isListEmpty(mFirstPriorityActions)) {
            return -1;
        }

        for (int i = 0; i < mFirstPriorityActions.size(); i++) {
            // Matches on getPluginMode, so an action is found whether or not it is currently
            // switched to its background mode; the first match wins.
            if (mFirstPriorityActions.get(i).getPluginMode() == audioMode) {
                return i;
            }
        }
        return -1;
    }
}
