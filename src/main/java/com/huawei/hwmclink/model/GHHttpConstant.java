/*
 * String constants for two config-file business codes and the URL path pattern of the endpoint
 * given separate handling.
 */
package com.huawei.hwmclink.model;

public class GHHttpConstant {

    /**
     * 业务码
     **/
    public static final String CONFIGFILEVERSION_BIZCODE = "16001";

    public static final String CONFIGFILE_BIZCODE = "16002";

    /**
     * 针对那个接口的 单独处理
     **/
    public static final String CONFIGFILEVERSION_URLPATTREN = "/commonService";

}
