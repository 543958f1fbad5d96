/*
 * Strategy interface supplying the backend site type chosen at initialization.
 */
package com.huawei.hwmbiz.dependency;

import com.huawei.hwmbiz.setting.SiteType;

public interface ISiteTypeStrategy {
    /**
     * 获取初始化配置的后台站点类别
     * @return 站点类别
     */
    SiteType getSiteType();
}
