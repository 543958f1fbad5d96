/*
 * Represents one meeting attendee on the app side and converts it to and from the conference
 * library's HwmAttendeeInfo. The static builders create phone, SIP-number and third-party-id
 * attendees, each auto-invited, muted and given the ordinary attendee role. The transform
 * overloads map library records or CkAttendee inputs one way or the other, and the list versions
 * drop null entries. toHwmAttendeeInfo produces the record sent to the library. Boolean flags
 * travel as 1/0 integers in the library types. Two different models count as equal only when both
 * carry the same non-null number.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 与会人信息
 */
public class AttendeeModel {

    /**
     * Log tag used when a CkAttendee is converted.
     */
    private static final String TAG = AttendeeModel.class.getSimpleName();

    private String accountId;

    private String thirdUserId;

    private String email;

    /**
     * Defaults to false. toHwmAttendeeInfo honours isAutoInvite only when this is true.
     */
    private boolean isSelf = false;

    /**
     * Defaults to true, so a model built with the plain constructor is auto-invited unless
     * changed.
     */
    private boolean isAutoInvite = true;

    private boolean isMute = false;

    private String name;

    private String number;

    /**
     * Defaults to ATTENDEE. toHwmAttendeeInfo turns every role other than attendee into chairman.
     */
    private ConfRole role = ConfRole.ATTENDEE;

    private String sms;

    private HwmAttendeeType type = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;

    private String userUuid;

    private String orgId;

    /**
     * Read from Foundation when the object is created. toHwmAttendeeInfo reads Foundation again
     * instead of this field.
     */
    private String appId = Foundation.getAppid();

    /**
     * 扩展字段
     */
    @Deprecated
    private Object extension;

    /**
     * When name is null the phone becomes the display name, e.g. ("123", null) gives name "123"
     * and number "123". The type is TELEPHONE, which is what separates it from the SIP builder.
     */
    public static AttendeeModel buildAttendeeByPhone(String phone, String name) {
        AttendeeModel attendee = new AttendeeModel();
        attendee.setName(name != null ? name : phone);
        attendee.setNumber(phone);
        attendee.setIsAutoInvite(true);
        attendee.setIsMute(true);
        attendee.setRole(ConfRole.ATTENDEE);
        attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);

        return attendee;
    }

    /**
     * Same name fallback as the phone builder, but the type stays NORMAL, so the number is treated
     * as a SIP number rather than a telephone.
     */
    public static AttendeeModel buildAttendeeBySipNumber(String sipNumber, String name) {
        AttendeeModel attendee = new AttendeeModel();
        attendee.setName(name != null ? name : sipNumber);
        attendee.setNumber(sipNumber);
        attendee.setIsAutoInvite(true);
        attendee.setIsMute(true);
        attendee.setRole(ConfRole.ATTENDEE);
        attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);

        return attendee;
    }

    /**
     * Unlike the other builders, the name is not defaulted and no number is set. Such a model is
     * never equal to another instance, because equals needs a non-null number.
     */
    public static AttendeeModel buildAttendeeByThirdUserId(String thirdUserId,
        String name) {
        AttendeeModel attendee = new AttendeeModel();
        attendee.setAppId(Foundation.getAppid());
        attendee.setThirdUserId(thirdUserId);
        attendee.setName(name);
        attendee.setIsAutoInvite(true);
        attendee.setIsMute(true);
        attendee.setRole(ConfRole.ATTENDEE);
        attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);

        return attendee;
    }

    /**
     * Compares only the number. The classes must match exactly, so a subclass instance never
     * equals a plain AttendeeModel.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other field may differ. Two models with the same number but different names are
        // still equal.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        AttendeeModel that = (AttendeeModel) obj;
        return number != null && number.equals(that.number);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String getAccountId() {
        return accountId;
    }

    public AttendeeModel setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public AttendeeModel setEmail(String email) {
        this.email = email;
        return this;
    }

    public boolean getIsAutoInvite() {
        return isAutoInvite;
    }

    public AttendeeModel setIsAutoInvite(boolean isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public boolean getIsMute() {
        return isMute;
    }

    public AttendeeModel setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public String getName() {
        return name;
    }

    public AttendeeModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public AttendeeModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public ConfRole getRole() {
        return role;
    }

    public AttendeeModel setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public String getSms() {
        return sms;
    }

    public AttendeeModel setSms(String sms) {
        this.sms = sms;
        return this;
    }

    public HwmAttendeeType getType() {
        return type;
    }

    public AttendeeModel setType(HwmAttendeeType type) {
        this.type = type;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public AttendeeModel setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public AttendeeModel setSelf(boolean self) {
        this.isSelf = self;
        return this;
    }

    @Deprecated
    public Object getExtension() {
        return extension;
    }

    @Deprecated
    public void setExtension(Object extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Prints only isSelf, number and name. Number and name pass through StringUtil formatting
        // before they reach the text.
        return "AttendModel{" + "isSelf=" + isSelf + ", number='" + StringUtil.formatString(number) + '\''
            + ", name='" + StringUtil.formatName(name) + '\'' + '}';
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Unlike most setters here it returns void, so it cannot be chained. orgId is not read by any
     * conversion in this class.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns null for null input. Integer flags become true only when they equal 1, so 0 or 2
     * both give false. thirdUserId and isSelf are not copied and keep their defaults, and appId
     * keeps the value read from Foundation at construction.
     */
    public static AttendeeModel transform(HwmAttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }

        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setAccountId(attendeeInfo.getAcountId());
        attendeeModel.setUserUuid(attendeeInfo.getUserUuid());
        attendeeModel.setEmail(attendeeInfo.getEmail());
        attendeeModel.setIsAutoInvite(attendeeInfo.getIsAutoInvite() == 1);
        attendeeModel.setIsMute(attendeeInfo.getIsMute() == 1);
        attendeeModel.setName(attendeeInfo.getName());
        attendeeModel.setNumber(attendeeInfo.getNumber());
        // The library's integer role and type are mapped through ConfRole.valueOf and
        // HwmAttendeeType.enumOf.
        attendeeModel.setRole(ConfRole.valueOf(attendeeInfo.getRole()));
        attendeeModel.setSms(attendeeInfo.getSms());
        attendeeModel.setType(HwmAttendeeType.enumOf(attendeeInfo.getType()));
        return attendeeModel;
    }

    /**
     * Never returns null. A null or empty input yields a new empty list, and null elements are
     * skipped, so the result can be shorter than the input.
     */
    public static List<AttendeeModel> transform(List<HwmAttendeeInfo> attendeeInfoList) {
        List<AttendeeModel> attendeeModelList = new ArrayList<>();
        if (attendeeInfoList != null && !attendeeInfoList.isEmpty()) {
            for (HwmAttendeeInfo attendeeInfo : attendeeInfoList) {
                if (attendeeInfo != null) {
                    attendeeModelList.add(transform(attendeeInfo));
                }
            }
        }
        return attendeeModelList;
    }

    /**
     * Builds an HwmAttendeeInfoExt and returns it as the base type. The auto-invite and mute
     * integers are copied unchanged, and userUuid is not carried over.
     */
    public static HwmAttendeeInfo transform(CkAttendee attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }
        HwmAttendeeInfo hwmAttendeeInfo = new HwmAttendeeInfoExt();
        hwmAttendeeInfo.setAcountId(attendeeInfo.getAcountId());
        hwmAttendeeInfo.setEmail(attendeeInfo.getEmail());
        hwmAttendeeInfo.setIsAutoInvite(attendeeInfo.getIsAutoInvite());
        hwmAttendeeInfo.setIsMute(attendeeInfo.getIsMute());
        hwmAttendeeInfo.setName(attendeeInfo.getName());
        hwmAttendeeInfo.setNumber(attendeeInfo.getNumber());
        // Role 0 maps to attendee and any other value maps to chairman, e.g. 1 or 5 both give
        // CONF_ROLE_CHAIRMAN.
        hwmAttendeeInfo.setRole(
            attendeeInfo.getRole() == 0 ? HwmConfRole.CONF_ROLE_ATTENDEE : HwmConfRole.CONF_ROLE_CHAIRMAN);
        hwmAttendeeInfo.setSms(attendeeInfo.getSms());
        hwmAttendeeInfo.setType(HwmAttendeeType.enumOf(attendeeInfo.getType()));
        HCLog.i(TAG,
            "number: " + StringUtil.formatString(attendeeInfo.getNumber()) + " isAutoInvite: " + attendeeInfo.getIsAutoInvite());
        return hwmAttendeeInfo;
    }

    /**
     * Same null and empty handling as the other list transform: an empty list comes back and null
     * elements are left out.
     */
    public static List<HwmAttendeeInfo> transformCkAttendee(List<CkAttendee> attendeeInfoList) {
        List<HwmAttendeeInfo> hwmAttendeeInfoList = new ArrayList<>();
        if (attendeeInfoList == null || attendeeInfoList.isEmpty()) {
            return hwmAttendeeInfoList;
        }
        for (CkAttendee attendeeInfo : attendeeInfoList) {
            if (attendeeInfo != null) {
                hwmAttendeeInfoList.add(transform(attendeeInfo));
            }
        }
        return hwmAttendeeInfoList;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    /**
     * Sent to the library as the third-party account by toHwmAttendeeInfo.
     */
    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    /**
     * Copies every field except orgId, appId and isSelf into a new library record. The app id is
     * taken from Foundation at call time.
     */
    public HwmAttendeeInfo toHwmAttendeeInfo() {
        HwmAttendeeInfo hwmAttendeeInfo = new HwmAttendeeInfo();
        hwmAttendeeInfo.setAppId(Foundation.getAppid());
        hwmAttendeeInfo.setThirdAccount(thirdUserId);
        hwmAttendeeInfo.setUserUuid(userUuid);
        hwmAttendeeInfo.setEmail(email);
        hwmAttendeeInfo.setName(name);
        hwmAttendeeInfo.setAcountId(accountId);
        // This value is replaced by the isSelf branch below before the record is returned.
        hwmAttendeeInfo.setIsAutoInvite(isAutoInvite ? 1 : 0);
        hwmAttendeeInfo.setIsMute(isMute ? 1 : 0);
        hwmAttendeeInfo.setNumber(number);
        // Compares the role's type code with the library's attendee index. Any other role, for
        // example chairman, is sent as CONF_ROLE_CHAIRMAN.
        if (role.getType() == HwmConfRole.CONF_ROLE_ATTENDEE.getIndex()) {
            hwmAttendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
        } else {
            hwmAttendeeInfo.setRole(HwmConfRole.CONF_ROLE_CHAIRMAN);
        }
        hwmAttendeeInfo.setSms(sms);
        hwmAttendeeInfo.setType(type);
        // 只有本人按自身设置决定是否自动呼叫，其他与会人全部可呼
        if (isSelf()) {
            if (getIsAutoInvite()) {
                hwmAttendeeInfo.setIsAutoInvite(1);
            } else {
                hwmAttendeeInfo.setIsAutoInvite(0);
            }
        } else {
            hwmAttendeeInfo.setIsAutoInvite(1);
        }
        return hwmAttendeeInfo;
    }
}
