/*
 * Records how a terminal is viewing a conference: the large-window status code, the multi-stream
 * layout mode, the focus window number, the current page in multi-picture view and the window
 * status saved before a broadcast. All five are plain ints copied as given, with no check against
 * the documented codes. The no-argument constructor leaves them at zero, which for
 * largeVideoStatus and multiStreamMode is itself a documented code, the plain large window and
 * one-large-many-small layout.
 */
package com.huawei.conflogic;

/**
 * 终端查看会议信息结构体
 *
 */
public class HwmMobileWatchInfo {
    /**
     * 
     * @param largeVideoStatus  终端查看会议大窗口状态 
     * 0: 大窗口状态
        1: 多流三屏中的大窗口状态
        2: 四屏中的大窗口状态
        3: 大窗口自定义浮动的状态
     * @param multiStreamMode   多流会议多流模式 0:一大多小模式 1:五宫格模式 2:四宫格模式
     * @param multiVideoPageNo  多画面查看多组流模式下当前页面号
     * @param focusVideo        焦点视频窗口号
     * @param broadcastBeforeStatus     广播前临时查看窗口状态
     */
    public HwmMobileWatchInfo(int largeVideoStatus,
    		int multiStreamMode,
    		int focusVideo,
    		int multiVideoPageNo,
            int broadcastBeforeStatus) {
        // The constructor takes focusVideo before multiVideoPageNo, while the javadoc lists them
        // the other way round. Both are ints, so passing them in javadoc order compiles but stores
        // the page number as the focus window.
        this.largeVideoStatus = largeVideoStatus;
        this.multiStreamMode = multiStreamMode;
        this.focusVideo = focusVideo;
        this.multiVideoPageNo = multiVideoPageNo;
        this.broadcastBeforeStatus = broadcastBeforeStatus;
    }

    /**
     * Starts every status at zero; set each one through its setter.
     */
    public HwmMobileWatchInfo() {}
    /**终端查看会议大窗口状态 
     * 0: 大窗口状态
       1: 多流三屏中的大窗口状态
       2: 四屏中的大窗口状态
       3: 大窗口自定义浮动的状态*/
    private int largeVideoStatus;
    /**多流会议多流模式 0:一大多小模式 1:五宫格模式 2:四宫格模式 */
    private int multiStreamMode;
    /**多画面查看多组流模式下当前页面号*/
    private int multiVideoPageNo;
    /**焦点视频窗口号*/
    private int focusVideo;
    /*广播前临时查看窗口状态*/
    private int broadcastBeforeStatus;
    
	public int getLargeVideoStatus() {
		return largeVideoStatus;
	}
	public void setLargeVideoStatus(int largeVideoStatus) {
		this.largeVideoStatus = largeVideoStatus;
	}
	public int getMultiStreamMode() {
		return multiStreamMode;
	}
	public void setMultiStreamMode(int multiStreamMode) {
		this.multiStreamMode = multiStreamMode;
	}
	public int getFocusVideo() {
		return focusVideo;
	}
	public void setFocusVideo(int focusVideo) {
		this.focusVideo = focusVideo;
	}
	public int getMultiVideoPageNo() {
		return multiVideoPageNo;
	}
	public void setMultiVideoPageNo(int multiVideoPageNo) {
		this.multiVideoPageNo = multiVideoPageNo;
	}
	/**
	 * broadcastBeforeStatus is kept unchanged, so a caller can read it back later to return to the
	 * view that was active before a broadcast.
	 */
	public int getBroadcastBeforeStatus() {
		return broadcastBeforeStatus;
	}
	public void setBroadcastBeforeStatus(int broadcastBeforeStatus) {
		this.broadcastBeforeStatus = broadcastBeforeStatus;
	}
}
