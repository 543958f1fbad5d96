package com.huawei.ecs.mtk.xml;

/**
 * A named attribute of a Node; values are kept as text.
 */
public class Attr
{
    public Attr(String name)
    {
        name_ = name;
    }

    public String name()
    {
        return name_;
    }

    public String value()
    {
        return value_;
    }

    public void write(Object value)
    {
        value_ = Node.text(value);
    }

    private final String name_;
    /**
     * Starts empty, not null; write(null) also gives "" through Node.text.
     */
    private String value_ = "";
}
