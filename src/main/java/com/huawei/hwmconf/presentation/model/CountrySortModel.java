package com.huawei.hwmconf.presentation.model;

/**
 * A country entry sorted by its first letter; "@" sorts first and "#" last.
 */
public class CountrySortModel {
    /**
     * A public field that is set and read directly. Nothing here checks its value.
     */
    public String sortLetters;
}
