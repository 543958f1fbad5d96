/*
 * Callback with one method for granted and one for denied permissions.
 */
package com.huawei.clpermission;

public interface CLPPermissionGrentListener {
    void onGrant();

    void onDeny();
}
