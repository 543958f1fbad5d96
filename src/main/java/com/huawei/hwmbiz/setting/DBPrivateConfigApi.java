package com.huawei.hwmbiz.setting;

import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;

import io.reactivex.Observable;

/**
 * Stores, reads and clears the user's private configuration as one PrivateConfigModel.
 */
public interface DBPrivateConfigApi {
    /**
     * 删除用户私有数据
     *
     * @return 删除结果
     */
    Observable<Boolean> deleteAllPrivateConfig();

    /**
     * 保存用户私有数据
     *
     * @param configInfo 自定义配置类
     * @return Boolean 保存结果
     */
    Observable<Boolean> savePrivateConfig(PrivateConfigModel configInfo);

    /**
     * 查询用户私有数据
     *
     * @return 私有配置信息
     */
    Observable<PrivateConfigModel> queryPrivateConfig();
}
