package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event telling whether a participant is sharing.
 */
public class ParticipantShareState {
    private boolean share;

    /**
     * Being sticky, the last share state reaches subscribers registered after it was posted.
     */
    public ParticipantShareState(boolean share) {
        this.share = share;
    }
}
