/*
 * Holds no data; the event's type alone is the whole message.
 */
package com.huawei.hwmbiz.eventbus;

public class CameraSwitchState {}
