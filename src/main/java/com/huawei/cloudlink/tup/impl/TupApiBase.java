/*
 * Subclasses fix their TUP module number. request wraps one command in a cold Observable, and on
 * each subscription the command is built and sent again. Replies come back through
 * TupCallbackManager.trigeCallback, which matches them to the emitter by rsp key and completes the
 * stream at the final one.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one request to a TUP module and emits its replies.
 */
abstract class TupApiBase {
    private final int module;

    TupApiBase(int module) {
        this.module = module;
    }

    Observable<TupResult> request(String description, JSONObject param) {
        return request(description, param, -1);
    }

    Observable<TupResult> request(String description, JSONObject param, int progressNotify) {
        // Nothing is sent until subscription, which lets PublicDB delay an operation until init
        // has emitted.
        return Observable.create(emitter -> {
            TupParam tupParam = new TupParam(module, description, param);
            // Registered before sending, so a reply cannot arrive before its emitter is known.
            TupCallbackManager.getInstance().addNativeCallback(tupParam.getRspKey(), emitter, progressNotify);
            TupManager.getInstance().sendCmdForNative(module, tupParam);
        });
    }

    /**
     * Object from alternating keys and values.
     */
    static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            // A trailing key without a value is ignored, e.g. json("a", 1, "b") gives {"a":1}. A
            // key that is not a String throws ClassCastException.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException on values such as a NaN number; it is rethrown unchecked,
            // so callers need no try.
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
