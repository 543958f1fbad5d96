/*
 * Builds an XML tree by encoding objects into one root Node. An object implementing
 * XmlCodecInterface is handed this stream by write. Its encode then calls back into the attr,
 * field, field_list, field_attr and content overloads, which store values as attributes of the
 * root, as named child nodes, or as the root's own content. The root's dumping level, read through
 * dumping() and dumpingLog(), changes how null and protected values are handled. At level 1 a null
 * is written as a type default or as an object built by Node.createObject, and at level 3 a value
 * marked protect is replaced by Node.protectedString of its size. Collections become one child
 * node per element, each taking its parent's level, and the finished tree is rendered through
 * encode, toXml or toFormatted.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.Collection;

/**
 * Every write goes to the single root held in node_. No overload here reads desc, and flags is
 * only passed on from one overload to another.
 */
public class XmlOutputStream implements Dumpable
{
    public XmlOutputStream()
    {
        node_ = new Node();
    }

    public XmlOutputStream(String n)
    {
        node_ = new Node(n);
    }

    /**
     * The given node becomes the root as is; if it is null, node() creates an empty one on first
     * use.
     */
    public XmlOutputStream(Node n)
    {
        node_ = n;
    }
    
    /**
     * Starts with an empty root at level d, so a d of 1 turns on default filling of nulls and a d
     * of 3 turns on masking of protected values.
     */
    public XmlOutputStream(int d)
    {
        node_ = new Node();
        node_.dumping(d);
    }
    
    /**
     * Creates the root lazily, so a stream built with a null Node still has a root once it is
     * reached through here.
     */
    public Node node()
    {
        if (node_ == null)
            node_ = new Node();
        return node_;
    }

    /**
     * True only when the root's level is exactly 1; levels 0, 2 and 3 all give false, so at log
     * level 3 nulls are skipped rather than filled.
     */
    public boolean dumping()
    {
        return node().dumping() == 1;
    }
    
    /**
     * True only at level 3, the level that makes the protect overloads mask values.
     */
    public boolean dumpingLog()
    {
        return node().dumping() == 3;
    }

    public void dumping(int flag)
    {
        node().dumping(flag);
    }
    
    public Attr attr(String name)
    {
        return node().attr(name);
    }
    
    public Node child(String name)
    {
        return node().child(name);
    }

    /**
     * Names the root after id only when id is non-empty and the root has no name yet, so repeated
     * calls keep the first name given; owner is not read.
     */
    public void enter(Object owner, String id)
    {
        if (id != null && id.length() != 0 && node_.nameIsEmpty())
            node_.setName(id);
    }

    /**
     * Does nothing, since enter keeps no state apart from the root's name.
     */
    public void leave()
    {
        return;
    }

    //// primary types
    //////  attribute ////
    public void attr(int flags, String name, Boolean value, String desc)
    {
        // Shared by every primitive attr and field overload: a null is replaced by a type default
        // only at level 1, otherwise a null creates nothing. Example: a null Integer for "id"
        // writes 0 to attribute id at level 1, and at level 0 leaves id absent.
        if (value == null && dumping()) value = false;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, Character value, String desc)
    {
        // The Character default is a space character.
        if (value == null && dumping()) value = ' ';
        if (value != null) attr(name).write(value);
    }

    public void attr(int flags, String name, Byte value, String desc)
    {
        if (value == null && dumping()) value = (byte)0;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, Short value, String desc)
    {
        if (value == null && dumping()) value = 0;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, Integer value, String desc)
    {
        if (value == null && dumping()) value = 0;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, Long value, String desc)
    {
        if (value == null && dumping()) value = 0L;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, Float value, String desc)
    {
        if (value == null && dumping()) value = (float)0.0;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, Double value, String desc)
    {
        if (value == null && dumping()) value = 0.0;
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, String value, String desc)
    {
        if (value == null && dumping()) value = "";
        if (value != null) attr(name).write(value);
    }
    
    /**
     * At level 3 a non-null protected value is replaced by Node.protectedString of its Util.size,
     * so only its size reaches the output; every other case falls back to the plain String
     * overload, including null filling at level 1.
     */
    public void attr(int flags, String name, String value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
            attr(name).write(Node.protectedString(Util.size(value)));
        else
            attr(flags, name, value, desc);
    }

    public void attr(int flags, String name, byte[] value, String desc)
    {
        // The byte[] default is an empty array.
        if (value == null && dumping()) value = new byte[0];
        if (value != null) attr(name).write(value);
    }
    
    public void attr(int flags, String name, byte[] value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
            attr(name).write(Node.protectedString(Util.size(value)));
        else
            attr(flags, name, value, desc);
    }
    
    //////  field ////
    public void field(int flags, String name, Boolean value, String desc)
    {
        // Same null rules as the attr overloads, but each value goes into the root's child node
        // called name instead of into an attribute.
        if (value == null && dumping()) value = false;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, Character value, String desc)
    {
        if (value == null && dumping()) value = ' ';
        if (value != null) child(name).write(value);
    }

    public void field(int flags, String name, Byte value, String desc)
    {
        if (value == null && dumping()) value = (byte)0;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, Short value, String desc)
    {
        if (value == null && dumping()) value = 0;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, Integer value, String desc)
    {
        if (value == null && dumping()) value = 0;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, Long value, String desc)
    {
        if (value == null && dumping()) value = 0L;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, Float value, String desc)
    {
        if (value == null && dumping()) value = (float)0.0;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, Double value, String desc)
    {
        if (value == null && dumping()) value = 0.0;
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, String value, String desc)
    {
        if (value == null && dumping()) value = "";
        if (value != null) child(name).write(value);
    }
    
    /**
     * Masks like the protected attr overload, but writes into the child node called name.
     */
    public void field(int flags, String name, String value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
            child(name).write(Node.protectedString(Util.size(value)));
        else
            field(flags, name, value, desc);
    }

    public void field(int flags, String name, byte[] value, String desc)
    {
        if (value == null && dumping()) value = new byte[0];
        if (value != null) child(name).write(value);
    }
    
    public void field(int flags, String name, byte[] value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
            child(name).write(Node.protectedString(Util.size(value)));
        else
            field(flags, name, value, desc);
    }
    
    
    //// complex : object
    public <T extends XmlCodecInterface> void field(int flags, String name, T value, String desc, Class<? extends T> type)
    {
        // At level 1 a null object is replaced by one built from type by Node.createObject, so the
        // dump shows the structure of an empty object; the result is handed to the child's write.
        if (dumping() && value == null) value = (T)Node.createObject(value, type);
        if (value != null) child(name).write(value);
    }
    

    // new sequence collection()
    public <T> void field (int flags, String name, Collection<T> value, String desc, String itname, Class<? extends T> type)
    {
        // A null collection is skipped unless dumping() is true. Otherwise the collection becomes
        // the children of child name, one node per element called itname, with the old children
        // cleared first, so calling this twice does not double the list.
        if (value == null && dumping() == false)
            ;
        else
            write(child(name), value, itname, type);
    }


    //// Dynamic : write
    public <T> void field_list(int flags, String name, Collection<T> value, String desc, Class<? extends T> type)
    {
        // Unlike the collection field, each element becomes a node called name directly under the
        // root, and nothing is cleared first, so repeated calls keep appending siblings.
        if (value == null && dumping() == false)
            ;
        else
            append(node(), value, name, type);
    }
    
    /**
     * Sets attribute attr on child name. Unlike the plain String overloads, a null value at level
     * 1 is passed to write as null instead of being replaced by an empty string.
     */
    public void field_attr(int flags, String name, String attr, String value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
            child(name).attr(attr).write(Node.protectedString(Util.size(value)));
        else if (value != null || dumping())
            child(name).attr(attr).write(value);
    }
    
    /**
     * Writes only when the value is non-null and the level is 1, unless the level 3 masking branch
     * applies.
     */
    public void field_attr(int flags, String name, String attr, byte[] value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
            child(name).attr(attr).write(Node.protectedString(Util.size(value)));
        else if (value != null && dumping())
            child(name).attr(attr).write(value);
    }


    //// XML Content
    public <T> void content(int flags, String name, T value, String desc)
    {
        // Writes any value as the root's own content; a null is passed to write only at level 1,
        // with no default substituted.
        if (value == null && dumping() == false)
            return;
        else
            node().write(value);
    }
    
    /**
     * Masks at level 3 when protect is set; otherwise a null value writes nothing at any level,
     * because the inner check skips it.
     */
    public void content(int flags, String name, String value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
        
            node().write(Node.protectedString(Util.size(value)));
        
        else if (value != null || dumping()) {
            
            if (value != null) node().write(value);
        }
    }
    
    /**
     * A byte array is written as content only when it is non-null and the level is 1, or masked at
     * level 3.
     */
    public void content(int flags, String name, byte[] value, String desc, boolean protect)
    {
        if (dumpingLog() && protect && value != null)
        
            node().write(Node.protectedString(Util.size(value)));
        
        else if (value != null && dumping()) {
            
            if (value != null) node().write(value);
        }
    }
    

    //// write sequence
    private static <T> void write (Node parent, Collection<T> value, String name, Class<? extends T> type)
    {
        // Clearing first makes the collection replace whatever the node held before.
        parent.clearChildren();
        append(parent, value, name, type);
    }

    //// append to sequence : write collection
    private static <T> void append (Node parent, Collection<T> value, String name, Class<? extends T> type)
    {
        // Each element gets its own node called name that copies the parent's level before
        // writing, so null handling inside elements matches the parent.
        if (value != null) {
            for (T v : value) {
                Node sub = new Node (name);
                sub.dumping(parent.dumping());
                sub.write(v);
                parent.addChild(sub);
            }
        }
        
        // struct : object
        
        else if (parent.dumping() == 1) {
            // For a null collection at level 1, an element built by Node.createObject from type is
            // added so the structure still shows in the dump.
            Node sub = new Node(name);
            sub.dumping(parent.dumping());
            sub.write((Object) Node.createObject(null, type));
            parent.addChild(sub);
            parent.addChild(sub);
        }
    }
    
    //// transaction : write
    public void write(XmlCodecInterface value)
    {
        // Hands this stream to the value's encode, which calls back into the attr, field and
        // content methods; a null value is ignored.
        if (value != null)
            value.encode(this);
    }

    
    // member ops
    
    public String encode(int mode, int deep)
    {
        return node().encode(mode, deep);
    }
    
    public String toXml()
    {
        return node().toXml();
    }
    
    public String toFormatted()
    {
        return node().toFormatted();
    }
    
    public String toString()
    {
        return toFormatted();
    }
    
    // Dumps
    public void dump(Dumper dumper)
    {
        // Renders with mode 3 at the dumper's current depth and passes the text to dumper.raw; a
        // null dumper does nothing.
        if (dumper != null) {
            dumper.raw(encode(3, dumper.deep()));
        }
    }
    
    
    // member data

    private Node node_;
}
