/*
 * Immutable request envelope. Its serial number is taken from Sno.buildSno at construction, so
 * every new instance gets the next number.
 */
package com.huawei.cloudlink.tup.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A TUP request: {"cmd":..,"sno":..,"description":..,"param":{..}}. Replies carry the same sno.
 */
public class TupParam {
    private final int cmd;
    private final int sno;
    private final String description;
    private final JSONObject param;

    public TupParam(int cmd, String description, JSONObject param) {
        this.cmd = cmd;
        this.sno = Sno.buildSno();
        this.description = description;
        // A null param becomes an empty object, so the serialized request always has a "param"
        // key.
        this.param = param == null ? new JSONObject() : param;
    }

    public int getSno() {
        return sno;
    }

    /**
     * The sno as text; for example, sno 42 gives "42".
     */
    public String getRspKey() {
        return String.valueOf(sno);
    }

    @Override
    public String toString() {
        try {
            // org.json drops a key whose value is null, so a null description is left out of the
            // output.
            return new JSONObject().put("cmd", cmd).put("sno", sno).put("description", description)
                .put("param", param).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
