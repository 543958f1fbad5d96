/*
 * Opens the ShareSDK one-key share panel in two ways: shareUi shares a titled text post with a
 * remote image URL and a link, and toOneKeyShare shares an in-memory bitmap as a pure image post.
 * Each builds a fresh OnekeyShare, attaches a listener and shows it with the context MobSDK holds,
 * so MobSDK must be initialised first. Only shareUi reports back, through shareSuccess.
 */
package app.pelnoto.vision.util

import android.graphics.Bitmap
import android.util.Log
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.mob.MobSDK
import java.io.ByteArrayOutputStream
import java.util.HashMap

object ShareUtils {
    private fun bitmap2Bytes(bm: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * The same url serves as both title link and shared link; if omitted, the default address is
     * shared.
     */
    fun shareUi(
        title: String,
        content: String,
        imageUrl: String,
        url: String = "http://www.sharepage.example",
        shareSuccess: () -> Unit
    ) {
        val oks = OnekeyShare()
        oks.title = title
        oks.titleUrl = url // 标题的超链接
        oks.text = content
        oks.imageUrl = imageUrl
        oks.url = url
        // Only a completed share reaches shareSuccess; errors are only logged and cancellation
        // does nothing, so the caller hears nothing then.
        oks.callback = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                shareSuccess()
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                Log.i("shit", "$i,  $throwable")
            }

            override fun onCancel(platform: Platform?, i: Int) {
            }
        }
        oks.show(MobSDK.getContext())
    }

    fun toOneKeyShare(title: String, bitmap: Bitmap, url: String) {
        val oks = OnekeyShare()
        oks.disappearShareToast = true
        // Runs per chosen platform before sending: QQ, WeChat and Moments become an image share of
        // the bitmap, and QZone also gets title and link; other platforms keep defaults with no
        // title or text.
        oks.shareContentCustomizeCallback = ShareContentCustomizeCallback { platform, params ->
            when (platform.name) {
                QQ.NAME -> {
                    params.imageData = bitmap
                    params.shareType= Platform.SHARE_IMAGE
                }
                WechatMoments.NAME -> {
                    params.imageData = bitmap
                    params.shareType= Platform.SHARE_IMAGE
                }
                Wechat.NAME -> {
                    params.imageData = bitmap
                    params.shareType= Platform.SHARE_IMAGE
                }
                QZone.NAME -> {
                    //QQ空间
                    params.title = title
                    params.titleUrl = url
                    params.imageData = bitmap
                    params.shareType= Platform.SHARE_IMAGE
                }
            }
        }

        // Every outcome is only logged; the caller is never told.
        oks.callback = object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: java.util.HashMap<String, Any>) {
                Log.e("shit", "分享成功==》 $i == $hashMap")
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                Log.e("shit", "分享失败==》 $i == ${throwable.message}")
            }

            override fun onCancel(platform: Platform, i: Int) {
                Log.e("shit", "分享取消==》 $i")
            }
        }
        // 启动分享
        oks.show(MobSDK.getContext())
    }
}
