/*
 * Describes one attendee's simultaneous-interpretation setup: whether they act as interpreter and
 * which channel they listen to and which they speak on.
 */
package com.huawei.conflogic;

/**
 * 同传会议配置
 */
public class HwmLanguageChannelParam {
    private int isInterpreter;
    /**
     * Channels are plain ints stored as given; nothing checks a range or compares them, so
     * listenChannel and speakChannel may be equal.
     */
    private int listenChannel;
    private int speakChannel;

    public HwmLanguageChannelParam() {
    }

    public HwmLanguageChannelParam(int isInterpreter, int listenChannel, int speakChannel) {
        this.isInterpreter = isInterpreter;
        this.listenChannel = listenChannel;
        this.speakChannel = speakChannel;
    }

    public int getIsInterpreter() {
        return isInterpreter;
    }

    public void setIsInterpreter(int isInterpreter) {
        this.isInterpreter = isInterpreter;
    }

    public int getListenChannel() {
        return listenChannel;
    }

    public void setListenChannel(int listenChannel) {
        this.listenChannel = listenChannel;
    }

    public int getSpeakChannel() {
        return speakChannel;
    }

    public void setSpeakChannel(int speakChannel) {
        this.speakChannel = speakChannel;
    }
}
