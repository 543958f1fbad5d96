// Stand-in for RxPermissions 2's result: the permission name(s) and whether all were granted.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    /**
     * This stub has no shouldShowRequestPermissionRationale field, unlike RxPermissions'
     * Permission.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
