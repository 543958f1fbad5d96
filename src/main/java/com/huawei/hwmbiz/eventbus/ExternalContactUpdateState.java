/*
 * Describes a change to external contacts: an action code, one of the ACTION_ constants, and
 * optionally the ids it affects.
 */
package com.huawei.hwmbiz.eventbus;

import java.util.List;

public class ExternalContactUpdateState {
    public static int ACTION_DEFAULT = 0;
    public static int ACTION_ADD = 1;
    public static int ACTION_MODIFY = 2;
    public static int ACTION_DELETE = 3;

    private List<String> idList;
    private int action = ACTION_DEFAULT;

    /**
     * Leaves idList null, so getIdList returns null for events built this way.
     */
    public ExternalContactUpdateState(int action) {
        this.action = action;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getIdList.
     */
    public ExternalContactUpdateState(int action, List<String> idList) {
        this.action = action;
        this.idList = idList;
    }

    public int getAction() {
        return action;
    }

    public List<String> getIdList() {
        return idList;
    }
}
