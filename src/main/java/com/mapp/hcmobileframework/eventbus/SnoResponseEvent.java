package com.mapp.hcmobileframework.eventbus;

/**
 * EventBus reply to a SnoRequestEvent, matched by serial number.
 */
public class SnoResponseEvent {
    private final int sno;

    /**
     * Untyped; receivers cast it according to the request action.
     */
    private final Object data;

    public SnoResponseEvent(int sno, Object data) {
        this.sno = sno;
        this.data = data;
    }

    public int getSno() {
        return sno;
    }

    public Object getData() {
        return data;
    }
}
