package com.mapp.hcmobileframework.eventbus;

import org.json.JSONObject;

/**
 * EventBus request to the host app: an action name, the serial number its reply will carry, and parameters.
 */
public class SnoRequestEvent {
    private final String action;

    /**
     * The responder copies this into SnoResponseEvent, and that is how the reply is matched.
     */
    private final int sno;

    /**
     * Held by reference, so changes to it after posting are seen by receivers.
     */
    private final JSONObject params;

    public SnoRequestEvent(String action, int sno, JSONObject params) {
        this.action = action;
        this.sno = sno;
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    public int getSno() {
        return sno;
    }

    public JSONObject getParams() {
        return params;
    }
}
