/*
 * Keeps one client session with a message server: it connects through ECSProxy, logs in, sends
 * periodic heartbeats, sends and receives group chat text, and reconnects after failures. hwMInit
 * must succeed first, because it stores the Context and fills the table of reply classes that
 * handleReceiveMsg uses. hwMLoginMsgServer then resolves the host, starts the proxy and, once
 * connected, sends the login request. The proxy hands every inbound frame to handleReceiveMsg,
 * which parses it and updates shared state such as the heartbeat timer, the current meeting group
 * and the highest message id. Most state changes are queued on ThreadManager's single thread, and
 * loginStatus decides which path each connect or login callback takes. Text sent while not logged
 * in is cached, then resent after login or failed when a wait timer expires.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.concurrent.TimerUtil;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.chat.ChatNotify;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.ChatPrivateInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.data.GroupInfo;
import com.huawei.imsdk.msg.group.DisbandGroupAck;
import com.huawei.imsdk.msg.group.JoinMeetingGroupAck;
import com.huawei.imsdk.msg.group.LeaveGroupAck;
import com.huawei.imsdk.msg.login.UserHeartBeat;
import com.huawei.imsdk.msg.login.UserHeartBeatAck;
import com.huawei.imsdk.msg.login.UserKickoffNotify;
import com.huawei.imsdk.msg.login.UserLogin;
import com.huawei.imsdk.msg.login.UserLoginAck;
import com.huawei.imsdk.msg.login.UserLogout;
import com.huawei.imsdk.msg.login.UserLogoutAck;
import com.huawei.imsdk.msg.msg.QueryRoamingMsg;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ECSProxy calls back into this class through AckMsgListener, both to turn raw frames into message
 * objects and to map a send sequence number back to a chat's client message id.
 */
public class HwMClient implements ECSProxy.AckMsgListener {

    /**
     * Created lazily by getInstance. The constructor is public, and each object built with it owns
     * its own ECSProxy.
     */
    private static HwMClient instance = null;
    
    /**
     * Set only when a JoinMeetingGroupAck with result 0 arrives. Cleared by a successful leave or
     * disband ack. Send and query methods use it when given groupId 0.
     */
    private GroupInfo meetingGroupInfo;
    
    /**
     * The single transport for every request. The constructor creates it and registers this object
     * as its ack listener, so it is never null after construction.
     */
    private ECSProxy mProxy = null;
    
    /**
     * Copies stored by hwMLoginMsgServer. hwMPrivateReLogin and refreshLoginToken read them, and a
     * null value means no login was ever attempted.
     */
    private HwMServerInfo mServerInfo = null;
    private HwMUserInfo mUserInfo = null;
    private Context ctx = null;
    
    /**
     * True while one extra check heartbeat is in flight. Failed periodic beats then start no
     * further probes until that check finishes, whether it succeeds or fails.
     */
    private boolean checkHeartBeat = false;
    
    private Timer heartBeatTimer = null;
    
    /**
     * Maps a command code to the Gson target class for the reply. hwMInit fills it, and
     * handleReceiveMsg returns null for any code that has no entry here.
     */
    private HashMap<Integer, Class> clazzMap = new HashMap<Integer, Class>();

    // 0 disconnected, 1 connecting, 2 reconnecting, 3 connected, 4 logining, 5 relogining, 6 logined, 7 logged out
    private int loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
    /**
     * Makes the first network-change callback after registration only clear this flag.
     * hwMDisConnect sets it back to true when it unregisters the receiver.
     */
    private boolean isFirstNetChange = true;
    /**
     * Highest message id seen so far from chat notifications, successful chat acks and successful
     * history queries. It is passed to onReLoginSuccess and reset to 0 by clearAllMessage.
     */
    private long  lastMessageId = 0;  
    /**
     * When true, login success registers a network receiver. A connect failure while the network
     * is down then waits for the network to return instead of reporting onReLoginFail.
     */
    private boolean mAutoReconnect = false;

    /**
     * Remaining retry budget for reconnecting and re-sending the login. The value -1 means
     * unlimited: every retry check accepts -1, and the value is only decremented when it is above
     * 0.
     */
    private int reTryTimes = 10;
    /**
     * Full budget from hwMInit. It is restored by hwMReLogin, by a successful login ack, and by a
     * relogin rejected with ERROR_LOGINSERV_TOKEN_INVALID.
     */
    private int totReTryTimes = reTryTimes;
    private HwMLoginCallBack mLoginCallBack = null;
    private final String TAG = HwMClient.class.toString();
    private String mDisplayName = "";

    /**
     * Chat messages waiting for a login. Every read and write of the list goes through mCacheLock.
     */
    private List<HwMCacheMessageDataModel> mCacheChatMsgList = new ArrayList<>();
    private final Object mCacheLock = new Object();
    private TimerUtil mCacheSendTimer = null;
    /**
     * Set when the resend timer expires. From then on, new unsendable messages fail at once
     * instead of being cached, until resendCacheMessage or clearAllMessage clears the flag.
     */
    private boolean isWaitLoginOverTime = false;
    /**
     * How long cached messages may wait for a login, in milliseconds. hwMSetWaitResendTime raises
     * any value at or below 30000 to 30000.
     */
    private long mWaitResendTime = 60000;

    /**
     * One-shot timer that delays a relogin by 5 seconds after the network returns. It is non-null
     * while pending, so repeated broadcasts schedule only one relogin.
     */
    private Timer netDelayTimer = null;

    /**
     * Maps the configured server host to the first address resolved for it. hwMLoginMsgServer
     * connects to the cached address when one exists.
     */
    private ConcurrentHashMap<String,String> mHostHashMap = new ConcurrentHashMap<>();

    /**
     * Set by the background refresh in resolveDomain, so a later login does not start a second
     * refresh while one is still running.
     */
    private boolean isResolvingDomain = false;

    /**
     * Maps a send sequence number, as a string, to the chat's clientMsgId. Each entry is removed
     * the first time findClientMsgIdForGroupChat asks for it.
     */
    private ConcurrentHashMap<String,String> mGroupChatSendMap = new ConcurrentHashMap<>();

    /**
     * Non-null only between a successful registerNetStateListener and hwMDisConnect. Connect-error
     * handlers test it to choose between waiting for the network and reporting failure.
     */
    private HwMNetBroadcastReceiver receiver = null;

    public HwMClient() {
        mProxy = new ECSProxy();
        mProxy.setAckListener(this);
    }

    /**
     * Synchronized, so concurrent first calls still share a single instance.
     */
    public static synchronized HwMClient getInstance() {
        if (instance == null) {
            instance = new HwMClient();
        }
        
        return instance;
    }
    
    public static void hwMInitLogger(int level, String path) {
        ECSProxy.initLogger(level, path);
    }
    
    /**
     * The proxy is initialised first. If that fails, false is returned and ctx, the retry settings
     * and the class table are left unset, so later login calls cannot work. The codes registered
     * through setNotifyCallback are the two that map to ChatNotify and UserKickoffNotify, the only
     * server-initiated messages in the table.
     */
    public boolean hwMInit(Context context, int appId, String appSecret, boolean autoReconnect, int reTryTimes) {
        boolean result = mProxy.init(context, appId, appSecret);
        if (!result) {
            return result;
        }
        ctx = context;
        this.reTryTimes = reTryTimes;
        mAutoReconnect = autoReconnect;
        totReTryTimes = reTryTimes;
        clazzMap.clear();
        clazzMap.put(4353, UserLoginAck.class);
        clazzMap.put(4363, UserHeartBeatAck.class);
        clazzMap.put(4355, UserLogoutAck.class);
        clazzMap.put(4959, JoinMeetingGroupAck.class);
        clazzMap.put(4927, LeaveGroupAck.class);
        clazzMap.put(4867, DisbandGroupAck.class);
        clazzMap.put(4611, GroupChatAck.class);
        clazzMap.put(4612, ChatNotify.class);
        clazzMap.put(4380, UserKickoffNotify.class);
        clazzMap.put(5377, QueryRoamingMsgAck.class);
        mProxy.setNotifyCallback(4612);
        mProxy.setNotifyCallback(4380);
        return result;
    }
    
    /**
     * hwMDisConnect only queues its teardown on the single thread, while unInit is called directly
     * on the caller's thread.
     */
    public void hwMDestroy() {
        hwMDisConnect();
        mProxy.unInit();
    }
    
    /**
     * The network and address checks run on the caller's thread and report through the given
     * callback. Connecting runs later on the single thread. The listener passed to startProxy
     * decides what happens when connecting succeeds or fails.
     */
    public void hwMLoginMsgServer(final HwMServerInfo serverInfo, final HwMUserInfo loginInfo, 
                final long timeout, final HwMLoginCallBack loginCallBack) {
        int netStatus = HwMCommonUtils.getNetWorkState(ctx);
        if (netStatus == 0) {
            if (loginCallBack != null) {
                loginCallBack.onLoginError(HwMCommonDefines.ERROR_NETWORK_INVALID,"current network is invalid");
            }
            return;
        }
        if (null == serverInfo || 
            TextUtils.isEmpty(serverInfo.getServerAddress())) {
            Logger.error(TAG,"server address can not be empty");
            if (loginCallBack != null) {
                loginCallBack.onLoginError(HwMCommonDefines.ERROR_PARAM_INVALID, "server address can not be empty");
            }     
            return;
        }
        
        // With no certificate path given, the certificate bundled in assets is copied into the
        // app's file directory, and that directory is used with a trailing "/" added when missing.
        String certFilePath = serverInfo.getCertFilePath();
        if (TextUtils.isEmpty(certFilePath)) {
            certFilePath = HwMCommonUtils.getFileDirPath(ctx);
            HwMCommonUtils.copyAssetsCertFile(ctx, certFilePath);
            if (null != certFilePath && !certFilePath.endsWith("/")) {
                certFilePath += "/";
            }
        }
        
        final String finalCertPath = certFilePath;
        mLoginCallBack = loginCallBack;
        // Stored for later relogins, which reuse these objects rather than the caller's.
        this.mServerInfo = new HwMServerInfo(serverInfo.getServerAddress(), serverInfo.getPort(), serverInfo.getCertFilePath());
        this.mUserInfo = new HwMUserInfo(loginInfo);
        // An empty display name keeps the earlier one, which starts as "" and may have been set by
        // modifyDisplayName.
        if (mUserInfo.getDisplayName().length() > 0){
            mDisplayName = mUserInfo.getDisplayName();
        }
        ThreadManager.getInstance().addToSingleThread(new Runnable(){
            @Override
            public void run() {
                loginStatus = HwMCommonDefines.LOGIN_STATE_CONNECTING;
                // The first lookup of a host blocks this task. Later logins start a background
                // refresh and connect with the address cached earlier. If no address was ever
                // resolved, the host string itself is passed to startProxy.
                resolveDomain(serverInfo.getServerAddress());
                // Any live socket is closed first, so a repeated login replaces the old connection
                // instead of opening a second one.
                if (mProxy.isProxyConnected()){
                    Logger.warn(TAG, "[login]:current socket is connected, close it");
                    mProxy.stopProxy();
                }
                String ipAddress;
                if (mHostHashMap.containsKey(serverInfo.getServerAddress())){
                    ipAddress = mHostHashMap.get(serverInfo.getServerAddress());
                }else{
                    ipAddress = serverInfo.getServerAddress();
                }
                Logger.debug(TAG, "current server ip:" + ipAddress);
                mProxy.startProxy(ctx, ipAddress, String.valueOf(serverInfo.getPort()), finalCertPath,
                        serverInfo.getSniServerName(), timeout, new HwMListener(){
                    @Override
                    public void onConnectSuccess() {
                        loginStatus = HwMCommonDefines.LOGIN_STATE_CONNECTED;
                        Logger.debug(TAG, "onConnectSuccess in");
                        // The connection only reaches CONNECTED here. hwMLogin then queues the
                        // actual login request on the single thread.
                        hwMLogin(loginInfo,timeout);
                    }
                    @Override
                    public void onConnectError(int code, String errorDesc) {
                        int netstate = HwMCommonUtils.getNetWorkState(ctx);
                        Logger.info(TAG,"onConnectError in,current net status:" + netstate );
                        // LOGIN_STATE_LOGIN here means an established session dropped. With the
                        // network up it schedules a relogin after 50 ms. With it down, it either
                        // waits for the receiver or reports onReLoginFail. Any other state is a
                        // failed first connect and goes to onLoginError.
                        if (loginStatus == HwMCommonDefines.LOGIN_STATE_LOGIN){
                            loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                            if (netstate == 0){
                                if (null != receiver && mAutoReconnect) {
                                    Logger.info(TAG, "network is error,wait network restore" );
                                }else{
                                    if (loginCallBack != null){
                                        loginCallBack.onReLoginFail(code, errorDesc);    
                                    }
                                }
                            }else{
                                hwMDelayRelogin(50);
                            }
                            
                        }else{
                            loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                            if (loginCallBack != null){
                                loginCallBack.onLoginError(code,errorDesc);    
                            }
                            
                        }
                    }

                    @Override
                    public void onReceiveTextMessage(ChatInfo chatInfo) {
                        if (loginCallBack != null){
                            loginCallBack.onReceiveTextMessage(chatInfo);
                        }
                    }

                    @Override
                    public void onReceiveKickoutNotify(DeviceInfo operateDevice,long operateTime,int kickoutCause ) {
                        if (loginCallBack != null){
                            loginCallBack.onReceiveKickoutNotify(operateDevice, operateTime, kickoutCause);
                        }
                    }
                });
                Logger.debug(TAG, "exec starProxy finish");
            }
        });
    }

    public void setLoginCallBack(HwMLoginCallBack loginCallBack) {
        this.mLoginCallBack = loginCallBack;
    }

    public void hwMLogoutMsgServer() {
        hwMDisConnect();
    }
    
    public String hwMQueryHistoryMessages(long groupId, long msgId, int msgCount,
                        int queryDirection, long timeOut, final HwMResultCallback<QueryRoamingMsgAck> cb) {
        // Only the LOGIN state may query. Otherwise "-1" is returned and the callback fails with
        // ERROR_NOT_LOGIN.
        if (loginStatus != HwMCommonDefines.LOGIN_STATE_LOGIN) {
            Logger.error(TAG,"login first");
            if (cb != null) {
                cb.onFailure("-1", HwMCommonDefines.ERROR_NOT_LOGIN, "query history messages\uff0cneed login first");    
            }
            
            return "-1";
        }
        // Accepts counts from 1 to 200 inclusive. For example, 0 and 201 are rejected with
        // ERROR_PARAM_INVALID, while 200 is sent.
        if (msgCount <= 0 || msgCount > 200) {
            Logger.error(TAG,"query count must larger than 0 and less than 200");
            if (cb != null) 
                cb.onFailure("-1", HwMCommonDefines.ERROR_PARAM_INVALID, "query history messages's count must larger than 0 and less than 200");
            return "-1";
        }
        
        QueryRoamingMsg msg = new QueryRoamingMsg();
        // groupId 0 selects the joined meeting group. With no meeting group joined, 0 is sent as
        // given.
        if (groupId == 0 && meetingGroupInfo != null) {
            msg.groupId = meetingGroupInfo.groupId;
        }else{
            msg.groupId = groupId;
        }
        
        msg.msgId = msgId;
        msg.msgCount = msgCount;
        // The cast keeps only the low 8 bits of queryDirection.
        msg.queryDirection = (byte)queryDirection;
        String mes = new Gson().toJson(msg);
        // The sequence number is returned as a string. The proxy returns -1 when it could not
        // send, and the callback then receives the parsed QueryRoamingMsgAck.
        long result = mProxy.sendMessage(mes, 5376, timeOut, cb);
        return String.valueOf(result);
    }
    
    /**
     * Reads mUserInfo, so hwMLoginMsgServer must have been called first. The returned model
     * carries the GroupChat and, when a send was attempted, its sequence number. A message that
     * cannot be sent now is cached and settled later through cb.
     */
    public ChatMessageDataModel hwMSendTxtMessage(long groupId, String content, long timeOut,
                       boolean privateChat, List<String> privateAccounts, final HwMResultCallback<GroupChatAck> cb) {
        Logger.debug("send msg:" + content);
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();
        GroupChat chat = new GroupChat();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = 1;
        if (groupId == 0 && meetingGroupInfo != null) {
            chatInfo.groupId = meetingGroupInfo.groupId;
        }else{
            chatInfo.groupId = groupId;
        }
        chatInfo.chatContentType = 0;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        // The raw text is wrapped in the XML envelope built by composeIdeoContent.
        chatInfo.content = composeIdeoContent(content);
        chatInfo.senderName = mDisplayName;
        chatInfo.senderNativeName = mDisplayName;
        // For a private chat, the sender and recipient accounts travel inside chatPrivateInfo. A
        // non-private chat leaves that field unset.
        if (privateChat) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            chatInfo.chatPrivateInfo.senderAccount = mUserInfo.getUserAccount();
            chatInfo.chatPrivateInfo.PrivateAccounts = privateAccounts;
        }
        chatInfo.isMeetingMsg = 1;
        chat.chatInfo = chatInfo;
        // The client id identifies this message in the cache, in failure callbacks and in
        // mGroupChatSendMap.
        chat.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());  
        chat.isOnlyPc = 0; 
        chat.clientSendTime = System.currentTimeMillis();
        chatMessageDataModel.setGroupChat(chat);
        // Sending is attempted in LOGIN and LOGOUT states. A result of -1 puts the message in the
        // cache. Any other result records sequence number to client id, so
        // findClientMsgIdForGroupChat can resolve the ack.
        if (loginStatus == HwMCommonDefines.LOGIN_STATE_LOGIN ||
            loginStatus == HwMCommonDefines.LOGIN_STATE_LOGOUT) {
            String mes = new GsonBuilder().disableHtmlEscaping().create().toJson(chat);
            long result = mProxy.sendMessage(mes,4610,timeOut,cb);
            chatMessageDataModel.setSno(String.valueOf(result));
            if (result == -1) {
                Logger.error(TAG,"send return sno -1,wait for relogin");
                HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,cb);
                insertMessageToCacheList(cacheMessageDataModel);
            }else{
                mGroupChatSendMap.put(String.valueOf(result),chat.clientMsgId);
            }            
        }else {
            Logger.error(TAG,"wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,cb);
            insertMessageToCacheList(cacheMessageDataModel);
        }
        return chatMessageDataModel;
    }
    
    /**
     * For example, 10000 and 30000 both become 30000, while 45000 is kept. The new value takes
     * effect when the next resend timer is created.
     */
    public void hwMSetWaitResendTime(long time) {
        if (time <= 30000 ) {
            Logger.warn(TAG,"setmWaitResendTime time is to small, reset to 30 second" );
            mWaitResendTime = 30000;
        }else{
            mWaitResendTime = time;
        }
    }
    
    /**
     * Messages without a client id are dropped with only a log line. Before the wait times out,
     * the first cached message starts a one-shot timer of mWaitResendTime, which fails everything
     * still cached. After a timeout, the message fails with ERROR_NOT_LOGIN on a pool thread after
     * a 100 ms pause.
     */
    private void insertMessageToCacheList(final HwMCacheMessageDataModel cacheMessageDataModel) {
        if (cacheMessageDataModel == null || cacheMessageDataModel.getChatMessageDataModel() == null || 
            TextUtils.isEmpty(cacheMessageDataModel.getChatMessageDataModel().getGroupChat().clientMsgId)) {
            Logger.error(TAG, "insert message to cacheList failed,paramter is empty");
            return;
        }
        if (!isWaitLoginOverTime) {
            // The timer is created only when none exists. Both resendCacheMessage and the timeout
            // set the field back to null through stopCacheSendTimer, so the next cached message
            // starts a fresh wait.
            if (mCacheSendTimer == null) {
                synchronized (mCacheLock) {
                    mCacheSendTimer = new TimerUtil("im_cache_resend_timer");
                }
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        ThreadManager.getInstance().addMessageThread(new Runnable() {
                            @Override
                            public void run() {
                                makeAllCacheSendMessageTimeout();
                            }
                        });
                    }
                };
                mCacheSendTimer.schedule(task,mWaitResendTime);
            } 
            safeAddCacheMessage(cacheMessageDataModel);
        }else{
            Logger.error(TAG, "wait relogin timeout,return error!");
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        
                    }
                    if (cacheMessageDataModel.getCallback() != null) {
                        cacheMessageDataModel.getCallback().onFailure(
                                                    cacheMessageDataModel.getChatMessageDataModel().getGroupChat().clientMsgId, 
                                                    HwMCommonDefines.ERROR_NOT_LOGIN, 
                                                    "send message failed,network is error or login status error");    
                    }
                    
                }
            });
        }
    }
    
    /**
     * Under the lock, the flag is set, the list is taken as a snapshot and emptied, and the timer
     * is stopped. Callbacks then run after the lock is released, so user code never executes while
     * holding mCacheLock.
     */
    private void makeAllCacheSendMessageTimeout() {
        List<HwMCacheMessageDataModel> tmpList = new ArrayList<>();
        Logger.info(TAG,"wait login status timeout,clear all cache send message:" + mCacheChatMsgList.size());
        synchronized (mCacheLock) {
            isWaitLoginOverTime = true;
            tmpList.addAll(mCacheChatMsgList);
            mCacheChatMsgList.clear();
            stopCacheSendTimer();
        }
        
        for (HwMCacheMessageDataModel value : tmpList) {
            if (value.getCallback() != null) {
                value.getCallback().onFailure(value.getChatMessageDataModel().getGroupChat().clientMsgId, 
                                              HwMCommonDefines.ERROR_REQUEST_TIMEOUT, 
                                              "send message failed,timeout wait for login");
            }
        }
        
    }
    
    /**
     * The flag is checked again under the lock because the timer may expire between
     * insertMessageToCacheList's check and this point. No message is added after the timeout has
     * taken its snapshot.
     */
    private void safeAddCacheMessage(final HwMCacheMessageDataModel cacheMessageDataModel) {
        synchronized (mCacheLock) {
            if (TextUtils.isEmpty(cacheMessageDataModel.getChatMessageDataModel().getGroupChat().clientMsgId)) {
                Logger.error(TAG,"insert cacheMessageDataModel's clientMsgId is empty");
                return;
            }
            if (!isWaitLoginOverTime) 
                mCacheChatMsgList.add(cacheMessageDataModel);
        }
    }
    
    /**
     * Runs after a login or relogin succeeds. It takes the cached messages and clears the timeout
     * flag, so later unsendable messages are cached again. Each message is sent through
     * hwMCacheSendTxtMessage with a 10000 ms timeout, 100 ms apart.
     */
    private void resendCacheMessage() {
        List<HwMCacheMessageDataModel> tmpList = new ArrayList<>();
        synchronized (mCacheLock) {
            if (mCacheChatMsgList.size() > 0) {
                tmpList.addAll(mCacheChatMsgList);
                mCacheChatMsgList.clear();
                stopCacheSendTimer();
            }
            isWaitLoginOverTime = false;
        }
        for (HwMCacheMessageDataModel value: tmpList) {
            hwMCacheSendTxtMessage(value.getChatMessageDataModel(), 10000, value.getCallback());
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            
            }
        }
    }
    
    /**
     * Its callers hold mCacheLock. purge drops the cancelled tasks and cancel ends the timer
     * thread, so a new TimerUtil is needed for the next wait.
     */
    private void stopCacheSendTimer() {
        if (mCacheSendTimer != null) {
            mCacheSendTimer.purge();
            mCacheSendTimer.cancel();
            mCacheSendTimer = null;
        }
    }

    /**
     * Resets lastMessageId to 0 and drops cached messages without calling their callbacks. The
     * timeout flag is also cleared, so new messages can be cached again.
     */
    public void clearAllMessage() {
        clearLastMessageId();
        synchronized (mCacheLock) {
            if (mCacheChatMsgList.size() > 0) {
                mCacheChatMsgList.clear();
                stopCacheSendTimer();
            }
            isWaitLoginOverTime = false;
        }
    }

    /**
     * Builds the same envelope as hwMSendTxtMessage but reuses the caller's clientMsgId and never
     * sets private-chat fields. Send, cache and sequence-number bookkeeping follow the same rules.
     */
    public ChatMessageDataModel hwMReSendTxtMessage(long groupId,String content,final String clientMsgId,long timeOut, final HwMResultCallback<GroupChatAck> cb){
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();
        GroupChat chat = new GroupChat();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = 1;
        if (groupId == 0 && meetingGroupInfo != null) {
            chatInfo.groupId = meetingGroupInfo.groupId;
        }else{
            chatInfo.groupId = groupId;
        }
        chatInfo.chatContentType = 0;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        chatInfo.content = composeIdeoContent(content);
        chatInfo.senderName = mDisplayName;
        chatInfo.senderNativeName = mDisplayName;
        chatInfo.isMeetingMsg = 1;
        chat.chatInfo = chatInfo;

        chat.clientMsgId = clientMsgId;
        chat.isOnlyPc = 0;
        chat.clientSendTime = System.currentTimeMillis();
        chatMessageDataModel.setGroupChat(chat);
        if (loginStatus == HwMCommonDefines.LOGIN_STATE_LOGIN ||
                loginStatus == HwMCommonDefines.LOGIN_STATE_LOGOUT) {
            String mes = new GsonBuilder().disableHtmlEscaping().create().toJson(chat);
            long result = mProxy.sendMessage(mes,4610,timeOut,cb);
            chatMessageDataModel.setSno(String.valueOf(result));
            if (result == -1) {
                Logger.error(TAG,"send return sno -1,wait for relogin");
                HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,cb);
                insertMessageToCacheList(cacheMessageDataModel);
            }else{
                mGroupChatSendMap.put(String.valueOf(result),chat.clientMsgId);
            }
        }else {
            Logger.error(TAG,"wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,cb);
            insertMessageToCacheList(cacheMessageDataModel);
        }
        return chatMessageDataModel;
    }
    
    /**
     * Sends without checking loginStatus and never caches again. On -1, cb fails on the message
     * thread with ERROR_REQUEST_TIMEOUT. Only the outer clientSendTime is refreshed; the one
     * inside chatInfo keeps its first value.
     */
    public ChatMessageDataModel hwMCacheSendTxtMessage(final ChatMessageDataModel chatMessageDataModel, final long timeOut,
                                               final HwMResultCallback<GroupChatAck> cb) {
        chatMessageDataModel.getGroupChat().clientSendTime = System.currentTimeMillis();
        String mes = new GsonBuilder().disableHtmlEscaping().create().toJson(chatMessageDataModel.getGroupChat());
        long result = mProxy.sendMessage(mes,4610,timeOut,cb);
        chatMessageDataModel.setSno(String.valueOf(result));
        if (result == -1) {
            Logger.error(TAG,"send return sno -1");
            if (cb != null) {
                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFailure(chatMessageDataModel.getGroupChat().clientMsgId, HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "send timeout");
                    }
                });
            }
        }else{
            mGroupChatSendMap.put(String.valueOf(result),chatMessageDataModel.getGroupChat().clientMsgId);
        }
        return chatMessageDataModel;
    }

    public int currentLoginStatus() {
        return loginStatus;
    }
    
    /**
     * The new name is used as senderName and senderNativeName on later messages. Messages already
     * built keep the name they were created with.
     */
    public void modifyDisplayName(String displayName) {
        if (TextUtils.isEmpty(displayName))
        {
            Logger.error(TAG,"displayName is empty");
            return;
        }
        if (null != displayName && !displayName.equals(mDisplayName)){
            this.mDisplayName = displayName;
        }
    }
    
    /**
     * The token is stored for later logins. Outside the LOGIN state, with server info known,
     * hwMReLogin starts at once with a full retry budget.
     */
    public void refreshLoginToken(String loginToken) {
        if (TextUtils.isEmpty(loginToken)){
            Logger.error(TAG, "loginToken is empty");
            return;
        }
        if (null != mUserInfo) {
            mUserInfo.setLoginToken(loginToken);
            Logger.debug(TAG, "refresh loginToken");
            if (loginStatus != HwMCommonDefines.LOGIN_STATE_LOGIN && null != mServerInfo) {
                Logger.debug(TAG, "current is not login success, try relogin");
                hwMReLogin();
            }
        }else{
            Logger.error(TAG, "never login success, please use function:hwMLoginMsgServer");
        }
    }
    
    /**
     * A change in SNI name forces hwMLogoutMsgServer followed by hwMLoginMsgServer with a 20000 ms
     * timeout, reusing the stored server info, user info and callback. Both queue their work
     * through addToSingleThread, disconnect first.
     */
    public void refreshSniServiceName(String sni) {
        if (null == mServerInfo) {
            return;
        }
        String oldSni = mServerInfo.getSniServerName();
        // null and "" count as the same empty value. For example, old "a" and new "a" return here,
        // while old "a" and new "" go on to reconnect.
        if (TextUtils.isEmpty(oldSni) && TextUtils.isEmpty(sni)) {
            Logger.error(TAG, "sni marker is not changed,return");
            return;
        }
        
        if ((!TextUtils.isEmpty(oldSni) && !TextUtils.isEmpty(sni)) && oldSni.equals(sni)) {
            Logger.error(TAG, "sni marker is not changed,return");
            return;
        }
        mServerInfo.setSniServerName(sni);
        Logger.debug(TAG, "refresh sniServiceName");
        if (null != mUserInfo) {
            Logger.debug(TAG, "current is not login success, try relogin");    
            hwMLogoutMsgServer();
            hwMLoginMsgServer(mServerInfo, mUserInfo, 20000, mLoginCallBack);        
        }
    }

    public long getLastMessageId() {
        return  lastMessageId;
    }

    private void clearLastMessageId() {
        lastMessageId = 0;
    }

    /**
     * Public entry point that restores the full retry budget before starting the reconnect cycle.
     * Retries inside the cycle call hwMPrivateReLogin directly, so the budget they spend is not
     * restored.
     */
    public void hwMReLogin() {
        Logger.info(TAG,"start hwMRelogin");
        reTryTimes = totReTryTimes;
        hwMPrivateReLogin();
    }

    /**
     * The sleep runs inside the single-thread task, so other queued single-thread work waits
     * behind it.
     */
    private void hwMDelayRelogin(final long delayTime){
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (delayTime > 0) {
                        Thread.sleep(delayTime);
                    }
                } catch (Exception e) {
                }
                hwMReLogin();
            }
        });
    }

    /**
     * Needs stored server and user info and a live network. If a connect is already in progress
     * the call is ignored. Otherwise it marks RECONNECTING, stops the heartbeat and asks the proxy
     * to reconnect with a listener for this cycle.
     */
    private void hwMPrivateReLogin(){
        Logger.debug(TAG,"relogin start");
        if (mServerInfo == null || mUserInfo == null) {
            Logger.error(TAG,"never logined,no need relogin");
            return ;
        }
        int netstate = HwMCommonUtils.getNetWorkState(ctx);
        if (netstate == 0) {
            Logger.error(TAG,"current net status:" + netstate + ",no need relogin");
            if (mLoginCallBack != null) {
                mLoginCallBack.onReLoginFail(HwMCommonDefines.ERROR_NETWORK_INVALID, "relogin failed,current network is invalid");    
            }
            return;
        }
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                if (loginStatus == HwMCommonDefines.LOGIN_STATE_CONNECTING || 
                        loginStatus == HwMCommonDefines.LOGIN_STATE_RECONNECTING){
                    Logger.error(TAG,"current loginstatus is connecting,return");
                    return;
                }
                loginStatus = HwMCommonDefines.LOGIN_STATE_RECONNECTING;
                stopHeartBeatTimer();
                hwMReConnect(new HwMListener() {
                    @Override
                    public void onConnectSuccess() {
                        // The login request is sent only when the state was still RECONNECTING and
                        // a token is stored. If hwMDisConnect ran meanwhile, the state is
                        // different and no relogin follows.
                        int oldStatus = loginStatus;
                        loginStatus = HwMCommonDefines.LOGIN_STATE_CONNECTED;
                        if (oldStatus == HwMCommonDefines.LOGIN_STATE_RECONNECTING) {
                            Logger.debug(TAG, "reconnect success");
                            loginStatus = HwMCommonDefines.LOGIN_STATE_CONNECTED;    
                            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getLoginToken()))
                                hwMReconnectLogin();
                        }
                    }
        
                    @Override
                    public void onConnectError(int code, String errorDesc) {
                        int netstat = HwMCommonUtils.getNetWorkState(ctx);
                        if (loginStatus == HwMCommonDefines.LOGIN_STATE_RECONNECTING) {
                            Logger.debug(TAG, "reconnect failed:" + errorDesc);
                            
                            loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                            // A cancelled connect stops the cycle silently, leaving the state
                            // INIT.
                            if (code == HwMCommonDefines.ERROR_REQUEST_CANCEL) {
                                Logger.error(TAG, "connect cancelled,loginStatus:" + loginStatus);
                                return ;    
                            }else {
                                if (netstat == 0){
                                    if (null != receiver && mAutoReconnect) {
                                        Logger.info(TAG, "network is error,wait network restore" );
                                    }else{
                                        if (mLoginCallBack != null) {
                                            mLoginCallBack.onReLoginFail(code, errorDesc);
                                        }    
                                    }
                                    return;
                                }
                                // Each retry waits 1 s, spends one unit of budget and reconnects.
                                // With the budget at 10, the first attempt plus 10 retries are
                                // made, after which onReLoginFail reports the last error.
                                if ((reTryTimes > 0) || (reTryTimes == -1)) {
                                        Logger.error(TAG, "connect error:" + errorDesc + ",try again," + reTryTimes);
                                        ThreadManager.getInstance().addToSingleThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                }
                                                if (reTryTimes > 0) {
                                                    reTryTimes--;
                                                }
                                                hwMPrivateReLogin();
                                            }
                                        });
                                }else{
                                    loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                                    if (mLoginCallBack != null){
                                        mLoginCallBack.onReLoginFail(code, errorDesc);
                                    }        
                                }
                            }
                        } else if (loginStatus == HwMCommonDefines.LOGIN_STATE_LOGIN){
                            loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                            if (netstat == 0){
                                if (null != receiver && mAutoReconnect) {
                                    Logger.info(TAG, "network is error,wait network restore" );
                                }else{
                                    if (mLoginCallBack != null){
                                        mLoginCallBack.onReLoginFail(code, errorDesc);    
                                    }    
                                }
                            }else{
                                hwMDelayRelogin(50);
                            }
                            
                        }else{
                            loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                            if (mLoginCallBack != null){
                                mLoginCallBack.onLoginError(code,errorDesc);    
                            }
                        }
                    }

                    @Override
                    public void onReceiveTextMessage(ChatInfo chatInfo) {
                        if (mLoginCallBack != null){
                            mLoginCallBack.onReceiveTextMessage(chatInfo);
                        }
                    }

                    @Override
                    public void onReceiveKickoutNotify(DeviceInfo operateDevice,long operateTime,int kickoutCause) {
                        if (mLoginCallBack != null){
                            mLoginCallBack.onReceiveKickoutNotify(operateDevice, operateTime, kickoutCause);
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Queued on the single thread. It stops the heartbeat and proxy, marks LOGOUT and unregisters
     * the network receiver. The send methods still attempt delivery in the LOGOUT state.
     */
    private void hwMDisConnect() {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                if(loginStatus == HwMCommonDefines.LOGIN_STATE_CONNECTING || 
                        loginStatus == HwMCommonDefines.LOGIN_STATE_RECONNECTING){
                    Logger.error(TAG,"exec disconnect when connecting!");
                }
                stopHeartBeatTimer();
                checkHeartBeat = false;
                mProxy.stopProxy();
                loginStatus = HwMCommonDefines.LOGIN_STATE_LOGOUT;
                if (null != receiver && null != ctx) {
                    ctx.unregisterReceiver(receiver);
                    receiver = null;
                    isFirstNetChange = true;
                }
            }
        });
    }
    
    /**
     * Reconnects through the proxy, which reports the outcome to the given listener.
     */
    private void hwMReConnect(final HwMListener listner) {
        mProxy.reconnectProxy(listner);
        Logger.debug(TAG, "exec reconnect finish");
    }
    
    /**
     * Rejects a missing token and rejects the call while another login is running. When called
     * during a relogin it sets the budget to 0, so that relogin's failure handling stops retrying.
     * Timeouts under 1000 ms become 10000; for example, 500 becomes 10000.
     */
    private void hwMLogin(final HwMUserInfo loginInfo, final long timeout){
        ThreadManager.getInstance().addToSingleThread(new Runnable() { 
            @Override
            public void run() {
                
                if (loginInfo == null || TextUtils.isEmpty(loginInfo.getLoginToken())) {
                    Logger.error(TAG,"loginInfo is empty or loginToken is empty");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(HwMCommonDefines.ERROR_PARAM_INVALID,"param is invalid");
                    }
                    return;
                }
                if (loginStatus == HwMCommonDefines.LOGIN_STATE_LOGINING) {
                    Logger.error(TAG,"current login status is logining!");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(HwMCommonDefines.ERROR_ALREADY_LOGIN,"current login status is logining!");
                    }
                    return ;
                }
                
                if (loginStatus == HwMCommonDefines.LOGIN_STATE_RELOGINING) {
                    reTryTimes = 0;
                }
                
                loginStatus = HwMCommonDefines.LOGIN_STATE_LOGINING;
                // A new copy replaces the stored user info, so later relogins use this login's
                // details.
                mUserInfo = new HwMUserInfo(loginInfo);
                long newTimeout = timeout;
                if (timeout < 1000) {
                    Log.e(TAG,"timeout is give too small,set default 10000ms");
                    newTimeout = 10000;
                }
                UserLogin userLogin = new UserLogin();
                userLogin.userAccount = mUserInfo.getUserAccount();
                userLogin.clientType = mUserInfo.getDeviceType();
                userLogin.appId = mUserInfo.getApplicationId();
                userLogin.loginAddr = "";
                // for application id "2" the token is passed base64 encoded
                userLogin.token = "2".equals(mUserInfo.getApplicationId()) ? new String(Base64.decode(mUserInfo.getLoginToken(), Base64.DEFAULT), StandardCharsets.UTF_8) : mUserInfo.getLoginToken();
                userLogin.deviceId = mUserInfo.getDeviceId();    
                userLogin.language = mUserInfo.getLanguage();
                userLogin.deviceName = mUserInfo.getDeviceName();
                // Every login carries the same extension JSON from createLoginExtDataJsonString.
                userLogin.loginExtData = createLoginExtDataJsonString();
                String jsonString = new Gson().toJson(userLogin);
                Logger.debug(TAG,"send login message");
                // On success, the cache is flushed on the pool and, with auto reconnect on, the
                // network receiver is registered once. Any failure resets the state to INIT and
                // reports onLoginError.
                long result = mProxy.sendMessage(jsonString,4352, newTimeout, new HwMResultCallback<UserLoginAck>(){
                    @Override
                    public void onSuccess(String sno, UserLoginAck object) {
                        loginStatus = HwMCommonDefines.LOGIN_STATE_LOGIN;
                        if (null != mLoginCallBack) {
                            mLoginCallBack.onLoginSuccess();
                        }
                        ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                resendCacheMessage();
                            }
                        });

                        if (null == receiver && mAutoReconnect) {
                            Logger.info(TAG, "login success, register net state listener!" );
                            registerNetStateListener();
                        }
                    }
        
                    @Override
                    public void onFailure(String sno, int resultCode, String failReason) {
                        loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                        if (null != mLoginCallBack) {
                            mLoginCallBack.onLoginError(resultCode, failReason);
                        }
                    }
                    
                });
                // -1 means the request never left the client, so no callback will follow and the
                // error is reported here.
                if (result == -1) {
                    loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                    if (null != mLoginCallBack) {
                        mLoginCallBack.onLoginError(HwMCommonDefines.ERROR_NETWORK_INVALID, "network is error,please retry!");
                    } 
                }
            }
        });
    }
    
    /**
     * Only valid in the LOGIN state. It sends the logout request and switches to LOGOUT without
     * waiting for the ack, which reaches the callback through the proxy.
     */
    private void hwMLogout(final long timeout, final HwMResultCallback<UserLogoutAck> callback) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                if (loginStatus != HwMCommonDefines.LOGIN_STATE_LOGIN) {
                    Logger.error(TAG, "current login status not login success!");
                    if (callback != null) {
                        callback.onFailure("-1", HwMCommonDefines.ERROR_NOT_LOGIN, "current login status is not login success!");
                    }
                    return ;
                }
                
                UserLogout msg = new UserLogout();
                String m_mes = new Gson().toJson(msg);
                mProxy.sendMessage(m_mes, 4354, timeout, callback);
                stopHeartBeatTimer();
                checkHeartBeat = false;
                loginStatus = HwMCommonDefines.LOGIN_STATE_LOGOUT;
            }
        });
    }

    /**
     * For example, "hi" becomes
     * <r><n></n><g>0</g><c><imbody><imagelist></imagelist><content>hi</content><html></html></imbody></c></r>.
     * A null content is appended by StringBuilder as the text "null".
     */
    private String composeIdeoContent(String content){
        StringBuilder ideoMessage = new StringBuilder();
        ideoMessage.append("<r>").append("<n>").append("</n>").append("<g>0</g>").
                append("<c>").append("");

        StringBuilder htmlMessage = new StringBuilder();
        htmlMessage.append("<imbody><imagelist></imagelist><content>");

        StringBuilder textMessage = new StringBuilder();
        // "&" is replaced first. Doing it later would turn the entities produced for the other
        // characters into "&amp;lt;" and similar. For example, a<b becomes <![CDATA[a&lt;b]]>.
        if (content != null &&
               ((content.contains("<")) || (content.contains(">")) || (content.contains("&")) || (content.contains("'")) || (content.contains("\"")))) {
            content = content.replace("&", "&amp;");
            content = content.replace("<", "&lt;");
            content = content.replace(">", "&gt;");
            content = content.replace("\"", "&quot;");
            content = content.replace("'", "&apos;");
            // Only text that held a special character is both escaped and wrapped in a CDATA
            // section. Text without one is inserted as given.
            textMessage.append("<![CDATA[");
            textMessage.append(content);
            textMessage.append("]]>");
        }else{
            textMessage.append(content);
        }

        htmlMessage.append(textMessage);
        htmlMessage.append("</content><html></html></imbody>");
        ideoMessage.append(htmlMessage).append("</c>").append("</r>");
        return  ideoMessage.toString();
    }

    /**
     * Registers only on API 24 or later with auto reconnect on. In any other case the receiver
     * stays null, so a connect error while offline reports onReLoginFail instead of waiting.
     */
    private void registerNetStateListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mAutoReconnect) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiver = new HwMNetBroadcastReceiver();
            receiver.setListener(new HwMNetBroadcastReceiver.HwMNetChangeListener() {
                @Override
                public void onChangeListener(int netStatus) {
                    Logger.info(TAG,"net changed, status:" + netStatus + ",loginStatus:" + loginStatus);
                    // After the first callback, a relogin is scheduled only when the network is
                    // reported up and the session is idle in INIT.
                    if (netStatus > 0 && !isFirstNetChange && (loginStatus == HwMCommonDefines.LOGIN_STATE_INIT)) {
                        createNetDelayTimer();
                    }else{
                        isFirstNetChange = false;
                    }
                }
            });
            ctx.registerReceiver(receiver, filter);
        }
    }
    
    /**
     * Fires once after 5000 ms and checks the state again, so a login that finished in the
     * meantime is left alone. The field is cleared when the task runs, letting a later network
     * change schedule again.
     */
    private void createNetDelayTimer(){
        if (null == netDelayTimer) {
            netDelayTimer = new Timer();
            TimerTask netdelayTask = new TimerTask() {
                @Override
                public void run() {
                    if (loginStatus == HwMCommonDefines.LOGIN_STATE_INIT) {
                        hwMReLogin();
                    }else{
                        Logger.info(TAG, "do not relogin,loginStatus:" + loginStatus);
                    }
                    netDelayTimer = null;
                }
            };
            netDelayTimer.schedule(netdelayTask, 5000);
        }else{
            Logger.warn(TAG,"netResume timer is already start");
        }
    }
    
    /**
     * Sends the login request over a freshly reconnected socket with a fixed 10000 ms timeout,
     * marking RELOGINING. onReLoginSuccess passes lastMessageId, so the caller can ask for
     * messages missed after that id.
     */
    private void hwMReconnectLogin() {
        Logger.debug(TAG,"start relogin to message server");
        final long timeout = 10000;
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                loginStatus = HwMCommonDefines.LOGIN_STATE_RELOGINING;
                UserLogin msg = new UserLogin();
                msg.userAccount = mUserInfo.getUserAccount();
                msg.clientType = mUserInfo.getDeviceType();
                msg.appId = mUserInfo.getApplicationId();
                msg.loginAddr = "";
                msg.token = "2".equals(mUserInfo.getApplicationId()) ? new String(Base64.decode(mUserInfo.getLoginToken(), Base64.DEFAULT), StandardCharsets.UTF_8) : mUserInfo.getLoginToken();
                msg.deviceId = mUserInfo.getDeviceId();
                msg.language = mUserInfo.getLanguage();
                msg.deviceName = mUserInfo.getDeviceName();
                msg.loginExtData = createLoginExtDataJsonString();
                String m_mes = new Gson().toJson(msg);
                long res = mProxy.sendMessage(m_mes, 4352, timeout,
                        new HwMResultCallback<UserLoginAck>(){
                            @Override
                            public void onSuccess(String sno, UserLoginAck object) {
                                Logger.debug(TAG, "relogin success");
                                int oldStatus = loginStatus;
                                loginStatus = HwMCommonDefines.LOGIN_STATE_LOGIN;
                                if (oldStatus == HwMCommonDefines.LOGIN_STATE_LOGINING){
                                    if (null != mLoginCallBack) {
                                        mLoginCallBack.onLoginSuccess();
                                    }    
                                }else{
                                    if (oldStatus == HwMCommonDefines.LOGIN_STATE_RELOGINING) {
                                        if (null != mLoginCallBack) {
                                            mLoginCallBack.onReLoginSuccess(lastMessageId);
                                        }    
                                    }
                                }

                                ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        resendCacheMessage();
                                    }
                                });

                            }

                            @Override
                            public void onFailure(String sno,int resultCode,String failReason) {
                                // A cancelled request leaves the state as it is and never retries.
                                if (resultCode == HwMCommonDefines.ERROR_REQUEST_CANCEL) {
                                    Logger.error(TAG,"user cancel,current loginStatus:" + loginStatus);
                                    return;
                                }
                                
                                if (loginStatus == HwMCommonDefines.LOGIN_STATE_RELOGINING) {
                                    Logger.error(TAG,"relogin failed");
                                    // A rejected token ends the cycle at once with a restored
                                    // budget, so a later refreshLoginToken can start again with
                                    // the full budget.
                                    if (resultCode == HwMCommonDefines.ERROR_LOGINSERV_TOKEN_INVALID) {
                                        reTryTimes = totReTryTimes;
                                        loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                                        if (mLoginCallBack != null) {
                                            mLoginCallBack.onReLoginFail(resultCode, failReason);
                                        }
                                        return;
                                    }else {
                                        Logger.error(TAG, "login error:" + failReason + ",try again," + reTryTimes);
                                        // Here the retry resends only the login message after 1 s,
                                        // through hwMReconnectLogin, without reconnecting the
                                        // socket.
                                        if ((reTryTimes > 0) || (reTryTimes == -1)) {
                                            ThreadManager.getInstance().addToSingleThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                    }
                                                    if (reTryTimes > 0) {
                                                        reTryTimes--;
                                                    }
                                                    hwMReconnectLogin();
                                                }
                                            });
                                        }else{
                                            loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                                            if (mLoginCallBack != null) {
                                                mLoginCallBack.onReLoginFail(resultCode, failReason);
                                            }    
                                        }                                        
                                    }
                                }else{
                                    if (mLoginCallBack != null){
                                        mLoginCallBack.onLoginError(resultCode, failReason);
                                    }       
                                }
                            }
                        });
                // A send that never left the client spends one unit of budget, with no delay, and
                // falls back to a full reconnect through hwMPrivateReLogin.
                if (res == -1) {
                    if ((reTryTimes > 0) || (reTryTimes == -1)) {
                        if (reTryTimes > 0) {
                            reTryTimes--;
                        }
                        Logger.error(TAG,"send relogin message fail,try reconnect again");
                        hwMPrivateReLogin();
                    }else{
                        loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
                        if (null != mLoginCallBack) {
                            mLoginCallBack.onReLoginFail(HwMCommonDefines.ERROR_NETWORK_INVALID, "socket error,send relogin message fail");    
                        }                        
                    }
                }
            }
         });
    }
    
    /**
     * Called with 60000 and 10000 after a successful login ack. The interval is raised to at least
     * 10000 ms; for example, 5000 becomes 10000. The first beat is sent after 1000 ms and then
     * every interval.
     */
    private void startHeartBeatTimer(long interval, final long timeout) {
        final long real_interval = (interval < 10000) ? 10000 : interval;
        final HwMResultCallback<UserHeartBeatAck> heartBasetCallback = new HwMResultCallback<UserHeartBeatAck>(){
            @Override
            public void onSuccess(String sno, UserHeartBeatAck data) {
            }

            @Override
            public void onFailure(String sno, int resultCode, String failReason) {
                // A failed periodic beat starts at most one check heartbeat at a time, guarded by
                // checkHeartBeat.
                if (!checkHeartBeat) {
                    checkHeartBeat = true;
                    sendCheckHeartBeat(timeout);
                    Logger.error(TAG,"start check heartbeat");    
                }                
            }
        };
        stopHeartBeatTimer();
        heartBeatTimer = new Timer();
        TimerTask heartBeattask = new TimerTask() {
            @Override
            public void run() {
                UserHeartBeat msg = new UserHeartBeat();
                long ret = mProxy.sendMessage(new Gson().toJson(msg), 4362,
                        timeout, heartBasetCallback);
                if (ret == -1) {
                    Logger.error(TAG, "send heartbeat failed");
                    if (!checkHeartBeat) {
                        checkHeartBeat = true;
                        sendCheckHeartBeat(timeout);
                        Logger.error(TAG,"start check heartbeat");
                    }
                }
            }
        };
        heartBeatTimer.schedule(heartBeattask, 1000, real_interval);
    }
    
    /**
     * Cancelling stops future beats only. Beats already sent still call their callbacks.
     */
    private void stopHeartBeatTimer() {
        if (null != heartBeatTimer) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
    }
    
    /**
     * The final liveness probe. Success just clears the guard. A failed reply, with the network
     * up, schedules a relogin after 50 ms, while a send that never left the client calls
     * hwMReLogin at once. With the network down nothing follows until the receiver sees it return.
     */
    private void sendCheckHeartBeat(final long timeout) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                UserHeartBeat msg = new UserHeartBeat();
                long res = mProxy.sendMessage(new Gson().toJson(msg), 4362,
                        timeout, new HwMResultCallback<UserHeartBeatAck>(){
                        @Override
                        public void onSuccess(String sno, UserHeartBeatAck data) {
                            Logger.debug(TAG,"check heartbeat success");
                            checkHeartBeat = false;
                        }
            
                        @Override
                        public void onFailure(String sno, int resultCode, String failReason) {
                            checkHeartBeat = false;
                            int netstate = HwMCommonUtils.getNetWorkState(ctx);
                            Logger.error(TAG,"check heartbeat failed,net status:" + netstate);
                            if (netstate != 0) {
                                hwMDelayRelogin(50);
                            }
                        }
                    });
                if (res == -1) {
                    int netstate = HwMCommonUtils.getNetWorkState(ctx);
                    Logger.error(TAG, "send check heartbeat failed,net status:" + netstate);
                    checkHeartBeat = false;
                    if (netstate != 0) {
                        hwMReLogin();
                    }                    
                }
            }
        });
    }
    
    /**
     * Builds {"NotifyProtocolType":{...}} with each listed key set to "1". If a put throws, the
     * object built so far is returned, possibly "{}".
     */
    private String createLoginExtDataJsonString() {
        JSONObject jsonRoot = new JSONObject();
        try {
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put("0x111C", "1");
            jsonPayload.put("0x111E", "1");
            jsonPayload.put("0x1120", "1");
            jsonPayload.put("0x1204", "1");
            jsonPayload.put("0x1322", "1");
            jsonPayload.put("0x1338", "1");
            jsonPayload.put("0x1340", "1");
            jsonPayload.put("0x1346", "1");
            jsonPayload.put("0x135C", "1");
            jsonPayload.put("0x135D", "1");
            jsonPayload.put("0x1360", "1");
            jsonPayload.put("0x140E", "1");
            jsonPayload.put("0x150E", "1");
            jsonPayload.put("0x1512", "1");
            jsonPayload.put("0x151A", "1");
            jsonPayload.put("0x151B", "1");
            jsonRoot.put("NotifyProtocolType", jsonPayload);
        } catch (JSONException e) {
            Logger.error(TAG,"error:" + e.toString());
        }
        return jsonRoot.toString();
    }

    /**
     * On the first login for a host the lookup runs in the caller's thread and only a non-empty
     * result is cached. Later logins refresh the cache on the pool, so the new address applies
     * from the next login.
     */
    private void resolveDomain(final String domain){
        if (!mHostHashMap.containsKey(domain)) { //first
            String address = getIpAddressByDomain(domain);
            if (!TextUtils.isEmpty(address)) {
                Logger.info(TAG,"add msg server's ip address");
                mHostHashMap.put(domain,address);
            }
        }else{
            if (isResolvingDomain) {
                Logger.info(TAG,"isResolving Domain ipaddress");
                return;
            }
            Logger.info(TAG, "resolve domain's ip address in background");
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The flag is set inside the task, so a login arriving before the task starts
                    // may still queue another refresh.
                    isResolvingDomain = true;
                    String address = getIpAddressByDomain(domain);
                    if (!TextUtils.isEmpty(address)) {
                        Logger.info(TAG,"update msg server's ip address");
                        String oldAddress = mHostHashMap.get(domain);
                        if (!TextUtils.isEmpty(oldAddress) && !oldAddress.equals(address)) {
                            Logger.warn(TAG,"get new domain ip is different with old");
                            Logger.debug(TAG,"new ipAddress:" + address + ", old ipaddress:" + oldAddress);
                        }
                        mHostHashMap.put(domain,address);
                    }
                    isResolvingDomain = false;
                }
            });

            return;
        }
    }

    /**
     * Returns the first address from HwMCommonUtils.parserIPAddress, or null for an empty host or
     * an empty result.
     */
    private String getIpAddressByDomain(String domain){
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        String result = null;
        String[] res = HwMCommonUtils.parserIPAddress(domain);
        if (res.length > 0){
            result = res[0];
            Logger.debug(TAG, "get domain ip:" + result + " for: " + domain);
        }
        return result;
    }

    /**
     * Returns the parsed object to the proxy. Unmapped codes return null, and so do the two
     * notifications, which are handled here on other threads. For the four acks with result
     * checks, a non-zero result falls through and the parsed object is still returned.
     */
    @Override
    public BaseMsg handleReceiveMsg(int cmd, String msg) {
        Class clazz = clazzMap.get(cmd);
        if (clazz == null) {
            Logger.warn(TAG,"not find class,return,cmdcode:" + cmd);
            return null;
        }
        // Gson parses into the raw class found in the table, so the cast to BaseMsg relies on
        // every mapped class extending it.
        final BaseMsg baseMsg = (BaseMsg) new Gson().fromJson(msg, clazz);
        // A successful login ack (result 0) starts the heartbeat on the single thread and restores
        // the full retry budget. This ack arrives before the HwMResultCallback passed to
        // sendMessage runs. A non-zero result resets the status to 0 here, except during a relogin
        // (5), whose onFailure then decides whether to retry.
        if ((cmd == 4353) && (baseMsg instanceof UserLoginAck)) {
            UserLoginAck temp = (UserLoginAck) baseMsg;
            if (temp.result == 0) {
                ThreadManager.getInstance().addToSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        startHeartBeatTimer(60000,10000);    
                    }
                });
                reTryTimes = totReTryTimes;
                return temp;
            } else if (loginStatus != HwMCommonDefines.LOGIN_STATE_RELOGINING) {
                loginStatus = HwMCommonDefines.LOGIN_STATE_INIT;
            }
        } else if ((cmd == 4959) && (baseMsg instanceof JoinMeetingGroupAck)) {
            // A successful join stores the group that groupId 0 refers to in later sends and
            // queries. A failed join keeps the previous group.
            JoinMeetingGroupAck temp = (JoinMeetingGroupAck)baseMsg;
            if (temp.result == 0) {
                meetingGroupInfo = temp.groupInfo;
                return temp;
            }
        } else if ((cmd == 4927) && (baseMsg instanceof LeaveGroupAck)) {
            LeaveGroupAck temp = (LeaveGroupAck)baseMsg;
            if (temp.result == 0) {
                meetingGroupInfo = null;
                return temp;
            }
        } else if ((cmd == 4867) && (baseMsg instanceof DisbandGroupAck)) {
            DisbandGroupAck temp = (DisbandGroupAck)baseMsg;
            if (temp.result == 0) {
                meetingGroupInfo = null;
                return temp;
            }
        } else if ((cmd == 4612) && (baseMsg instanceof ChatNotify)) {
            // Runs on the message thread. Notifications without content are ignored. Others raise
            // lastMessageId if higher and go to the listener the proxy currently holds.
            final ChatNotify chatNotify = (ChatNotify)baseMsg;
            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    if (chatNotify.imChat.content == null) {
                        return ;
                    }
                    if (chatNotify.imChat.msgId > lastMessageId ) {
                        lastMessageId = chatNotify.imChat.msgId;
                    }
                    
                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null) {
                        listener.onReceiveTextMessage(chatNotify.imChat);
                    }
                }
            });
            
            return null;
        } else if ((cmd == 4611) && (baseMsg instanceof GroupChatAck)) {
            // Only successful acks move lastMessageId, but every ack is returned so the sender's
            // callback sees the result.
            GroupChatAck temp = (GroupChatAck)baseMsg;
            if (temp.result == 0) {
                if (temp.messageId > lastMessageId) {
                    lastMessageId = temp.messageId;
                }
            }
            
            return temp;
        } else if ((cmd == 4380) && (baseMsg instanceof UserKickoffNotify)) {
            // The disconnect is queued behind this task on the single thread, while the state
            // becomes LOGOUT at once. The listener is told only when operateDevice is present.
            ThreadManager.getInstance().addToSingleThread(new Runnable() {
                @Override
                public void run() {
                    UserKickoffNotify temp = (UserKickoffNotify)baseMsg;
                    hwMDisConnect();
                    loginStatus = HwMCommonDefines.LOGIN_STATE_LOGOUT;
                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null && temp.operateDevice != null) {
                        Logger.info(TAG,"receive kickoffNotify");
                        listener.onReceiveKickoutNotify(temp.operateDevice,temp.operateTime,temp.kickoutCause);
                    }else{
                        Logger.error(TAG,"kickoffNotify operateDevice is null");
                    }    
                }
            }); 
            return null;
        } else if ((cmd == 5377) && (baseMsg instanceof QueryRoamingMsgAck)) {
            Logger.debug(TAG,"find QueryRoamingMsgAck message");
            // A successful history reply raises lastMessageId to its maxMsgId when that is higher.
            QueryRoamingMsgAck temp = (QueryRoamingMsgAck)baseMsg;
            if (temp.result == 0) {
                if (temp.maxMsgId > lastMessageId) {
                    lastMessageId = temp.maxMsgId;
                }
                return temp;
            }
            
        }
        
        return baseMsg;
    }
    
    /**
     * The lookup is one-time: the entry is removed once returned, so a second call for the same
     * sequence number, or an unknown one, gets null.
     */
    @Override
    public String findClientMsgIdForGroupChat(String sno){
        if (mGroupChatSendMap.containsKey(sno)){
            String value = mGroupChatSendMap.get(sno);
            mGroupChatSendMap.remove(sno);
            return value;    
        }
        return null;
    }

}
