/*
 * Declares a subclass of the JPush message receiver that adds nothing.
 */
package app.pelnoto.vision.receiver

import cn.jpush.android.service.JPushMessageReceiver

class MyJPushMsgReceiver : JPushMessageReceiver()
