/*
 * Plain holder for five pairing values kept in private fields, each with a matching getter and
 * setter. It can be created empty and filled through setters, or filled in one step through the
 * five-argument constructor. No value is checked or defaulted here, so unset Strings stay null and
 * unset ints stay zero.
 */
package com.huawei.conflogic;

public class  HwmConfPairResult{
    /**
     * 设备厂商名称
     */
    private String deviceName;

    /**
     * 是否支持强制入会
     */
    private int isSupportForce;

    /**
     * 会议服务器IP地址
     */
    private String ip;

    /**
     * sip号
     */
    private String sipNumber;

    /**
     * 心跳间隔
     */
    private int heartBeatInterval;

    public HwmConfPairResult(){
    }

    /**
     * The argument order differs from the field declaration order, with deviceName last, so
     * callers must pass isSupportForce first and deviceName fifth.
     */
    public  HwmConfPairResult(int isSupportForce,String ip,String sipNumber,int heartBeatInterval,String deviceName){
        this.isSupportForce=isSupportForce;
        this.ip=ip;
        this.sipNumber=sipNumber;
        this.heartBeatInterval=heartBeatInterval;
        this.deviceName=deviceName;
    }

    public int getIsSupportForce() {return isSupportForce;}

    public void setIsSupportForce(int isSupportForce) {this.isSupportForce = isSupportForce;}

    public String getIp() {return ip;}

    public void setIp(String ip) {this.ip = ip;}

    public String getSipNumber() {return sipNumber;}

    public void setSipNumber(String sipNumber) {this.sipNumber = sipNumber;}

    public int getHeartBeatInterval() {return heartBeatInterval;}

    public void setHeartBeatInterval(int heartBeatInterval) {this.heartBeatInterval = heartBeatInterval;}

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
