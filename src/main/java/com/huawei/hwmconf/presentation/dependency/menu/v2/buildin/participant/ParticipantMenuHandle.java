/*
 * Supplies the four fixed participant-page menu lists as new BaseConfMenu objects on every call,
 * so no state is kept between calls. Items without an icon pass 0 as the image. The lists come
 * from Arrays.asList or Collections.singletonList, so a caller that tries to add or remove items
 * gets an UnsupportedOperationException and must copy the list first.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant;

import com.huawei.hwmconf.presentation.dependency.menu.BaseConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MuteOrUnmuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmmobileconfui.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The built-in participant page menus. The screens hide the items that do not apply to the
 * participant or to the user's role.
 */
public class ParticipantMenuHandle implements IParticipantMenuStrategy {

    /**
     * Twelve items in display order, starting with the host item. Broadcast and watch carry two
     * texts: checked shows the cancel text, unchecked shows the action text.
     */
    @Override
    public List<IConfMenu> buildParticipantItemMenuItems() {
        return Arrays.asList(releaseHostMenu(),
            new BaseConfMenu(R.id.hwmconf_participant_item_broadcast, 0, R.string.hwmconf_participant_broadcast,
                R.string.hwmconf_participant_cancel_broadcast, R.string.hwmconf_participant_broadcast),
            new MuteOrUnmuteMenu(),
            new BaseConfMenu(R.id.hwmconf_participant_item_call_other_numbers, 0,
                R.string.hwmconf_call_another_number_fixed),
            new BaseConfMenu(R.id.hwmconf_menu_rename, 0, R.string.hwmconf_change_nick_name),
            new HangupMenu(),
            new BaseConfMenu(R.id.hwmconf_participant_item_set_chair, 0, R.string.hwmconf_set_chairman),
            new BaseConfMenu(R.id.hwmconf_participant_item_watch, 0, R.string.hwmconf_participant_watch,
                R.string.hwmconf_participant_cancel_watch, R.string.hwmconf_participant_watch),
            new HandsUpOrDownMenu(),
            new BaseConfMenu(R.id.hwmconf_participant_item_redial, 0, R.string.hwmconf_recall),
            new RemoveMenu(),
            new BaseConfMenu(R.id.hwmconf_menu_attendee_profile, 0, R.string.hwmconf_participant_profile));
    }

    /**
     * A single invite entry with an icon, unlike the icon-less items in the other lists.
     */
    @Override
    public List<IConfMenu> buildParticipantMoreMenuItems() {
        return Collections.singletonList(new BaseConfMenu(R.id.hwmconf_participant_participants_add,
            R.drawable.hwmconf_participant_add, R.string.hwmconf_toolbar_btn_invite_str));
    }

    /**
     * Six bottom-bar items in order. Each is a single-text item, so mute all and unmute all, and
     * hand up and hand down, are separate ids rather than one toggled item.
     */
    @Override
    public List<IConfMenu> buildParticipantToolbarMenuItems() {
        return Arrays.asList(new BaseConfMenu(R.id.hwmconf_participant_mute_all, 0, R.string.hwmconf_mute_all),
            new BaseConfMenu(R.id.hwmconf_participant_unmute_all, 0, R.string.hwmconf_cancel_mute_all),
            new BaseConfMenu(R.id.hwmconf_participant_bottom_hands_up, 0, R.string.hwmconf_handup),
            new BaseConfMenu(R.id.hwmconf_participant_bottom_hands_down, 0, R.string.hwmconf_put_hands_down),
            new BaseConfMenu(R.id.hwmconf_participant_apply_chair, 0, R.string.hwmconf_request_chairman),
            new BaseConfMenu(R.id.hwmconf_participant_more_btn, 0, R.string.hwmconf_more));
    }

    /**
     * Three items. Lock uses its checked text for unlocking and its unchecked text for locking.
     */
    @Override
    public List<IConfMenu> buildParticipantToolbarMoreMenuItems() {
        return Arrays.asList(releaseHostMenu(),
            new BaseConfMenu(R.id.hwmconf_participant_allow_unmute_self, 0, R.string.hwmconf_allow_unmute),
            new BaseConfMenu(R.id.hwmconf_participant_lock_meeting, 0, R.string.hwmconf_lock, R.string.hwmconf_unlock,
                R.string.hwmconf_lock));
    }

    /**
     * Shared by the item menu and the toolbar more-menu, so both lists hold an item with this same
     * id; unchecked shows the request text, checked shows the release text.
     */
    private IConfMenu releaseHostMenu() {
        return new BaseConfMenu(R.id.hwmconf_participant_release_host, 0, R.string.hwmconf_request_chairman,
            R.string.hwmconf_release_chairman, R.string.hwmconf_request_chairman);
    }
}
