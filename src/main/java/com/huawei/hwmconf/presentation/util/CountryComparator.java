package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmconf.presentation.model.CountrySortModel;

import java.util.Comparator;

/**
 * 国家排序比较
 *
 */
public class CountryComparator implements Comparator<CountrySortModel> {

    /**
     * "@" sorts first and "#" last; when both sides hold the same marker, they compare as equal.
     */
    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        //按首字母排序，"@"排在最前，"#"排在最后

        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }

    }

}
