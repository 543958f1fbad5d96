/*
 * Declares what a chat screen offers the code driving it: filling and updating the message list,
 * reading, editing, selecting and enabling the input box, showing and hiding the soft keyboard and
 * a popup list, toasts, and reporting whether the list sits at its top or bottom.
 */
package com.huawei.hwmchat.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;

import java.util.List;

public interface ChatView {
    void showToast(String c, int duration, int gravity);

    void setMessageData(List<ChatItemModel> itemList);

    void updateMessageStatus(Object data);

    void setEditTextInput(String text);

    void setEditTextSelection(int index);

    void showSoftBoard();

    void setInputText(String text);

    void setNavigationBackgroundColor(int resId);

    SoftDownListView getListView();

    void setEditTextHint(String text);

    void showPopupWindow(View view, List<String> items, AdapterView.OnItemClickListener onItemClickListener);

    void hidePopupWindow();

    void select(int start, int end);

    void setEditTextEnabled(boolean enabled);

    boolean isLocatedAtBottom();

    boolean isLocatedAtTop();

    void setSendBtnEnabled(boolean enabled);

    void hideSoftBoard();

    String getEditViewInput();

    void requestEditTextFocus();
}
