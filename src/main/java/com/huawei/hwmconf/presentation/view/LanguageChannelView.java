package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;

import java.util.List;

/**
 * View contract for choosing an interpretation language channel.
 */
public interface LanguageChannelView {
    /**
     * 更新支持的语言列表
     *
     * @param languageList 语言列表
     */
    void updateLanguageList(List<? extends SelectableItemAdapter.SelectableItemData> languageList);

    /**
     * 设置当前翻译语言
     *
     * @param position 语言索引
     */
    void setSelectedLanguage(int position);

    /**
     * show toast
     *
     * @param toastText toast显示文本内容
     * @param gravity toast显示位置
     * @param duration toast显示时长
     */
    void showToast(String toastText, int gravity, int duration);

    /**
     * 返回上一页
     */
    void justFinish();
}
