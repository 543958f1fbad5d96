// Stand-in for the native conference library (hwm_conf) behind com.huawei.conflogic.HwmConfInterface:
// create, join by id, leave, end, inviting attendees, mic and camera, and the conference controls
// (mute all, allow unmute, lock, share lock, claim / release / pass on the host role, hang up,
// remove, rename, raise and lower hands, broadcast) are answered from MeetingCloud through the entry
// the native side reports on, processNotifyCallback(message, json): 1 create result; 51 join
// result, 4 join needs a (right) password, 121 join refused (also when locked); 55 conference
// connected; 69 conference state (role, lock, all mute, allow unmute, share lock, hands up);
// 3 leave result; 71 end result; 100 conference details; 53 member list; 137 self info; 18 mute
// result; 19 invite result; 70 device (camera) state; 13/14/57 claim, release and pass-on results;
// 16 hang-up, 20 remove, 17 mute-all, 107 lock, 108 share-lock, 128 allow-unmute, 129 rename and
// 60 hand results; 58/59 broadcast results and 81 broadcast change. Only the chair controls others;
// the host role is claimed with the conference's chair password when no one holds it. Beauty is
// this device's camera processing: taken, with nothing to report.
// 64 the big parameters of the data conference (ShadowConfInstance) beside a joined conference.
// The conference's guest link goes with its create result, details and state; the state carries
// the conference's IM group id (confIMGroupId), the group of its chat.
// 7 conference incoming, the call of an invitation to the account signed in here, which it
// accepts (then joined as by id) or rejects by the conference's handle.
// Members and the conference carry the org id of their enterprise.
package stubs.nativelib;

import com.huawei.conflogic.HwmConfInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HwmConfInterface.class)
public class ShadowHwmConfInterface {
    private static final int MSG_CREATE_RESULT = 1;
    private static final int MSG_LEAVE_RESULT = 3;
    private static final int MSG_JOIN_NEED_PWD = 4;
    private static final int MSG_JOIN_RESULT = 51;
    private static final int MSG_CONNECTED = 55;
    private static final int MSG_STATE_INFO = 69;
    private static final int MSG_END_RESULT = 71;
    private static final int MSG_JOIN_BY_ID_RESULT = 121;
    private static final int MSG_CONF_DETAIL = 100;
    private static final int MSG_MUTE_RESULT = 18;
    private static final int MSG_ADD_RESULT = 19;
    private static final int MSG_MEMBERS = 53;
    private static final int MSG_DEVICE_STATE = 70;
    private static final int MSG_SELF_INFO = 137;
    private static final int MSG_BIG_PARAMS = 64;
    private static final int MSG_CONF_INCOMING = 7;
    private static final int MSG_REQUEST_CHAIR_RESULT = 13;
    private static final int MSG_RELEASE_CHAIR_RESULT = 14;
    private static final int MSG_HANGUP_RESULT = 16;
    private static final int MSG_MUTE_ALL_RESULT = 17;
    private static final int MSG_REMOVE_RESULT = 20;
    private static final int MSG_TRANSFER_CHAIR_RESULT = 57;
    private static final int MSG_BROADCAST_RESULT = 58;
    private static final int MSG_CANCEL_BROADCAST_RESULT = 59;
    private static final int MSG_HANDS_RESULT = 60;
    private static final int MSG_BROADCAST_CHANGE = 81;
    private static final int MSG_LOCK_RESULT = 107;
    private static final int MSG_LOCK_SHARE_RESULT = 108;
    private static final int MSG_ALLOW_UNMUTE_RESULT = 128;
    private static final int MSG_RENAME_RESULT = 129;
    private static final int STATE_NOT_IN_CONF = 3;
    private static final int CLIENT_MOBILE = 2;
    private static final int WRONG_PWD = 127;
    private static final int NO_PERMISSION = 179;
    private static final int DEVICE_CAMERA = 2;
    private static final int STATE_IN_CONF = 0;
    private static final int STATE_CALLING = 1;
    private static final int BAD_PARAM = -1;

    /** The request's subject, media type, password flag and invited numbers make the conference. */
    @Implementation
    protected int confsdkCreateConf(String param) {
        JSONObject in = parse(param);
        if (in == null) {
            return BAD_PARAM;
        }
        MeetingCloud.Account host = MeetingCloud.current();
        NativeHeap.post(() -> {
            if (host == null) {
                notify(MSG_CREATE_RESULT, "result", MeetingCloud.NOT_AUTHORIZED);
                return;
            }
            Map<String, String> invited = attendees(in.optJSONArray("attendee"));
            MeetingCloud.Conference conf = MeetingCloud.create(host, in.optString("subject"), in.optInt("mediaType"),
                in.optInt("noPassword") == 0, invited);
            MeetingCloud.enter(conf, MeetingCloud.ROLE_CHAIR);
            notify(MSG_CREATE_RESULT, "result", 0, "confId", conf.id, "vmrConferenceId", conf.id,
                "confAccessNum", conf.id, "confSubject", conf.subject, "confPwd", conf.guestPwd,
                "confChairPwd", conf.chairPwd, "confScheduserName", host.name == null ? "" : host.name,
                "confStartTime", time(conf.startTime), "mediaType", conf.mediaType, "confGuestUri", conf.guestUri());
            connected(conf);
            call(conf, invited);
        });
        return 0;
    }

    /**
     * An unknown, ended or unauthorised join is refused (121); a password that fits no role asks
     * for one (4); else the account enters with the role the password gives (51).
     */
    @Implementation
    protected int confsdkJoinConfById(String param) {
        JSONObject in = parse(param);
        if (in == null) {
            return BAD_PARAM;
        }
        String confId = in.optString("confId");
        String pwd = in.optString("confPwd");
        NativeHeap.post(() -> {
            MeetingCloud.Conference conf = MeetingCloud.find(confId);
            int refused = refusal(conf);
            if (refused != 0) {
                notify(MSG_JOIN_BY_ID_RESULT, "result", refused);
                return;
            }
            int role = MeetingCloud.roleFor(conf, pwd);
            if (role < 0) {
                notify(MSG_JOIN_NEED_PWD, "result", 0, "joinParam", object("confId", conf.id, "accessCode", conf.id,
                    "needPwd", 1, "isVideoConf", isVideo(conf) ? 1 : 0));
                return;
            }
            if (conf.locked && role != MeetingCloud.ROLE_CHAIR) {
                notify(MSG_JOIN_BY_ID_RESULT, "result", MeetingCloud.CONF_LOCKED);
                return;
            }
            MeetingCloud.enter(conf, role);
            joined(conf, role);
        });
        return 0;
    }

    @Implementation
    protected int confsdkLeaveConf() {
        return leave();
    }

    @Implementation
    protected int confsdkLeaveConfEx(int mode) {
        return leave();
    }

    /** Only the chair ends the conference; anyone else is refused and leaves it. */
    @Implementation
    protected int confsdkEndConf() {
        MeetingCloud.Conference conf = MeetingCloud.joined();
        if (conf == null) {
            return MeetingCloud.CONF_NOT_EXIST;
        }
        boolean chair = MeetingCloud.roleIn(conf) == MeetingCloud.ROLE_CHAIR;
        if (chair) {
            MeetingCloud.end(conf);
        } else {
            MeetingCloud.leave();
        }
        NativeHeap.post(() -> notify(MSG_END_RESULT, "result", chair ? 0 : MeetingCloud.NOT_AUTHORIZED));
        return 0;
    }

    /** The attendees with a number are invited (or called again) to the joined conference; they are listed as called. */
    @Implementation
    protected int confsdkAddAttendee(String param) {
        JSONObject in = parse(param);
        MeetingCloud.Conference conf = MeetingCloud.joined();
        if (in == null || conf == null) {
            return in == null ? BAD_PARAM : MeetingCloud.CONF_NOT_EXIST;
        }
        NativeHeap.post(() -> {
            Map<String, String> invited = attendees(in.optJSONArray("attendeeInfo"));
            MeetingCloud.invite(conf, invited);
            notify(MSG_ADD_RESULT, "result", 0);
            members(conf);
            call(conf, invited);
        });
        return 0;
    }

    /**
     * The chair's add-attendee from another device as it reaches the meeting service: the conference
     * invites the attendee and calls it when it is the account signed in here.
     */
    public static void addAttendeeFromAnotherDevice(String confId, String number, String name) {
        MeetingCloud.Conference conf = MeetingCloud.find(confId);
        Map<String, String> invited = Map.of(number, name);
        NativeHeap.post(() -> {
            MeetingCloud.invite(conf, invited);
            call(conf, invited);
        });
    }

    /**
     * Accepting a call by its handle joins its conference as the join by id does (51 with the role,
     * then connected), with the mic and camera of the accept; an unknown, ended or unauthorised
     * conference is refused with the join by id's codes (51 with the result).
     */
    @Implementation
    protected int confsdkAcceptConfEx(String param) {
        JSONObject in = parse(param);
        if (in == null) {
            return BAD_PARAM;
        }
        MeetingCloud.Conference conf = MeetingCloud.byHandle(in.optInt("confHandle"));
        JSONObject device = in.optJSONObject("deviceState");
        NativeHeap.post(() -> {
            int refused = refusal(conf);
            int role = refused == 0 ? MeetingCloud.roleFor(conf, "") : -1;
            if (role < 0) {
                notify(MSG_JOIN_RESULT, "result", refused == 0 ? MeetingCloud.NOT_AUTHORIZED : refused);
                return;
            }
            MeetingCloud.enter(conf, role);
            MeetingCloud.Member self = MeetingCloud.self(conf);
            self.mute = device != null && device.optInt("isOpenMic") == 0;
            self.camera = device != null && device.optInt("isOpenCam") == 1;
            joined(conf, role);
        });
        return 0;
    }

    /** Rejecting a call by its handle: the account is no longer invited to that conference. */
    @Implementation
    protected int confsdkRejectConf(int handle) {
        MeetingCloud.Conference conf = MeetingCloud.byHandle(handle);
        if (conf == null) {
            return MeetingCloud.CONF_NOT_EXIST;
        }
        MeetingCloud.decline(conf);
        return 0;
    }

    /** A member mutes or unmutes itself; the chair, anyone in the conference. */
    @Implementation
    protected int confsdkMuteAttendee(int userId, int mute) {
        MeetingCloud.Conference conf = MeetingCloud.joined();
        MeetingCloud.Member self = conf == null ? null : MeetingCloud.self(conf);
        MeetingCloud.Member member = conf == null ? null : MeetingCloud.member(conf, userId);
        if (member == null) {
            return MeetingCloud.CONF_NOT_EXIST;
        }
        boolean allowed = self.role == MeetingCloud.ROLE_CHAIR || member == self && (mute == 1 || conf.allowUnmute);
        NativeHeap.post(() -> {
            if (allowed) {
                member.mute = mute == 1;
            }
            notify(MSG_MUTE_RESULT, "result", allowed ? 0 : MeetingCloud.NOT_AUTHORIZED, "isMute", member.mute ? 1 : 0);
            if (allowed) {
                changed(conf);
            }
        });
        return 0;
    }

    /** The camera of this device, reported as device state and in the member list. */
    @Implementation
    protected int confsdkSetCameraSwitch(int open) {
        MeetingCloud.Conference conf = MeetingCloud.joined();
        MeetingCloud.Member self = conf == null ? null : MeetingCloud.self(conf);
        NativeHeap.post(() -> {
            if (self != null) {
                self.camera = open == 1;
                changed(conf);
            }
            notify(MSG_DEVICE_STATE, "deviceType", DEVICE_CAMERA, "isOpen", open == 1 ? 1 : 0);
        });
        return 0;
    }

    /** The chair mutes or unmutes every other member; muting also sets whether they may unmute themselves. */
    @Implementation
    protected int condsdkMuteAllAttendee(int mute, int allowUnmute) {
        return control(MSG_MUTE_ALL_RESULT, (conf, self) -> {
            if (self.role != MeetingCloud.ROLE_CHAIR) {
                return NO_PERMISSION;
            }
            conf.allMute = mute == 1;
            conf.allowUnmute = allowUnmute == 1;
            conf.members.values().stream().filter(m -> m.role != MeetingCloud.ROLE_CHAIR).forEach(m -> m.mute = mute == 1);
            return 0;
        }, "isMute", mute);
    }

    @Implementation
    protected int confsdkSetAttendeeUnmute(int allow) {
        return control(MSG_ALLOW_UNMUTE_RESULT, (conf, self) -> chairSets(self, () -> conf.allowUnmute = allow == 1), "isAllow", allow);
    }

    @Implementation
    protected int confsdkLockConf(int lock) {
        return control(MSG_LOCK_RESULT, (conf, self) -> chairSets(self, () -> conf.locked = lock == 1), "isLock", lock);
    }

    @Implementation
    protected int confsdkLockShare(int lock) {
        return control(MSG_LOCK_SHARE_RESULT, (conf, self) -> chairSets(self, () -> conf.shareLocked = lock == 1), "isLock", lock);
    }

    /** The chair password gives the host role to a member when no one holds it. */
    @Implementation
    protected int confsdkRequireChairman(String pwd) {
        return control(MSG_REQUEST_CHAIR_RESULT, (conf, self) -> {
            if (MeetingCloud.hasChair(conf)) {
                return NO_PERMISSION;
            }
            if (!conf.chairPwd.equals(pwd)) {
                return WRONG_PWD;
            }
            self.role = MeetingCloud.ROLE_CHAIR;
            self.hand = false;
            return 0;
        });
    }

    @Implementation
    protected int confsdkReleaseChairman() {
        return control(MSG_RELEASE_CHAIR_RESULT, (conf, self) -> chairSets(self, () -> self.role = MeetingCloud.ROLE_ATTENDEE));
    }

    /** The chair passes the host role to another member in the conference. */
    @Implementation
    protected int confsdkTransferChairman(int userId) {
        return control(MSG_TRANSFER_CHAIR_RESULT, (conf, self) -> {
            MeetingCloud.Member member = MeetingCloud.member(conf, userId);
            if (self.role != MeetingCloud.ROLE_CHAIR || member == null || member == self) {
                return NO_PERMISSION;
            }
            self.role = MeetingCloud.ROLE_ATTENDEE;
            member.role = MeetingCloud.ROLE_CHAIR;
            member.hand = false;
            return 0;
        });
    }

    /** The chair ends another member's call (listed as not in the conference) or stops calling an invitee. */
    @Implementation
    protected int confsdkHangupAttendee(int userId) {
        return control(MSG_HANGUP_RESULT, (conf, self) -> takeOff(conf, self, userId, true));
    }

    /** The chair takes another member or invitee off the conference and its list. */
    @Implementation
    protected int confsdkRemoveAttendee(int userId) {
        return control(MSG_REMOVE_RESULT, (conf, self) -> takeOff(conf, self, userId, false));
    }

    /** A member's name in the conference. */
    @Implementation
    protected int confsdkAttendeeChangeName(String name) {
        return control(MSG_RENAME_RESULT, (conf, self) -> {
            if (name == null || name.trim().isEmpty()) {
                return BAD_PARAM;
            }
            self.name = name;
            return 0;
        });
    }

    /** A member raises or lowers its own hand; the chair lowers another's. */
    @Implementation
    protected int condsdkAttendeeHandsUp(int userId, int up) {
        return control(MSG_HANDS_RESULT, (conf, self) -> {
            MeetingCloud.Member member = MeetingCloud.member(conf, userId);
            if (member == null || member != self && (self.role != MeetingCloud.ROLE_CHAIR || up == 1)) {
                return NO_PERMISSION;
            }
            member.hand = up == 1;
            return 0;
        });
    }

    /** The chair shows one member's video to everyone, or stops it. */
    @Implementation
    protected int confsdkBroadcastAttendee(int userId, int broadcast) {
        MeetingCloud.Conference joined = MeetingCloud.joined();
        int result = control(broadcast == 1 ? MSG_BROADCAST_RESULT : MSG_CANCEL_BROADCAST_RESULT, (conf, self) -> {
            MeetingCloud.Member member = MeetingCloud.member(conf, userId);
            if (self.role != MeetingCloud.ROLE_CHAIR || member == null) {
                return NO_PERMISSION;
            }
            conf.broadcast = broadcast == 1 ? userId : 0;
            return 0;
        });
        NativeHeap.post(() -> {
            MeetingCloud.Member member = joined == null ? null : MeetingCloud.member(joined, joined.broadcast);
            notify(MSG_BROADCAST_CHANGE, "isBroadCast", member == null ? 0 : 1, "broadCastList",
                member == null ? new JSONObject() : entry(joined, member, MeetingCloud.self(joined)));
        });
        return result;
    }

    @Implementation
    protected int confsdkSetFaceBeauty(int on) {
        return 0;
    }

    @Implementation
    protected String confsdkGetConfStateInfo() {
        MeetingCloud.Conference conf = MeetingCloud.joined();
        return conf == null ? "" : stateInfo(conf).toString();
    }

    /** No media flows here, so there are no quality figures or devices to report. */
    @Implementation
    protected String confsdkGetQosData() {
        return "";
    }

    @Implementation
    protected String confsdkGetRtcQosData() {
        return "";
    }

    @Implementation
    protected String confsdkGetDeviceInfo(int type) {
        return "";
    }

    @Implementation
    protected String confsdkGetHdAccelerate() {
        return "";
    }

    private static int leave() {
        if (MeetingCloud.joined() == null) {
            return MeetingCloud.CONF_NOT_EXIST;
        }
        MeetingCloud.leave();
        NativeHeap.post(() -> notify(MSG_LEAVE_RESULT, "result", 0));
        return 0;
    }

    /** The account signed in here, invited by conf with these attendees, is called. */
    private static void call(MeetingCloud.Conference conf, Map<String, String> invited) {
        if (MeetingCloud.calls(conf, invited)) {
            notify(MSG_CONF_INCOMING, "result", 0, "confIncomingInfo", object("confHandle", Integer.parseInt(conf.id),
                "isVideo", isVideo(conf) ? 1 : 0, "subject", conf.subject));
        }
    }

    /** A change of the joined conference by this device's member: its result, then, when made, the new state. */
    private interface Change {
        int apply(MeetingCloud.Conference conf, MeetingCloud.Member self);
    }

    private static int control(int message, Change change, Object... reported) {
        MeetingCloud.Conference conf = MeetingCloud.joined();
        if (conf == null) {
            return MeetingCloud.CONF_NOT_EXIST;
        }
        NativeHeap.post(() -> {
            int result;
            synchronized (MeetingCloud.class) {
                MeetingCloud.Member self = MeetingCloud.self(conf);
                result = self == null ? MeetingCloud.CONF_NOT_EXIST : change.apply(conf, self);
            }
            Object[] param = new Object[reported.length + 2];
            param[0] = "result";
            param[1] = result;
            System.arraycopy(reported, 0, param, 2, reported.length);
            notify(message, param);
            if (result == 0) {
                report(conf);
            }
        });
        return 0;
    }

    private static int chairSets(MeetingCloud.Member self, Runnable set) {
        if (self.role != MeetingCloud.ROLE_CHAIR) {
            return NO_PERMISSION;
        }
        set.run();
        return 0;
    }

    private static int takeOff(MeetingCloud.Conference conf, MeetingCloud.Member self, int userId, boolean stillInvited) {
        MeetingCloud.Member member = MeetingCloud.member(conf, userId);
        String invitee = MeetingCloud.invitee(conf, userId);
        if (self.role != MeetingCloud.ROLE_CHAIR || member == self || member == null && invitee == null) {
            return NO_PERMISSION;
        }
        if (member != null) {
            MeetingCloud.drop(conf, member, stillInvited);
        } else if (stillInvited) {
            conf.notJoined.add(invitee);
        } else {
            conf.invited.remove(invitee);
            conf.inviteeIds.remove(invitee);
            conf.notJoined.remove(invitee);
        }
        return 0;
    }

    /** What changed in conf, told to this device when it is in it: the conference state, its own state, the members. */
    static void report(MeetingCloud.Conference conf) {
        if (MeetingCloud.joined() == conf) {
            notify(MSG_STATE_INFO, "stateInfo", stateInfo(conf));
            changed(conf);
        }
    }

    /** Why a join of conf is refused before any password: unknown, ended, or nobody signed in; 0 when it is not. */
    private static int refusal(MeetingCloud.Conference conf) {
        return conf == null ? MeetingCloud.CONF_NOT_EXIST : conf.ended ? MeetingCloud.CONF_ENDED
            : MeetingCloud.current() == null ? MeetingCloud.NOT_AUTHORIZED : 0;
    }

    /** This device, entered in conf with that role, is told it joined. */
    private static void joined(MeetingCloud.Conference conf, int role) {
        notify(MSG_JOIN_RESULT, "result", 0, "role", role, "isVideoConf", isVideo(conf) ? 1 : 0, "isPause", 0,
            "confServerType", 0, "allowAudience", 0, "isWebinar", 0);
        connected(conf);
    }

    private static void connected(MeetingCloud.Conference conf) {
        notify(MSG_CONNECTED, "confInfo", object("isSvcConf", 0, "confSubject", conf.subject, "mediaType", conf.mediaType,
            "confServerType", 0));
        notify(MSG_STATE_INFO, "stateInfo", stateInfo(conf));
        notify(MSG_CONF_DETAIL, "result", 0, "confInfoResult", object("confListInfo", object("confId", conf.id,
            "vmrConferenceId", conf.id, "accessNumber", conf.id, "confSubject", conf.subject, "generalPwd", conf.guestPwd,
            "chairmanPwd", MeetingCloud.roleIn(conf) == MeetingCloud.ROLE_CHAIR ? conf.chairPwd : "",
            "startTime", time(conf.startTime), "mediaType", conf.mediaType, "guestJoinUri", conf.guestUri())));
        changed(conf);
        bigParams(conf);
    }

    /** What this device's data conference joins with: the conference and this member in it. */
    private static void bigParams(MeetingCloud.Conference conf) {
        MeetingCloud.Member self = MeetingCloud.self(conf);
        if (self != null) {
            notify(MSG_BIG_PARAMS, "result", 0, "bigParam", object("confId", conf.id, "accessCode", conf.id,
                "shortConfName", conf.subject, "userId", String.valueOf(self.userId), "userRole", self.role,
                "userName", self.name, "userUri", self.account.sipNumber, "bindNumber", self.account.sipNumber,
                "serverAddr", ShadowLoginsdkJNI.SERVICE_HOST));
        }
    }

    /** This device's own state, then the member list. */
    private static void changed(MeetingCloud.Conference conf) {
        MeetingCloud.Member self = MeetingCloud.self(conf);
        if (self != null) {
            notify(MSG_SELF_INFO, "selfInfo", object("userId", self.userId, "name", self.name, "isMute", self.mute ? 1 : 0,
                "handState", self.hand ? 1 : 0, "speakable", 1));
        }
        members(conf);
    }

    /** The members in the conference, then those invited who are not in it, as being called. */
    private static void members(MeetingCloud.Conference conf) {
        JSONArray list = new JSONArray();
        List<String> in = new ArrayList<>();
        synchronized (MeetingCloud.class) {
            MeetingCloud.Member self = MeetingCloud.self(conf);
            for (MeetingCloud.Member m : conf.members.values()) {
                in.add(m.account.sipNumber);
                list.put(entry(conf, m, self));
            }
            conf.invited.forEach((number, name) -> {
                if (!in.contains(number)) {
                    int id = MeetingCloud.inviteeId(conf, number);
                    MeetingCloud.Account account = MeetingCloud.byNumber(number);
                    list.put(object("userId", id, "participantId", String.valueOf(id), "name", name, "number", number,
                        "orgId", account == null ? null : account.orgId, "role", MeetingCloud.ROLE_ATTENDEE,
                        "state", conf.notJoined.contains(number) ? STATE_NOT_IN_CONF : STATE_CALLING));
                }
            });
        }
        notify(MSG_MEMBERS, "attendeeList", list);
    }

    private static JSONObject entry(MeetingCloud.Conference conf, MeetingCloud.Member m, MeetingCloud.Member self) {
        return object("userId", m.userId, "participantId", String.valueOf(m.userId), "accountId", m.account.uuid,
            "isSelf", m == self ? 1 : 0, "name", m.name, "number", m.account.sipNumber, "role", m.role, "orgId", m.account.orgId,
            "state", STATE_IN_CONF, "isMute", m.mute ? 1 : 0, "cameraState", m.camera ? 1 : 0, "mediaType", conf.mediaType,
            "handState", m.hand ? 1 : 0, "isBroadcast", conf.broadcast == m.userId ? 1 : 0, "clientDeviceType", CLIENT_MOBILE);
    }

    /** Number -> name of the attendees given with a number. */
    private static Map<String, String> attendees(JSONArray attendees) {
        Map<String, String> invited = new LinkedHashMap<>();
        for (int i = 0; attendees != null && i < attendees.length(); i++) {
            JSONObject attendee = attendees.optJSONObject(i);
            if (attendee != null && !attendee.optString("number").isEmpty()) {
                invited.put(attendee.optString("number"), attendee.optString("name"));
            }
        }
        return invited;
    }

    /** The chair password is shown to the chair only. */
    private static JSONObject stateInfo(MeetingCloud.Conference conf) {
        int role = MeetingCloud.roleIn(conf);
        int count = MeetingCloud.memberCount(conf);
        MeetingCloud.Member self = MeetingCloud.self(conf);
        List<String> hands = new ArrayList<>();
        synchronized (MeetingCloud.class) {
            conf.members.values().stream().filter(m -> m.hand).forEach(m -> hands.add(m.name));
        }
        return object("lockState", conf.locked ? 1 : 0, "isAllMute", conf.allMute ? 1 : 0, "allowUnmute", conf.allowUnmute ? 1 : 0,
            "lockShareState", conf.shareLocked ? 1 : 0, "handsupCount", hands.size(), "handsupName", hands.isEmpty() ? "" : hands.get(0),
            "selfHandState", self != null && self.hand ? 1 : 0,
            "confId", conf.id, "vmrId", conf.id, "subject", conf.subject, "generalPwd", conf.guestPwd,
            "chairmanPwd", role == MeetingCloud.ROLE_CHAIR ? conf.chairPwd : "",
            "confRole", role == MeetingCloud.ROLE_CHAIR ? role : MeetingCloud.ROLE_ATTENDEE,
            "hasChairman", MeetingCloud.hasChair(conf) ? 1 : 0, "mediaType", conf.mediaType,
            "numOfParticipant", count, "audioMemCount", isVideo(conf) ? 0 : count, "videoMemCount", isVideo(conf) ? count : 0,
            "startTime", time(conf.startTime), "createor", conf.hostUuid, "confIMGroupId", String.valueOf(conf.imGroupId),
            "guestJoinUri", conf.guestUri(), "orgId", conf.orgId);
    }

    /** Media types carry video as bit 2 (18 video, 17 audio). */
    private static boolean isVideo(MeetingCloud.Conference conf) {
        return (conf.mediaType & 2) != 0;
    }

    private static void notify(int message, Object... param) {
        JSONObject body = new JSONObject();
        try {
            body.put("param", object(param));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HwmConfInterface.getInstance().processNotifyCallback(message, body.toString());
    }

    private static JSONObject object(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
