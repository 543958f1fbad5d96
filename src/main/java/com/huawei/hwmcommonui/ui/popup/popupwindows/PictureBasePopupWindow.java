/*
 * Base for full-screen popups whose content comes from subclasses. The constructor registers the
 * window with PopWinCache, has the subclass inflate and initialize its view, then sizes the window
 * to match its parent, makes it focusable and outside-touchable and sets a color background. A
 * touch released above the subclass's contentView closes it, and insertDismiss runs before every
 * close.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.hwmcommonui.ui.view.PopWinCache;

/**
 * popwindow基类
 *
 */
public abstract class PictureBasePopupWindow extends PopupWindow {
    protected Context mContext;
    private View mMenuView;
    protected View contentView;
    private LayoutInflater layoutInflater;

    public PictureBasePopupWindow(Context context) {
        super(context);

        PopWinCache.getIns().add(this);
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // inflate and initUi are called from this constructor, before subclass field initializers
        // have run. contentView must be assigned in one of them for tap-to-close to work. If
        // inflate returns null, the constructor stops with no content view set.
        mMenuView = inflate(layoutInflater);
        if (mMenuView == null) {
            return;
        }
        initUi();

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 可点击消失
        this.setOutsideTouchable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        if (contentView != null) {
            mMenuView.setOnTouchListener((v, event) -> {
                int height = contentView.getTop();
                int y = (int) event.getY();
                // Example: with contentView's top at 800, a touch released at y 500 closes the
                // popup. Every touch is consumed, whatever its position.
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            });
        }

    }

    public View findViewById(int resId) {
        return null != mMenuView ? mMenuView.findViewById(resId) : null;
    }

    public abstract void initUi();

    public abstract View inflate(LayoutInflater layoutInflater);

    public void insertDismiss() {

    }

    @Override
    public void dismiss() {
        insertDismiss();
        super.dismiss();
    }
}
