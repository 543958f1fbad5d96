/*
 * Mutable settings for a BasePopupWindow. The constructor flag picks light (white) or dark (gray)
 * colour, and the window, title, both triangle variants and the items all use that one colour
 * resource. The other fields are plain getters and setters with these defaults: wrap-content size,
 * centred gravity, triangle position "bottom", and every boolean false. PopupWindowBuilder copies
 * these fields from one instance to another in setmStyle.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.view.Gravity;
import android.view.ViewGroup;

import com.mapp.hccommonui.R;

/**
 * Look of a BasePopupWindow: light (default) or dark colours, size, item gravity, header, cancel
 * row, pointer triangle and the dimmed outside.
 */
public class PopupWindowStyle {
    /**
     * Final, so light or dark is fixed at construction; changing it needs a new instance.
     */
    private final boolean defaultStyle;

    /**
     * Width and height default to WRAP_CONTENT, which is -2.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int mGravity = Gravity.CENTER;

    private boolean rightMark;

    private boolean hasHeadLayout;

    private boolean hasRootLayout;

    private boolean hasTrangle;

    /**
     * Stored as given; this class does not check the value.
     */
    private String tranglePosition = "bottom";

    private boolean outsideDark;

    private boolean itemHasPadding;

    /**
     * Built in the constructor from the same colour as getBackgroundRes, so item and window
     * backgrounds match.
     */
    private final PopupWindowItemStyle itemStyle;

    public PopupWindowStyle() {
        this(true);
    }

    public PopupWindowStyle(boolean isLightStyle) {
        defaultStyle = isLightStyle;
        // For example, new PopupWindowStyle(false) gives items hwmconf_color_gray_333333, the same
        // colour getBackgroundRes returns.
        itemStyle = new PopupWindowItemStyle(isLightStyle ? R.color.hwmconf_white : R.color.hwmconf_color_gray_333333);
    }

    public boolean isDefaultStyle() {
        return defaultStyle;
    }

    public int getBackgroundRes() {
        return defaultStyle ? R.color.hwmconf_white : R.color.hwmconf_color_gray_333333;
    }

    /**
     * The top and bottom triangle variants both return getBackgroundRes, so where the triangle
     * sits does not change the colour.
     */
    public int getBackgroundResWithTrangleTop() {
        return getBackgroundRes();
    }

    public int getBackgroundResWithTrangleBottom() {
        return getBackgroundRes();
    }

    public int getTitleBgRes() {
        return getBackgroundRes();
    }

    /**
     * Light and dark styles use the same item layout.
     */
    public int getItemRes() {
        return R.layout.hwmconf_more_popwindow_item_default;
    }

    public PopupWindowItemStyle getPopupWindowItemStyle() {
        return itemStyle;
    }

    /**
     * Returns the same object as getPopupWindowItemStyle.
     */
    public PopupWindowItemStyle getPopupWindowItemStyleTop() {
        return itemStyle;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int width) {
        mWidth = width;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int height) {
        mHeight = height;
    }

    public int getmGravity() {
        return mGravity;
    }

    public void setmGravity(int gravity) {
        mGravity = gravity;
    }

    public boolean isRightMark() {
        return rightMark;
    }

    public void setRightMark(boolean rightMark) {
        this.rightMark = rightMark;
    }

    public boolean isHasHeadLayout() {
        return hasHeadLayout;
    }

    public void setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
    }

    public boolean isHasRootLayout() {
        return hasRootLayout;
    }

    public void setHasRootLayout(boolean hasRootLayout) {
        this.hasRootLayout = hasRootLayout;
    }

    public boolean isHasTrangle() {
        return hasTrangle;
    }

    public void setHasTrangle(boolean hasTrangle) {
        this.hasTrangle = hasTrangle;
    }

    public String getTranglePosition() {
        return tranglePosition;
    }

    public void setTranglePosition(String tranglePosition) {
        this.tranglePosition = tranglePosition;
    }

    public boolean isOutsideDark() {
        return outsideDark;
    }

    public void setOutsideDark(boolean outsideDark) {
        this.outsideDark = outsideDark;
    }

    public boolean isItemHasPadding() {
        return itemHasPadding;
    }

    public void setItemHasPadding(boolean itemHasPadding) {
        this.itemHasPadding = itemHasPadding;
    }

    /**
     * Holds only the item background colour resource, set once by PopupWindowStyle.
     */
    public static class PopupWindowItemStyle {
        private final int itemBgRes;

        PopupWindowItemStyle(int itemBgRes) {
            this.itemBgRes = itemBgRes;
        }

        public int getItemBgRes() {
            return itemBgRes;
        }
    }
}
