package com.huawei.hwmconf.presentation.model;

/**
 * Annotation tool switch: type 0 exit, 1 pen, 2 colour, 3 erase, 4 empty; value carries the tool's
 * parameter (for example the colour).
 */
public class AnnotTypeModel {
    /**
     * Holds one of the codes 0 to 4 listed above. Nothing here checks the value.
     */
    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
