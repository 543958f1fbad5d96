/*
 * A single no-argument callback with no result; its one abstract method makes it usable as a
 * lambda target.
 */
package com.huawei.hwmbiz.impl;

public interface IAction {
    void actionPerformed();
}
