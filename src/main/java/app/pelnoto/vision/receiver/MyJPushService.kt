/*
 * Declares a subclass of the JPush common service that adds nothing.
 */
package app.pelnoto.vision.receiver

import cn.jpush.android.service.JCommonService

class MyJPushService : JCommonService()
