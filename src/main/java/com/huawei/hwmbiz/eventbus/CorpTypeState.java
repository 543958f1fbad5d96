/*
 * Wraps an int corporate type code and classifies it against the codes listed in CorpTypeEnum;
 * each check compares the stored int with a constant's getType value.
 */
package com.huawei.hwmbiz.eventbus;

public class CorpTypeState {

    private static final String TAG = CorpTypeState.class.getSimpleName();

    private int type;

    public CorpTypeState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isPersonalUser(){
        return type == CorpTypeEnum.PUBLIC_REGISTER.getType();
    }

    public boolean isFreeCorp(){
        return type == CorpTypeEnum.FREE.getType();
    }

    /**
     * True only for code 1 or 5; for example 0 or 6 gives false, as does any code the enum does
     * not list.
     */
    public boolean isFreeUser(){
        return type == CorpTypeEnum.PUBLIC_REGISTER.getType() || type == CorpTypeEnum.FREE.getType();
    }

    /**
     * The codes are 0, 1, 5 and 6, not the ordinals 0 to 3, so FREE has ordinal 2 but code 5;
     * comparisons must use getType rather than ordinal.
     */
    public enum CorpTypeEnum {
        ENTERPRISE(0, "企业版"),
        PUBLIC_REGISTER(1, "个人用户"),
        FREE(5, "免费企业"),
        PROFESSIONAL(6,"专业版"),
        ;

        CorpTypeEnum(int type, String desc){
            this.type = type;
            this.desc = desc;
        }

        int type;
        String desc;

        public int getType() {
            return type;
        }

    }
}
