package com.huawei.hwmconf.presentation.view;

import android.view.GestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * View contract for the data-sharing screen, with the share layout, annotation tools and sharer
 * name labels.
 */
public interface DataView {
    /**
     * 初始化surfaceview双击手势回调监听器
     *
     * @return GestureDetector
     */
    GestureDetector initGestureDetector();

    /**
     * 更新名字显示位置
     *
     * @param isShowName true:显示,false:隐藏
     */
    void updateNamePosition(boolean isShowName);

    /**
     * 显示/隐藏共享画笔按钮
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setAnnotbtnVisibility(int visibility);

    /**
     * 显示/隐藏标注工具条
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setAnnoToolBarVisibility(int visibility);

    /**
     * 重置标注工具条
     *
     * @param isLandscape true:横屏,false:竖屏
     */
    void resetAnnoToolBar(boolean isLandscape);

    /**
     * 重置画笔按钮位置
     */
    void resetAnnotBtnPosition();

    /**
     * 重置工具条位置
     */
    void resetToolbarPosition();

    /**
     * 移除共享布局中的视图
     */
    void dataLayoutRemoveView();

    /**
     * 设置数据共享右上角的显示名
     *
     * @param showName 用户名称
     */
    void setShareName(String showName);

    /**
     * 设置显示屏幕共享者的名称
     *
     * @param shareName 屏幕共享者名称
     */
    void setShareRemindName(String shareName);

    /**
     * 设置屏幕共享提示信息是否显示
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setShareRemindVisibility(int visibility);

    /**
     * 获取共享布局对象
     *
     * @return FrameLayout
     */
    FrameLayout getDataLayout();

    /**
     * 获取共享布局参数
     *
     * @return LayoutParams
     */
    ViewGroup.LayoutParams getDataLayoutParams();

    /**
     * 设置共享布局参数
     *
     * @param layoutParams layoutParams
     */
    void setDataLayoutParams(ViewGroup.LayoutParams layoutParams);

    /**
     * 设置数据共享右上角的显示名是否显示
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setShareNameVisibility(int visibility);

    /**
     * 获取当前Fragment
     *
     * @return Fragment
     */
    Fragment getCurrentFragment();

    void hideToolBar();

    /**
     * Show and hide calls for the loading overlay are expected to come in pairs.
     */
    void showLoadingOverlay();

    void hideLoadingOverlay();
}
