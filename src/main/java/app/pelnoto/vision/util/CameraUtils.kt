/*
 * Opens the PictureSelector gallery for three uses: picking one or many photos, picking or
 * recording a single video, and choosing a circular-cropped avatar. All three share one lazily
 * built dark style and one window animation. Each start method builds a new selector on the given
 * activity, applies the shared style, and hands the results back through the caller's
 * OnResultCallbackListener via forResult. pList marks media that were already chosen, and language
 * is passed straight to setLanguage.
 */
package app.pelnoto.vision.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import app.pelnoto.vision.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle

object CameraUtils {

    /**
     * Built once on first use and shared by every picker below, so any change here restyles all of
     * them. It gives dark title, status and navigation bars with white text over a black
     * container. The preview bottom bar color has an alpha channel, so the content shows through
     * it.
     */
    val mPictureParameterStyle by lazy {
        PictureParameterStyle().apply {
            isChangeStatusBarFontColor = false
            isOpenCompletedNumStyle = false
            isOpenCheckNumStyle = true
            pictureStatusBarColor = Color.parseColor("#393a3e")
            pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
            pictureContainerBackgroundColor = Color.parseColor("#000000")
            pictureTitleUpResId = R.drawable.picture_icon_wechat_up
            pictureTitleDownResId = R.drawable.picture_icon_wechat_down
            pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
            pictureLeftBackIcon = R.mipmap.ic_close_white
            pictureTitleTextColor = Color.parseColor("#ffffff")
            pictureCancelTextColor = Color.parseColor("#ffffff")
            pictureRightDefaultTextColor = Color.parseColor("#ffffff")
            pictureRightSelectedTextColor = Color.parseColor("#ffffff")
            pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg
            // Sets the same property as the line above, so this drawable is the one in effect.
            pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_bg
            pictureCheckedStyle = R.drawable.selector_pic_dot
            pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg
            pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb
            pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
            pictureBottomBgColor = Color.parseColor("#000000")
            pictureCheckNumBgStyle = R.drawable.picture_num_oval
            picturePreviewTextColor = Color.parseColor("#ffffff")
            pictureUnPreviewTextColor = Color.parseColor("#ffffff")
            pictureCompleteTextColor = Color.parseColor("#ffffff")
            pictureUnCompleteTextColor = Color.parseColor("#ffffff")
            picturePreviewBottomBgColor = Color.parseColor("#a0393a3e")
            pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete
            pictureOriginalControlStyle = R.drawable.selector_pic_dot
            pictureOriginalFontColor = Color.parseColor("#ffffff")
            pictureExternalPreviewGonePreviewDelete = true
            pictureNavBarColor = Color.parseColor("#393a3e")
        }
    }
    /**
     * Built on first use and passed to all three pickers; ofAllAnimation sets one up-in and
     * down-out pair for the whole picker flow.
     */
    val windowAnimationStyle by lazy {
        PictureWindowAnimationStyle().apply {
            ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out)
        }
    }


    /**
     * Photo picker: isSingle chooses single or multiple selection, and maxSelectNum caps multiple
     * picks, at 9 by default. At least one image must be chosen, and the images in pList appear as
     * already selected.
     */
    fun startPhoto(
        act: Activity,
        pList: MutableList<LocalMedia>,
        isSingle: Boolean = false,
        maxSelectNum: Int = 9,
        language: Int = 0,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Above Android P (API 28) the output format is PNG_Q, otherwise JPEG. enableCrop is
        // false, so the crop options in this chain are configured while cropping stays off.
        // Compression is on with a minimum size of 200, and synOrAsy decides how it runs.
        PictureSelector.create(act)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(false)
            .isWeChatStyle(true)
            .setPictureStyle(mPictureParameterStyle)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .isCamera(true)
            .isZoomAnim(true)
            .imageFormat(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) PictureMimeType.PNG_Q else PictureMimeType.JPEG)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(1)
            .imageSpanCount(4)
            .openClickSound(false)
            .selectionMedia(pList)
            .previewEggs(true)
            .cutOutQuality(85)
            .previewImage(true)
            .enableCrop(false)
            .freeStyleCropEnabled(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .isDragFrame(true)
            .hideBottomControls(true)
            .compress(true)
            .compressFocusAlpha(true)
            .minimumCompressSize(200)
            .synOrAsy(true)
            .isMultipleSkipCrop(true)
            .isMultipleRecyclerAnimation(true)
            .isReturnEmpty(false)
            .isAndroidQTransform(false)
            .isOriginalImageControl(false)
            .setRecyclerAnimationMode(1)
            .setLanguage(language)
            .isAutomaticTitleRecyclerTop(true)
            .forResult(callback)
    }

    /**
     * Video picker: exactly one video, and the camera entry lets the user record a new one;
     * language defaults to 0 as in the other pickers.
     */
    fun startVideo(
        act: Activity,
        pList: MutableList<LocalMedia>,
        language: Int = 0,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // videoMaxSecond limits which existing videos can be chosen, and recordVideoSecond limits
        // the length of a new recording; both are 30 seconds. Audio preview is off, and the image
        // format is fixed to JPEG whatever the SDK version.
        PictureSelector.create(act)
            .openGallery(PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(false)
            .isWeChatStyle(true)
            .setPictureStyle(mPictureParameterStyle)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .isCamera(true)
            .isZoomAnim(true)
            .isWeChatStyle(true)
            .setPictureStyle(mPictureParameterStyle)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .maxVideoSelectNum(1)
            .minVideoSelectNum(1)
            .videoMaxSecond(30)// 可选视频最大秒数
            .imageSpanCount(4)
            .openClickSound(false)
            .selectionMedia(pList)
            .recordVideoSecond(30)//录制视频秒数
            .previewVideo(true)//预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .imageFormat(PictureMimeType.JPEG)
            .videoQuality(1)
            .isReturnEmpty(false)
            .setLanguage(language)
            .isAutomaticTitleRecyclerTop(true)
            .forResult(callback)
    }


    /**
     * Avatar picker: one image that is always cropped, under a circular dimmed overlay with a
     * circle stroke width of 2.
     */
    fun startAvatar(
        act: Activity,
        language: Int = 0,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Free-style crop, the crop frame, the grid and frame dragging are all off, so the user
        // moves and scales the image under a fixed circle. The output follows the same SDK-based
        // format rule as startPhoto, with compression quality 85.
        PictureSelector.create(act)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(false)
            .isWeChatStyle(true)
            .setPictureStyle(mPictureParameterStyle)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .isCamera(true)
            .isZoomAnim(true)
            .imageFormat(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) PictureMimeType.PNG_Q else PictureMimeType.JPEG)
            .minSelectNum(1)
            .imageSpanCount(4)
            .previewEggs(true)
            .cutOutQuality(85)
            .previewImage(true)
            .enableCrop(true)
            .freeStyleCropEnabled(false)
            .showCropFrame(false)
            .showCropGrid(false)
            .circleDimmedLayer(true)
            .rotateEnabled(true)
            .setCircleStrokeWidth(2)
            .scaleEnabled(true)
            .isDragFrame(false)
            .hideBottomControls(true)
            .compress(true)
            .compressFocusAlpha(true)
            .minimumCompressSize(200)
            .compressQuality(85)
            .synOrAsy(true)
            .isReturnEmpty(false)
            .isAndroidQTransform(false)
            .isOriginalImageControl(false)
            .setRecyclerAnimationMode(1)
            .setLanguage(language)
            .isAutomaticTitleRecyclerTop(true)
            .forResult(callback)
    }
}
