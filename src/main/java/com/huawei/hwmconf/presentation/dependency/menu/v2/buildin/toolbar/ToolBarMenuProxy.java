/*
 * Chooses one of four optional toolbar strategies by asking the SDK, on each build call, whether a
 * call exists and whether it carries video. If the matching strategy is set, its lists are
 * returned unchanged; otherwise the methods build the built-in lists. The setters can be called at
 * any time, and the next build picks up the change.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConfSettingMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.StartOrStopShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SwitchCameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the toolbar strategy for what is running now (a call or a conference, audio or video)
 * and builds its menus; a kind with no strategy set gets the built-in menus.
 */
public class ToolBarMenuProxy {
    /**
     * Each of these four fields stays null until its setter runs; null means the built-in menus
     * are used for that kind.
     */
    private IToolbarMenuStrategy callAudioToolbarHandle;
    private IToolbarMenuStrategy callVideoToolbarHandle;
    private IToolbarMenuStrategy confAudioToolbarHandle;
    private IToolbarMenuStrategy confVideoToolbarHandle;

    /**
     * Checks for a strategy first, then builds the default list. The default list checks the SDK
     * again for a call to decide between the invite item and the share and participant items.
     */
    public List<IConfMenu> buildMenuItems() {
        IToolbarMenuStrategy strategy = currentStrategy();
        if (strategy != null) {
            return strategy.buildMenuItems();
        }
        // Built-in order: mic, camera, then either invite (call) or share and participants
        // (conference), then more. A call yields four items and a conference five.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(new BaseConfMenu(R.id.hwmconf_inmeeting_mic_btn, R.drawable.hwmconf_toolbar_btn_mic_voice_0,
            R.string.hwmconf_mute));
        menus.add(new BaseConfMenu(R.id.hwmconf_inmeeting_video_btn, R.drawable.hwmconf_toolbar_btn_camera,
            R.string.hwmconf_ui_camera));
        if (isCall()) {
            menus.add(new BaseConfMenu(R.id.hwmconf_menu_invite, R.drawable.hwmconf_participant_add,
                R.string.hwmconf_toolbar_btn_invite_str));
        } else {
            menus.add(new BaseConfMenu(R.id.hwmconf_inmeeting_share_screen, R.drawable.hwmconf_toolbar_btn_share,
                R.string.hwmconf_toolbar_btn_share_str));
            menus.add(new ParticipantMenu());
        }
        // The more button always ends the built-in list, whatever the call or conference branch
        // added.
        menus.add(new BaseConfMenu(R.id.hwmconf_inmeeting_more_btn, R.drawable.hwmconf_toolbar_btn_more,
            R.string.hwmconf_more));
        return menus;
    }

    /**
     * With no strategy set, this returns seven fixed more-menu items in display order; the list
     * has a fixed size.
     */
    public List<IConfMenu> buildMoreMenuItems() {
        IToolbarMenuStrategy strategy = currentStrategy();
        if (strategy != null) {
            return strategy.buildMoreMenuItems();
        }
        return Arrays.asList(new StartOrStopShareMenu(), new ChatMenu(), new HandsUpOrDownMenu(), new InviteMoreMenu(),
            new OpenOrCloseRecordMenu(), new SwitchCameraMenu(), new ConfSettingMenu());
    }

    /**
     * Built-in settings page: four sections holding three, one, two and one rows. Every switch
     * starts unchecked, and the last section holds the one router row.
     */
    public List<IConfMenu> buildSettingMenuItems() {
        IToolbarMenuStrategy strategy = currentStrategy();
        if (strategy != null) {
            return strategy.buildSettingMenuItems();
        }
        return Arrays.asList(
            new MenuContainer(R.id.hwmconf_setting_menu_audio_video, R.string.hwmconf_setting_audio_video,
                new SwitchMenu(R.id.hwmconf_confsetting_whistle_detection, R.string.hwmconf_setting_whistle_detection, false),
                new SwitchMenu(R.id.hwmconf_confsetting_beauty, R.string.hwmconf_setting_beauty, false),
                new SwitchMenu(R.id.hwmconf_confsetting_hide_self, R.string.hwmconf_setting_hide_self, false)),
            new MenuContainer(R.id.hwmconf_setting_menu_security, R.string.hwmconf_setting_security,
                new SwitchMenu(R.id.hwmconf_confsetting_lock_meeting, R.string.hwmconf_lock, false)),
            new MenuContainer(R.id.hwmconf_setting_menu_paticipant_permission, R.string.hwmconf_setting_participant_permission,
                new SwitchMenu(R.id.hwmconf_confsetting_allow_unmute, R.string.hwmconf_allow_unmute, false),
                new SwitchMenu(R.id.hwmconf_confsetting_allow_sharing, R.string.hwmconf_setting_allow_sharing, false)),
            new MenuContainer(R.id.hwmconf_setting_menu_common, R.string.hwmconf_setting_common,
                new RouterMenu(R.id.hwmconf_confsetting_network_detect, R.string.hwmconf_setting_network_detect,
                    "cloudlink://hwmeeting/networkdetection")));
    }

    /**
     * Queried live on each call, never cached, so the answer follows the SDK's current call state.
     */
    private boolean isCall() {
        return HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist();
    }

    /**
     * A running call wins: the conference's video flag is read only when no call exists. The
     * result is null when the chosen field is unset, which sends callers to the built-in lists.
     */
    private IToolbarMenuStrategy currentStrategy() {
        CallApi callApi = HWMConf.getInstance().getConfSdkApi().getCallApi();
        if (callApi.isCallExist()) {
            return callApi.isVideoCall() ? callVideoToolbarHandle : callAudioToolbarHandle;
        }
        return HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf() ? confVideoToolbarHandle
            : confAudioToolbarHandle;
    }

    public IToolbarMenuStrategy getCallAudioToolbarHandle() {
        return callAudioToolbarHandle;
    }

    /**
     * Passing null clears a custom audio-call strategy, so audio calls go back to the built-in
     * menus.
     */
    public void setCallAudioToolbarHandle(IToolbarMenuStrategy callAudioToolbarHandle) {
        this.callAudioToolbarHandle = callAudioToolbarHandle;
    }

    public IToolbarMenuStrategy getCallVideoToolbarHandle() {
        return callVideoToolbarHandle;
    }

    /**
     * Passing null clears a custom video-call strategy, so video calls go back to the built-in
     * menus.
     */
    public void setCallVideoToolbarHandle(IToolbarMenuStrategy callVideoToolbarHandle) {
        this.callVideoToolbarHandle = callVideoToolbarHandle;
    }

    public IToolbarMenuStrategy getConfAudioToolbarHandle() {
        return confAudioToolbarHandle;
    }

    /**
     * Passing null clears a custom audio-conference strategy, so audio conferences go back to the
     * built-in menus.
     */
    public void setConfAudioToolbarHandle(IToolbarMenuStrategy confAudioToolbarHandle) {
        this.confAudioToolbarHandle = confAudioToolbarHandle;
    }

    public IToolbarMenuStrategy getConfVideoToolbarHandle() {
        return confVideoToolbarHandle;
    }

    /**
     * Passing null clears a custom video-conference strategy, so video conferences go back to the
     * built-in menus.
     */
    public void setConfVideoToolbarHandle(IToolbarMenuStrategy confVideoToolbarHandle) {
        this.confVideoToolbarHandle = confVideoToolbarHandle;
    }
}
