/*
 * Reads the time zone XML resource once, on the first getInstance call, into two parallel lists
 * indexed by each entry's position attribute: display names and zone ids. Lookups by position
 * return "" for any position outside the list. getDefaultTimeZonePos matches the device's zone to
 * a position by id first, then by current offset.
 */
package com.huawei.hwmconf.presentation.util;

import android.content.res.XmlResourceParser;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The meeting time zones of xml/hwmconf_timezone (position, display name, zone id) and the one
 * that matches the device's zone.
 */
public class TimeZoneUtil {
    private static final String TAG = TimeZoneUtil.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TimeZoneUtil instance;

    private final List<String> mNames = new ArrayList<>();
    /**
     * Always the same length as mNames, because both lists are padded and set together.
     */
    private final List<String> mZones = new ArrayList<>();

    private TimeZoneUtil() {
        try (XmlResourceParser parser = Utils.getApp().getResources().getXml(R.xml.hwmconf_timezone)) {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "timezone".equals(parser.getName())) {
                    // A missing or non-numeric position throws, which ends the parse in the catch
                    // below; only the entries read so far are kept.
                    int pos = Integer.parseInt(parser.getAttributeValue(null, "position"));
                    // Pads both lists with "" up to pos, so positions may arrive in any order. For
                    // example, a first tag at position 3 adds four blanks and then fills index 3.
                    // A repeated position overwrites the earlier entry.
                    while (mNames.size() <= pos) {
                        mNames.add("");
                        mZones.add("");
                    }
                    mNames.set(pos, parser.getAttributeValue(null, "name"));
                    mZones.set(pos, parser.getAttributeValue(null, "zone"));
                }
                parser.next();
            }
        } catch (Exception e) {
            HCLog.e(TAG, "read time zones failed: " + e.toString());
        }
    }

    public static TimeZoneUtil getInstance() {
        if (instance == null) {
            synchronized (TimeZoneUtil.class) {
                if (instance == null) {
                    instance = new TimeZoneUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The position of the device's zone; else of the first zone with the same current offset;
     * else 0.
     */
    public int getDefaultTimeZonePos() {
        TimeZone def = TimeZone.getDefault();
        // An exact zone id match wins before any offset comparison.
        int index = mZones.indexOf(def.getID());
        if (index >= 0) {
            return index;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < mZones.size(); i++) {
            // Blank padding entries are skipped: TimeZone.getTimeZone treats an unknown id as GMT,
            // so a blank would otherwise match devices at the GMT offset. The offset compared is
            // the one at this instant, daylight saving included, and the lowest matching position
            // wins.
            if (!mZones.get(i).isEmpty() && TimeZone.getTimeZone(mZones.get(i)).getOffset(now) == def.getOffset(now)) {
                return i;
            }
        }
        // Also returned for an empty list, in which case getTimeZoneByPos(0) gives "".
        return 0;
    }

    public String getTimeZoneByPos(int pos) {
        return pos >= 0 && pos < mNames.size() ? mNames.get(pos) : "";
    }

    public String getTimeZoneDesByPos(int pos) {
        return pos >= 0 && pos < mZones.size() ? mZones.get(pos) : "";
    }
}
