package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.model.UpgradeInfoModel;

import io.reactivex.Observable;

/**
 * Model Vision: 升级接口
 */
public interface UpgradeApi {

    /**
     * 检查是否有版本升级
     */
    Observable<UpgradeInfoModel> checkUpgrade(boolean... isForceCheck);

    /**
     * 如果有版本升级，则去下载
     * @param url 网址
     */
    Observable<Boolean> downloadUpgradeFile(String url, boolean isForceDownload);

    /**
     * 重新下载版本
     */
    Observable<Boolean> downloadUpgradeFileAgain();

    /**
     * 是否已经正在下载中
     */
    boolean isDownloading();

}
