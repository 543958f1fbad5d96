package com.huawei.hwmconf.sdk.dao.model;

/**
 * Call record saved to the private database as JSON.
 */
public class CallRecordDaoModel {
}
