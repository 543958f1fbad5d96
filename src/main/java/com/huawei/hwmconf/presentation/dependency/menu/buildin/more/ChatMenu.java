/*
 * Binds the chat item's view id, icon and label; the three-argument constructor keeps one label
 * for both states.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmmobileconfui.R;

/**
 * More-menu item that opens the conference chat.
 */
public class ChatMenu extends BaseConfMenu {
    public ChatMenu() {
        super(R.id.hwmconf_inmeeting_chat_btn, R.drawable.hwmconf_more_item_chat, R.string.hwmconf_chat);
    }
}
