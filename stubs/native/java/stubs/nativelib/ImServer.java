// Stand-in for the IM server that the native IM library (ecsimnbr) connects to, at the address the
// login hands out (maaUri: SERVICE_HOST:PORT). It logs in an account of MeetingCloud whose login token
// the request carries (decoded from base64, as the client sends it) and answers each request with the
// acknowledgement the client decodes: 4352 login -> 4353, 4354 logout -> 4355, 4362 heartbeat -> 4363,
// 4610 group chat -> 4611 (clientMsgId, messageId). A conference's chat is its IM group (MeetingCloud's
// imGroupId; members: its host, those invited and those in it): the server keeps each group's
// messages and delivers a member's message to the sessions it holds of the group's other members as a
// chat notify (4612, imChat). Only one device runs here, so a test plays another member's phone
// through sendFromPhone.
package stubs.nativelib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImServer {
    static final int PORT = 27443;
    private static final int LOGIN = 4352;
    private static final int LOGIN_ACK = 4353;
    private static final int LOGOUT = 4354;
    private static final int LOGOUT_ACK = 4355;
    private static final int HEARTBEAT = 4362;
    private static final int HEARTBEAT_ACK = 4363;
    private static final int GROUP_CHAT = 4610;
    private static final int GROUP_CHAT_ACK = 4611;
    private static final int CHAT_NOTIFY = 4612;
    private static final int NOT_LOGIN = 1004;
    private static final int TOKEN_INVALID = 1105;
    private static final int ACCOUNT_NOT_FOUND = 1110;
    private static final int PARAM_INVALID = 1201;
    private static final int GROUP_NOT_EXIST = 1206;
    private static final int NOT_IN_GROUP = 1208;

    /** The client's end of a connection: what the server sends on it. */
    interface Peer {
        void receive(long sn, int cmd, String json, long serverTime);
    }

    /** A connection held by the server and the account logged in on it (null before login). */
    static final class Session {
        final Peer peer;
        volatile String account;

        Session(Peer peer) {
            this.peer = peer;
        }
    }

    private static final Set<Session> SESSIONS = ConcurrentHashMap.newKeySet();
    /** Each group's messages, oldest first. */
    private static final Map<Long, List<JSONObject>> MESSAGES = new HashMap<>();
    private static long lastMsgId;

    private ImServer() {
    }

    static Session connect(Peer peer) {
        Session session = new Session(peer);
        SESSIONS.add(session);
        return session;
    }

    static void close(Session session) {
        SESSIONS.remove(session);
    }

    /** Answers request sn of the session; false for a request this server does not know (left unanswered). */
    static boolean request(Session session, long sn, int cmd, String json) {
        JSONObject in = parse(json);
        switch (cmd) {
            case LOGIN:
                MeetingCloud.Account account = MeetingCloud.byUuid(in.optString("userAccount"));
                String token = account == null ? null : account.token;
                int result = account == null ? ACCOUNT_NOT_FOUND : token != null
                    && new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).equals(in.optString("token"))
                    ? 0 : TOKEN_INVALID;
                session.account = result == 0 ? account.uuid : null;
                answer(session, sn, LOGIN_ACK, result);
                return true;
            case LOGOUT:
                session.account = null;
                answer(session, sn, LOGOUT_ACK, 0);
                return true;
            case HEARTBEAT:
                answer(session, sn, HEARTBEAT_ACK, session.account == null ? NOT_LOGIN : 0);
                return true;
            case GROUP_CHAT:
                groupChat(session, sn, in);
                return true;
            default:
                return false;
        }
    }

    /** A message of the session's account into a group it is a member of, acknowledged with its id. */
    private static void groupChat(Session session, long sn, JSONObject in) {
        JSONObject chatInfo = in.optJSONObject("chatInfo");
        String sender = session.account;
        MeetingCloud.Conference conf = chatInfo == null ? null : MeetingCloud.byImGroup(chatInfo.optLong("groupId"));
        String name = conf == null || sender == null ? null : MeetingCloud.imMember(conf, sender);
        int result = sender == null ? NOT_LOGIN : chatInfo == null ? PARAM_INVALID
            : conf == null || conf.ended ? GROUP_NOT_EXIST : name == null ? NOT_IN_GROUP : 0;
        long msgId = 0;
        if (result == 0) {
            put(chatInfo, "userAccount", sender);
            for (String field : new String[] {"senderName", "senderNativeName"}) {
                if (chatInfo.optString(field).isEmpty()) {
                    put(chatInfo, field, name);
                }
            }
            msgId = post(conf, chatInfo);
        }
        JSONObject ack = ack(result);
        put(ack, "clientMsgId", in.optString("clientMsgId"));
        put(ack, "messageId", msgId);
        session.peer.receive(sn, GROUP_CHAT_ACK, ack.toString(), System.currentTimeMillis());
    }

    /**
     * The phone of the meeting's member with that number (invited or in it) sends text into the
     * meeting's chat as its IM client would; returns the message's id.
     */
    public static long sendFromPhone(String confId, String number, String text) {
        MeetingCloud.Conference conf = MeetingCloud.find(confId);
        String name = conf == null ? null : MeetingCloud.imMember(conf, number);
        if (name == null) {
            throw new IllegalArgumentException(number + " is no member of meeting " + confId);
        }
        JSONObject chatInfo = new JSONObject();
        put(chatInfo, "userAccount", number);
        put(chatInfo, "chatType", 1);
        put(chatInfo, "groupId", conf.imGroupId);
        put(chatInfo, "clientSendTime", System.currentTimeMillis());
        put(chatInfo, "content", "<r><n></n><g>0</g><c><imbody><imagelist></imagelist><content>"
            + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</content><html></html></imbody></c></r>");
        put(chatInfo, "senderName", name);
        put(chatInfo, "senderNativeName", name);
        put(chatInfo, "isMeetingMsg", 1);
        return post(conf, chatInfo);
    }

    /** Keeps the message in its group and notifies the sessions of the group's other members. */
    private static long post(MeetingCloud.Conference conf, JSONObject chatInfo) {
        long msgId;
        long now = System.currentTimeMillis();
        synchronized (ImServer.class) {
            msgId = ++lastMsgId;
            put(chatInfo, "msgId", msgId);
            put(chatInfo, "serverSendTime", now);
            MESSAGES.computeIfAbsent(conf.imGroupId, g -> new ArrayList<>()).add(chatInfo);
        }
        JSONObject notify = new JSONObject();
        put(notify, "imChat", chatInfo);
        String sender = chatInfo.optString("userAccount");
        for (Session session : SESSIONS) {
            String account = session.account;
            if (account != null && !account.equals(sender) && MeetingCloud.imMember(conf, account) != null) {
                session.peer.receive(0, CHAT_NOTIFY, notify.toString(), now);
            }
        }
        return msgId;
    }

    private static void answer(Session session, long sn, int cmd, int result) {
        session.peer.receive(sn, cmd, ack(result).toString(), System.currentTimeMillis());
    }

    private static JSONObject ack(int result) {
        JSONObject ack = new JSONObject();
        put(ack, "result", result);
        put(ack, "resultDesc", result == 0 ? "" : "error " + result);
        return ack;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
