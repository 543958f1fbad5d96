package com.huawei.cloudlink.tup.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A TUP reply: its JSON body ("sno", "result", "param") and the notify code it came with.
 */
public class TupResult extends JSONObject {
    private final int notify;

    public TupResult(String json) {
        // Notify is 0 for results built from JSON alone.
        this(0, json);
    }

    public TupResult(int notify, String json) {
        this.notify = notify;
        try {
            JSONObject source = new JSONObject(json);
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Copies only the top-level keys of the parsed reply into this object.
                put(key, source.opt(key));
            }
        } catch (JSONException | NullPointerException e) {
            // not a JSON object: an empty result
        }
    }

    public static TupResult newInstance(String json) {
        return new TupResult(json);
    }

    public int getNotify() {
        return notify;
    }

    public int getSno() {
        // Reads 0 when "sno" is missing. Sno.buildSno never returns 0, so such a reply matches no
        // request.
        return optInt("sno");
    }

    /**
     * 0 means success.
     */
    public int getResult() {
        // optInt also gives 0 when "result" is missing, so an empty or unparseable reply reads as
        // success.
        return optInt("result");
    }

    /**
     * The "param" object, empty when the reply has none.
     */
    public JSONObject getParam() {
        JSONObject param = optJSONObject("param");
        // When the reply has no "param", the empty object is new on every call, and writes to it
        // are not kept in the result.
        return param == null ? new JSONObject() : param;
    }
}
