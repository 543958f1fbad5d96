/*
 * Holds five int flags that are passed to the page when a conference ends: whether this
 * participant created it, whether it has a creator, whether it was recorded, the recording route,
 * and whether this participant is chair. The values are stored with no check.
 */
package com.huawei.conflogic;

/**
 * 
 * 会议已结束通知给页面
 *
 */
public class HwmNotifyWhenConfEndInfo {
	public HwmNotifyWhenConfEndInfo(int isCreator,
			int hasCreator,
			int haveRecord,
			int recordType,
			int isChairman) {
		this.isCreator = isCreator;
		this.hasCreator = hasCreator;
		this.haveRecord = haveRecord;
		this.recordType = recordType;
		// The parameter isChairman is stored in the field isChairMan, so the accessors are spelled
		// getIsChairMan and setIsChairMan, with a capital M.
		this.isChairMan = isChairman;
	}

	/**
	 * All five flags start at zero here.
	 */
	public HwmNotifyWhenConfEndInfo() {
	}

	// 参会者是否是创建者
	private int isCreator;
	// 会议是否有创建者
	private int hasCreator;
	// 会议是否有录播
	private int haveRecord;
	// 会议录播途径
	private int recordType;
	// 参会者是否是主席
	private int isChairMan;

	public int getIsCreator() {
		return isCreator;
	}

	public void setIsCreator(int isCreator) {
		this.isCreator = isCreator;
	}

	public int getHasCreator() {
		return hasCreator;
	}

	public void setHasCreator(int hasCreator) {
		this.hasCreator = hasCreator;
	}

	public int getHaveRecord() {
		return haveRecord;
	}

	public void setHaveRecord(int haveRecord) {
		this.haveRecord = haveRecord;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public int getIsChairMan() {
		return isChairMan;
	}

	public void setIsChairMan(int isChairMan) {
		this.isChairMan = isChairMan;
	}
}
