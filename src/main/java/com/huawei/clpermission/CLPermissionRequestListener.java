package com.huawei.clpermission;

import java.util.Map;

/**
 * onGrant is also called when some permissions were denied, so check each value in the map.
 */
public interface CLPermissionRequestListener {
    /**
     * Called with every requested permission's result once the user has answered.
     */
    void onGrant(Map<String, CLGrantResult> grantResults, int requestCode);

    /**
     * Called when the request was interrupted without an answer.
     */
    void onCancel(String reason);
}
