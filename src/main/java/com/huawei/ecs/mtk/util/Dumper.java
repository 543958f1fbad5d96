package com.huawei.ecs.mtk.util;

/**
 * Collects dumped text; deep is the indentation level dumped objects start at.
 */
public class Dumper
{
    public Dumper(int deep)
    {
        deep_ = deep;
    }

    public int deep()
    {
        return deep_;
    }

    /**
     * Returns this so calls can chain; the text is appended as is, without indentation by deep.
     */
    public Dumper raw(String text)
    {
        buffer_.append(text);
        return this;
    }

    public String toString()
    {
        return buffer_.toString();
    }

    private final int deep_;
    private final StringBuilder buffer_ = new StringBuilder();
}
