/*
 * Plain holder of a group's id and name, returned inside JoinMeetingGroupAck.
 */
package com.huawei.imsdk.msg.data;

public class GroupInfo {
    public long groupId;

    public String groupName;
}
