package com.huawei.ecs.mtk.xml;

/**
 * An object that writes its members to an XmlOutputStream.
 */
public interface XmlCodecInterface
{
    /**
     * Appends this object's members to out, which the caller provides.
     */
    void encode(XmlOutputStream out);
}
