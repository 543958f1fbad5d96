/*
 * Drives the participant screen of a meeting or call. It listens to call and conference SDK events
 * and to share-name changes, converts participant data for a GuestView, and turns view clicks into
 * conference control requests such as mute, hands, chairman, broadcast, watch, lock, remove and
 * invite. onCreate registers the listeners and onDestroy removes them, while onCreateView fills
 * the initial state from the live conference or, before one exists, from cached self info plus the
 * call peer. Tapping a participant builds a bottom-sheet menu from the configured menu strategy,
 * hides and types each item by the local role and the participant's state, then sends the chosen
 * type to a handler or to an external custom-menu listener.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.login.model.ConfClientType;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.mapper.ParticipantModelMapper;
import com.huawei.hwmconf.presentation.model.OtherNumberModel;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.GuestView;
import com.huawei.hwmconf.sdk.CallListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmAttendeeInfoExt;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestPresenter {

    static final String TAG = GuestPresenter.class.getSimpleName();

    /**
     * The only view this presenter drives, set in the constructor and never cleared in this class;
     * view calls below are still wrapped in null checks so late SDK results cannot reach a missing
     * view.
     */
    GuestView mGuestView;
    /**
     * Created lazily by isFastClick and then reused, so the click-interval memory is shared by
     * every participant-menu click made through this presenter.
     */
    private FastClickJudge fastClickJudge;
    /**
     * Gate that lets only one participant tap through while a contact lookup is pending:
     * onParticipantItemClick clears it, and every branch of the first clickParticipantItemInConf
     * sets it back before the menu is built, including the lookup's error path.
     */
    private boolean isParticipantItemEnable = true;

    /**
     * Reacts when an ongoing call turns into a conference, re-showing the areas that onCreateView
     * hid while only a call existed.
     */
    private CallListener mCallListener = new SimpleCallListener() {
        @Override
        public void onCallTransToConfNotify() {
            // The emitted 0 is ignored; the chain exists only to run handleCallTransToConf on the
            // Android main thread whatever thread the SDK calls back on, and any error is only
            // logged.
            Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(integer -> handleCallTransToConf(),
                                 throwable -> HCLog.e(TAG, throwable.toString()));
        }
    };

    /**
     * Conference listener whose four callbacks each re-post their arguments to the main thread
     * before reaching a handler, so the view is only touched from the UI thread.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onAttendeeListUpdate(List<HwmParticipantInfo> dataList) {
            // The list is passed through unchanged; processAllAttendee handles a null list and
            // maps the entries to view models.
            Observable.just(dataList).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(dataList1 -> processAllAttendee(dataList1),
                                 throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onSelfRoleChanged(boolean isChairMan, boolean hasChairMan) {
            // Both flags are captured by the lambda and passed together so the role handler can
            // choose button visibility from the pair.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(unUsed -> handleSelfRoleChanged(isChairMan, hasChairMan),
                                 throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onSelfHandsStatusChanged(boolean handsUp) {
            // The boolean is re-emitted and handed to handleSelfHandsStatusChanged, which ignores
            // it while the local user is chairman.
            Observable.just(handsUp).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(hand -> handleSelfHandsStatusChanged(hand),
                                 throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onSpeakersListNotify(List<HwmSpeakerInfo> speakerInfoList) {
            // Forwarded on the main thread, but handleSpeakersListNotify drops the list unless the
            // configured conference type is WEBINAR.
            Observable.just(speakerInfoList).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(speakerList -> handleSpeakersListNotify(speakerList),
                                 throwable -> HCLog.e(TAG, throwable.toString()));
        }
    };

    /**
     * Only stores the view; nothing is registered here, so onCreate must run before any SDK event
     * or share-name change reaches this presenter.
     */
    public GuestPresenter(GuestView guestView) {
        HCLog.i(TAG, " GuestPresenter " + this);
        mGuestView = guestView;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Registers the @Subscribe method with EventBus; because that subscriber is sticky, the
        // last posted ShareNameState is delivered right away. Registering the same instance twice
        // makes EventBus throw, so onCreate must be paired with onDestroy.
        EventBus.getDefault().register(this);
        // Both SDK listeners are held in fields so onDestroy can remove the same instances that
        // were added here.
        HWMConf.getInstance().getConfSdkApi().getCallApi().addListener(mCallListener);
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
    }

    public void onCreateView() {
        // Without a view nothing can be shown, so the initial fill is skipped entirely.
        if (mGuestView == null) {
            return;
        }

        // With a live conference the screen shows the real participant list and sets the buttons
        // from the current chairman and hands state.
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()) {
            List<HwmParticipantInfo> hwmParticipantList =
                HWMConf.getInstance().getConfSdkApi().getConfApi().getAllParticipants();
            mGuestView.updateParticipant(new ParticipantModelMapper().transform(hwmParticipantList));
            // Role runs before hands: the role handler hides both hand buttons for a chairman, and
            // the hands handler then returns early for a chairman, so the chairman ends with
            // neither hand button shown.
            handleSelfRoleChanged(HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan(),
                                  HWMConf.getInstance().getConfSdkApi().getConfApi().hasChairMan());
            handleSelfHandsStatusChanged(HWMConf.getInstance().getConfSdkApi().getConfApi().isHandsUp());
        } else {
            // No conference yet: the bottom button area is hidden until handleCallTransToConf
            // shows it again after the call becomes a conference.
            mGuestView.setBottomAreaVisibility(View.GONE);
            // Builds a two-row list from cached self info: the first row is the local user with
            // the locally stored mute flag, the second is the call peer taken from the call
            // record; errors only log.
            MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().observeOn(AndroidSchedulers.mainThread())
                       .subscribe(myInfoModel -> {
                           List<ParticipantModel> participantModels = new ArrayList<>();
                           ParticipantModel meModel = new ParticipantModel();
                           meModel.setNumber(myInfoModel.getBind_no());
                           meModel.setDisplayName(myInfoModel.getName());
                           meModel.setMute(ConfUIConfig.getInstance().isLocalMute());
                           participantModels.add(meModel);
                           ParticipantModel ownerModel = new ParticipantModel();
                           ownerModel.setNumber(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
                           ownerModel.setDisplayName(ConfUIConfig.getInstance().getCallRecordModel().getName());
                           participantModels.add(ownerModel);
                           // The cache result arrives later on the main thread, so the view is
                           // checked again before use.
                           if (mGuestView != null) {
                               mGuestView.updateParticipant(participantModels);
                           }
                       }, throwable -> {
                           HCLog.e(TAG, " updateParticipant error: " + throwable.toString());
                       });
            // During a plain call the per-participant operation area is hidden too;
            // onParticipantItemClick also ignores taps while a call exists.
            if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist()) {
                if (mGuestView != null) {
                    mGuestView.setParticipantOperAreaVisibility(View.GONE);
                }
            }
        }
    }

    public void onDestroy() {
        // Undoes every registration made in onCreate so this presenter stops receiving EventBus
        // and SDK callbacks once the screen is gone.
        EventBus.getDefault().unregister(this);
        HWMConf.getInstance().getConfSdkApi().getCallApi().removeListener(mCallListener);
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
    }

    /**
     * Sticky main-thread subscriber: the event only triggers a refresh; the full participant list
     * is fetched again from the SDK instead of patching in the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberShareNameChanged(ShareNameState shareNameState) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + StringUtil.formatString(shareNameState.getName()));
        List<HwmParticipantInfo> hwmParticipantList =
            HWMConf.getInstance().getConfSdkApi().getConfApi().getAllParticipants();
        if (mGuestView != null) {
            mGuestView.updateParticipant(new ParticipantModelMapper().transform(hwmParticipantList));
        }
    }

    public void onClickAllMute() {
        muteConf();
    }

    public void onClickCancelAllMute() {
        cancelMuteConf();
    }

    /**
     * Raising the hand from the toolbar always targets the local user's own id, the same path
     * putHandsUp and putHandsDown share through handleRaiseHandsUp.
     */
    public void onClickHandsUp() {
        putHandsUp();
    }

    private void putHandsUp() {
        handleRaiseHandsUp(HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfUserId(), true);
    }

    /**
     * Public so the view can lower the local hand directly; it mirrors putHandsUp with raise set
     * to false.
     */
    public void putHandsDown() {
        handleRaiseHandsUp(HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfUserId(), false);
    }

    /**
     * Opens the toolbar "more" sheet built by getParticipantMoreItemList; a chosen item is acted
     * on by confMoreControl.
     */
    public void onClickBottomMore(View v) {
        if (mGuestView == null) {
            HCLog.e(TAG, " onClickBottomMore mGuestView is null ");
            return;
        }

        mGuestView.showParticipantBottomSheet(getParticipantMoreItemList(), Utils.getApp().getString(R.string.hwmconf_more), (item, position) -> {
            String state = HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfNumber();
            ParticipantModel me = new ParticipantModel();
            me.setNumber(state);
            confMoreControl(item);
        });
    }

    public void onClickRequestChairman() {
        handleRequestChairman();
    }

    public void onClickHandsDown() {
        putHandsDown();
    }

    /**
     * A tap is ignored when there is no view, while only a call (not a conference) exists, or
     * while an earlier tap's contact lookup has not yet returned.
     */
    public void onParticipantItemClick(ParticipantModel model) {
        if (mGuestView != null) {
            if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist()) {
                return;
            }
            if (isParticipantItemEnable) {
                // Cleared before the lookup starts so a second tap during the lookup is dropped;
                // it is set again when the lookup finishes.
                isParticipantItemEnable = false;
                clickParticipantItemInConf(model);
            }
        }
    }

    /**
     * Decides hasMobile for the participant, which only the call-other-number item uses, then
     * hands off to the overload that builds and shows the menu.
     */
    private void clickParticipantItemInConf(ParticipantModel model) {
        String number = model.getNumber();
        // Anonymous joins skip the contact lookup and treat the participant as having no mobile,
        // so the call-other-number item is hidden for others.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            isParticipantItemEnable = true;
            clickParticipantItemInConf(model, false);
        } else {
            // Otherwise the participant's contact record is looked up by number; hasMobile is true
            // only for a non-empty mobile field, and a lookup error counts as no mobile so the
            // menu still opens.
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(number)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(corporateContactInfoModel -> {
                      String mobile = corporateContactInfoModel.getMobile();
                      HCLog.i(TAG, "clickParticipantItemInConf mobile:" + StringUtil.formatString(mobile));
                      isParticipantItemEnable = true;
                      clickParticipantItemInConf(model, !TextUtils.isEmpty(mobile));
                  }, throwable -> {
                      HCLog.e(TAG, "clickParticipantItemInConf queryUserDetailByNumber error ");
                      isParticipantItemEnable = true;
                      clickParticipantItemInConf(model, false);
                  });
        }
    }

    /**
     * Builds the participant menu: every item from the menu strategy is turned into a
     * PopWindowItem, then three filters drop the items that do not apply and give the rest a type
     * string the click handlers switch on.
     */
    private List<PopWindowItem> getParticipantItemList(ParticipantModel model, boolean hasMobile) {
        List<PopWindowItem> itemList = new ArrayList<>();
        // Returns an empty list when getConfMenuHandle returns null, so the caller shows no sheet
        // at all.
        if (ConfUI.getConfMenuHandle() == null) {
            return itemList;
        }
        List<IConfMenu> popMenuList = ConfUI.getParticipantMenuStrategy().buildParticipantItemMenuItems();
        if (popMenuList != null && !popMenuList.isEmpty()) {
            for (IConfMenu iconfMenu : popMenuList) {
                PopWindowItem item = buildPopWindowItem(iconfMenu);
                itemList.add(item);
            }
        }
        // Each item passes all three filters, but each resource id is handled by only one of them;
        // a second iterator.remove on the same step would throw IllegalStateException, so an id
        // must never be handled in two filters. Items none of them handle stay with no type
        // assigned here.
        for (Iterator<PopWindowItem> iterator = itemList.iterator(); iterator.hasNext(); ) {
            PopWindowItem item = iterator.next();
            shouldThisItemsVisible(model, item, hasMobile, iterator);
            shouldThatItemsVisible(model, item, iterator);
            shouldOtherItemsVisible(model, item, iterator);
        }
        return itemList;
    }

    /**
     * Handles the chairman, broadcast, mute and call-other-number items, keeping them only when
     * the local role and the participant's state allow it.
     */
    private void shouldThisItemsVisible(ParticipantModel model, PopWindowItem item, boolean hasMobile,
        Iterator iterator) {
        // Read once per item so all checks for that item use the same chairman state.
        boolean isChairman = HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan();
        if (item.getId() == R.id.hwmconf_participant_release_host) {
            // Only the local user's own row offers this item, and only while they are chairman or
            // nobody is; being chairman checks it and types it as a release, otherwise as a
            // request.
            if (model.isSelf()
                && (isChairman || !HWMConf.getInstance().getConfSdkApi().getConfApi().hasChairMan())) {
                item.setChecked(isChairman);
                item.setPopWindowItemType(isChairman ? "CONF_CONTROL_RELEASE_CHAIRMAN"
                    : "CONF_CONTROL_REQUEST_CHAIRMAN");
            } else {
                iterator.remove();
                HCLog.d(TAG, "ReleaseOrRequestChairManMenu invisible");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_broadcast) {
            // True when either the 4 bit or the 2 bit is set in the media type; for example 6 or 2
            // gives true, while 1 or 0 gives false.
            boolean isVedio = ((model.getMediaType() & 4) != 0
                               || (model.getMediaType() & 2) != 0);
            // Broadcast needs all of: local chairman, a video conference, one of those media bits,
            // and either the own row or a participant whose conference state is 0.
            if (isChairman
                && HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()
                && isVedio
                && (model.isSelf() || model.getConfState() == 0)) {
                // Checked reflects the current broadcast, so a broadcast participant gets the
                // cancel type and any other gets the broadcast type.
                item.setChecked(model.isBroadcast());
                item.setPopWindowItemType(model.isBroadcast() ? "CONF_CONTROL_CANCEL_BROADCAST"
                    : "CONF_CONTROL_BROADCAST");
            } else {
                iterator.remove();
                HCLog.d(TAG, "BroastAndCacelMenu invisible");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_mute_unmute) {
            // && binds tighter than ||, so the item stays for the own row, or for a chairman
            // looking at a participant in state 0; a non-chairman on someone else's row loses it.
            if (!(model.isSelf() || isChairman && model.getConfState() == 0)) {
                iterator.remove();
                HCLog.d(TAG, "MuteOrUnmuteMenu invisible");
            } else {
                // The type is the opposite of the current state: a muted participant gets the
                // unmute type and an unmuted one the mute type.
                item.setChecked(model.isMute());
                item.setPopWindowItemType(model.isMute() ? "CONF_CONTROL_UNMUTE"
                    : "CONF_CONTROL_MUTE");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_call_other_numbers) {
            // Computed here because RTC-server conferences never offer calling another number.
            boolean isRtcConf = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfServerType()
                                == ConfServerType.CONF_SERVER_RTC;

            // Kept only when the row is the own one or the chairman sees a participant with a
            // mobile, the join was not anonymous, the conference has corporate PSTN, and the
            // server is not RTC; any missing condition removes it.
            if (!((model.isSelf() || isChairman && hasMobile)
                  && !ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                  && HWMConf.getInstance().getConfSdkApi().getConfApi().hasCorpPstn() && !isRtcConf)) {
                iterator.remove();
                HCLog.d(TAG, "CallOtherNumberMenu invisible");
            } else {
                item.setPopWindowItemType("CONF_CONTROL_CALL_OTHER_NUMBER");
            }
        } else {
            HCLog.d(TAG, "dealWithItemPart1 other participant menu");
        }
    }


    /**
     * Second filter, handling the rename, hang-up, set-chairman and watch items with the same
     * remove-or-type pattern.
     */
    private void shouldThatItemsVisible(ParticipantModel model, PopWindowItem item, Iterator iterator) {
        boolean isChairman = HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan();
        // Only the local user can rename, so the item is kept on the own row only.
        if (item.getId() == R.id.hwmconf_menu_rename) {
            if (model.isSelf()) {
                item.setPopWindowItemType("CONF_CONTROL_CHANGE_NICK_NAME");
            } else {
                iterator.remove();
                HCLog.d(TAG, "RenameMenu invisible");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_hang_up) {
            // Hang-up needs a local chairman acting on someone else whose conference state is 0 or
            // 1.
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()
                && !model.isSelf()
                && (model.getConfState() == 0
                    || model.getConfState() == 1)) {
                item.setPopWindowItemType("CONF_CONTROL_HANG_UP");
            } else {
                iterator.remove();
                HCLog.d(TAG, "HangupMenu invisible");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_set_chair) {
            // Handing over the chairman role needs a local chairman, another participant in state
            // 0, and a client device type that does not map to CONF_CLIENT_TYPE_OTHERS.
            if (!(isChairman && !model.isSelf()
                  && model.getConfState() == 0
                  && ConfClientType.valueOf(model.getClientDeviceType())
                     != ConfClientType.CONF_CLIENT_TYPE_OTHERS)) {
                iterator.remove();
                HCLog.d(TAG, "SetChairmanMenu invisible");
            } else {
                item.setPopWindowItemType("CONF_CONTROL_TRANSFER_CHAIRMAN");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_watch) {
            // Same media-type bit test as the broadcast item: either the 4 bit or the 2 bit makes
            // the participant eligible.
            boolean isVedio = ((model.getMediaType() & 4) != 0
                               || (model.getMediaType() & 2) != 0);
            // Watch appears only when isAddWatchItem holds, the media bits match, and the row is
            // the own one or a participant in state 0.
            if (!(isAddWatchItem()
                  && isVedio
                  && (model.isSelf() || model.getConfState() == 0))) {
                iterator.remove();
                HCLog.d(TAG, "SelectWatchOrCacnelMenu invisible");
            } else {
                // Checked, and typed as cancel, only when this participant is the stored
                // watch-lock user and the large-mode status is 1; for example lock id 7 with
                // status 1 gives user 7 the cancel type and user 8 the watch type.
                item.setChecked(ConfUIConfig.getInstance().getWatchLockUserId() == model
                                                                                       .getUserId()
                                ? ConfUIConfig.getInstance().getLargeModeStatus() == 1 : false);
                item.setPopWindowItemType(ConfUIConfig.getInstance().getWatchLockUserId() == model
                                                                                                .getUserId()
                                          ? ConfUIConfig.getInstance().getLargeModeStatus() == 1
                                            ? "CONF_CONTROL_CANCEL_WATCH" : "CONF_CONTROL_WATCH"
                                        : "CONF_CONTROL_WATCH");
            }
        } else {
            HCLog.d(TAG, "dealWithItemPart2 other participant menu");
        }
    }

    /**
     * Third filter, handling the hands, redial, remove and profile items.
     */
    private void shouldOtherItemsVisible(ParticipantModel model, PopWindowItem item, Iterator iterator) {
        boolean isChairman = HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan();
        // The negated test keeps the item in two cases only: the own row of a non-chairman, to
        // raise or lower their own hand, or a chairman on another participant in state 0 whose
        // hand is up, to put it down. Every other combination removes it.
        if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            if ((!model.isSelf()
                 || isChairman) && (!model.isHandup()
                                    || !isChairman || model.isSelf()
                                                      || model.getConfState() != 0)) {
                iterator.remove();
                HCLog.d(TAG, "HandsUpOrDownMenu invisible");
            } else {
                // The type follows the participant's current hand: up gives the put-down type,
                // down gives the raise type.
                item.setChecked(model.isHandup());
                item.setPopWindowItemType(model.isHandup() ? "CONF_CONTROL_PUT_DOWN_HANDS"
                    : "CONF_CONTROL_RAISE_HANDS");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_redial) {
            boolean isRtcConf = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfServerType()
                                == ConfServerType.CONF_SERVER_RTC;

            // Redial needs a local chairman, another participant in conference state 3, no online
            // participant already using that number, and a non-RTC server.
            if (!(isChairman && !model.isSelf()
                  && model.getConfState() == 3
                  && !existMultiTerminal(model) && !isRtcConf)) {
                iterator.remove();
                HCLog.d(TAG, "RecallMenu invisible");
            } else {
                item.setPopWindowItemType("CONF_CONTROL_RECALL");
            }
        } else if (item.getId() == R.id.hwmconf_participant_item_remove) {
            // Removal is only for a chairman acting on someone else.
            if (!(isChairman && !model.isSelf())) {
                iterator.remove();
                HCLog.d(TAG, "RemoveMenu invisible");
            } else {
                item.setPopWindowItemType("CONF_CONTROL_REMOVE_PARTICIPANT");
            }
        } else if (item.getId() == R.id.hwmconf_menu_attendee_profile) {
            // The profile item compares organisation ids from the SDK and from the conference
            // info.
            String selfOrgId = HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfOrgId();
            ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
            // With no conference info the item is neither removed nor typed, so a click on it
            // falls through both type switches to the custom-menu listener.
            if (confInfo == null) {
                HCLog.e(TAG, "getConfInfo is null, this may cause conf_menu_attendee_profile can't work,please check");
            } else {
                String confOrgId = confInfo.getConfOrgId();

                // Kept only when the local organisation, the conference organisation and the
                // participant's organisation are all the same id.
                if (!(selfOrgId.equals(confOrgId) && confOrgId.equals(model.getOrgId()))) {
                    iterator.remove();
                    HCLog.d(TAG, "AttendeeProfileMenu invisible");
                } else {
                    item.setPopWindowItemType("CONF_CONTROL_ATTENDEE_PROFILE");
                }
            }
        } else {
            HCLog.d(TAG, "dealWithItemPart2 other participant menu");
        }
    }


    /**
     * True only for a video conference with more than two online attendees; for example 3 online
     * in a video conference gives true, 2 gives false.
     */
    private boolean isAddWatchItem() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineAttendeeCount() > 2
               && HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf();
    }

    /**
     * Reports whether any online participant carries the same number as the model; the redial item
     * is hidden whenever this is true.
     */
    private boolean existMultiTerminal(ParticipantModel model) {
        boolean multiTerminal = false;
        List<HwmParticipantInfo> tmpModelList =
            HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();

        // A null or empty online list means no match, so the result stays false.
        if (tmpModelList != null && !tmpModelList.isEmpty()) {
            for (int i = 0; i < tmpModelList.size(); i++) {
                HwmParticipantInfo data = tmpModelList.get(i);
                if (data != null && data.getNumber().equals(model.getNumber())) {
                    multiTerminal = true;
                    break;
                }
            }
        }
        return multiTerminal;
    }

    /**
     * Shows the filtered menu titled with the participant's name and routes the chosen item by its
     * type string.
     */
    private void clickParticipantItemInConf(ParticipantModel model, boolean hasMobile) {
        List<PopWindowItem> itemList = getParticipantItemList(model, hasMobile);
        // Nothing to offer means no sheet; the tap gate was already reset by the caller, so later
        // taps still work.
        if (itemList.isEmpty()) {
            return;
        }
        if (mGuestView != null) {
            mGuestView.showParticipantBottomSheet(itemList, model.getDisplayName(), (item, position) -> {
                HCLog.i(TAG, " onItemClicked type: " + item.getPopWindowItemType());
                // A second menu click within the interval set in isFastClick is dropped so one tap
                // cannot send the same request twice.
                if (isFastClick()) {
                    HCLog.i(TAG, " onItemClicked isFastClick");
                    return;
                }
                // The two type switches are tried in order, and each returns true once it handled
                // the type; only an item neither knows is passed to the external listener.
                if (!handleThisItemsClick(item, model) && !handleThatItemsClick(item, model)) {
                    ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
                    OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
                    // The external listener gets the IConfMenu stored in the tag together with the
                    // current conference info, which may be null.
                    if (onMenuItemClickListener != null
                        && item.getTag() != null
                        && item.getTag() instanceof IConfMenu) {
                        onMenuItemClickListener.onCustomMenuItemClick(
                            (IConfMenu) item.getTag(), confInfo);
                    }
                }
            });
        }
    }

    /**
     * Turns one menu definition into a display item: texts come from the definition's string
     * resources and its id is kept so the filters and click handlers can match on it.
     */
    private PopWindowItem buildPopWindowItem(IConfMenu iconfMenu) {
        PopWindowItem item = new PopWindowItem(Utils.getApp().getString(iconfMenu.getTextRes()));
        item.setId(iconfMenu.getId());
        item.setItemImageRes(iconfMenu.getImage());
        item.setItemCheckedName(Utils.getApp().getString(iconfMenu.getCheckedText()));
        item.setItemUnCheckedName(Utils.getApp().getString(iconfMenu.getUnCheckedText()));
        // Remove and hang-up entries are drawn in the red item text colour.
        if (iconfMenu instanceof RemoveMenu || iconfMenu instanceof HangupMenu) {
            item.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_text_red);
        }
        // The tag keeps the original IConfMenu so clicks no switch handles can still be passed to
        // the custom-menu listener.
        item.setTag(iconfMenu);
        return item;
    }

    /**
     * Acts on the toolbar "more" items by id; their checked state, set in
     * getParticipantMoreItemList, tells the current state, and the action asks for the opposite.
     */
    private void confMoreControl(PopWindowItem item) {
        int itemId = item.getId();
        if (itemId == R.id.hwmconf_participant_release_host) {
            // Checked means the local user is chairman, so the click releases the role; unchecked
            // starts a request.
            if (item.isChecked()) {
                handleReleaseChairman();
            } else {
                handleRequestChairman();
            }
        } else if (itemId == R.id.hwmconf_participant_allow_unmute_self) {
            // Checked means unmute is currently allowed, so the inverted value is sent; for
            // example checked sends false.
            handleAllowAttendeeUnMute(!item.isChecked());
        } else if (itemId == R.id.hwmconf_participant_lock_meeting) {
            // Checked means the conference is currently locked, so the click sends unlock, and an
            // unchecked item sends lock.
            handleLockConf(!item.isChecked());
        } else {
            // Any other toolbar item goes to the custom-menu listener when one is set and the tag
            // holds an IConfMenu.
            ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null && item.getTag() != null
                && item.getTag() instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) item.getTag(), confInfo);
            }
            // Logged for every toolbar item that reaches this branch, including ones the custom
            // listener handled.
            HCLog.i(TAG, "onMenuItemClick unknown menu id: " + item.getItemName() + " " + item.getId());
        }
    }

    /**
     * First type switch for participant-menu clicks; it returns true when it acted, or when the
     * model is null so that nothing falls through to the custom listener.
     */
    private boolean handleThisItemsClick(PopWindowItem item, ParticipantModel model) {
        if (model == null) {
            return true;
        }
        // Actions that take an id use the tapped participant's user id, which may be the local
        // user's own id.
        int userId = model.getUserId();
        String type = item.getPopWindowItemType();
        if ("CONF_CONTROL_REQUEST_CHAIRMAN".equals(type)) {
            handleRequestChairman();
        } else if ("CONF_CONTROL_RELEASE_CHAIRMAN".equals(type)) {
            handleReleaseChairman();
        } else if ("CONF_CONTROL_TRANSFER_CHAIRMAN".equals(type)) {
            handleTransferChairman(model);
        } else if ("CONF_CONTROL_RAISE_HANDS".equals(type)) {
            handleRaiseHandsUp(userId, true);
        } else if ("CONF_CONTROL_PUT_DOWN_HANDS".equals(type)) {
            handleRaiseHandsUp(userId, false);
        } else if ("CONF_CONTROL_BROADCAST".equals(type)) {
            handleBroadcastAttendee(userId, true);
        } else if ("CONF_CONTROL_CANCEL_BROADCAST".equals(type)) {
            handleBroadcastAttendee(userId, false);
        } else if ("CONF_CONTROL_MUTE".equals(type)) {
            handleMuteAttendee(userId, true);
        } else if ("CONF_CONTROL_UNMUTE".equals(type)) {
            handleMuteAttendee(userId, false);
        } else if ("CONF_CONTROL_CALL_OTHER_NUMBER".equals(type)) {
            handleCallOtherNumber(model);
        } else if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(type)) {
            handleChangeAttendeeNickName();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Second type switch, holding the hang-up, recall, watch, unmute-permission, lock, remove and
     * profile types; a null model again returns true so nothing falls through.
     */
    private boolean handleThatItemsClick(PopWindowItem item, ParticipantModel model) {
        if (model == null) {
            return true;
        }
        int userId = model.getUserId();
        String type = item.getPopWindowItemType();
        if ("CONF_CONTROL_HANG_UP".equals(type)) {
            handleHangupAttendee(userId);
        } else if ("CONF_CONTROL_RECALL".equals(type)) {
            handleCallAttendee(model);
        } else if ("CONF_CONTROL_WATCH".equals(type)) {
            // Watch types become a WatchInfoModel whose mode handleWatch reads: 1 locks the view
            // on this user and 0 cancels the watch.
            handleWatch(new WatchInfoModel(userId, 1));
        } else if ("CONF_CONTROL_CANCEL_WATCH".equals(type)) {
            handleWatch(new WatchInfoModel(userId, 0));
        } else if ("CONF_CONTROL_FORBID_ATTENDEE_UNMUTE".equals(type)) {
            handleAllowAttendeeUnMute(false);
        } else if ("CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE".equals(type)) {
            handleAllowAttendeeUnMute(true);
        } else if ("CONF_CONTROL_LOCK".equals(type)) {
            handleLockConf(true);
        } else if ("CONF_CONTROL_UNLOCK".equals(type)) {
            handleLockConf(false);
        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(type)) {
            handleRemoveParticipant(model);
        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(type)) {
            handleAttendeeProfile(model);
        } else {
            return false;
        }
        return true;
    }

    private void handleAllowAttendeeUnMute(boolean isAllow) {
        // Sends the unmute permission to the SDK; success shows nothing here.
        HWMConf.getInstance().getConfSdkApi().getConfApi().allowAttendeeUnMute(isAllow, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
            }

            @Override
            public void onFailed(int retCode, String description) {
                // Only code OPERATION_TIMEOUT produces user feedback here, as a retry-style toast.
                // Other failures are silent.
                if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                               isAllow ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_allow_unmute_fixed)
                                                   : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_unmute));
                    if (mGuestView != null) {
                        mGuestView.showToast(str, 2000, -1);
                    }
                }
            }
        });
    }

    /**
     * Releasing the chairman role first asks for confirmation; nothing is sent until the confirm
     * button is pressed.
     */
    private void handleReleaseChairman() {
        if (mGuestView == null) {
            return;
        }
        mGuestView.showBaseDialog(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman_tip),
                                  Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> {
                                      // The request is sent before the dialog closes; its result
                                      // shows up later as a toast.
                                      processReleaseChairman();
                                      dialog.dismiss();
                                  });
    }

    /**
     * Sends the release and reports the outcome as a toast on the main thread.
     */
    private void processReleaseChairman() {
        HWMConf.getInstance().getConfSdkApi().getConfApi().releaseChairman(new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Observable.just(integer).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(integer1 -> {
                              if (mGuestView != null) {
                                  mGuestView.showToast(
                                      Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman_success),
                                      2000, -1);
                              }
                          }, throwable -> {
                              HCLog.e(TAG, throwable.toString());
                          });
            }

            @Override
            public void onFailed(int retCode, String description) {
                Observable.just(retCode).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(integer -> {
                              // A timeout gives the retry-style toast naming the action; any other
                              // failure gives the generic release-failed toast.
                              if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                  String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                             Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman));
                                  if (mGuestView != null) {
                                      mGuestView.showToast(str, 2000, -1);
                                  }
                              } else {
                                  if (mGuestView != null) {
                                      mGuestView.showToast(
                                          Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman_fail),
                                          2000, -1);
                                  }
                              }
                          }, throwable -> {
                              HCLog.e(TAG, throwable.toString());
                          });
            }
        });
    }

    /**
     * Asks for confirmation with the target's display name placed in the prompt, then hands the
     * chosen participant to processTransferChairman.
     */
    private void handleTransferChairman(ParticipantModel model) {
        if (mGuestView == null) {
            return;
        }
        String stringFormat = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_trans_chairman_tip),
                                            model.getDisplayName());
        mGuestView.showBaseDialog(stringFormat,
                                  Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> {
                                      processTransferChairman(model);
                                      dialog.dismiss();
                                  });
    }

    /**
     * Transfers the chairman role to the participant's user id; both outcomes are moved to the
     * main thread before toasting.
     */
    private void processTransferChairman(ParticipantModel model) {
        HWMConf.getInstance().getConfSdkApi().getConfApi()
               .transferChairman(model.getUserId(), new HwmCallback<Integer>() {
                   @Override
                   public void onSuccess(Integer integer) {
                       Observable.just(integer).observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(integer1 -> {
                                     if (mGuestView != null) {
                                         mGuestView.showToast(
                                             Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_trans_chairman_success),
                                             2000, -1);
                                     }
                                 }, throwable -> {
                                     HCLog.e(TAG, throwable.toString());
                                 });
                   }

                   @Override
                   public void onFailed(int retCode, String description) {
                       Observable.just(retCode).observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(integer -> {
                                     if (mGuestView != null) {
                                         // The view check wraps both branches here, so no toast is
                                         // built when the view is gone.
                                         if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                             String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                                        Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_chairman));
                                             mGuestView.showToast(str, 2000, -1);
                                         } else {
                                             mGuestView.showToast(
                                                 Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_trans_chairman_failed),
                                                 2000, -1);
                                         }
                                     }
                                 }, throwable -> {
                                     HCLog.e(TAG, throwable.toString());
                                 });
                   }
               });

    }

    /**
     * Locking needs a view to report to; the boolean goes to the SDK as 1 for lock and 0 for
     * unlock.
     */
    private void handleLockConf(boolean isLock) {
        if (mGuestView == null) {
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().lockConf(isLock ? 1 : 0, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Results are handled on whatever thread the SDK calls back on; no main-thread hop
                // is made here.
                handleLockConfSuccess(isLock);
            }

            @Override
            public void onFailed(int retCode, String description) {
                handleLockConfFailed(retCode, isLock);
            }
        });
    }

    /**
     * A timeout shows the retry text at default gravity and stops; other failures show a plain
     * lock or unlock failure toast centred.
     */
    private void handleLockConfFailed(int retCode, boolean isLock) {
        if (mGuestView != null) {
            if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                           isLock ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_lock)
                                               : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unlock));
                mGuestView.showToast(str, 2000, -1);
                return;
            }
            mGuestView.
                          showToast(isLock ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_lock_failed)
                                               : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unlock_failed),
                                    2000, Gravity.CENTER);
        }
    }

    /**
     * On success a centred toast confirms the action and the new lock state is stored.
     */
    private void handleLockConfSuccess(boolean isLock) {
        if (mGuestView != null) {
            mGuestView.
                          showToast(isLock ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_lock_success)
                                               : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unlock_success),
                                    2000, Gravity.CENTER);

            // The stored flag is what getParticipantMoreItemList uses to check the lock item next
            // time; it is only stored while a view is present.
            ConfUIConfig.getInstance().setConfLocked(isLock);
        }
    }

    /**
     * OPERATION_NO_PERMISSION, or a chairman already present, gives the already-has-one toast.
     * Other failures offer a dialog that restarts the password request.
     */
    final void handleRequestChairmanFailed(int retCode) {
        // The timeout case is tested first, so a timeout gives the retry toast even when a
        // chairman already exists; the chairman check that follows asks the SDK again at failure
        // time.
        if (mGuestView != null) {
            if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                           Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman));
                mGuestView.showToast(str, 2000, -1);

            } else if (retCode == ErrorMessageFactory.OPERATION_NO_PERMISSION || hasChairman()) {
                mGuestView.showToast(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_fail_already_has_one),
                    2000, -1);
            } else {
                // Confirming this dialog runs handleRequestChairman again, which re-checks for a
                // chairman and reopens the password dialog.
                mGuestView.showBaseDialog(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_fail_tip),
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> {
                        handleRequestChairman();
                        dialog.dismiss();
                    });
            }
        }
    }

    /**
     * Removal asks for confirmation with the participant's name; the SDK call and the dialog close
     * both happen on confirm.
     */
    private void handleRemoveParticipant(ParticipantModel model) {
        if (mGuestView == null) {
            return;
        }
        mGuestView.showBaseDialog(String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_remove_participants_enter),
                                                model.getDisplayName()),
                                  Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_permission_dialog_confirm_string), (dialog, button, which) -> {
                                      HWMConf.getInstance().getConfSdkApi().getConfApi().
                                                 removeAttendee(model.getUserId(), new HwmCallback<Integer>() {
                                                           @Override
                                                           public void onSuccess(Integer integer) {
                                                               HCLog.i(TAG, "removeAttendee result " + integer);
                                                               // Both outcomes record the same usage-tracking
                                                               // event, carrying the participant's display name,
                                                               // number, and a success or fail result.
                                                               HwmUtilSpecialParam specialParam = new HwmUtilSpecialParam();
                                                               specialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
                                                               specialParam.setArg1("ut_event_common_remove_attendees");
                                                               JSONObject jsonObject = new JSONObject();
                                                               try {
                                                                   jsonObject.put("displayName", model.getDisplayName());
                                                                   jsonObject.put("number", model.getNumber());
                                                                   jsonObject.put("result", "success");
                                                               } catch (JSONException e) {
                                                                   HCLog.e(TAG, "[removeAttendee]: " + e.toString());
                                                               }
                                                               // If a JSON put fails, the error is logged and the
                                                               // object is still sent with whatever fields were
                                                               // added before the failure.
                                                               specialParam.setArgs(jsonObject.toString());
                                                               CommonUtil.getInst().UTAddUserTrack(specialParam);
                                                           }

                                                           @Override
                                                           public void onFailed(int retCode, String reason) {
                                                               HCLog.i(TAG, "removeAttendee result " + retCode + reason);
                                                               HwmUtilSpecialParam specialParam = new HwmUtilSpecialParam();
                                                               specialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
                                                               specialParam.setArg1("ut_event_common_remove_attendees");
                                                               JSONObject jsonObject = new JSONObject();
                                                               try {
                                                                   jsonObject.put("displayName", model.getDisplayName());
                                                                   jsonObject.put("number", model.getNumber());
                                                                   jsonObject.put("result", "fail");
                                                               } catch (JSONException e) {
                                                                   HCLog.e(TAG, "[removeAttendee]: " + e.toString());
                                                               }
                                                               specialParam.setArgs(jsonObject.toString());
                                                               CommonUtil.getInst().UTAddUserTrack(specialParam);
                                                               // Only a timeout is shown to the user; other removal
                                                               // failures appear only in the log and the tracking
                                                               // event.
                                                               if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                                                   String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                                                              Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_remove_participant));
                                                                   if (mGuestView != null) {
                                                                       mGuestView.showToast(str, 2000, -1);
                                                                   }
                                                               }
                                                           }
                                                       });
                                      dialog.dismiss();
                                  });
    }

    /**
     * Records a profile-view tracking event marked success before routing, so the event is logged
     * whether or not the route opens.
     */
    private void handleAttendeeProfile(ParticipantModel model) {
        HCLog.i(TAG, " handleCheckAttendeeProfile: " + model.getDisplayName());

        HwmUtilSpecialParam specialParam = new HwmUtilSpecialParam();
        specialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
        specialParam.setArg1("ut_event_conf_view_profile");
        specialParam.setArg2("success");
        CommonUtil.getInst().UTAddUserTrack(specialParam);

        ConfRouter.goRouteUserProfile(model);
    }

    /**
     * Mutes or unmutes a participant by user id, but lets a non-chairman unmute only while the
     * conference allows attendees to unmute.
     */
    private void handleMuteAttendee(int userId, boolean mute) {

        if (mGuestView == null) {
            HCLog.e(TAG, " handleMuteAttendee mGuestView is null ");
            return;
        }
        // Blocked only for an unmute by a non-chairman while unmute is not allowed; for example a
        // non-chairman unmuting themselves in that state gets the dialog and no SDK call, while
        // muting always goes through.
        if (!mute
            && !HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()
            && !HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowUnMute()) {
            mGuestView.showBaseDialog(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_unmute_tip),
                                      Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_handup), (dialog, button, which) -> {
                                          // The dialog's button raises the local user's own hand
                                          // rather than acting on the user id passed in.
                                          handleRaiseHandsUp(HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfUserId(), true);
                                          dialog.dismiss();
                                      });
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().muteAttendee(userId, mute, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
            }

            @Override
            public void onFailed(int retCode, String description) {
                if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                               mute ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mute)
                                               : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unmute));
                    if (mGuestView != null) {
                        mGuestView.showToast(str, 2000, -1);
                    }
                }
            }
        });
    }

    /**
     * Looks up the participant's contact record and lists their other numbers; a lookup error is
     * only logged and no sheet opens.
     */
    private void handleCallOtherNumber(ParticipantModel model) {
        ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(model.getNumber())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(corporateContactInfoModel -> {
                  HCLog.i(TAG, " handleCallOtherNumber corporateContactInfoModel " + corporateContactInfoModel.toString());
                  processOtherNumber(corporateContactInfoModel, model.getNumber(), model.getDisplayName());
              }, throwable -> {
                  HCLog.e(TAG, " handleCallOtherNumber queryUserDetailByNumber error ");
              });

    }

    /**
     * Returns true as soon as one attendee has a non-null number that does not match the pattern;
     * a null list, or a list where every number is null or matches, returns false.
     */
    private static boolean containPstnNumber(List<HwmAttendeeInfo> attendeeInfoList) {
        if (attendeeInfoList != null) {
            for (HwmAttendeeInfo attendeeInfo : attendeeInfoList) {
                if (attendeeInfo.getNumber() != null) {
                    // The pattern is an optional plus followed by 99 and anything after: "+99123"
                    // and "99123" match and are skipped, while "13800000000" does not and makes
                    // the result true.
                    if (!attendeeInfo.getNumber().matches("^\\+?99.*$")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Blocks the invite with a 3000-long toast and returns false when the list holds such a number
     * and the call API reports no corporate PSTN; otherwise returns true and the caller continues.
     */
    private static boolean checkPstnAccess(List<HwmAttendeeInfo> attendeeInfoList) {
        if (containPstnNumber(attendeeInfoList) && !HWMConf.getInstance().getConfSdkApi().getCallApi().hasCorpPstn()) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                        .setmText(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_corp_pstn_warn))
                        .setmDuration(3000)
                        .setmGravity(-1)
                        .showToast();

            return false;
        }

        return true;
    }

    /**
     * Builds the list of numbers the participant can be called on instead, shows them in a sheet,
     * and invites the chosen number into the conference.
     */
    private void processOtherNumber(CorporateContactInfoModel corporateContactInfoModel, String number,
        String displayName) {
        if (corporateContactInfoModel == null) {
            HCLog.e(TAG, "processOtherNumber error corporateContactInfoModel is null");
            return;
        }

        if (mGuestView == null) {
            HCLog.e(TAG, "processOtherNumber error mGuestView is null");
            return;
        }

        // Each candidate is a number plus a type value; any candidate equal to the participant's
        // current number is skipped.
        List<OtherNumberModel> otherNumberModels = new ArrayList<>();
        if (!TextUtils.isEmpty(corporateContactInfoModel.getMobile())) {
            // A mobile field without "/" is one number; with "/" it is split, and every non-empty
            // part that differs from the current number is added.
            if (!corporateContactInfoModel.getMobile().contains("/")) {
                if (!corporateContactInfoModel.getMobile().equals(number)) {
                    otherNumberModels.add(new OtherNumberModel(corporateContactInfoModel.getMobile(), 0));
                }
            } else {
                // For example mobile "111/222" with current number "111" adds only "222";
                // "111//222" also adds only "222" because the empty middle part is skipped.
                for (String mobile : corporateContactInfoModel.getMobile().split("/")) {
                    if (!TextUtils.isEmpty(mobile) && !mobile.equals(number)) {
                        otherNumberModels.add(new OtherNumberModel(mobile, 0));
                    }
                }
            }
        }
        // The short phone is added with type 5 and the second office phone with type 2, each only
        // when non-empty and different from the current number.
        if (!TextUtils.isEmpty(corporateContactInfoModel.getShort_phone())
            && !corporateContactInfoModel.getShort_phone().equals(number)) {
            otherNumberModels.add(new OtherNumberModel(corporateContactInfoModel.getShort_phone(), 5));
        }
        if (!TextUtils.isEmpty(corporateContactInfoModel.getOffice_phone2())
            && !corporateContactInfoModel.getOffice_phone2().equals(number)) {
            otherNumberModels.add(new OtherNumberModel(corporateContactInfoModel.getOffice_phone2(), 2));
        }

        // Items are added in the same order as otherNumberModels, so the clicked position indexes
        // straight back into that list; the sheet is shown even when the list is empty.
        List<PopWindowItem> itemList = new ArrayList<>();
        for (OtherNumberModel otherNumberModel : otherNumberModels) {
            itemList.add(new PopWindowItem(otherNumberModel.getDesc()));
        }

        mGuestView.showParticipantBottomSheet(itemList, Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_call_another_number_fixed),
                                              (item, position) -> {
                                                  String calledNumber = otherNumberModels.get(position).getNumber();
                                                  // The name shown in the conference falls back to the
                                                  // contact record's name when the participant has no
                                                  // display name.
                                                  String name =
                                                      TextUtils.isEmpty(displayName) ? corporateContactInfoModel.getName()
                                                          : displayName;
                                                  HwmAttendeeInfo attendeeInfo = new HwmAttendeeInfoExt();
                                                  // The SMS field receives the whole mobile field,
                                                  // slashes included, not just the chosen number.
                                                  attendeeInfo.setSms(corporateContactInfoModel.getMobile());
                                                  attendeeInfo.setNumber(calledNumber);
                                                  attendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
                                                  attendeeInfo.setEmail(corporateContactInfoModel.getEmail());
                                                  attendeeInfo.setName(name);
                                                  attendeeInfo.setIsAutoInvite(1);
                                                  HCLog.i(TAG, "number: " + StringUtil.formatString(calledNumber)
                                                               + "isAutoInvite: " + attendeeInfo.getIsAutoInvite());
                                                  attendeeInfo.setAcountId(corporateContactInfoModel.getAccount());
                                                  List<HwmAttendeeInfo> attendeeInfoList = new ArrayList<>();
                                                  attendeeInfoList.add(attendeeInfo);
                                                  HwmAddAttendeeInfo addAttendeeInfo = new HwmAddAttendeeInfo();
                                                  addAttendeeInfo.setNumOfAttendee(1);
                                                  addAttendeeInfo.setAttendeeInfo(attendeeInfoList);

                                                  // The PSTN check runs before the SDK call, so a
                                                  // blocked number never reaches addAttendee.
                                                  if (!checkPstnAccess(addAttendeeInfo.getAttendeeInfo())) {
                                                      return;
                                                  }

                                                  HWMConf.getInstance().getConfSdkApi().getConfApi().
                                                             addAttendee(addAttendeeInfo, new HwmCallback<Integer>() {
                                                                       @Override
                                                                       public void onSuccess(Integer integer) {

                                                                       }

                                                                       @Override
                                                                       public void onFailed(int retCode, String description) {
                                                                           if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                                                               String info = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                                                                           Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_call_another_number_fixed));
                                                                               if (mGuestView != null) {
                                                                                   mGuestView.showToast(info, 2000, -1);
                                                                               }
                                                                           }
                                                                       }
                                                                   });
                                              });
    }

    /**
     * Opens the nickname dialog and remembers whether this was an anonymous join, because only
     * then can the new name also be saved locally.
     */
    private void handleChangeAttendeeNickName() {
        if (mGuestView == null) {
            return;
        }
        // Held in a one-element array so the dialog lambda can read it; it is set once here,
        // before the dialog opens.
        final boolean[] isAnonymous = {false};
        String joinConfType = ConfRouter.getJoinConfType();
        isAnonymous[0] = joinConfType.equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF);
        // The callback reads both the typed text and the dialog's checkbox before dismissing the
        // dialog.
        mGuestView.showChangeNickNameDialog((dialog, button, which) -> {
            EditDialog editDialog = (EditDialog) dialog;
            processChangeAttendNickName(editDialog.getInput(), editDialog.isChecked(), isAnonymous[0]);
            editDialog.dismiss();
        }, isAnonymous[0]);
    }

    /**
     * Sends the new nickname to the SDK; only on success, and only when the checkbox was ticked
     * during an anonymous join, is the name also saved locally.
     */
    private void processChangeAttendNickName(final String editDialogInput, final boolean checkBoxDialogChecked,
        final boolean isAnonymous) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().changeAttendeeNickName(editDialogInput,
                                                                                  new HwmCallback<Integer>() {
                                                                                      @Override
                                                                                      public void onSuccess(Integer integer) {
                                                                                          HCLog.i(TAG, " handleChangeAttendeeNickName onSuccess ");
                                                                                          Observable.just(integer).observeOn(AndroidSchedulers.mainThread())
                                                                                                    .subscribe(result -> {
                                                                                                        if (checkBoxDialogChecked && isAnonymous) {
                                                                                                            // The local save is subscribed without a scheduler
                                                                                                            // of its own, and its result or error is only
                                                                                                            // logged.
                                                                                                            ConfSysDaoImpl.getInstance(Utils.getApp()).saveNickName(editDialogInput)
                                                                                                                          .subscribe(aBoolean -> {
                                                                                                                              HCLog.d(TAG, "saveNickName result1:" + aBoolean);
                                                                                                                          }, throwable -> {
                                                                                                                              HCLog.e(TAG, throwable.toString());
                                                                                                                          });
                                                                                                        }
                                                                                                    }, throwable -> {
                                                                                                        HCLog.e(TAG, throwable.toString());
                                                                                                    });
                                                                                      }

                                                                                      @Override
                                                                                      public void onFailed(int i, String s) {
                                                                                          HCLog.i(TAG, " handleChangeAttendeeNickName onFailed retCode: " + i + " desc: " + s);
                                                                                          if (i == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                                                                              String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                                                                                         Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name));
                                                                                              if (mGuestView != null) {
                                                                                                  mGuestView.showToast(str, 2000, -1);
                                                                                              }
                                                                                          }
                                                                                      }
                                                                                  });
    }

    /**
     * Hangs up the given participant; only a timeout produces a toast.
     */
    private void handleHangupAttendee(int userId) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().hangupAttendee(userId, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
            }

            @Override
            public void onFailed(int retCode, String description) {
                if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                               Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hang_up));
                    if (mGuestView != null) {
                        mGuestView.showToast(str, 2000, -1);
                    }
                }
            }
        });
    }


    /**
     * Re-invites the participant by number as an auto-invited attendee, unmuted, after the same
     * PSTN check used for other numbers.
     */
    private void handleCallAttendee(ParticipantModel model) {
        HwmAttendeeInfo attendeeInfo = new HwmAttendeeInfoExt();
        attendeeInfo.setName(model.getDisplayName());
        attendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
        attendeeInfo.setNumber(model.getNumber());
        attendeeInfo.setIsAutoInvite(1);
        HCLog.i(TAG, "callAttendee number: " + StringUtil.formatString(model.getNumber())
                     + "isAutoInvite: " + attendeeInfo.getIsAutoInvite());
        attendeeInfo.setIsMute(0);
        List<HwmAttendeeInfo> attendeeInfoList = new ArrayList<>();
        attendeeInfoList.add(attendeeInfo);
        HwmAddAttendeeInfo addAttendeeInfo = new HwmAddAttendeeInfo();
        addAttendeeInfo.setNumOfAttendee(1);
        addAttendeeInfo.setAttendeeInfo(attendeeInfoList);

        // Returns without any SDK call when checkPstnAccess blocked the number; the user already
        // saw its toast.
        if (!checkPstnAccess(addAttendeeInfo.getAttendeeInfo())) {
            return;
        }

        HWMConf.getInstance().getConfSdkApi().getConfApi().addAttendee(addAttendeeInfo, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(int retCode, String description) {
                HCLog.i(TAG, "addAttendee onFailed");
                if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                               Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_recall));
                    if (mGuestView != null) {
                        mGuestView.showToast(str, 2000, -1);
                    }
                }
            }
        });
    }

    /**
     * A null model is logged and ignored; mode 1 locks the view on a user, mode 0 cancels, and any
     * other mode is only logged.
     */
    private void handleWatch(WatchInfoModel watchInfoModel) {
        if (watchInfoModel == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int mode = watchInfoModel.getMode();
        int userId = watchInfoModel.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + mode);
        if (mode == 1) {
            handleWatchModeLock(userId);

        } else if (mode == 0) {
            handleCancelWatch();

        } else {
            HCLog.i(TAG, " handleWatch run else");
        }
    }

    /**
     * Stores the locked user id, then records how the lock was made so handleCancelWatch can undo
     * it correctly.
     */
    private void handleWatchModeLock(int userId) {
        ConfUIConfig.getInstance().setWatchLockUserId(userId);
        // While a broadcast is running the lock is marked as taken during the broadcast; otherwise
        // the large-mode status is set to 1, the value the watch item checks.
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isBroadcast()) {
            ConfUIConfig.getInstance().setScanAfterBroadcast(true);
        }
        if (!(HWMConf.getInstance().getConfSdkApi().getConfApi().isBroadcast())) {
            ConfUIConfig.getInstance().setLargeModeStatus(1);
        }
        if (mGuestView != null) {
            mGuestView.showToast(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_watch_tip), 2000, -1);
            // Leaves the participant screen after the toast, passing true for a lock where a
            // cancel passes false.
            mGuestView.leaveParticipantActivity(true, "");
        }
    }

    /**
     * Cancelling undoes whichever state handleWatchModeLock set; when that state is not present,
     * nothing happens and no toast is shown.
     */
    private void handleCancelWatch() {
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isBroadcast()) {
            // During a broadcast the cancel only acts if the lock was taken during the broadcast;
            // it clears that mark and picks the video page with the current broadcast user id.
            if (ConfUIConfig.getInstance().isScanAfterBroadcast()) {
                ConfUIConfig.getInstance().setScanAfterBroadcast(false);
                HWMConf.getInstance().getConfSdkApi().getConfApi().chooseVideoPageForWatch(0, -1,
                                                                                           2, HWMConf
                                                                                                  .getInstance().getConfSdkApi().getConfApi().getBroadcastUserId(), 1);
                if (mGuestView != null) {
                    mGuestView.showToast(
                        Utils.getApp().getString(R.string.hwmconf_cancel_watch_tip), 2000, -1);
                    mGuestView.leaveParticipantActivity(false, "");
                }
            }
        } else {
            // Without a broadcast the cancel only acts when the large-mode status is 1, and then
            // resets the lock id and status to 0 before picking the video page.
            if (ConfUIConfig.getInstance().getLargeModeStatus() == 1) {
                ConfUIConfig.getInstance().setWatchLockUserId(0);
                ConfUIConfig.getInstance().setLargeModeStatus(0);
                HWMConf.getInstance().getConfSdkApi().getConfApi().chooseVideoPageForWatch(0, -1, 0, 0, 0);
                if (mGuestView != null) {
                    mGuestView.showToast(
                        Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_watch_tip), 2000, -1);
                    mGuestView.leaveParticipantActivity(false, "");
                }
            }
        }
    }

    /**
     * Builds the toolbar "more" items from the strategy; a null strategy or a null list gives an
     * empty sheet.
     */
    private List<PopWindowItem> getParticipantMoreItemList() {
        List<PopWindowItem> itemList = new ArrayList<>();
        if (ConfUI.getParticipantMenuStrategy() == null) {
            return itemList;
        }
        List<IConfMenu> popMenuList = ConfUI.getParticipantMenuStrategy().buildParticipantToolbarMoreMenuItems();
        if (popMenuList == null) {
            return itemList;
        }
        for (IConfMenu iconfMenu : popMenuList) {
            PopWindowItem item = buildPopWindowItem(iconfMenu);
            itemList.add(item);
        }
        // Sets each known item's checked state to the current lock, unmute-permission or chairman
        // state, which confMoreControl then inverts on click.
        for (PopWindowItem item : itemList) {
            if (item.getId() == R.id.hwmconf_participant_lock_meeting) {
                item.setChecked(ConfUIConfig.getInstance().isConfLocked());
            } else if (item.getId() == R.id.hwmconf_participant_allow_unmute_self) {
                item.setChecked(HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowUnMute());
            } else if (item.getId() == R.id.hwmconf_participant_release_host) {
                item.setChecked(HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan());
            } else {
                HCLog.i(TAG, "getParticipantMoreItemList run else");
            }
        }
        return itemList;
    }

    private boolean hasChairman() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi().hasChairMan();
    }

    /**
     * Refuses with a toast when a chairman already exists; otherwise asks for the chairman
     * password and sends it.
     */
    private void handleRequestChairman() {
        if (mGuestView == null) {
            return;
        }
        if (hasChairman()) {
            mGuestView.showToast(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_fail_already_has_one),
                2000, -1);
            return;
        }
        mGuestView.showPwdEditDialog(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_pwd_title),
                                     Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_pwd_hint), (dialog, button, which) -> {
                                         // The dialog input is cast to EditDialog to read the
                                         // password typed by the user.
                                         HWMConf.getInstance().getConfSdkApi().getConfApi().requestChairman(((EditDialog) dialog).getInput(), new HwmCallback<Integer>() {
                                             @Override
                                             public void onSuccess(Integer integer) {
                                                 Observable.just(integer).observeOn(AndroidSchedulers.mainThread())
                                                           .subscribe(integer1 -> {
                                                               if (mGuestView != null) {
                                                                   mGuestView.showToast(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_success),
                                                                                        2000, -1);
                                                               }
                                                           }, throwable -> {
                                                               HCLog.e(TAG, throwable.toString());
                                                           });
                                             }

                                             @Override
                                             public void onFailed(int retCode, String description) {
                                                 Observable.just(retCode).observeOn(AndroidSchedulers.mainThread())
                                                           .subscribe(integer -> {
                                                               // Failures are moved to the main thread before
                                                               // handleRequestChairmanFailed decides between toast
                                                               // and retry dialog.
                                                               handleRequestChairmanFailed(retCode);
                                                           }, throwable -> {
                                                               HCLog.e(TAG, throwable.toString());
                                                           });
                                             }
                                         });
                                         // The dialog closes as soon as the request is sent; the
                                         // outcome arrives later as a toast or a new dialog.
                                         dialog.dismiss();
                                     });
    }

    /**
     * Lifts the conference-wide mute; the second argument is passed as true here, in the slot
     * muteConf fills from the checkbox when muting all.
     */
    private void cancelMuteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " cancelMuteConf mGuestView is null ");
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().muteConf(false, true, new HwmCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onFailed(int retCode, String description) {
                if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                               Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_mute_all));
                    if (mGuestView != null) {
                        mGuestView.showToast(str, 2000, -1);
                    }
                }
            }
        });
    }

    /**
     * Raises or lowers the hand of the given user id, which is the local user from the toolbar or
     * mute dialog, and any participant from the menu.
     */
    private void handleRaiseHandsUp(int userId, boolean raise) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().raiseHand(userId, raise, new HwmCallback<Void>() {
            @Override
            public void onSuccess(Void unUsed) {
                Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(result -> {
                              if (mGuestView != null) {
                                  if (raise) {
                                      mGuestView.showToast(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hands_up_tips),
                                                           2000, -1);
                                  } else {
                                      mGuestView.showToast(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hands_down_tips), 2000, -1);
                                  }
                              }
                          }, throwable -> {
                              HCLog.e(TAG, throwable.toString());
                          });
            }

            @Override
            public void onFailed(int retCode, String description) {
                Observable.just(retCode).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(integer -> {
                              if (mGuestView != null) {
                                  // The plain failure text is chosen first and replaced by the
                                  // retry text only on a timeout.
                                  String info = Utils.getApp().getString(raise ? com.huawei.cloudlink.permission.R.string.hwmconf_hands_up_fail
                                                                             : com.huawei.cloudlink.permission.R.string.hwmconf_hands_down_fail);
                                  if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                      info = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                           raise ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_handup)
                                                               : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down));
                                  }
                                  mGuestView.showToast(info, 2000, -1);
                              }
                          }, throwable -> {
                              HCLog.e(TAG, throwable.toString());
                          });
            }
        });
    }

    /**
     * Starts or stops broadcasting a participant; both outcomes are only logged.
     */
    private void handleBroadcastAttendee(int userId, boolean broadcast) {
        if (mGuestView == null) {
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().broadcastAttendee(userId, broadcast, new HwmCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                HCLog.i(TAG, " handleBroadcastAttendee onSuccess ");
            }

            @Override
            public void onFailed(int i, String s) {
                HCLog.i(TAG, " handleBroadcastAttendee onFailed retCode: " + i + " desc: " + s);

            }
        });
    }

    /**
     * Mutes the whole conference after a checkbox dialog; the checkbox state read at confirm time
     * is sent as the second muteConf argument.
     */
    private void muteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " muteConf mGuestView is null ");
            return;
        }
        mGuestView.showCheckboxDialog(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_all_mute_tip),
                                      Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_allow_unmute), true, (dialog, button, which) -> {
                                          CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
                                          boolean checked = checkboxDialog.isChecked();
                                          HWMConf.getInstance().getConfSdkApi().getConfApi().muteConf(true, checked, new HwmCallback<Boolean>() {
                                              @Override
                                              public void onSuccess(Boolean aBoolean) {
                                              }

                                              @Override
                                              public void onFailed(int retCode, String description) {
                                                  if (retCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                                                      String str = String.format(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                                                                 Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mute_all));
                                                      if (mGuestView != null) {
                                                          mGuestView.showToast(str, 2000, -1);
                                                      }
                                                  }
                                              }
                                          });
                                          dialog.dismiss();
                                      });

    }


    /**
     * Shows again the two areas that onCreateView hid while only a call existed.
     */
    private void handleCallTransToConf() {
        if (mGuestView != null) {
            mGuestView.setBottomAreaVisibility(View.VISIBLE);
            mGuestView.setParticipantOperAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the toolbar buttons from the local role: a chairman gets more, mute-all and cancel-mute
     * and loses request-chairman and both hand buttons; a non-chairman gets the reverse.
     */
    private void handleSelfRoleChanged(boolean isChairMan, boolean hasChairMan) {
        if (mGuestView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged" + " isChairMan: " + isChairMan + " hasChairMan: " + hasChairMan);
        if (isChairMan) {
            mGuestView.setMoreBtnVisibility(View.VISIBLE);
            mGuestView.setAllMuteBtnVisibility(View.VISIBLE);
            mGuestView.setCancelMuteBtnVisibility(View.VISIBLE);
            mGuestView.setRequestChairmanBtnVisibility(View.GONE);
            mGuestView.setHandsUpBtnVisibility(View.GONE);
            mGuestView.setHandsDownBtnVisibility(View.GONE);
        } else {

            mGuestView.setMoreBtnVisibility(View.GONE);
            mGuestView.setAllMuteBtnVisibility(View.GONE);
            mGuestView.setCancelMuteBtnVisibility(View.GONE);
            // A non-chairman may request the role only while nobody holds it.
            if (hasChairMan) {
                mGuestView.setRequestChairmanBtnVisibility(View.GONE);
            } else {
                mGuestView.setRequestChairmanBtnVisibility(View.VISIBLE);
            }
            // The raise button follows the live SDK state; the lower button is left to
            // handleSelfHandsStatusChanged, which onCreateView calls right after this method.
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().isHandsUp()) {
                mGuestView.setHandsUpBtnVisibility(View.GONE);
            } else {
                mGuestView.setHandsUpBtnVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches between the raise and lower buttons; a chairman is skipped because the role handler
     * already hid both.
     */
    private void handleSelfHandsStatusChanged(boolean isHandsUp) {
        if (mGuestView == null) {
            return;
        }
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
            return;
        }
        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isHandsUp);
        if (isHandsUp) {
            mGuestView.setHandsUpBtnVisibility(View.GONE);
            mGuestView.setHandsDownBtnVisibility(View.VISIBLE);
        } else {
            mGuestView.setHandsUpBtnVisibility(View.VISIBLE);
            mGuestView.setHandsDownBtnVisibility(View.GONE);
        }
    }

    /**
     * Maps the SDK list to view models and pushes them to the view; a null list is ignored.
     */
    private void processAllAttendee(List<HwmParticipantInfo> dataList) {
        if (mGuestView != null && dataList != null) {
            List<ParticipantModel> participantList = new ParticipantModelMapper().transform(dataList);
            HCLog.i(TAG, " EVVOVEX_E_EVT_ATTENDEE_LIST_UPDATE_IND: "
                         + (participantList.size() < 20 ? participantList.toString() : participantList.size()));
            if (mGuestView != null) {
                mGuestView.updateParticipant(participantList);
            }
        }
    }

    /**
     * Speaker updates reach the view only when the configured conference type is WEBINAR.
     */
    private void handleSpeakersListNotify(List<HwmSpeakerInfo> speakerList) {
        if (ConfUIConfig.getInstance().getConfType() != ConfType.WEBINAR) {
            return;
        }
        if (mGuestView != null) {
            mGuestView.updateParticipantSpeaker(speakerList);
        }

    }

    /**
     * Builds the judge on first use with interval 1000 and asks it whether this click came too
     * soon after the last one.
     */
    private boolean isFastClick() {
        if (fastClickJudge == null) {
            fastClickJudge = new FastClickJudge();
            fastClickJudge.setInterval(1000);
        }
        return fastClickJudge.isFastClick();
    }
}
