/*
 * Holds seven integer view indices for the remote side: one for the large window and one for each
 * numbered window from one through six. The full constructor copies each argument straight into
 * its field with no range check, so any int is kept as given, including a negative one. The
 * no-argument constructor leaves every index at zero. Each getter and setter reads or replaces a
 * single field on its own, so a caller that needs a consistent set of indices must update all of
 * them itself.
 */
package com.huawei.conflogic;

/**
 * 终端远程横竖屏查看视频信息
 *
 */
public class HwmMobileRemoteViewHandleInfo {
    /**
     * @param remoteFirstViewIdx    远端查看1窗口的view的索引
     * @param remoteThirdViewIdx    远端查看3窗口的view的索引
     * @param remoteLargeViewIdx    远端查看大窗口的view的索引
     * @param remoteSecondViewIdx   远端查看2窗口的view的索引
     * @param remoteFifthViewIdx    远端查看5窗口的view的索引
     * @param remoteSixthViewIdx    远端查看6窗口的view的索引
     * @param remoteFourthViewIdx   远端查看4窗口的view的索引
     */
    public HwmMobileRemoteViewHandleInfo(int remoteFirstViewIdx,
    		int remoteThirdViewIdx,
    		int remoteLargeViewIdx,
    		int remoteSecondViewIdx,
    		int remoteFifthViewIdx,
    		int remoteSixthViewIdx,
    		int remoteFourthViewIdx) {
        // The argument order is first, third, large, second, fifth, sixth, fourth, which does not
        // follow the window numbering. All seven arguments are ints, so a positional call in
        // numeric order still compiles but puts indices into the wrong windows.
        this.remoteFirstViewIdx = remoteFirstViewIdx;
        this.remoteThirdViewIdx = remoteThirdViewIdx;
        this.remoteLargeViewIdx = remoteLargeViewIdx;
        this.remoteSecondViewIdx = remoteSecondViewIdx;
        this.remoteFifthViewIdx = remoteFifthViewIdx;
        this.remoteSixthViewIdx = remoteSixthViewIdx;
        this.remoteFourthViewIdx = remoteFourthViewIdx;
    }

    /**
     * Every index starts at zero here, which cannot be told apart from an index explicitly set to
     * 0, so callers fill each window through its setter.
     */
    public HwmMobileRemoteViewHandleInfo() {}

    /**远端查看1窗口的view的索引*/
    private int remoteFirstViewIdx;
    /**远端查看3窗口的view的索引*/
    private int remoteThirdViewIdx;
    /**远端查看大窗口的view的索引*/
    private int remoteLargeViewIdx;
    /**远端查看2窗口的view的索引*/
    private int remoteSecondViewIdx;
    /**远端查看5窗口的view的索引*/
    private int remoteFifthViewIdx;
    /**远端查看6窗口的view的索引*/
    private int remoteSixthViewIdx;
    /**远端查看4窗口的view的索引*/
    private int remoteFourthViewIdx;
    
	/**
	 * These accessors do no checking or conversion; a set followed by a get returns exactly the
	 * int that was passed.
	 */
	public int getRemoteFirstViewIdx() {
		return remoteFirstViewIdx;
	}
	public void setRemoteFirstViewIdx(int remoteFirstViewIdx) {
		this.remoteFirstViewIdx = remoteFirstViewIdx;
	}
	public int getRemoteThirdViewIdx() {
		return remoteThirdViewIdx;
	}
	public void setRemoteThirdViewIdx(int remoteThirdViewIdx) {
		this.remoteThirdViewIdx = remoteThirdViewIdx;
	}
	public int getRemoteLargeViewIdx() {
		return remoteLargeViewIdx;
	}
	public void setRemoteLargeViewIdx(int remoteLargeViewIdx) {
		this.remoteLargeViewIdx = remoteLargeViewIdx;
	}
	public int getRemoteSecondViewIdx() {
		return remoteSecondViewIdx;
	}
	public void setRemoteSecondViewIdx(int remoteSecondViewIdx) {
		this.remoteSecondViewIdx = remoteSecondViewIdx;
	}
	public int getRemoteFifthViewIdx() {
		return remoteFifthViewIdx;
	}
	public void setRemoteFifthViewIdx(int remoteFifthViewIdx) {
		this.remoteFifthViewIdx = remoteFifthViewIdx;
	}
	public int getRemoteSixthViewIdx() {
		return remoteSixthViewIdx;
	}
	public void setRemoteSixthViewIdx(int remoteSixthViewIdx) {
		this.remoteSixthViewIdx = remoteSixthViewIdx;
	}
	public int getRemoteFourthViewIdx() {
		return remoteFourthViewIdx;
	}
	public void setRemoteFourthViewIdx(int remoteFourthViewIdx) {
		this.remoteFourthViewIdx = remoteFourthViewIdx;
	}
}
