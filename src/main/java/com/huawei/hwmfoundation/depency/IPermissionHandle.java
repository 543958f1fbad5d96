package com.huawei.hwmfoundation.depency;

import android.app.Activity;

/**
 * 权限处理接口
 */
public interface IPermissionHandle {
    /**
     * 告诉用户为什么需要这个权限，用户点击不再提示和拒绝，这个函数返回false
     * @param activity Activity
     * @param permission 权限
     * @return true或者false
     */
    boolean shouldShowRequestPermissionRationale(Activity activity, String permission);
}
