/*
 * Serialises the runtime subclass's fields to a JSON string through one shared Gson instance.
 */
package com.huawei.hwmfoundation.base;

import com.google.gson.Gson;

public class BaseModel {

    public static final Gson jsonParser = new Gson();

    public String toJsonString() {
        return jsonParser.toJsonTree(this).toString();
    }
}
