/*
 * Answer with the BaseAckMsg result fields plus a GroupInfo, under command code 4959.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.GroupInfo;

public class JoinMeetingGroupAck extends BaseAckMsg {
    public GroupInfo groupInfo;

    public JoinMeetingGroupAck() {
        super(4959);
    }
}
