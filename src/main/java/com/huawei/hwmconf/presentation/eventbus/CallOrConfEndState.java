package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event posted when a call or conference ends: the end cause and the subject.
 */
public class CallOrConfEndState {
    private int cause;
    private String subject;

    /**
     * Both values are fixed at construction. Being sticky, the last one stays for later
     * subscribers.
     */
    public CallOrConfEndState(int cause, String subject) {
        this.cause = cause;
        this.subject = subject;
    }
}
