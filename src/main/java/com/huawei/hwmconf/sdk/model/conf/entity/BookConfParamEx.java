/*
 * Extends the booking parameters with a hardware-terminal switch and converts the whole set into
 * the conference library's HwmBookConfInfo. The copy constructor takes every value from a plain
 * BookConfParam and turns the switch on. transform logs each attendee, then builds an extra-config
 * block of notification, password and terminal flags. It maps attendees through
 * AttendeeModelsMapper and picks the language from the device locale. It finishes by filling
 * media, recording, timing, size and meeting-room fields. The attendee list must be set before
 * transform runs.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmBookConfInfo;
import com.huawei.conflogic.HwmConfType;
import com.huawei.conflogic.HwmConfUserType;
import com.huawei.conflogic.HwmEncryptMode;
import com.huawei.conflogic.HwmExtraConfigInfo;
import com.huawei.conflogic.HwmLanguageType;
import com.huawei.conflogic.HwmMediaxConfType;
import com.huawei.hwmconf.sdk.util.AttendeeModelsMapper;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

/**
 * 预定会议模型
 */

public class BookConfParamEx extends BookConfParam {
    private static final String TAG = BookConfParamEx.class.getSimpleName();
    /**
     * Defaults to true and is sent as the support-terminal flag (1 or 0).
     */
    private boolean isSupportHardTerminal = true;

    public BookConfParamEx() {
        super();
    }

    /**
     * The source must be non-null. The attendee list reference is shared with the source rather
     * than copied, so later changes to that list show up in both objects.
     */
    public BookConfParamEx(BookConfParam bookConfParam) {
        super();
        setVmrIdFlag(bookConfParam.isVmrIdFlag());
        setVmrId(bookConfParam.getVmrId());
        setConfSubject(bookConfParam.getConfSubject());
        setStartTime(bookConfParam.getStartTime());
        setDuration(bookConfParam.getDuration());
        setConfType(bookConfParam.getConfType());
        setNeedConfPwd(bookConfParam.isNeedConfPwd());
        setAttendees(bookConfParam.getAttendees());
        setTimeZone(bookConfParam.getTimeZone());
        setJoinConfRestrictionType(bookConfParam.getJoinConfRestrictionType());
        setRecordOn(bookConfParam.isRecordOn());
        setMailOn(bookConfParam.isMailOn());
        setSmsOn(bookConfParam.isSmsOn());
        setEmailCalenderOn(bookConfParam.isEmailCalenderOn());
        setSupportHardTerminal(true);
    }

    public boolean isSupportHardTerminal() {
        return isSupportHardTerminal;
    }

    public void setSupportHardTerminal(boolean supportHardTerminal) {
        isSupportHardTerminal = supportHardTerminal;
    }

    /**
     * Attendees must be non-null, because the loop and later size reads call size() on the list.
     * Each attendee's number and sms are logged through StringUtil formatting first.
     */
    public static HwmBookConfInfo transform(BookConfParamEx bookParam) {
        for (int i = 0; i < bookParam.getAttendees().size(); i++) {
            HCLog.i(TAG,
                "number: " + StringUtil.formatString(bookParam.getAttendees().get(i).getNumber()) + " mobile: "
                    + StringUtil.formatString(bookParam.getAttendees().get(i).getSms()));
        }

        HwmBookConfInfo confInfo = new HwmBookConfInfo();
        HwmExtraConfigInfo exConfigInfo = new HwmExtraConfigInfo();
        exConfigInfo.setIsSendNotify(bookParam.isMailOn() ? 1 : 0);
        exConfigInfo.setIsSendSms(bookParam.isSmsOn() ? 1 : 0);
        exConfigInfo.setIsSendCalendarNotify(bookParam.isEmailCalenderOn() ? 1 : 0);
        // Inverted: needing a password sends 0, and not needing one sends 1.
        exConfigInfo.setIsGuestFreePwd(bookParam.isNeedConfPwd() ? 0 : 1);
        exConfigInfo.setSupportTerminal(bookParam.isSupportHardTerminal() ? 1 : 0);
        confInfo.setAttendee(new AttendeeModelsMapper().transformAttendeeModel(bookParam.getAttendees()));
        confInfo.setExConfigInfo(exConfigInfo);
        confInfo.setConfEncryptMode(HwmEncryptMode.ENCRYPT_MODE_AUTO);
        //设置默认语言
        final String language = LanguageUtil.getLanguage(Utils.getApp()).toLowerCase();
        if (language.startsWith("zh")) { // zh_cn
            confInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_ZH_CN);
        } else { // en_us
            confInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_EN_US);
        }
        // The two fixed codes are chosen by the meeting type: CONF_VIDEO sends 21, and any other
        // type sends 17.
        confInfo.setMediaType(bookParam.getConfType() == MeetingType.CONF_VIDEO ? 21 : 17);
        confInfo.setNoPassword(bookParam.isNeedConfPwd() ? 0 : 1);
        confInfo.setMultiStreamFlag(1);
        // Recording on sends 2, off sends 0.
        confInfo.setRecordType(bookParam.isRecordOn() ? 2 : 0);
        // The attendee count is sent both here and as the size below, e.g. 3 attendees gives 3 for
        // both.
        confInfo.setNumOfAttendee(bookParam.getAttendees().size());
        confInfo.setRecordAuxStream(1);
        confInfo.setSubject(bookParam.getConfSubject());
        // Formatted to minute precision, so any seconds in the timestamp are dropped.
        confInfo.setStartTime(BaseDateUtil.timeStamp2GMTDate(bookParam.getStartTime(), "yyyy-MM-dd HH:mm"));
        confInfo.setConfLen(bookParam.getDuration());
        confInfo.setSize(bookParam.getAttendees().size());
        confInfo.setMediaxConfType(HwmMediaxConfType.MEDIAX_CONF_TYPE_PERSONAL_VMR);
        // When the flag is false, neither the vmr flag nor the id is set on the request.
        if (bookParam.isVmrIdFlag()) {
            confInfo.setVmrFlag(1);
            confInfo.setVmrId(bookParam.getVmrId());
        }
        // The integer becomes its decimal text, e.g. the default 56 becomes "56".
        confInfo.setTimeZone(bookParam.getTimeZone() + "");
        confInfo.setUserType(HwmConfUserType.CONF_USER_TYPE_MOBILE);
        confInfo.setConfType(HwmConfType.CONF_TYPE_NORMAL);
        confInfo.setCallInRestrictionType(bookParam.getJoinConfRestrictionType().getCallTypeCode());
        return confInfo;
    }
}
