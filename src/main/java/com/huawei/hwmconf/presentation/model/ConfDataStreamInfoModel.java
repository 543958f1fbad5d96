/*
 * Describes a shared content stream: resolution, codec type and version, height, width, encoded
 * byte total and frame rate, each behind a getter and setter.
 */
package com.huawei.hwmconf.presentation.model;

public class ConfDataStreamInfoModel {
    /**
     * Resolution, height, width and frame rate are all kept as text, so callers must parse them to
     * get numbers. This class does not keep resolution consistent with height and width.
     */
    private String resolution;         // 共享分辨率：表示当前共享内容的分辨率(具体数值)
    private String codecType;            // 视频编解码格式，解码器：标准H.264和H.265编解码格式内容。
    private String codecVersion;         /*视频编解码格式的版本号，解码器：标准H.264和H.265的profile_level_id。 */
    private String height;              /*视频内容高度*/
    private String width;               /*视频内容宽度*/
    /**
     * Unlike the other fields this is numeric, and long gives it range past int's limit of 2^31−1.
     */
    private long   byteRate;              /* 编码内容总字节数 */
    private String frameRate;           //共享帧率：共享内容的帧率。
    public String getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }
    public long getByteRate() {
        return byteRate;
    }

    public void setByteRate(long byteRate) {
        this.byteRate = byteRate;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }



    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }



    public String getCodecVersion() {
        return codecVersion;
    }

    public void setCodecVersion(String codecVersion) {
        this.codecVersion = codecVersion;
    }


    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }


    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
