/*
 * Answers the permission-rationale question for the foundation layer by delegating to
 * ActivityCompat, which reports whether the app should explain a permission before requesting it
 * again.
 */
package com.huawei.cloudlink.adapter;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.huawei.hwmfoundation.depency.IPermissionHandle;

/**
 * 权限弹窗策略逻辑
 */
public class PermissionHandler implements IPermissionHandle {

  @Override
  public boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
  }



}
