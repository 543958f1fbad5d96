/*
 * Stores popup settings until one of the show methods runs: items, view list, style, callbacks,
 * header text, outside-tap cancelling and optional x offsets. Each show method goes through build,
 * which first dismisses the window this builder built last, then creates a new BasePopupWindow
 * from the current settings and keeps it for dismissPop. Size and layout setters write into
 * mStyle, which is why setmStyle copies them onto the replacement style.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Collects items, style and callbacks, then builds and shows a BasePopupWindow.
 */
public class PopupWindowBuilder {
    private final Context mContext;

    private List<PopWindowItem> itemList;

    private List<ViewGroup> viewList;

    /**
     * Starts as a light style, and the setters below change this object in place.
     */
    private PopupWindowStyle mStyle = new PopupWindowStyle(true);

    private PopupWindowItemCallBack itemCallBack;

    private PopupWindowViewCallBack viewCallBack;

    private String headStr;

    /**
     * Defaults to true, so a tap outside closes the popup unless setOutsideCancel(false) is
     * called.
     */
    private boolean outsideCancel = true;

    /**
     * Boxed so null can mean not set; build then leaves the window's own offset alone.
     */
    private Integer xLandOff;

    private Integer xPortOff;

    /**
     * The window from the latest build, or null after dismissPop.
     */
    private BasePopupWindow popupWindow;

    public PopupWindowBuilder(Context context) {
        mContext = context;
    }

    public PopupWindowBuilder setItemList(List<PopWindowItem> itemList) {
        this.itemList = itemList;
        return this;
    }

    public PopupWindowBuilder setViewList(List<ViewGroup> viewList) {
        this.viewList = viewList;
        return this;
    }

    /**
     * Replaces the style; size and layout flags already set are carried over.
     */
    public PopupWindowBuilder setmStyle(PopupWindowStyle style) {
        // The passed object is changed in place: any size or flags already set on it are
        // overwritten with the builder's. Only its light or dark choice and item style survive.
        // For example, setmWidth(300) followed by setmStyle(new PopupWindowStyle(false)) gives a
        // dark style with width 300.
        style.setmWidth(mStyle.getmWidth());
        style.setmHeight(mStyle.getmHeight());
        style.setmGravity(mStyle.getmGravity());
        style.setRightMark(mStyle.isRightMark());
        style.setHasHeadLayout(mStyle.isHasHeadLayout());
        style.setHasRootLayout(mStyle.isHasRootLayout());
        style.setHasTrangle(mStyle.isHasTrangle());
        style.setTranglePosition(mStyle.getTranglePosition());
        style.setOutsideDark(mStyle.isOutsideDark());
        style.setItemHasPadding(mStyle.isItemHasPadding());
        mStyle = style;
        return this;
    }

    public PopupWindowBuilder setmWidth(int width) {
        mStyle.setmWidth(width);
        return this;
    }

    public PopupWindowBuilder setmHeight(int height) {
        mStyle.setmHeight(height);
        return this;
    }

    public PopupWindowBuilder setmGravity(int gravity) {
        mStyle.setmGravity(gravity);
        return this;
    }

    public PopupWindowBuilder setRightMark(boolean rightMark) {
        mStyle.setRightMark(rightMark);
        return this;
    }

    public PopupWindowBuilder setHasHeadLayout(boolean hasHeadLayout) {
        mStyle.setHasHeadLayout(hasHeadLayout);
        return this;
    }

    public PopupWindowBuilder setHeadStr(String headStr) {
        this.headStr = headStr;
        return this;
    }

    public PopupWindowBuilder setHasRootLayout(boolean hasRootLayout) {
        mStyle.setHasRootLayout(hasRootLayout);
        return this;
    }

    public PopupWindowBuilder setHasTrangle(boolean hasTrangle) {
        mStyle.setHasTrangle(hasTrangle);
        return this;
    }

    public PopupWindowBuilder setTranglePosition(String position) {
        mStyle.setTranglePosition(position);
        return this;
    }

    public PopupWindowBuilder setOutsideDark(boolean outsideDark) {
        mStyle.setOutsideDark(outsideDark);
        return this;
    }

    public PopupWindowBuilder setItemHasPadding(boolean itemHasPadding) {
        mStyle.setItemHasPadding(itemHasPadding);
        return this;
    }

    public PopupWindowBuilder setOutsideCancel(boolean outsideCancel) {
        this.outsideCancel = outsideCancel;
        return this;
    }

    public PopupWindowBuilder setPopupWindowItemCallBack(PopupWindowItemCallBack callBack) {
        itemCallBack = callBack;
        return this;
    }

    public PopupWindowBuilder setPopupWindowViewCallBack(PopupWindowViewCallBack callBack) {
        viewCallBack = callBack;
        return this;
    }

    public PopupWindowBuilder setXLandOff(int xLandOff) {
        this.xLandOff = xLandOff;
        return this;
    }

    public PopupWindowBuilder setXPortOff(int xPortOff) {
        this.xPortOff = xPortOff;
        return this;
    }

    private BasePopupWindow build() {
        // Closing the previous window first means one builder never has two popups on screen.
        dismissPop();
        popupWindow = new BasePopupWindow(mContext, itemList, viewList, mStyle);
        popupWindow.setItemCallBack(itemCallBack);
        popupWindow.setViewCallBack(viewCallBack);
        // One flag controls both background-click dismissal and outside touchability.
        popupWindow.setDismissOnBackgroundClick(outsideCancel);
        popupWindow.setOutsideTouchable(outsideCancel);
        // A null header leaves the window's title text as BasePopupWindow sets it.
        if (headStr != null) {
            popupWindow.setTitleTxt(headStr);
        }
        if (xLandOff != null) {
            popupWindow.setXLandOff(xLandOff);
        }
        if (xPortOff != null) {
            popupWindow.setXPortOff(xPortOff);
        }
        return popupWindow;
    }

    public BasePopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        BasePopupWindow window = build();
        window.showAtLocation(parent, gravity, x, y);
        return window;
    }

    public BasePopupWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        BasePopupWindow window = build();
        window.showAsDropDown(anchor, xoff, yoff, gravity);
        return window;
    }

    /**
     * Shows the popup for a web page at page coordinates (x, y) over the web view.
     */
    public BasePopupWindow jsPopup(View parent, int gravity, int x, int y) {
        BasePopupWindow window = build();
        // Goes through popup4JS rather than showAtLocation, so placement for page coordinates is
        // left to BasePopupWindow.
        window.popup4JS(parent, gravity, x, y);
        return window;
    }

    public void dismissPop() {
        // Does nothing when nothing was built or the window is already closed; the reference is
        // cleared either way.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
