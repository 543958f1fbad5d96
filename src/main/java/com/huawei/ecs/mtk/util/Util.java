/*
 * Null-tolerant size helpers: a null string or byte array counts as zero length.
 */
package com.huawei.ecs.mtk.util;

public class Util
{
    private Util()
    {
    }

    public static int size(String value)
    {
        return value == null ? 0 : value.length();
    }

    public static int size(byte[] value)
    {
        return value == null ? 0 : value.length;
    }
}
