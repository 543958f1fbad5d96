// Stand-in for the meeting service behind the native login and conference libraries: the
// accounts that signed in by app id, each in the enterprise of its app id (its org id), the one
// signed in on this device, the directory search over an enterprise's accounts, and the conferences
// created here (id, passwords, guest link, invited attendees, who is in them with their role, mic,
// camera, hand and name there; whether the conference is locked, all muted, lets attendees unmute,
// locks sharing, and whom it broadcasts; who holds the share token), each with its IM group (the
// meeting's chat, whose members are its host, those invited and those in it). Members may sit on
// other phones (OtherPhone). An invitation calls the invited account signed in on this device, which
// may accept or decline. The login, conference and IM shadows answer from this state. An app's user
// is numbered 990000000 + its user id, the SIP number that the backend stand-in gives each user. A
// login token is the base64 form of the account's secret, as the IM client decodes it.
package stubs.nativelib;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class MeetingCloud {
    static final int CONF_NOT_EXIST = 11070005;
    static final int CONF_ENDED = 17;
    static final int NOT_AUTHORIZED = 11072065;
    static final int CONF_LOCKED = 150;
    static final int ROLE_CHAIR = 1;
    static final int ROLE_ATTENDEE = 0;

    static final class Account {
        final String uuid;
        final String sipNumber;
        /** The org id of the enterprise of the app id the account signed in with. */
        String orgId;
        String name;
        String token;

        Account(String uuid, String sipNumber) {
            this.uuid = uuid;
            this.sipNumber = sipNumber;
        }
    }

    static final class Conference {
        final String id;
        final String subject;
        final String guestPwd;
        final String chairPwd;
        final String hostUuid;
        final int mediaType;
        /** The host's enterprise. */
        String orgId;
        final long startTime = System.currentTimeMillis();
        /** Number -> name of each attendee invited, at creation or later. */
        final Map<String, String> invited = new LinkedHashMap<>();
        /** uuid of each member in the conference -> its state there. */
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Number -> id there of each invited attendee not in the conference. */
        final Map<String, Integer> inviteeIds = new HashMap<>();
        /** Numbers of invited attendees whose call ended (hung up): listed as not in the conference. */
        final Set<String> notJoined = new HashSet<>();
        int lastUserId;
        boolean ended;
        long imGroupId;
        boolean locked;
        boolean allMute;
        boolean allowUnmute = true;
        /** Sharing locked: only a chair gets the share token. */
        boolean shareLocked;
        /** The member holding the data conference's share token, null when nobody shares. */
        Member sharer;
        /** The id of the member broadcast to everyone, 0 for none. */
        int broadcast;

        Conference(String id, String subject, String guestPwd, String chairPwd, String hostUuid, int mediaType) {
            this.id = id;
            this.subject = subject;
            this.guestPwd = guestPwd;
            this.chairPwd = chairPwd;
            this.hostUuid = hostUuid;
            this.mediaType = mediaType;
        }

        /** The link the service hands out for guests to join, with the conference's id in it. */
        String guestUri() {
            return "https://" + ShadowLoginsdkJNI.SERVICE_HOST + "/join/" + id;
        }
    }

    /** An account in a conference: its id there, role, mic, camera, raised hand and name there. */
    static final class Member {
        final Account account;
        final int userId;
        int role;
        boolean mute;
        boolean camera;
        boolean hand;
        String name;

        Member(Account account, int userId, int role) {
            this.account = account;
            this.userId = userId;
            this.role = role;
            this.name = account.name == null ? account.sipNumber : account.name;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, Conference> CONFERENCES = new HashMap<>();
    private static Account current;
    private static Conference joined;

    private MeetingCloud() {
    }

    /** The account of appId's user, made on its first sign-in, now signed in on this device. */
    static synchronized Account signIn(String appId, String userId, String name) {
        current = account(appId, userId, name);
        return current;
    }

    /** The account of appId's user, made on its first sign-in, with a new token. */
    static synchronized Account account(String appId, String userId, String name) {
        String key = appId + "/" + userId;
        Account account = ACCOUNTS.get(key);
        if (account == null) {
            account = new Account(UUID.nameUUIDFromBytes(key.getBytes()).toString().replace("-", ""),
                String.valueOf(990000000 + Long.parseLong(userId)));
            account.orgId = UUID.nameUUIDFromBytes(("enterprise/" + appId).getBytes()).toString().replace("-", "");
            ACCOUNTS.put(key, account);
        }
        if (name != null && !name.isEmpty()) {
            account.name = name;
        }
        account.token = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes());
        return account;
    }

    /** The app id this device signed in with, null when it is signed out. */
    static synchronized String appId() {
        return ACCOUNTS.entrySet().stream().filter(e -> e.getValue() == current).map(e -> e.getKey().split("/")[0])
            .findFirst().orElse(null);
    }

    /** Signs the device's account out, leaving its conference; null when none was signed in. */
    static synchronized Account signOut() {
        Account account = current;
        if (account != null) {
            account.token = null;
            leave();
        }
        current = null;
        return account;
    }

    static synchronized Account byUuid(String uuid) {
        return ACCOUNTS.values().stream().filter(a -> a.uuid.equals(uuid)).findFirst().orElse(null);
    }

    static synchronized Account byNumber(String sipNumber) {
        return ACCOUNTS.values().stream().filter(a -> a.sipNumber.equals(sipNumber)).findFirst().orElse(null);
    }

    /**
     * The accounts of orgId's enterprise whose name or number (scope 1 name, 2 number, else both)
     * holds the key, ordered by number.
     */
    static synchronized List<Account> search(String orgId, String key, int scope) {
        String k = key.toLowerCase(Locale.ROOT);
        return ACCOUNTS.values().stream().filter(a -> a.orgId.equals(orgId))
            .filter(a -> scope != 2 && a.name != null && a.name.toLowerCase(Locale.ROOT).contains(k)
                || scope != 1 && a.sipNumber.contains(k))
            .sorted(Comparator.comparing(a -> a.sipNumber)).collect(Collectors.toList());
    }

    static synchronized Account current() {
        return current;
    }

    static synchronized Conference joined() {
        return joined;
    }

    static synchronized Conference create(Account host, String subject, int mediaType, boolean needPwd,
        Map<String, String> invited) {
        String id;
        do {
            id = String.valueOf(100000000 + RANDOM.nextInt(900000000));
        } while (CONFERENCES.containsKey(id));
        String chairPwd = digits(6);
        String guestPwd = "";
        while (needPwd && (guestPwd.isEmpty() || guestPwd.equals(chairPwd))) {
            guestPwd = digits(6);
        }
        Conference conf = new Conference(id, subject, guestPwd, chairPwd, host.uuid, mediaType);
        conf.orgId = host.orgId;
        conf.invited.putAll(invited);
        conf.invited.remove(host.sipNumber);
        conf.imGroupId = Long.parseLong(id) * 10 + 1;
        CONFERENCES.put(id, conf);
        return conf;
    }

    static synchronized Conference find(String id) {
        return id == null ? null : CONFERENCES.get(id);
    }

    /** The conference whose IM group that is, null when there is none. */
    static synchronized Conference byImGroup(long groupId) {
        return CONFERENCES.values().stream().filter(c -> c.imGroupId == groupId).findFirst().orElse(null);
    }

    /**
     * The name in conf's IM group of the member with that IM account (uuid) or number: its name in the
     * conference, else the name it was invited with, else its own (the host's); null when it is no member.
     */
    static synchronized String imMember(Conference conf, String accountOrNumber) {
        for (Account account : ACCOUNTS.values()) {
            if (account.uuid.equals(accountOrNumber) || account.sipNumber.equals(accountOrNumber)) {
                Member member = conf.members.get(account.uuid);
                String invited = conf.invited.get(account.sipNumber);
                return member != null ? member.name : invited != null ? (invited.isEmpty() ? account.sipNumber : invited)
                    : account.uuid.equals(conf.hostUuid) ? (account.name == null ? account.sipNumber : account.name) : null;
            }
        }
        String name = conf.invited.get(accountOrNumber);
        return name == null || !name.isEmpty() ? name : accountOrNumber;
    }

    /** A conference's handle in the calls it makes is its number. */
    static synchronized Conference byHandle(int handle) {
        return CONFERENCES.get(String.valueOf(handle));
    }

    /** Invites the attendees (number -> name) to conf; one whose call had ended is called again. */
    static synchronized void invite(Conference conf, Map<String, String> attendees) {
        conf.invited.putAll(attendees);
        conf.notJoined.removeAll(attendees.keySet());
    }

    /** Whether conf, inviting these attendees, calls the account signed in here: invited, not in it, not ended. */
    static synchronized boolean calls(Conference conf, Map<String, String> attendees) {
        return current != null && current.token != null && !conf.ended && attendees.containsKey(current.sipNumber)
            && conf.invited.containsKey(current.sipNumber) && !conf.members.containsKey(current.uuid);
    }

    /** The signed-in account declines conf's call: it is no longer invited. */
    static synchronized void decline(Conference conf) {
        if (current != null) {
            conf.invited.remove(current.sipNumber);
        }
    }

    /**
     * The role the signed-in account gets with pwd: chair for the host or the chair password,
     * attendee for the guest password, an invitation or a conference without one; -1 otherwise.
     */
    static synchronized int roleFor(Conference conf, String pwd) {
        return roleFor(conf, current, pwd);
    }

    /** The role that account gets in conf with pwd, by the same rule; -1 for no account. */
    static synchronized int roleFor(Conference conf, Account account, String pwd) {
        if (account == null) {
            return -1;
        }
        if (account.uuid.equals(conf.hostUuid) || conf.chairPwd.equals(pwd)) {
            return ROLE_CHAIR;
        }
        if (conf.guestPwd.isEmpty() || conf.guestPwd.equals(pwd) || conf.invited.containsKey(account.sipNumber)) {
            return ROLE_ATTENDEE;
        }
        return -1;
    }

    /** The signed-in account's role in conf, -1 when it is not in it. */
    static synchronized int roleIn(Conference conf) {
        Member member = self(conf);
        return member == null ? -1 : member.role;
    }

    /** The signed-in account in conf, null when it is not in it. */
    static synchronized Member self(Conference conf) {
        return current == null ? null : conf.members.get(current.uuid);
    }

    /** The member of conf with that id there, null when there is none. */
    static synchronized Member member(Conference conf, int userId) {
        return conf.members.values().stream().filter(m -> m.userId == userId).findFirst().orElse(null);
    }

    static synchronized int memberCount(Conference conf) {
        return conf.members.size();
    }

    static synchronized boolean hasChair(Conference conf) {
        return conf.members.values().stream().anyMatch(m -> m.role == ROLE_CHAIR);
    }

    static synchronized void enter(Conference conf, int role) {
        leave();
        enter(conf, current, role);
        joined = conf;
    }

    /** The account enters conf; an attendee entering while all are muted is muted. */
    static synchronized Member enter(Conference conf, Account account, int role) {
        Member member = new Member(account, ++conf.lastUserId, role);
        member.mute = conf.allMute && role != ROLE_CHAIR;
        conf.members.put(account.uuid, member);
        conf.notJoined.remove(account.sipNumber);
        conf.inviteeIds.remove(account.sipNumber);
        return member;
    }

    /** The member leaves conf, giving back the share token: removed, or still invited and listed as not in it (hung up). */
    static synchronized void drop(Conference conf, Member member, boolean stillInvited) {
        conf.members.remove(member.account.uuid);
        if (conf.sharer == member) {
            conf.sharer = null;
        }
        if (conf.broadcast == member.userId) {
            conf.broadcast = 0;
        }
        if (stillInvited) {
            conf.invited.put(member.account.sipNumber, member.name);
            conf.notJoined.add(member.account.sipNumber);
        } else {
            conf.invited.remove(member.account.sipNumber);
        }
        if (joined == conf && current == member.account) {
            joined = null;
        }
    }

    /** The id in conf of an invited attendee who is not in it, given when first listed. */
    static synchronized int inviteeId(Conference conf, String number) {
        return conf.inviteeIds.computeIfAbsent(number, n -> ++conf.lastUserId);
    }

    /** The invited attendee not in conf with that id, null when there is none. */
    static synchronized String invitee(Conference conf, int userId) {
        return conf.inviteeIds.entrySet().stream().filter(e -> e.getValue() == userId).map(Map.Entry::getKey)
            .findFirst().orElse(null);
    }

    static synchronized void leave() {
        if (joined != null && current != null) {
            Member member = joined.members.remove(current.uuid);
            if (member != null && joined.sharer == member) {
                joined.sharer = null;
            }
        }
        joined = null;
    }

    static synchronized void end(Conference conf) {
        conf.ended = true;
        conf.members.clear();
        conf.sharer = null;
        if (joined == conf) {
            joined = null;
        }
    }

    private static String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
