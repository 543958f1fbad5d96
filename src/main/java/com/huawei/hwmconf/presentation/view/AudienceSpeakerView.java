package com.huawei.hwmconf.presentation.view;

import android.view.GestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View contract for the audience speaker screen, with a full-screen large view and a movable small
 * window, each able to show video or a placeholder image.
 */
public interface AudienceSpeakerView {
    /**
     * 视频小窗口显示/隐藏
     *
     * @param visibility 可见性
     */
    void setSmallViewLayoutVisibility(int visibility);

    /**
     * 视频名字显示/隐藏
     *
     * @param visibility 可见性
     */
    void setNameVisibility(int visibility);

    /**
     * 显示全屏形象图片
     *
     * @param url 图片地址
     */
    void setLargeViewImg(String url);

    /**
     * 显示小窗形象图片
     *
     * @param url 图片地址
     */
    void setSmallViewImg(String url);

    /**
     * 全屏形象图片显示/隐藏
     *
     * @param visibility 可见性
     */
    void setLargeViewImgLayoutVisibility(int visibility);

    /**
     * 小窗口形象图片显示/隐藏
     *
     * @param visibility 可见性
     */
    void setSmallViewImgLayoutVisibility(int visibility);

    /**
     * 设置视频标题上栏名字
     *
     * @param shareName 共享者名字
     */
    void setShareName(String shareName);

    /**
     * 设置视频标题名字
     *
     * @param videoName 视频名字
     */
    void setVideoName(String videoName);

    /**
     * 更新名字提示
     *
     * @param isShowName 是否显示名字
     */
    void updateNamePosition(boolean isShowName);

    /**
     * 重置小窗口对应位置
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    void resetSmallViewLayoutPosition(float x, float y);

    /**
     * 初始化surfaceview双击事件监听
     *
     * @return gestureDetector
     */
    GestureDetector initGestureDetector();

    /**
     * Lets the caller resize or move the local video container by handing back adjusted layout
     * params.
     */
    void setLocalVideoLayoutParams(ViewGroup.LayoutParams layoutParams);

    ViewGroup.LayoutParams getLocalVideoLayoutParams();

    void removeSurfaceView();

    /**
     * Clears every child from the large view, so any video surface must be attached again before
     * it shows.
     */
    void removeAllLargeViews();

    FrameLayout getLargeView();

    FrameLayout getSmallView();
}
