/*
 * Defines the contract for turning a conference's details and a sharing context into the list of
 * share options a popup shows.
 */
package com.huawei.hwmconf.presentation.dependency.share;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

import java.util.List;

public interface IShareHandle {
    List<IShareModel> buildShareItems(Context context, ConfInfo shareContent, ShareTypeEnum shareTypeEnum);
}
