/*
 * Orders participants for the list in this sequence: conference state 0 first, then chairman, then
 * self, then raised hand, then unmuted before muted, and finally display name. Each rule decides
 * only when the two sides differ; otherwise the next rule is tried.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.huawei.hwmconf.presentation.model.ParticipantModel;

import java.util.Comparator;

public class ParticipantListComparator implements Comparator<ParticipantModel> {
    @Override
    public int compare(ParticipantModel o1, ParticipantModel o2) {
        // A null on either side compares equal to anything, so nulls keep no fixed place.
        if (o1 == null || o2 == null) {
            return 0;
        }

        boolean isInvite1 = o1.getConfState() == 0;
        boolean isInvite2 = o2.getConfState() == 0;
        // 会议状态为0的排在首位
        if (isInvite1 && !isInvite2) {
            return -1;
        }
        if (isInvite2 && !isInvite1) {
            return 1;
        }

        boolean isChair1 = o1.isChairMan();
        boolean isChair2 = o2.isChairMan();
        if (isChair1 && !isChair2) {
            return -1;
        }
        if (isChair2 && !isChair1) {
            return 1;
        }

        boolean isSelf1 = o1.isSelf();
        boolean isSelf2 = o2.isSelf();
        if (isSelf1 && !isSelf2) {
            return -1;
        }
        if (isSelf2 && !isSelf1) {
            return 1;
        }

        boolean isHandUp1 = o1.isHandup();
        boolean isHandUp2 = o2.isHandup();
        if (isHandUp1 && !isHandUp2) {
            return -1;
        }
        if (isHandUp2 && !isHandUp1) {
            return 1;
        }

        boolean isMute1 = o1.isMute();
        boolean isMute2 = o2.isMute();
        // Muting is reversed: the unmuted participant sorts first.
        if (isMute2 && !isMute1) {
            return -1;
        }
        if (isMute1 && !isMute2) {
            return 1;
        }

        //都不是，根据首字母排序
        String str1 = o1.getDisplayName();
        String str2 = o2.getDisplayName();
        // An empty name sorts before every non-empty name, and two empty names compare equal.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return Boolean.compare(!TextUtils.isEmpty(str1), !TextUtils.isEmpty(str2));
        }

        // Only the first character decides the conversion. A name starting with a Chinese
        // character becomes pinyin with no separator, and any other name is upper-cased; for
        // example, "alice" and "Bob" become "ALICE" and "BOB", so alice sorts first.
        if (Pinyin.isChinese(str1.charAt(0))) {
            str1 = Pinyin.toPinyin(str1, "");
        } else {
            str1 = str1.toUpperCase();
        }
        if (Pinyin.isChinese(str2.charAt(0))) {
            str2 = Pinyin.toPinyin(str2, "");
        } else {
            str2 = str2.toUpperCase();
        }

        // A plain UTF-16 code-unit comparison of the converted strings.
        return str1.compareTo(str2);
    }
}
