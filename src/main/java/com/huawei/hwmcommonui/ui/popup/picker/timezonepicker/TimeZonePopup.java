/*
 * A full-width popup that lists time zones and reports the one the user picks. The constructor
 * takes the shared TimeZoneCap and works out which row starts checked, then init inflates the
 * layout. If the cap is still empty, init loads it from an XML resource chosen by language, and
 * then binds the row labels to an adapter. Clicking a row moves the check mark and passes the
 * name, zone id and position to the listener. The popup then closes itself after 200 ms.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import org.xmlpull.v1.XmlPullParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Custom view, timezone selector
 */
public class TimeZonePopup extends PopupWindow {

    private static final String TAG = TimeZonePopup.class.getSimpleName();

    private View mRootView;

    private TextView mTitle;

    private ListView mListView;

    private ImageButton mBackButton;

    /**
     * mContext
     */
    private Context mContext;

    /**
     * ListView choose pos
     */
    private int mCheckedPos;

    /**
     * onItemClickListener
     */
    private OnItemClickListener mItemClickListener;

    /**
     * timezone cap
     */
    private TimeZoneCap timeZoneCap;


    /**
     * onItemClickListener interface
     */
    public interface OnItemClickListener {
        /**
         * ListViewItemClick callback, returns the contents when the ListViewItem is clicked
         *
         * @param timezoneName timezoneName
         * @param timeZoneId timeZoneId
         * @param pos pos
         */
        void onClick(String timezoneName, String timeZoneId, int pos);
    }

    /**
     * constructor
     *
     * @param context context
     * @param onItemClickListener actionListener
     * @param checkedPos checkPos, -1 to select the device's current offset
     */
    public TimeZonePopup(Context context, OnItemClickListener onItemClickListener, int checkedPos) {
        super(context);
        mContext = context;
        mItemClickListener = onItemClickListener;
        timeZoneCap = TimeZoneCap.getInstance();
        if (checkedPos == -1) {
            // getTimezoneOffset gives minutes as UTC minus local time, so it is negated and
            // divided by 60. UTC+8 gives -480, which becomes 8.0, and UTC+5:30 gives -330, which
            // becomes 5.5. indexOf returns the first matching row, or -1 if the offset is not in
            // the table.
            double deviceNowOffset = -new Date().getTimezoneOffset() * 1.0 / 60;
            mCheckedPos = timeZoneCap.getTimeOffset().indexOf(deviceNowOffset);
        } else {
            mCheckedPos = checkedPos;
        }

        init();
    }

    /**
     * init PopupWindow
     */
    private void init() {
        // load View
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.hwmconf_comui_popupwindow_timezone, null);
        // set PopupWindow width and height
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        // PopupWindow background color
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hwmconf_white));
        // add mRootView to PopupWindow
        setContentView(mRootView);
        // get TextView
        mTitle = mRootView.findViewById(R.id.timezone_title);
        // get ListView
        mListView = mRootView.findViewById(R.id.timezone_list);

        // Because the cap is shared, the XML is parsed only while its collections are empty. Later
        // popups reuse the loaded names.
        if (timeZoneCap.isEmpty()) {
            // init timezoneinfo
            initTimeZoneData();
        }
        // The adapter gets the shared label list and the starting checked position, which may be
        // -1.
        TimeZoneAdapter timeZoneAdapter = new TimeZoneAdapter(mContext, timeZoneCap.getTimezoneNames(), mCheckedPos);
        // set Adapter
        mListView.setAdapter(timeZoneAdapter);
        // set divider null
        mListView.setDivider(null);
        //set overscroll mode never
        mListView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        // ListViewItem click
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // record choose position
            timeZoneAdapter.setCheckedAtPosition(position);

            // Redraws the rows so the check mark moves to the clicked row.
            timeZoneAdapter.notifyDataSetChanged();
            // Both maps are keyed by the position attribute read from the XML. A row with no entry
            // yields null for the name and the id.
            String timezoneName = timeZoneCap.getmPos2Name().get(position);
            String timeZoneId = timeZoneCap.getmPos2Zone().get(position);
            // callback
            mItemClickListener.onClick(timezoneName, timeZoneId, position);
            // close PopupWindow
            mListView.postDelayed(TimeZonePopup.this::dismiss, 200L);
        });

        // get Button
        mBackButton = mRootView.findViewById(R.id.timezone_back);
        mBackButton.setOnClickListener(v -> dismiss());
    }

    /**
     * initTimeZoneData
     */
    private void initTimeZoneData() {
        try {
            Resources resources = mContext.getResources();
            String language = LanguageUtil.getSelectedLanguage(mContext);
            XmlResourceParser xmlResourceParser;
            // zh-CN and every language other than en-US load the Chinese file. Only en-US loads
            // hwmconf_timezone.
            if (language.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag())) {
                xmlResourceParser = resources.getXml(R.xml.hwmconf_timezone_zh_rcn);
            } else if (language.equals(Locale.US.toLanguageTag())) {
                xmlResourceParser = resources.getXml(R.xml.hwmconf_timezone);
            } else {
                xmlResourceParser = resources.getXml(R.xml.hwmconf_timezone_zh_rcn);
            }
            // Walks the pull parser's events until the end of the document. Each timezone start
            // tag is read by attribute index: 0 is the position, 1 the name and 2 the id, so
            // attribute order in the XML matters. A row label is the name joined directly to the
            // id, with no separator.
            while (xmlResourceParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (XmlPullParser.START_TAG == xmlResourceParser.getEventType() && "timezone"
                        .equals(xmlResourceParser.getName())) {
                    timeZoneCap.getmPos2Name().put(
                            Integer.parseInt(xmlResourceParser.getAttributeValue(0)),
                            xmlResourceParser.getAttributeValue(1));
                    timeZoneCap.getmPos2Zone().put(
                            Integer.parseInt(xmlResourceParser.getAttributeValue(0)),
                            xmlResourceParser.getAttributeValue(2));
                    timeZoneCap.getTimezoneNames().add(
                            xmlResourceParser.getAttributeValue(1) + xmlResourceParser.getAttributeValue(2));
                }
                // Each pass must advance the parser here, or the loop would see the same event
                // forever.
                xmlResourceParser.next();
            }
            xmlResourceParser.close();
        } catch (Exception e) {
            // Any exception, such as a non-numeric position from parseInt, stops the walk and is
            // only logged. Entries read before it stay in the cap.
            HCLog.e(TAG, "[initTimeZoneData]: " + e.toString());
        }
    }

    /**
     * getTimeZone
     *
     * @param ID time zone id
     * @return current offset of the time zone, such as +08:00, or null
     */
    public String getTimeZone(String ID) {
        // A null or empty id returns null without consulting TimeZone.
        if (ID == null || "".equals(ID)) {
            return null;
        }
        try {

            // For an id it does not recognise, TimeZone.getTimeZone returns GMT, so the result is
            // then "+00:00".
            TimeZone tz = TimeZone.getTimeZone(ID);
            // The pattern "Z" formats the offset at the current instant, such as +0800, so
            // daylight saving time is included. Inserting ":" at index 3 turns +0800 into +08:00
            // and -0530 into -05:30.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z");
            simpleDateFormat.setTimeZone(tz);
            Date date = new Date(System.currentTimeMillis());
            StringBuffer timezoneStr = new StringBuffer(simpleDateFormat.format(date));
            timezoneStr.insert(3, ":");
            return timezoneStr.toString();
        } catch (Exception e) {
            HCLog.e(TAG, "[getTimeZone]: " + e.toString());
            return null;
        }
    }

    /**
     * set title
     *
     * @param msg title msg
     */
    public void setTitle(String msg) {
        // mTitle is assigned in init, which the constructor runs.
        mTitle.setText(msg);
    }

    /**
     * getCheckedPos
     *
     * @return position
     */
    public int getCheckedPos() {
        // Returns the position fixed at construction. It is -1 when no position was passed and the
        // device offset was not found in the table.
        return mCheckedPos;
    }

    /**
     * showAtLocation
     *
     * @param parent parent
     */
    public void show(View parent) {
        // Centres the popup in the parent's window with no extra offset.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * get Selected Timezone location
     *
     * @return location
     */
    public String getCheckedZone() {
        // Looks up the zone id for the position from construction. It is null when no row has that
        // key, for example -1.
        return timeZoneCap.getmPos2Zone().get(getCheckedPos());
    }
}
