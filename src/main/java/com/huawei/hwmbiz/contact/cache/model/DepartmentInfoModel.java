package com.huawei.hwmbiz.contact.cache.model;

/**
 * Result type of the directory API; no caller reads its content yet.
 */
public class DepartmentInfoModel {
}
