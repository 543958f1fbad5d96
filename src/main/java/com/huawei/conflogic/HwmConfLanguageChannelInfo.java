/*
 * Pairs a language name with an int code. The constructor takes the name first and the code
 * second, and the empty constructor leaves the name null and the code 0.
 */
package com.huawei.conflogic;

public class HwmConfLanguageChannelInfo {
    private String languageName;
    private int languageCode;

    public HwmConfLanguageChannelInfo() {
    }

    public HwmConfLanguageChannelInfo(String languageName, int languageCode) {
        this.languageName = languageName;
        this.languageCode = languageCode;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }
}
