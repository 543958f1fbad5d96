package com.huawei.hwmconf.presentation.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * View contract for the single large-video screen, with local and remote video layouts.
 */
public interface LargeVideoView {
    /**
     * 获取视频布局控件
     *
     * @return FrameLayout
     */
    FrameLayout getLocalVideoLayout();

    /**
     * 获取远端视频布局控件
     *
     * @return FrameLayout
     */
    FrameLayout getRemoteVideoLayout();

    /**
     * 获取自己视频参数
     *
     * @return LayoutParams
     */
    ViewGroup.LayoutParams getLocalVideoLayoutParams();

    /**
     * 设置自己显示的视频布局参数
     *
     * @param param 视频布局信息
     */
    void setLocalVideoLayoutParams(ViewGroup.LayoutParams param);

    /**
     * 设置默认远端图片（一般是头像）
     *
     * @param url 地址
     */
    void setDefaultRemoteImg(String url);

    /**
     * 设置默认远端图片的显示状态（一般是头像）
     *
     * @param visibility 状态
     */
    void setDefaultRemoteImgVisibility(int visibility);

    /**
     * 设置会议名字
     *
     * @param confName 会议名字
     */
    void setConfName(String confName);

    /**
     * 设置Ui是否显示自己
     *
     * @param visibility 是否显示
     */
    void setLocalVideoVisibility(int visibility);

    /**
     * 设置名字以及透明背景的显示状态
     *
     * @param visibility 隐藏与显示
     */
    void setNameVisibility(int visibility);

    /**
     * 更新ShowName动态排版显示
     *
     * @param showName 是否显示名字
     */
    void updateNamePosition(boolean showName);

    /**
     * 移除自己的SurfaceView
     */
    void removeSurfaceView();

    /**
     * 获取当前Fragment
     */
    Fragment getCurrentFragment();
}
