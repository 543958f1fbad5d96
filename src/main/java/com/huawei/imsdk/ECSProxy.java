/*
 * Wraps a native connection library behind an integer handle. init creates the handle if needed,
 * startProxy connects, sendMessage sends requests, and stopProxy or unInit tear the connection
 * down. Each request that gets a positive serial number has its callback stored in callbackMap,
 * keyed by that number as text. The private on… callbacks remove that entry under lock and report
 * success or failure, while connection events go to the HwMListener. The AckMsgListener decodes
 * incoming text and maps serial numbers to client message ids. Whenever a callback is pending,
 * stopProxy, reconnectProxy, onMsgTimeout and the ack task call it, so it is expected to be set
 * before requests are sent.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmmobileconfui.R;

import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

@SuppressWarnings("JniMissingFunction")
class ECSProxy {
	/**
	 * A negative value means there is no native handle: init recreates one when this is below
	 * zero, and unInit resets it to -1.
	 */
	private int handle = -1;

	private HwMListener hwMListener;

	private AckMsgListener ackListener;

	/**
	 * Keys are String.valueOf of the serial number returned by sendMsgWithCallBack; every read and
	 * write happens inside synchronized (lock).
	 */
	private final HashMap<String, HwMResultCallback> callbackMap = new HashMap<>();

	private final Object lock = new Object();

	/**
	 * The handle number as text, used as the log tag, so logs from separate proxies can be told
	 * apart.
	 */
	private String TAG;

	private Context mContext;

	/**
	 * A failed creation here leaves a negative handle, which init will try to create again.
	 */
	ECSProxy() {
		handle = createHandle();
		TAG = String.valueOf(handle);
	}

	static {
		// Runs when the class loads, so the library is present before any native method is called.
		System.loadLibrary("ecsimnbr");
	}

	private native int createHandle();

	private native void destoryHandle(int handle);

	private native boolean init();

	private native void start(int handle, String host, String account, String token, String metaInfo, String deviceId,
		long timeOut);

	private native void stop(int handle);

	private native boolean isConnected(int handle);

	private native void reconnect(int handle);

	private native long sendMsgWithCallBack(int handle, String msg, int cmdCode, long timeOut);

	private native void setNotifyMsgCallback(int handle, int messageType);

	/**
	 * An empty path skips logger setup entirely; otherwise the log file is created first if it
	 * does not exist.
	 */
	static void initLogger(int logLevel, String logPath) {
		if (TextUtils.isEmpty(logPath)) {
			return;
		}
		if (!HwMCommonUtils.isExist(logPath)) {
			HwMCommonUtils.createFile(logPath);
		}
		Logger.initLogger(logLevel, logPath);
	}

	/**
	 * Returns false for a null context or when a fresh handle still comes back negative; TAG is
	 * refreshed whenever a new handle is made.
	 */
	boolean init(Context context, int logLevel, String logPath) {
		if (context == null) {
			Logger.error(TAG, "context is null");
			return false;
		}
		mContext = context;
		initLogger(logLevel, logPath);
		if (handle < 0) {
			Logger.info(TAG, "handle need create");
			handle = createHandle();
			if (handle < 0) {
				Logger.error(TAG, "create handle failed");
				return false;
			}
			TAG = String.valueOf(handle);
		}
		Logger.info(TAG, "handle is created:" + handle);
		return true;
	}

	/**
	 * stopProxy runs first because it calls ackListener for each pending callback; clearing the
	 * listener before it would break that lookup.
	 */
	void unInit() {
		stopProxy();
		ackListener = null;
		mContext = null;
		if (handle >= 0) {
			destoryHandle(handle);
		}
		handle = -1;
	}

	/**
	 * 建立链接
	 */
	boolean startProxy(Context context, String ip, String account, String token, String deviceId, long timeOut,
		HwMListener listener) {
		hwMListener = listener;
		// The meta information is read from a raw app resource as text and passed unchanged to the
		// native start call.
		InputStream inputStream = context.getResources().openRawResource(R.raw.__metainfo);
		String metainfo = HwMCommonUtils.getStringFromInputStream(inputStream);
		start(handle, ip, account, token, metainfo, deviceId, timeOut);
		// Always true; whether the connection succeeds is reported later through onConnectSuccess,
		// onConnectError or onConnectTimeout.
		return true;
	}

	/**
	 * 重连
	 */
	void reconnectProxy(HwMListener listener) {
		synchronized (lock) {
			// The map is copied and cleared first, so an ack arriving afterwards finds no callback
			// and is ignored. Each failure carries the client message id when ackListener knows
			// one, otherwise the serial number, and is delivered while the lock is still held.
			HashMap<String, HwMResultCallback> map = new HashMap<>(callbackMap);
			//释放所有的请求
			callbackMap.clear();
			Iterator<String> it = map.keySet().iterator();
			String sn;
			HwMResultCallback callback;
			while (it.hasNext()) {
				sn = it.next();
				callback = map.get(sn);
				if (callback != null) {
					String clientMsgId = ackListener.findClientMsgIdForGroupChat(sn);
					if (clientMsgId != null) {
						callback.onFailure(clientMsgId, HwMCommonDefines.ERROR_REQUEST_CANCEL,
							"network is disconnect,cancel all request for reconnect");
					} else {
						callback.onFailure(sn, HwMCommonDefines.ERROR_REQUEST_CANCEL,
							"network is disconnect,cancel all request for reconnect");
					}
				}
			}
		}
		// A null listener keeps the previously registered one.
		if (listener != null) {
			hwMListener = listener;
		}
		reconnect(handle);
	}

	/**
	 * 发送消息
	 */
	long sendMessage(String msgBody, int msgCode, long timeOut, HwMResultCallback callback) {
		// Only a positive serial number with a non-null callback is registered, and message code
		// 4354 is never registered. Its caller therefore gets no result through this map.
		long serialNo = sendMsgWithCallBack(handle, msgBody, msgCode, timeOut);
		if (serialNo > 0 && callback != null) {
			if (msgCode != 4354) {
				synchronized (lock) {
					String key = String.valueOf(serialNo);
					callbackMap.remove(key);
					callbackMap.put(key, callback);
				}
			}
		}
		// Returned even when it is zero or negative, so the caller can detect a failed send.
		return serialNo;
	}

	/**
	 * 设置通知消息回调
	 */
	void setNotifyCallback(int msgCode) {
		setNotifyMsgCallback(handle, msgCode);
	}

	HwMListener getHwMListener() {
		return hwMListener;
	}

	/**
	 * 断开链接
	 */
	void stopProxy() {
		synchronized (lock) {
			HashMap<String, HwMResultCallback> map = new HashMap<>(callbackMap);
			//释放所有的请求
			callbackMap.clear();
			Iterator<String> it = map.keySet().iterator();
			String sn;
			HwMResultCallback callback;
			while (it.hasNext()) {
				sn = it.next();
				callback = map.get(sn);
				if (callback != null) {
					String clientMsgId = ackListener.findClientMsgIdForGroupChat(sn);
					if (clientMsgId != null) {
						callback.onFailure(clientMsgId, HwMCommonDefines.ERROR_REQUEST_CANCEL,
							"stop connect,cancel all request");
					} else {
						callback.onFailure(sn, HwMCommonDefines.ERROR_REQUEST_CANCEL, "stop connect,cancel all request");
					}
				}
			}
		}
		stop(handle);
	}

	boolean isProxyConnected() {
		return isConnected(handle);
	}

	void setAckListener(AckMsgListener listener) {
		ackListener = listener;
	}

	/**
	 * Empty text, a missing ackListener, a null decode result or a result that is not a BaseAckMsg
	 * all end here without touching callbackMap. serverTime is only logged.
	 */
	private void onReceiveMsg(final long sn,  int cmdCode, String msg, long serverTime) {
			Logger.warn(TAG,"receive serverTime:"+serverTime);

			if (TextUtils.isEmpty(msg)) {
				return;
			}
			if (ackListener == null) {
				Logger.error(TAG, "not find decodeListener,return,cmdcode:" + cmdCode);
				return;
			}

			Logger.debug(TAG, "decodeReceiveMsg");
			final BaseMsg baseMsg = ackListener.handleReceiveMsg(cmdCode, msg);
			if (baseMsg == null) {
				Logger.info(TAG, "baseMsg is null return ");
				return;
			}
			if (!(baseMsg instanceof BaseAckMsg)) {
				return;
			}
			Logger.debug(TAG, "receive Message is type BaseAckMsg");
			final BaseAckMsg ackMsg = (BaseAckMsg) baseMsg;

			// For example, if sn is 17 and a GroupChatAck arrives with result 1201 and an empty
			// clientMsgId, the failure is reported with findClientMsgIdForGroupChat("17"). A
			// result of 0 reports success, keyed by the ack's clientMsgId for group chat acks and
			// by "17" otherwise.
			Runnable task = new Runnable() {
				@Override
				public void run() {

                        HwMResultCallback callback;
                        synchronized (lock) {
                            String key = String.valueOf(sn);
                            callback = callbackMap.remove(key);
                            String clientMsgId = ackListener.findClientMsgIdForGroupChat(key);
                            if (callback != null) {
                                if (ackMsg.result == 0) {
                                    if (ackMsg instanceof GroupChatAck) {
                                        GroupChatAck groupChatAck = (GroupChatAck) ackMsg;
                                        callback.onSuccess(groupChatAck.clientMsgId, ackMsg);
                                    } else {
                                        callback.onSuccess(key, ackMsg);
                                    }
                                } else {
                                    if (ackMsg instanceof GroupChatAck) {
                                        callback.onFailure(
                                                ((GroupChatAck) ackMsg).clientMsgId.length() > 0 ? ((GroupChatAck) ackMsg).clientMsgId : clientMsgId,
                                                ackMsg.result, ackMsg.resultDesc);
                                    } else {
                                        callback.onFailure(key, ackMsg.result, ackMsg.resultDesc);
                                    }
                                }
                            }
                            return;
                        }
				}
			};

			// 这几类应答交给消息线程处理，其余进入固定线程池
			if (ackMsg.getMsgCode() == 4611
				|| ackMsg.getMsgCode() == 5377
				|| ackMsg.getMsgCode() == 4612
				|| ackMsg.getMsgCode() == 4619) {
				ThreadManager.getInstance().addMessageThread(task);
			} else {
				ThreadManager.getInstance().addToFixedThreadPool(task);
			}


	}

	/**
	 * Unlike the other failure paths, this one always reports the serial number, never a client
	 * message id.
	 */
	private void onError(long sn, int cmdCode, int errorCode, String errorDesc) {
		Logger.error(TAG, "receive error msg: code=" + errorCode + ",desc=" + errorDesc);
			synchronized (lock) {
				String key = String.valueOf(sn);
				HwMResultCallback callback = callbackMap.remove(key);
				if (callback != null) {
					callback.onFailure(key, errorCode, errorDesc);
				}
			}
	}

	/**
	 * A timeout with noReconnect set maps to ERROR_REQUEST_CANCEL (9998), and any other timeout
	 * maps to ERROR_REQUEST_TIMEOUT (9999).
	 */
	private void onConnectTimeout(boolean noReconnect) {
		Logger.error(TAG, "TLS Connect timeout");
		if (hwMListener != null){
			if ( noReconnect ) {
				hwMListener.onConnectError(HwMCommonDefines.ERROR_REQUEST_CANCEL, "connect time out");
			}else {
				hwMListener.onConnectError(HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "connect time out");
			}
		}
	}

	private void onConnectSuccess() {
		Logger.debug(TAG, "TLS Connect success");
		if (hwMListener != null) {
			hwMListener.onConnectSuccess();
		}
	}

	private void onConnectError(int errorCode, String errorDesc) {
		Logger.error(TAG, "TLS Connect error");
		if (hwMListener != null){
			hwMListener.onConnectError(errorCode, errorDesc);
		}
	}

	/**
	 * The same 9998/9999 split as in onConnectTimeout applies here, and the client message id is
	 * preferred over the serial number when one is found.
	 */
	private void onMsgTimeout(long sn, int cmdCode, boolean noReconnect) {
		synchronized (lock) {
			String key = String.valueOf(sn);
			HwMResultCallback callback = callbackMap.remove(key);
			if (callback != null) {
				String clientMsgId = ackListener.findClientMsgIdForGroupChat(String.valueOf(sn));
				if (noReconnect) {
					if (clientMsgId != null) {
						callback.onFailure(clientMsgId, HwMCommonDefines.ERROR_REQUEST_CANCEL,
								"network is disconnect,cancel all request for reconnect");
					} else {
						callback.onFailure(key, HwMCommonDefines.ERROR_REQUEST_CANCEL, "request cancel");
					}
				}else {
					if (clientMsgId != null) {
						callback.onFailure(clientMsgId, HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "request timeout");
					} else {
						callback.onFailure(key, HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "request timeout");
					}
				}
			}
		}
	}

	/**
	 * Supplies decoding of received text into messages, and the serial-number-to-client-message-id
	 * lookup used in every failure path except onError.
	 */
	public interface AckMsgListener {
		String findClientMsgIdForGroupChat(String sno);

		BaseMsg handleReceiveMsg(int msgCode, String msg);
	}
}
