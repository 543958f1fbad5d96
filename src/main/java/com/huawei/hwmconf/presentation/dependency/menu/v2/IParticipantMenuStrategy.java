package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

/**
 * The menus of the participant page: the pop-up of one participant, the page's more-menu, its
 * bottom toolbar and the toolbar's more-menu.
 */
public interface IParticipantMenuStrategy {

    List<IConfMenu> buildParticipantItemMenuItems();

    List<IConfMenu> buildParticipantMoreMenuItems();

    List<IConfMenu> buildParticipantToolbarMenuItems();

    List<IConfMenu> buildParticipantToolbarMoreMenuItems();
}
