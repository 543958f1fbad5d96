package com.huawei.cloudlink.adapter;

import com.huawei.hwmfoundation.depency.IFileProvider;

/**
 * The file provider the SDK hands to Foundation when the host gives none.
 */
public class ExternalCallHandler implements IFileProvider {
}
