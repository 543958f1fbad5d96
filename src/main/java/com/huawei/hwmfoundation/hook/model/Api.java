package com.huawei.hwmfoundation.hook.model;

/**
 * One call of a hooked API: "module_method" name and the reportable arguments.
 */
public class Api {
    private final String apiName;
    private final Object[] args;

    public Api(String apiName, Object[] args) {
        this.apiName = apiName;
        // Stored without copying, and getArgs returns this same array.
        this.args = args;
    }

    public String getApiName() {
        return apiName;
    }

    public Object[] getArgs() {
        return args;
    }
}
