/*
 * Holds the SDK's integer constants: error codes grouped by module in the 1xxx range, two generic
 * codes, and login state values 0 through 7. Under the header's four-digit scheme, 1203 reads as
 * business 1, module 2, detail 03. The groups are 10xx for general ECS errors, 11xx for the login
 * server, 12xx for the chat server and 15xx for the message server. The login states are
 * consecutive integers from LOGIN_STATE_INIT (0) to LOGIN_STATE_LOGOUT (7).
 */
package com.huawei.imsdk;

/**
* HWCloudMSDK 常量
* 错误码共4位,第一位代表业务，第二位代表模块，第三、四位代表错误细项；
*/
public class HwMCommonDefines {

	/***********************************SDK错误码开始*****************************************/

	/**
	* ECS错误码
	*/
	public static final int ERROR_PARAM_INVALID = 1000;

	public static final int ERROR_CALL_LIMIT = 1001;

	public static final int ERROR_FOLDER_NO_EXIST = 1002;

	public static final int ERROR_FILE_NO_EXIST = 1003;

	public static final int ERROR_NOT_LOGIN = 1004;

	public static final int ERROR_NOT_JOIN = 1005;

	public static final int ERROR_ALREADY_LOGIN = 1006;

	/**
	 * Codes 1000 to 1007 are consecutive, so a new general ECS code would take 1008.
	 */
	public static final int ERROR_NETWORK_INVALID = 1007;


	/**
	* ECS app-to-app错误码
	*/
	public static final int ERROR_LOGINSERV_SYSTEM_ERROR = 1101;

	/**
	 * Login-server codes run without gaps from 1101 to 1110; module digit 1 marks this block.
	 */
	public static final int ERROR_LOGINSERV_AUTH_FAILED = 1102;

	public static final int ERROR_LOGINSERV_SESSION_NOT_EXIST = 1103;

	public static final int ERROR_LOGINSERV_NO_PUSHLOGIN = 1104;

	public static final int ERROR_LOGINSERV_TOKEN_INVALID = 1105;

	public static final int ERROR_LOGINSERV_SESSION_SOLID_FAIL = 1106;

	public static final int ERROR_LOGINSERV_HEARTBEAT_CHECK_FAIL = 1107;

	public static final int ERROR_LOGINSERV__KICK_FAIL = 1108;

	public static final int ERROR_LOGINSERV_KICKSELF_FAIL = 1109;

	public static final int ERROR_LOGINSERV_NOT_FIND_ACCOUNT = 1110;


	/**
	* ECS App-to-group错误码
	*/
	public static final int ERROR_CHATSERV_PARAM_INVALID = 1201;

	/**
	 * Chat-server codes use module digit 2 and run from 1201 to 1211.
	 */
	public static final int ERROR_CHATSERV_SYSTEM_ERROR = 1202;

	public static final int ERROR_CHATSERV_DUPLICATE_MESSAGE = 1203;

	public static final int ERROR_CHATSERV_SENDER_NOT_EXIST = 1204;

	public static final int ERROR_CHATSERV_RECEIVER_NOT_EXIST = 1205;

	public static final int ERROR_CHATSERV_GROUP_NOT_EXIST = 1206;

	public static final int ERROR_CHATSERV_GROUP_NO_MEMBER = 1207;

	public static final int ERROR_CHATSERV_SENDER_NOT_IN_GROUP = 1208;

	public static final int ERROR_CHATSERV_REDREW_OUT_TIME = 1209;

	public static final int ERROR_CHATSERV_NO_CHAT_AUTHORITY = 1210;

	public static final int ERROR_CHATSERV_CROSS_ENTERPRISE_NO_AUTHORITY = 1211;


	/**
	* DTS-MSG错误码
	*/
	public static final int ERROR_MSGSERV_SYSTEM_ERROR = 1501;

	/**
	 * Message-server codes use module digit 5 and run from 1501 to 1504.
	 */
	public static final int ERROR_MSGSERV_PARAM_INVALID = 1502;

	public static final int ERROR_MSGSERV_GROUP_NOT_EXIST = 1503;

	/**
	 * The two generic codes below sit outside the 1xxx scheme. ECSProxy reports 9998 when pending
	 * requests are cancelled by stop, reconnect or a no-reconnect timeout, and 9999 for other
	 * timeouts.
	 */
	public static final int ERROR_MSGSERV_SYSTEM_BUSY = 1504;


	/**
	* 通用错误码
	* 请求超时
	*/
	public static final int ERROR_REQUEST_TIMEOUT = 9999;

	/**
	* 通用错误码
	* 请求被取消
	*/
	public static final int ERROR_REQUEST_CANCEL = 9998;

	/***********************************SDK错误码结束*****************************************/


	/*****************************************其他定义开始********************************************/

	/**
	* 与IM链接初始化状态
	*/
	public static final int LOGIN_STATE_INIT = 0;

	/**
	* 与IM链接连接中状态
	*/
	public static final int LOGIN_STATE_CONNECTING = 1;

	/**
	* 与IM链接重连中状态
	*/
	public static final int LOGIN_STATE_RECONNECTING = 2;

	/**
	* 与IM链接连接成功状态
	*/
	public static final int LOGIN_STATE_CONNECTED = 3;

	/**
	* 与IM链接登录中状态
	*/
	public static final int LOGIN_STATE_LOGINING = 4;

	/**
	* 重新登录中的状态
	*/
	public static final int LOGIN_STATE_RELOGINING = 5;

	/**
	* 与IM链接登录成功状态
	*/
	public static final int LOGIN_STATE_LOGIN = 6;

	/**
	* 与IM链接登出状态
	*/
	public static final int LOGIN_STATE_LOGOUT = 7;

	/*****************************************其他定义结束********************************************/


}
