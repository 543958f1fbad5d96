package com.huawei.ecs.mtk.util;

/**
 * An object that can write a description of itself to a Dumper.
 */
public interface Dumpable
{
    /**
     * Implementations append to the given dumper instead of returning text.
     */
    void dump(Dumper dumper);
}
