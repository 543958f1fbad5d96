/*
 * Unrelated helpers that share no state: upload parts from picked media, clearing stored login
 * keys, brightness, ID masking and view snapshots.
 */
package app.pelnoto.vision.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View
import app.pelnoto.vision.util.Preference.Companion.preference
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object Util {
    /**
     * A null list yields an empty list; all parts share one form key and are named after their
     * file.
     */
    fun getFileList(picList: MutableList<LocalMedia>?, key: String = "file_list"): MutableList<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        picList?.forEach {
            // From API 29 up, androidQToPath is used; below that, the compressed path.
            val resPath = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) it.androidQToPath else it.compressPath
            val file = File(resPath)
            val body = RequestBody.create(it.mimeType.toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData(key, file.name, body)
            list.add(part)
        }
        return list
    }

    fun clearPre() {
        // Each removal gets its own synchronous commit.
        preference.edit().remove(PreConst.TOKEN).commit()
        preference.edit().remove(PreConst.MOBILE).commit()
        preference.edit().remove(PreConst.MSG_ID).commit()
        preference.edit().remove(PreConst.ROLE).commit()
        preference.edit().remove(PreConst.USER_ID).commit()
    }

    /**
     * 获得当前屏幕亮度值  0--255
     */
     fun getScreenBrightness(context: Context): Int {
        val contentResolver = context.contentResolver
        // Yields 125 when the setting is missing.
        return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125)
    }

    fun hideId(id: String?): String {
        if (id.isNullOrEmpty()) return ""
        val builder = StringBuilder(id)
        // An 18-character ID keeps its first and last four characters, the middle ten replaced by
        // four asterisks.
        builder.replace(4, 14, "****")
        return builder.toString()
    }

    fun viewConversionBitmap(v: View): Bitmap {
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The white fill makes transparent parts of the view come out white; the view must already
        // have a non-zero size.
        c.drawColor(Color.WHITE)
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }
}
