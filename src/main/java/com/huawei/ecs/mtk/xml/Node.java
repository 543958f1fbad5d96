/*
 * Models one XML element as a mutable tree and serialises it. Callers build it with attr and child
 * lookups that create missing entries, then write values that either become text or are encoded
 * into the node through XmlCodecInterface. toXml and toFormatted both go through the recursive
 * encode. Attributes keep insertion order through the LinkedHashMap, and children keep the order
 * in which they were added.
 */
package com.huawei.ecs.mtk.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An XML element: name, attributes, text and child elements. Dumping level 1 fills null members
 * with defaults, level 3 masks protected values; children take the level of their parent.
 */
public class Node
{
    public Node()
    {
        this("");
    }

    public Node(String name)
    {
        // A null name becomes empty so name_ is never null, which nameIsEmpty and the equals call
        // in child depend on.
        name_ = name == null ? "" : name;
    }

    public int dumping()
    {
        return dumping_;
    }

    public void dumping(int level)
    {
        dumping_ = level;
    }

    public boolean nameIsEmpty()
    {
        return name_.length() == 0;
    }

    public void setName(String name)
    {
        name_ = name == null ? "" : name;
    }

    public Attr attr(String name)
    {
        // Returns the same Attr for a repeated name, so writing it again overwrites the value
        // instead of adding a duplicate attribute.
        Attr attr = attrs_.get(name);
        if (attr == null) {
            attr = new Attr(name);
            attrs_.put(name, attr);
        }
        return attr;
    }

    /**
     * The first child with the name, created when there is none.
     */
    public Node child(String name)
    {
        for (Node child : children_) {
            // Only the first child with this name matches. child(null) never matches, because
            // equals(null) is false, so it adds a fresh empty-named node on each call.
            if (child.name_.equals(name))
                return child;
        }
        Node child = new Node(name);
        // The new child copies the parent's dumping level at creation; changing the parent's level
        // later does not reach existing children.
        child.dumping(dumping_);
        children_.add(child);
        return child;
    }

    public void addChild(Node child)
    {
        // Appends without checking the name, so same-named children are allowed, but child(name)
        // only ever finds the first of them.
        children_.add(child);
    }

    public void clearChildren()
    {
        children_.clear();
    }

    /**
     * An XmlCodecInterface value encodes its members into this node; anything else becomes text.
     */
    public void write(Object value)
    {
        // A codec value is encoded through an XmlOutputStream bound to this node; any other value
        // replaces text_ with its text form.
        if (value instanceof XmlCodecInterface)
            ((XmlCodecInterface) value).encode(new XmlOutputStream(this));
        else
            text_ = text(value);
    }

    static String text(Object value)
    {
        // Null becomes the empty string, which encode treats as no text, giving a self-closing tag
        // when there are also no children.
        if (value == null)
            return "";
        // Byte arrays become lowercase hex with two digits per byte, so {1, -1} gives "01ff"; %02x
        // prints a negative byte as its low eight bits.
        if (value instanceof byte[]) {
            StringBuilder sb = new StringBuilder();
            for (byte b : (byte[]) value)
                sb.append(String.format("%02x", b));
            return sb.toString();
        }
        return String.valueOf(value);
    }

    public static String protectedString(int size)
    {
        return "******(" + size + ")";
    }

    /**
     * The value itself, or a new default instance of the type when the value is null.
     */
    public static Object createObject(Object value, Class<?> type)
    {
        // A non-null value is returned as is; a null type also returns the value, which is then
        // null.
        if (value != null || type == null)
            return value;
        try {
            // Needs a no-argument constructor; if it is missing or throws, the catch yields null.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Mode 0 writes compact XML, any other mode indents from level deep.
     */
    public String encode(int mode, int deep)
    {
        StringBuilder sb = new StringBuilder();
        // Mode is only tested against zero: 0 gives one compact line, while 1, 2 or any other
        // value indents.
        encode(sb, mode != 0, deep);
        return sb.toString();
    }

    private void encode(StringBuilder sb, boolean formatted, int deep)
    {
        // Two spaces per level, so deep 2 puts four spaces before the tag.
        String indent = formatted ? repeat("  ", deep) : "";
        sb.append(indent).append('<').append(name_);
        for (Attr attr : attrs_.values())
            sb.append(' ').append(attr.name()).append("=\"").append(escape(attr.value())).append('"');
        // An element with neither text nor children is written self-closing, for example <a/>.
        if (children_.isEmpty() && text_.length() == 0) {
            sb.append("/>");
        } else {
            // Text is written before any child, so mixed content always puts the text first.
            sb.append('>').append(escape(text_));
            for (Node child : children_) {
                if (formatted)
                    sb.append('\n');
                child.encode(sb, formatted, deep + 1);
            }
            // The closing tag goes on its own indented line only when there are children; a
            // text-only element stays on one line.
            if (formatted && !children_.isEmpty())
                sb.append('\n').append(indent);
            sb.append("</").append(name_).append('>');
        }
    }

    private static String repeat(String s, int count)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
            sb.append(s);
        return sb.toString();
    }

    private static String escape(String s)
    {
        // The ampersand is replaced first so that the & in the later entities is not escaped
        // again; apostrophes are left as they are.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toXml()
    {
        return encode(0, 0);
    }

    public String toFormatted()
    {
        return encode(1, 0);
    }

    public String toString()
    {
        return toFormatted();
    }

    private String name_;
    private String text_ = "";
    private int dumping_;
    private final Map<String, Attr> attrs_ = new LinkedHashMap<>();
    private final List<Node> children_ = new ArrayList<>();
}
