/*
 * Drives an audience list view in a conference. It registers a conference listener between
 * onCreate and onDestroy, maps SDK audience data to ParticipantModel items for the view, and turns
 * a tap on an audience member into a bottom sheet of control actions that only a chairman gets.
 * Listener events and the raise-hand and allow-speak success results move to the Android main
 * thread through an RxJava Observable before they touch the view. A tapped action goes first to
 * confControl, which sends raise-hand, allow-speak or mute requests for that member's userId;
 * anything it does not recognise goes to a third-party menu listener, if one is registered.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;
import android.view.Gravity;

import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.AllowSpeakerOrNotMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MuteOrUnmuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.mapper.ParticipantModelMapper;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.view.AudienceView;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AudiencePresenter {
    private static final String TAG = GuestPresenter.class.getSimpleName();

    /**
     * Receives list updates, bottom sheets and toasts; every use below is null-checked first, so a
     * missing view makes each path return early instead of failing.
     */
    private AudienceView mAudienceView;
    /**
     * 会议监听
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        // Re-emits the speaker list on the Android main thread before handing it to the view, and
        // an exception in the handler reaches the error consumer and is only logged.
        @Override
        public void onSpeakersListNotify(List<HwmSpeakerInfo> list) {
            Observable.just(list)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(speakInfoList -> handleSpeakersListNotify(speakInfoList),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }

        // Makes the same main-thread hop for audience updates; processAudience then maps the whole
        // list and pushes it to the view.
        @Override
        public void onAudienceListUpdate(List<HwmAudienceInfo> audienceInfoList) {
            Observable.just(audienceInfoList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(infoList -> processAudience(audienceInfoList),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }
    };

    /**
     * Only stores the view; the SDK listener is not registered until onCreate.
     */
    public AudiencePresenter(AudienceView view) {
        HCLog.i(TAG, " AudiencePresenter " + this);
        mAudienceView = view;
    }

    /**
     * onCreate
     * @param savedInstanceState Bundle
     */
    public void onCreate(Bundle savedInstanceState) {
        // Registers the single listener instance created with this presenter; onDestroy removes
        // that same object, so the field must not be replaced between the two calls.
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
    }

    /**
     * onCreateView
     */
    public void onCreateView() {
        if (mAudienceView == null) {
            HCLog.e(TAG, " mAudienceView obj is null ");
            return;
        }
        // Pulls the current audience snapshot once, so the view has content without waiting for
        // the next onAudienceListUpdate.
        List<HwmAudienceInfo> audienceInfoList = HWMConf.getInstance()
                .getConfSdkApi()
                .getConfApi()
                .getAudienceList();
        List<ParticipantModel> list = new ParticipantModelMapper().transformAudience(audienceInfoList);
        mAudienceView.updateAudienceList(list);
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
    }

    /**
     * 点击了与会者item
     * @param participantModel 与会者模型
     */
    public void onAudienceItemClick(ParticipantModel participantModel) {
        if (mAudienceView == null) {
            return;
        }

        // The list is empty unless the local user is chairman, so a tap by anyone else does
        // nothing.
        List<PopWindowItem> popWindowItems = getAudienceItemList(participantModel);

        if (popWindowItems.size() == 0) {
            return;
        }

        //会议是否暂停
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused()) {  //会议暂停
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(R.string.hwmconf_webinar_pause_and_unable_operate))
                    .setmDuration(5000)
                    .setmGravity(Gravity.CENTER)
                    .showToast();
            return;
        }

        // The click lambda captures this participantModel, so every action targets the userId of
        // the member who was tapped.
        mAudienceView.showParticipantBottomSheet(popWindowItems, participantModel.getDisplayName(),
                (item, position) -> {
                    HCLog.i(TAG, " onItemClicked type: " + item.getPopWindowItemType());
                    // 控会
                    if (confControl(item, participantModel)) {
                        return;
                    }
                    // 三方打开菜单展示
                    ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
                    OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
                    if (onMenuItemClickListener == null) {
                        return;
                    }
                    // Only items whose tag is an IConfMenu are forwarded; buildPopWindowItem
                    // stores its menu as the tag of each item it builds.
                    if (item.getTag() != null && item.getTag() instanceof IConfMenu) {
                        onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) item.getTag(), confInfo);
                    }
                });
    }

    /**
     * Maps the item's type string, set earlier in handlePopWindowItem, to an SDK request for the
     * tapped user and returns true when the tap is consumed; a null participant also returns true
     * so nothing else runs. For example, type CONF_CONTROL_NO_SPEAK calls
     * handleAllowAudienceSpeak(userId, false), while an unknown type returns false.
     */
    private boolean confControl(PopWindowItem item, ParticipantModel participantModel) {
        if (participantModel == null) {
            HCLog.e(TAG, " participantModel obj is null");
            return true;
        }
        int userId = participantModel.getUserId();
        String type = item.getPopWindowItemType();
        if ("CONF_CONTROL_PUT_DOWN_HANDS".equals(type)) {   //放下举手
            handleRaiseHandsUp(userId, false);
        } else if ("CONF_CONTROL_ALLOW_SPEAK".equals(type)) {   //允许发言
            handleAllowAudienceSpeak(userId, true);
        } else if ("CONF_CONTROL_NO_SPEAK".equals(type)) {  //不允发言
            handleAllowAudienceSpeak(userId, false);
        } else if ("CONF_CONTROL_MUTE".equals(type)) {  //静音
            handleMuteAttendee(userId, true);
        } else if ("CONF_CONTROL_UNMUTE".equals(type)) {    //解除静音
            handleMuteAttendee(userId, false);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Asks the SDK to set userId's hand state; both result callbacks move to the main thread and
     * show a 2000 ms view toast whose wording depends on isRaise.
     */
    private void handleRaiseHandsUp(int userId, boolean isRaise) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().raiseHand(userId, isRaise, new HwmCallback<Void>() {
            @Override
            public void onSuccess(Void nullResult) {
                Observable.just(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                    if (mAudienceView != null) {
                        if (isRaise) {
                            mAudienceView.showToast(Utils.getApp().getString(
                                    com.huawei.cloudlink.permission.R.string.hwmconf_hands_up_tips), 2000, -1);
                        } else {
                            mAudienceView.showToast(Utils.getApp().getString(
                                    com.huawei.cloudlink.permission.R.string.hwmconf_hands_down_tips), 2000, -1);
                        }
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));

            }

            @Override
            public void onFailed(int errorCode, String errorDes) {
                Observable.just(errorCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(code -> {
                    if (mAudienceView == null) {
                        return;
                    }
                    // The generic success-or-fail wording is chosen first and kept for every error
                    // code except the timeout case below.
                    String toastMsg;
                    if (isRaise) {
                        toastMsg = Utils.getApp().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_hands_up_fail);
                    } else {
                        toastMsg = Utils.getApp().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_hands_down_fail);
                    }

                    // Error code OPERATION_TIMEOUT replaces the generic failure text with a "timed
                    // out, try again" message formatted with the action name.
                    if (code == ErrorMessageFactory.OPERATION_TIMEOUT) {
                        String format = Utils.getApp().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again);
                        String subStr;
                        if (isRaise) {
                            subStr = Utils.getApp().getString(
                                    com.huawei.cloudlink.permission.R.string.hwmconf_handup);
                        } else {
                            subStr = Utils.getApp().getString(
                                    com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down);
                        }
                        toastMsg = String.format(format, subStr);
                    }
                    mAudienceView.showToast(toastMsg, 2000, -1);
                }, throwable -> HCLog.e(TAG, throwable.toString()));
            }
        });
    }

    /**
     * Grants or revokes speaking for userId; success posts a 5000 ms centered ToastBuilder toast
     * instead of the view's own toast, and a failure is reported only on timeout.
     */
    private void handleAllowAudienceSpeak(int userId, boolean isAllow) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().allowAudienceSpeak(userId, isAllow, new HwmCallback<Void>() {
            @Override
            public void onSuccess(Void nullResult) {
                Observable.just(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                    if (mAudienceView == null) {
                        return;
                    }
                    if (isAllow) {  //打开发言的情况下提示，关闭的不提示
                        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                                .setmText(Utils.getApp().getString(
                                        com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_speak_prompt))
                                .setmDuration(5000)
                                .setmGravity(Gravity.CENTER)
                                .showToast();
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
            }

            @Override
            public void onFailed(int errorCode, String errorDes) {
                // Only code OPERATION_TIMEOUT produces a toast; any other failure of this call is
                // silent.
                if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    // Unlike the success path, this branch has no main-thread hop and builds the
                    // toast on whichever thread the SDK callback uses.
                    String format = Utils.getApp().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again);
                    String subStr;
                    if (isAllow) {
                        subStr = Utils.getApp().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_speak);
                    } else {
                        subStr = Utils.getApp().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_webinar_block_speak);
                    }
                    String toastMsg = String.format(format, subStr);
                    if (mAudienceView != null) {
                        mAudienceView.showToast(toastMsg, 2000, -1);
                    }
                }
            }
        });
    }

    /**
     * Returns before calling the SDK when the view is null, which the other two request helpers do
     * not do; success is only logged, and only an OPERATION_TIMEOUT failure shows a toast.
     */
    private void handleMuteAttendee(int userId, boolean isMute) {
        if (this.mAudienceView == null) {
            HCLog.e(TAG, " handleMuteAttendee mAudienceView is null ");
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().muteAttendee(userId, isMute, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, " muteAttendee Success ");
            }

            @Override
            public void onFailed(int errorCode, String errorDes) {
                if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String format = Utils.getApp().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again);
                    String subStr;
                    if (isMute) {
                        subStr = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mute);
                    } else {
                        subStr = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unmute);
                    }
                    // The action label fills the timeout format, so the message names mute or
                    // unmute depending on isMute.
                    String toastMsg = String.format(format, subStr);
                    if (mAudienceView != null) {
                        mAudienceView.showToast(toastMsg, 2000, -1);
                    }
                }
            }
        });
    }

    /**
     * Non-chairmen get the shared immutable empty list, so nothing may be added to it; chairmen
     * get a fresh ArrayList of mute, allow-speak and hands items, in that order, which
     * handlePopWindowItem then prunes and types for this participant.
     */
    private List<PopWindowItem> getAudienceItemList(ParticipantModel participantModel) {
        List<PopWindowItem> popWindowItems = Collections.emptyList();
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
            popWindowItems = new ArrayList<>();
            popWindowItems.add(buildPopWindowItem(new MuteOrUnmuteMenu()));
            popWindowItems.add(buildPopWindowItem(new AllowSpeakerOrNotMenu()));
            popWindowItems.add(buildPopWindowItem(new HandsUpOrDownMenu()));
            //处理是否显示与会者权限
            handlePopWindowItem(popWindowItems, participantModel);
        }
        return popWindowItems;
    }

    /**
     * handlePopWindowItem
     * @param popWindowItems 与会者权限列表
     * @param participantModel 与会者模型
     */
    private void handlePopWindowItem(List<PopWindowItem> popWindowItems, ParticipantModel participantModel) {
        if (popWindowItems == null || popWindowItems.isEmpty()) {
            return;
        }

        //根据权限显示列表与点击状态
        if (participantModel == null) {
            return;
        }
        // Removal goes through the iterator because items are dropped during the walk; calling
        // remove on the list itself here would cause a ConcurrentModificationException on the next
        // step.
        Iterator<PopWindowItem> it = popWindowItems.iterator();
        // An item whose id matches none of the three branches is left in place with no type
        // assigned.
        while (it.hasNext()) {
            PopWindowItem item = it.next();
            // For example, a member with a raised hand keeps this item, shown checked with type
            // CONF_CONTROL_PUT_DOWN_HANDS, while a member without one loses it.
            if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {  //举手
                item.setChecked(participantModel.isHandup());
                //未举手的无放下举手权限
                if (participantModel.isHandup()) {
                    item.setPopWindowItemType("CONF_CONTROL_PUT_DOWN_HANDS");
                } else {
                    it.remove();
                }
            } else if (item.getId() == R.id.hwmconf_menu_allow_speak_or_not) { //允许发言
                // The type is the opposite of the current state, so a tap toggles it: allowed
                // gives CONF_CONTROL_NO_SPEAK, and not allowed gives CONF_CONTROL_ALLOW_SPEAK.
                item.setChecked(participantModel.isAllowSpeak());
                if (participantModel.isAllowSpeak()) {
                    item.setPopWindowItemType("CONF_CONTROL_NO_SPEAK");
                } else {
                    item.setPopWindowItemType("CONF_CONTROL_ALLOW_SPEAK");
                }
            } else if (item.getId() == R.id.hwmconf_participant_item_mute_unmute) { //静音解除静音
                //不允许发言则不显示静音
                if (!participantModel.isAllowSpeak()) {
                    it.remove();
                } else {
                    // Same toggle rule for a member who may speak: muted gives
                    // CONF_CONTROL_UNMUTE, and unmuted gives CONF_CONTROL_MUTE.
                    item.setChecked(participantModel.isMute());
                    if (participantModel.isMute()) {
                        item.setPopWindowItemType("CONF_CONTROL_UNMUTE");
                    } else {
                        item.setPopWindowItemType("CONF_CONTROL_MUTE");
                    }
                }
            }
        }
    }

    /**
     * Copies the display text, id, icon and checked/unchecked labels from the menu and keeps the
     * menu as the tag; the id checks in handlePopWindowItem and the IConfMenu forwarding in
     * onAudienceItemClick depend on these.
     */
    private PopWindowItem buildPopWindowItem(IConfMenu menu) {
        PopWindowItem popWindowMenuItem = new PopWindowItem(Utils.getApp().getString(menu.getTextRes()));
        popWindowMenuItem.setId(menu.getId());
        popWindowMenuItem.setItemImageRes(menu.getImage());
        popWindowMenuItem.setItemCheckedName(Utils.getApp().getString(menu.getCheckedText()));
        popWindowMenuItem.setItemUnCheckedName(Utils.getApp().getString(menu.getUnCheckedText()));
        popWindowMenuItem.setTag(menu);
        return popWindowMenuItem;
    }

    /**
     * Passes the speaker info to the view unchanged, without the mapping the audience list goes
     * through.
     */
    private void handleSpeakersListNotify(List<HwmSpeakerInfo> list) {
        if (mAudienceView != null) {
            mAudienceView.updateAudienceSpeaker(list);
        }
    }

    /**
     * Uses the same ParticipantModelMapper.transformAudience mapping as onCreateView, so the
     * initial and updated lists produce models built the same way.
     */
    private void processAudience(List<HwmAudienceInfo> audienceInfoList) {
        if (mAudienceView == null || audienceInfoList == null) {
            HCLog.e(TAG, " processAudience is null");
            return;
        }

        List<ParticipantModel> audienceList = new ParticipantModelMapper().transformAudience(audienceInfoList);
        if (mAudienceView != null) {
            mAudienceView.updateAudienceList(audienceList);
        }
    }
}
