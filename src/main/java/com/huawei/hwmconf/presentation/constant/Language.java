/*
 * Enumerates the selectable languages, each tied to a fixed integer code, a name string resource
 * and four drawable resources for different screens. The codes run 1 to 12 in declaration order,
 * and findLanguageByCode matches against them, so a plain int maps back to a constant and its
 * resources. Original reuses one drawable in all four image slots, while every other constant has
 * its own in-meeting, list, participant-list and dark images.
 */
package com.huawei.hwmconf.presentation.constant;

import com.huawei.hwmmobileconfui.R;

public enum Language {

    /**
     * Code 1 uses the same drawable for all four image slots, so every image getter returns the
     * same picture for it.
     */
    Original(1, R.string.hwmconf_original_audio,
         R.drawable.hwmconf_original_audio,
         R.drawable.hwmconf_original_audio,
         R.drawable.hwmconf_original_audio,
         R.drawable.hwmconf_original_audio),

    Chinese(2, R.string.hwmconf_chinese,
            R.drawable.hwmconf_ch_in_meeting,
            R.drawable.hwmconf_ch_list,
            R.drawable.hwmconf_ch_attendee_list,
            R.drawable.hwmconf_ch_dark),
    English(3, R.string.hwmconf_english,
            R.drawable.hwmconf_en_in_meeting,
            R.drawable.hwmconf_en_list,
            R.drawable.hwmconf_en_attendee_list,
            R.drawable.hwmconf_en_dark),
    French(4, R.string.hwmconf_french,
            R.drawable.hwmconf_fr_in_meeting,
            R.drawable.hwmconf_fr_list,
            R.drawable.hwmconf_fr_attendee_list,
            R.drawable.hwmconf_fr_dark),
    German(5, R.string.hwmconf_german,
            R.drawable.hwmconf_de_in_meeting,
            R.drawable.hwmconf_de_list,
            R.drawable.hwmconf_de_attendee_list,
            R.drawable.hwmconf_de_dark),
    Russian(6, R.string.hwmconf_russian,
            R.drawable.hwmconf_ru_in_meeting,
            R.drawable.hwmconf_ru_list,
            R.drawable.hwmconf_ru_attendee_list,
            R.drawable.hwmconf_ru_dark),
    Spanish(7, R.string.hwmconf_spanish,
            R.drawable.hwmconf_es_in_meeting,
            R.drawable.hwmconf_es_list,
            R.drawable.hwmconf_es_attendee_list,
            R.drawable.hwmconf_es_dark),
    Portuguese(8, R.string.hwmconf_portuguese,
            R.drawable.hwmconf_pt_in_meeting,
            R.drawable.hwmconf_pt_list,
            R.drawable.hwmconf_pt_attendee_list,
            R.drawable.hwmconf_pt_dark),
    Japanese(9, R.string.hwmconf_japanese,
            R.drawable.hwmconf_jp_in_meeting,
            R.drawable.hwmconf_jp_list,
            R.drawable.hwmconf_jp_attendee_list,
            R.drawable.hwmconf_jp_dark),
    Korean(10, R.string.hwmconf_korean,
        R.drawable.hwmconf_kr_in_meeting,
        R.drawable.hwmconf_kr_list,
        R.drawable.hwmconf_kr_attendee_list,
        R.drawable.hwmconf_kr_dark),
    Arabic(11, R.string.hwmconf_arabic,
        R.drawable.hwmconf_ar_in_meeting,
        R.drawable.hwmconf_ar_list,
        R.drawable.hwmconf_ar_attendee_list,
        R.drawable.hwmconf_ar_dark),
    Italian(12, R.string.hwmconf_italian,
            R.drawable.hwmconf_it_in_meeting,
            R.drawable.hwmconf_it_list,
            R.drawable.hwmconf_it_attendee_list,
            R.drawable.hwmconf_it_dark),
    /**
     * Codes must stay unique, because findLanguageByCode returns the first constant with a
     * matching code and a later duplicate would never be found.
     */
    ;
    private int code;
    private int languageStrId;
    private int inMeetingImage;
    private int listImage;
    private int participantListImage;
    private int darkImage;

   /**
    * Each argument is stored as is, and every int except code is an R resource ID; the constant
    * lists above must follow this order: code, label, in-meeting, list, participant-list, dark.
    */
   Language(int code, int languageStrId,
            int inMeetingImage, int listImage,
            int participantListImage, int darkImage) {
        this.code = code;
        this.languageStrId = languageStrId;
        this.inMeetingImage = inMeetingImage;
        this.listImage = listImage;
        this.participantListImage = participantListImage;
        this.darkImage = darkImage;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches, or
     * null when none does (for example 0 or 13), so callers must handle null.
     */
    public static Language findLanguageByCode(int code) {
       for(Language language : Language.values()) {
           if(language.code == code) {
               return language;
           }
       }
       return null;
    }

    public int getCode() {
        return code;
    }

    public int getLanguageStrId() {
        return languageStrId;
    }

    public int getInMeetingImage() {
        return inMeetingImage;
    }

    public int getListImage() {
        return listImage;
    }

    public int getParticipantListImage() {
        return participantListImage;
    }

    public int getDarkImage() {
        return darkImage;
    }



}
