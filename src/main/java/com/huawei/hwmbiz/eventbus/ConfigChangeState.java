/*
 * Carries no data; only its type marks a config change.
 */
package com.huawei.hwmbiz.eventbus;

public class ConfigChangeState {
}
