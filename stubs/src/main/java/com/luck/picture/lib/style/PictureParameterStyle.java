// Stand-in for PictureSelector's picker screen style: colours and drawables of a screen the system picker replaces, so
// they are held, not drawn.
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    public boolean isChangeStatusBarFontColor, isOpenCheckNumStyle, isOpenCompletedNumStyle, pictureExternalPreviewGonePreviewDelete;
    public int pictureBottomBgColor, pictureCancelTextColor, pictureCheckNumBgStyle, pictureCheckedStyle,
            pictureCompleteTextColor, pictureContainerBackgroundColor, pictureExternalPreviewDeleteStyle,
            pictureFolderCheckedDotStyle, pictureLeftBackIcon, pictureNavBarColor, pictureOriginalControlStyle,
            pictureOriginalFontColor, picturePreviewBottomBgColor, picturePreviewTextColor,
            pictureRightDefaultTextColor, pictureRightSelectedTextColor, pictureStatusBarColor,
            pictureTitleBarBackgroundColor, pictureTitleDownResId, pictureTitleTextColor, pictureTitleUpResId,
            pictureUnCompleteBackgroundStyle, pictureUnCompleteTextColor, pictureUnPreviewTextColor,
            pictureWeChatChooseStyle, pictureWeChatLeftBackStyle, pictureWeChatTitleBackgroundStyle;
}
