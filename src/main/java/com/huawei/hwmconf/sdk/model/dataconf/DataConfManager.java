/*
 * Engine callbacks arrive on the DataConfCallback methods: those that change state update the
 * volatile flags first and then loop over the registered listeners, so a listener that calls a
 * getter during its callback already sees the new state. A join runs startJoinDataConf, then
 * onJoinConfResponse, which either marks the conference joined or falls into onJoinConfFail.
 * leaveDataConference drops the engine instance and resets every flag. The annotation, codec and
 * token methods pass straight to the current ConfInstance and do nothing when there is none.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.google.gson.Gson;
import com.huawei.conflogic.HwmConfBigParamInfo;
import com.huawei.hwmconf.sdk.DataConfListener;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfExtendAsParamMsg;
import com.huawei.meeting.ConfInstance;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the data conference joined beside an audio/video conference: joins and leaves it through
 * ConfInstance, keeps its sharing state, and passes the engine's events on to the listeners.
 */
public final class DataConfManager implements DataConfCallback {
    private static final String TAG = DataConfManager.class.getSimpleName();
    private static final DataConfManager INSTANCE = new DataConfManager();

    /**
     * Copy-on-write, so each dispatch loop walks a snapshot, and a listener that removes itself
     * during a callback does not disturb the loop.
     */
    private final List<DataConfListener> listeners = new CopyOnWriteArrayList<>();
    private ConfInstance confInstance;
    /**
     * Last join parameters; later read for the user id and the codec version, and kept after a
     * leave.
     */
    private HwmConfBigParamInfo bigParam;
    private volatile boolean dataConfJoined;
    private volatile boolean disconnected;
    private volatile boolean asComponentLoaded;
    /**
     * True while a remote desktop, document or whiteboard share is being received; onConfLeave
     * reads it to decide whether listeners get onConfLeaveWhenRecving.
     */
    private volatile boolean otherSharing;
    private volatile boolean wbSharing;
    /**
     * Set only by onStartWhiteBoard, while wbSharing is also set by onStartRecvWhiteBoard.
     */
    private volatile boolean startWhiteBoardShare;
    /**
     * Component type last reported by onComponentChange; back to 0 after any share stop,
     * conference leave or leaveDataConference.
     */
    private volatile int shareType;

    private DataConfManager() {
    }

    public static DataConfManager getIns() {
        return INSTANCE;
    }

    public void addListener(DataConfListener listener) {
        // Ignores null and listeners already present, so registering the same listener again does
        // not make it receive each event twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataConfListener listener) {
        listeners.remove(listener);
    }

    public ConfInstance getConfInstance() {
        return confInstance;
    }

    /**
     * Skips when already joined with a live instance; otherwise a new ConfInstance, with this
     * manager as its callback, replaces the field. A zero result only means the request started,
     * and the joined flag is set later by onJoinConfResponse; a nonzero result drops the instance
     * and reports failure at once through onJoinConfFail.
     */
    public synchronized void startJoinDataConf(HwmConfBigParamInfo param) {
        if (param == null) {
            HCLog.e(TAG, "startJoinDataConf param is null");
            return;
        }
        if (dataConfJoined && confInstance != null) {
            HCLog.i(TAG, "data conf already joined");
            return;
        }
        bigParam = param;
        confInstance = new ConfInstance(this);
        // The engine takes the join parameters as a Gson JSON string.
        int result = confInstance.joinConf(new Gson().toJson(param));
        HCLog.i(TAG, "startJoinDataConf result: " + result);
        if (result != 0) {
            confInstance = null;
            onJoinConfFail();
        }
    }

    /**
     * Also callable when nothing was joined, in which case it only resets the flags. bigParam is
     * kept, so getUserId still returns the last user after leaving.
     */
    public synchronized void leaveDataConference() {
        if (confInstance != null) {
            confInstance.leaveConf();
            confInstance = null;
        }
        dataConfJoined = false;
        disconnected = false;
        asComponentLoaded = false;
        otherSharing = false;
        wbSharing = false;
        startWhiteBoardShare = false;
        shareType = 0;
    }

    /**
     * Lets callers set the flag outside the join callbacks; startJoinDataConf reads it to skip a
     * second join.
     */
    public void setDataConfJoined(boolean joined) {
        dataConfJoined = joined;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public boolean isAsComponentLoaded() {
        return asComponentLoaded;
    }

    public boolean isOtherSharing() {
        return otherSharing;
    }

    public boolean isWbSharing() {
        return wbSharing;
    }

    public boolean isStartWhiteBoardShare() {
        return startWhiteBoardShare;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * Parses the user id string of the last join parameters: "1234" gives 1234, while a missing,
     * null or non-numeric id gives 0.
     */
    public long getUserId() {
        if (bigParam == null || bigParam.getUserId() == null) {
            return 0;
        }
        try {
            return Long.parseLong(bigParam.getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void annotSetPen(int shareType, int color, int width) {
        if (confInstance != null) {
            confInstance.annotSetPen(shareType, color, width);
        }
    }

    public void annotSetParam(long type, long param) {
        if (confInstance != null) {
            confInstance.annotSetParam(type, param);
        }
    }

    public void getDataConfCodeInfo() {
        if (confInstance != null) {
            confInstance.asGetCodecInfo();
        }
    }

    /**
     * Needs both an instance and join parameters, since the version comes from the last join
     * parameters.
     */
    public void setDataCodecVersion() {
        if (confInstance != null && bigParam != null) {
            confInstance.setDataCodecVersion(bigParam.getDataCodecVer());
        }
    }

    public void requestScreenShareToken() {
        if (confInstance != null) {
            confInstance.requestToken(DataConfConstant.TOKEN_TYPE.DATA_SHARE_TOKEN);
        }
    }

    public void releaseScreenShareToken() {
        if (confInstance != null) {
            confInstance.releaseToken(DataConfConstant.TOKEN_TYPE.DATA_SHARE_TOKEN);
        }
    }

    @Override
    public void asAttach(int status) {
        for (DataConfListener listener : listeners) {
            listener.asAttach(status);
        }
    }

    @Override
    public void asAttachSuccess() {
        for (DataConfListener listener : listeners) {
            listener.asAttachSuccess();
        }
    }

    @Override
    public void onAsComponentLoaded() {
        // Set before notifying, so a listener calling isAsComponentLoaded sees true.
        asComponentLoaded = true;
        for (DataConfListener listener : listeners) {
            listener.onAsComponentLoaded();
        }
    }

    @Override
    public void onAsGetCodecInfo(ConfExtendAsParamMsg confExtendAsParamMsg) {
        for (DataConfListener listener : listeners) {
            listener.onAsGetCodecInfo(confExtendAsParamMsg);
        }
    }

    @Override
    public void onBfcpStop() {
        for (DataConfListener listener : listeners) {
            listener.onBfcpStop();
        }
    }

    @Override
    public void onConfLeave(int reason) {
        // Read before clearing, because this earlier state decides whether listeners hear
        // onConfLeaveWhenRecving; a leave while nothing was being received notifies no one.
        // disconnected and the whiteboard flags keep their values.
        boolean wasReceiving = otherSharing;
        dataConfJoined = false;
        otherSharing = false;
        shareType = 0;
        if (wasReceiving) {
            for (DataConfListener listener : listeners) {
                listener.onConfLeaveWhenRecving();
            }
        }
    }

    @Override
    public void onDesktopDataRecv() {
        for (DataConfListener listener : listeners) {
            listener.onDataRecv();
        }
    }

    @Override
    public void onDisconnect() {
        // Set before notifying, so isDisconnected is already true inside the listeners;
        // onReconnect and a successful join response clear it.
        disconnected = true;
        for (DataConfListener listener : listeners) {
            listener.onDisconnect();
        }
    }

    @Override
    public void onDocPageChange() {
        // A document page change is handled only as a request to redraw the annotation view.
        updateAnnotationDrawingView();
    }

    /**
     * Reached both from a nonzero join result in startJoinDataConf and from a nonzero code in
     * onJoinConfResponse.
     */
    @Override
    public void onJoinConfFail() {
        dataConfJoined = false;
        for (DataConfListener listener : listeners) {
            listener.onJoinDataConfFail();
        }
    }

    @Override
    public void onJoinConfResponse(int code) {
        // Any nonzero code counts as failure; 0 marks the join and clears an earlier disconnect
        // before the success event goes out.
        if (code != 0) {
            onJoinConfFail();
            return;
        }
        dataConfJoined = true;
        disconnected = false;
        for (DataConfListener listener : listeners) {
            listener.onJoinDataConfSuccess();
        }
    }

    @Override
    public void onMobilePingCallback() {
        for (DataConfListener listener : listeners) {
            listener.onMobilePingCallback();
        }
    }

    @Override
    public void onPageSizeChange(int width, int height) {
        for (DataConfListener listener : listeners) {
            listener.onPageSizeChange(width, height);
        }
    }

    @Override
    public void onPauseShareDesktop() {
        // Only logs; neither the state nor the listeners change.
        HCLog.i(TAG, "onPauseShareDesktop");
    }

    @Override
    public void onReGetBigParam(String param) {
        for (DataConfListener listener : listeners) {
            listener.onReGetBigParam(param);
        }
    }

    @Override
    public void onReconnect() {
        disconnected = false;
        for (DataConfListener listener : listeners) {
            listener.onReconnect();
        }
    }

    @Override
    public void onReconnectTimeout() {
        for (DataConfListener listener : listeners) {
            listener.onReconnectTimeout();
        }
    }

    @Override
    public void onScreenShareStateChange(int type) {
        for (DataConfListener listener : listeners) {
            listener.onScreenShareStateChange(type);
        }
    }

    @Override
    public void onSharedMemberChanged(int type, int memberId, HashMap<String, String> paramMap) {
        // A null map is replaced by an empty one, so listeners get null uri, name and display name
        // rather than the loop failing; memberId is not forwarded.
        HashMap<String, String> map = paramMap == null ? new HashMap<>() : paramMap;
        for (DataConfListener listener : listeners) {
            listener.onSharedMemberChanged(type, map.get("uri"), map.get("name"), map.get("displayName"));
        }
    }

    @Override
    public boolean onStartDocShare() {
        // Each start callback returns true to the engine after marking the share as received and
        // sending onDataStart.
        return startOtherShare();
    }

    @Override
    public boolean onStartRecvWhiteBoard() {
        // Marks the whiteboard as shared on top of the common start handling.
        wbSharing = true;
        return startOtherShare();
    }

    @Override
    public boolean onStartShareDesktop() {
        return startOtherShare();
    }

    private boolean startOtherShare() {
        otherSharing = true;
        for (DataConfListener listener : listeners) {
            listener.onDataStart();
        }
        return true;
    }

    @Override
    public void onStartWhiteBoard() {
        // Sets both whiteboard flags without notifying listeners or touching otherSharing.
        startWhiteBoardShare = true;
        wbSharing = true;
    }

    @Override
    public void onStopDocShare() {
        stopOtherShare();
    }

    @Override
    public void onStopShareDesktop() {
        stopOtherShare();
    }

    private void stopOtherShare() {
        otherSharing = false;
        // Also resets the component type, so getShareType gives 0 after any document, desktop or
        // whiteboard stop.
        shareType = 0;
        for (DataConfListener listener : listeners) {
            listener.onDataStop();
        }
    }

    @Override
    public void onStopWhiteBoard() {
        startWhiteBoardShare = false;
        wbSharing = false;
        // Clears the whiteboard flags first, then runs the common stop so listeners also get
        // onDataStop.
        stopOtherShare();
    }

    @Override
    public void onComponentLoaded(int type) {
        HCLog.i(TAG, "onComponentLoaded type: " + type);
    }

    @Override
    public void onComponentChange(int type) {
        // Only stores the type for getShareType; listeners are not told.
        shareType = type;
    }

    @Override
    public void onAnnotStateChange(int type, long annotSetURI) {
        for (DataConfListener listener : listeners) {
            // The type argument is dropped, so listeners receive only the annotation set URI.
            listener.onAnnotStateChange(annotSetURI);
        }
    }

    @Override
    public void onWhiteBoardStateChange(int type) {
        for (DataConfListener listener : listeners) {
            listener.onWhiteBoardStateChange(type);
        }
    }

    @Override
    public void onWhiteBoardChange() {
        updateAnnotationDrawingView();
    }

    /**
     * Both onDocPageChange and onWhiteBoardChange end here.
     */
    @Override
    public void updateAnnotationDrawingView() {
        for (DataConfListener listener : listeners) {
            listener.updateAnnotationDrawingView();
        }
    }
}
