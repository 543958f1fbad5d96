/*
 * Shows the conference chat and sends new messages. onCreateView builds the list and input bar in
 * code, registers as ImChatManager's only message listener and fills the list from a snapshot;
 * onDestroyView unregisters. Each change from the manager is posted to the list view, clears the
 * unread count and reloads the whole snapshot into the adapter. A sent message goes through
 * ChatInteractor and is added to the manager at once, before any server answer. The other ChatView
 * methods act on the views built here and do nothing before they exist.
 */
package com.huawei.hwmchat.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.interactor.ChatInteractor;
import com.huawei.hwmchat.interactor.ChatInteractorImpl;
import com.huawei.hwmchat.mapper.ChatItemModelMapper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.view.ChatView;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.ChatMessageDataModel;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import java.util.ArrayList;
import java.util.List;

/**
 * The conference chat: the message list above a text field with a send button. The views are
 * built in code.
 */
public class ChatFragment extends Fragment implements ChatView, ImChatManager.MessageListener {
    private static final String TAG = ChatFragment.class.getSimpleName();

    private final ChatInteractor chatInteractor = new ChatInteractorImpl();
    private final ChatItemModelMapper mapper = new ChatItemModelMapper();
    private SoftDownListView listView;
    private EditText editText;
    private Button sendButton;
    private LinearLayout rootView;
    private ListPopupWindow popupWindow;
    /**
     * Holds a copy of the manager's list, replaced as a whole on every change.
     */
    private ArrayAdapter<ChatItemModel> adapter;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        listView = new SoftDownListView(context);
        adapter = new ArrayAdapter<ChatItemModel>(context, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // simple_list_item_1 inflates a TextView, which this cast relies on.
                TextView view = (TextView) super.getView(position, convertView, parent);
                ChatItemModel item = getItem(position);
                boolean sent = item != null && item.getItemType() == ItemType.MsgSendText;
                // Shown as "name: content", e.g. "Host: hello".
                view.setText(item == null ? "" : item.getName() + ": " + item.getContent());
                view.setGravity(sent ? Gravity.END : Gravity.START);
                view.setTextColor(sent ? Color.rgb(0, 90, 180) : Color.DKGRAY);
                return view;
            }
        };
        listView.setAdapter(adapter);
        // Height 0 with weight 1 makes the list fill all space above the input bar.
        rootView.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputBar = new LinearLayout(context);
        editText = new EditText(context);
        // Width 0 with weight 1 lets the text field take the row's width beside the button.
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setOnClickListener(v -> sendMessage());
        inputBar.addView(sendButton);
        rootView.addView(inputBar);
        // Registered before the first fill, so a message arriving between the two still triggers a
        // reload.
        ImChatManager.getInstance().setMessageListener(this);
        setMessageData(ImChatManager.getInstance().getMessages());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears whatever listener is set, so the manager stops posting to a list that is being
        // torn down.
        ImChatManager.getInstance().setMessageListener(null);
        super.onDestroyView();
    }

    @Override
    public void onMessagesChanged() {
        if (listView != null) {
            // post runs the reload on the list view's thread, whichever thread the manager called
            // from.
            listView.post(() -> {
                // While the chat is shown, every new message counts as read at once.
                ImChatManager.getInstance().clearUnReadCount();
                setMessageData(ImChatManager.getInstance().getMessages());
            });
        }
    }

    private void sendMessage() {
        String text = getEditViewInput();
        // Whitespace-only input is not sent and the field keeps its text.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The group id is read again for every send.
        long groupId = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfImGroupId();
        // sendIMMsg returns the outgoing message at once; the callback reports the server outcome
        // later.
        ChatMessageDataModel sent = chatInteractor.sendIMMsg(groupId, text, new HwMResultCallback<GroupChatAck>() {
            @Override
            public void onSuccess(String sno, GroupChatAck data) {
                HCLog.i(TAG, "message sent");
            }

            @Override
            public void onFailure(String sno, int resultCode, String failReason) {
                HCLog.e(TAG, "send message failed: " + resultCode);
                if (listView != null) {
                    // A failed send only shows a toast; the line already added to the list stays.
                    listView.post(() -> showToast("Message not sent", Toast.LENGTH_SHORT, Gravity.CENTER));
                }
            }
        });
        // When the mapper gives null, nothing is added to the list, but the message was already
        // sent.
        ChatItemModel item = mapper.transFromSendMsg(sent.getGroupChat(),
                HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfOrgId());
        if (item != null) {
            ImChatManager.getInstance().addSentMessage(item);
        }
        // Cleared whether or not the line was added.
        setEditTextInput("");
    }

    @Override
    public void showToast(String c, int duration, int gravity) {
        if (getContext() != null) {
            Toast toast = Toast.makeText(getContext(), c, duration);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }

    @Override
    public void setMessageData(List<ChatItemModel> itemList) {
        if (adapter != null) {
            // clear then addAll rebuilds the list in the manager's order.
            adapter.clear();
            adapter.addAll(itemList);
        }
    }

    @Override
    public void updateMessageStatus(Object data) {
        // The argument is not used; the list is just redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditTextInput(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    @Override
    public void setEditTextSelection(int index) {
        if (editText != null) {
            editText.setSelection(index);
        }
    }

    @Override
    public void showSoftBoard() {
        InputMethodManager imm = inputMethodManager();
        if (imm != null && editText != null) {
            // Focus first, so the soft keyboard opens for this field.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void hideSoftBoard() {
        InputMethodManager imm = inputMethodManager();
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private InputMethodManager inputMethodManager() {
        Context context = getContext();
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void setInputText(String text) {
        setEditTextInput(text);
    }

    @Override
    public void setNavigationBackgroundColor(int resId) {
        if (rootView != null) {
            rootView.setBackgroundResource(resId);
        }
    }

    @Override
    public SoftDownListView getListView() {
        return listView;
    }

    @Override
    public void setEditTextHint(String text) {
        if (editText != null) {
            editText.setHint(text);
        }
    }

    @Override
    public void showPopupWindow(View view, List<String> items, AdapterView.OnItemClickListener onItemClickListener) {
        // An open popup is dismissed first, so at most one is shown.
        hidePopupWindow();
        popupWindow = new ListPopupWindow(view.getContext());
        popupWindow.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setAnchorView(view);
        popupWindow.setOnItemClickListener(onItemClickListener);
        popupWindow.show();
    }

    @Override
    public void hidePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void select(int start, int end) {
        if (editText != null) {
            editText.setSelection(start, end);
        }
    }

    @Override
    public void setEditTextEnabled(boolean enabled) {
        if (editText != null) {
            editText.setEnabled(enabled);
        }
    }

    @Override
    public boolean isLocatedAtBottom() {
        // True when the last visible index reaches the last item: with 10 items and last visible
        // 9, 9 >= 9. No list counts as both bottom and top.
        return listView == null || listView.getLastVisiblePosition() >= listView.getCount() - 1;
    }

    @Override
    public boolean isLocatedAtTop() {
        return listView == null || listView.getFirstVisiblePosition() == 0;
    }

    @Override
    public void setSendBtnEnabled(boolean enabled) {
        if (sendButton != null) {
            sendButton.setEnabled(enabled);
        }
    }

    @Override
    public String getEditViewInput() {
        // Never null, so callers can call trim on the result.
        return editText == null ? "" : editText.getText().toString();
    }

    @Override
    public void requestEditTextFocus() {
        if (editText != null) {
            editText.requestFocus();
        }
    }
}
