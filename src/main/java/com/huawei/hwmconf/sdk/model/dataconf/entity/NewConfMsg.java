/*
 * Holds the settings passed when joining a data conference: the address parameters given to the
 * constructor, device type, option and component flags, screen DPI, log and temp directories, an
 * annotation path and two log levels. All fields are mutable through setters, and clear() resets
 * some of them so the same object can be reused.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import evvovex.object.DataconfParams;

// join input conf param
public class NewConfMsg {
	/**
	 * The log levels are plain int constants from 0 to 4 rather than an enum, so any int can be
	 * stored where a level is expected.
	 */
	public static class ConfLogLevel {
		public static final int LOG_LEVEL_ERROR = 0;
		public static final int LOG_LEVEL_WARNING = 1;
		public static final int LOG_LEVEL_INFO = 2;
		public static final int LOG_LEVEL_DEBUG = 3;
		public static final int LOG_LEVEL_FUNC = 4;
	}

	private DataconfParams confUriData; // 地址参数
	private int deviceType;
	private int option;
	private int componentFlag;

	// dpi 是指每英寸上像素点的数量
	// 可以将dpi等同于ppi 每英寸上的像素
	private int xDpi;
	/**
	 * Both DPI fields start at 0 on construction, and only clear() sets them to 160.
	 */
	private int yDpi;
    private String confLogPath;
    private String confTempDir; // hme临时文件目录
	/**
	 * Both levels start at 1, which is the same value clear() restores.
	 */
	private int nHmeLevel = 1;
	private int nSdkLevel = 1;

	public NewConfMsg(DataconfParams confUriData) {
		this.confUriData = confUriData;
	}

	public DataconfParams getConfUriData() {
		return confUriData;
	}

	public void setConfUriData(DataconfParams confUriData) {
		this.confUriData = confUriData;
	}

	public int getComponentFlag() {
		return componentFlag;
	}

	public void setComponentFlag(int componentFlag) {
		this.componentFlag = componentFlag;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}

    public String getConfLogPath() {
        return confLogPath;
    }

    public void setConfLogPath(String confLogPath) {
        this.confLogPath = confLogPath;
    }

	public String getConfTempDir() {
		return confTempDir;
	}

	public void setConfTempDir(String confTempDir) {
		this.confTempDir = confTempDir;
	}

	public int getxDpi() {
		return xDpi;
	}

	public void setxDpi(int xDpi) {
		this.xDpi = xDpi;
	}

	public int getyDpi() {
		return yDpi;
	}

	public void setyDpi(int yDpi) {
		this.yDpi = yDpi;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getnHmeLevel() {
		return nHmeLevel;
	}

	public void setnHmeLevel(int nHmeLevel) {
		this.nHmeLevel = nHmeLevel;
	}

	public int getnSdkLevel() {
		return nSdkLevel;
	}

	public void setnSdkLevel(int nSdkLevel) {
		this.nSdkLevel = nSdkLevel;
	}

    private String annoPath;

    public String getAnnoPath() {
        return annoPath;
    }

    public void setAnnoPath(String annoPath) {
        this.annoPath = annoPath;
    }

	public void clear() {
		// Resets only the component flag, both DPI values, the log path and the two levels.
		// confUriData, deviceType, option, confTempDir and annoPath keep their current values.
		componentFlag = 0;
		xDpi = 160;
		yDpi = 160;
		confLogPath = null;
		nHmeLevel = 1 ;
		nSdkLevel = 1;
	}

	@Override
	public String toString() {
		// The text prints confTempDir under the label confTempFileLogPath and leaves out
		// confUriData and annoPath.
		return "NewConfMsg [deviceType=" + ", deviceType=" + deviceType + ", option=" + option + ", componentFlag="
				+ componentFlag + ", xDpi=" + xDpi + ", yDpi=" + yDpi + ", confLogPath=" + confLogPath
				+ ", confTempFileLogPath=" + confTempDir + ", nHmeLevel=" + nHmeLevel + ", nSdkLevel=" + nSdkLevel
				+ ", camera_back=]";
	}
}
