package com.huawei.hwmbiz.ctd.api;

import io.reactivex.Observable;

/**
 * Click-to-dial call start.
 */
public interface CtdCallApi {
    /**
     * Start a click-to-dial call.
     *
     * @return true if the server accepted the call
     */
    Observable<Boolean> startCTDCall(String calleeName, String calleeNumber, String ctdNumber);
}
