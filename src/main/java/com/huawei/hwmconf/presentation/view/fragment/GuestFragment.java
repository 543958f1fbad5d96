/*
 * Shows a conference's participant list with a bottom toolbar, acting as the passive view for a
 * GuestPresenter. onCreate builds the presenter, and onCreateView inflates the layout once, wiring
 * a RecyclerView to a ParticipantAdapter and filling the toolbar with one button per menu item
 * from ConfUI's participant menu strategy. Toolbar, list-row and custom-menu clicks go to the
 * presenter or to ConfUI's global menu listener. The presenter calls back through the GuestView
 * methods to refresh the list and online count, toggle toolbar buttons and open toasts, dialogs
 * and popups, most of which post their work to the main thread through ConfMsgHandler. onDestroy
 * releases the presenter and clears it, after which clicks are ignored.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.ParticipantAdapter;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.presenter.GuestPresenter;
import com.huawei.hwmconf.presentation.view.GuestView;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

/**
 * Implements GuestView for the presenter's callbacks, View.OnClickListener for the toolbar buttons
 * and the list, and ParticipantAdapter.Listener for taps on list rows.
 */
public class GuestFragment extends Fragment implements GuestView, View.OnClickListener, ParticipantAdapter.Listener {
    private static final String TAG = GuestFragment.class.getSimpleName();

    /**
     * Cached root view; onCreateView inflates only while this is null, so a recreated view reuses
     * the same tree and setup runs once per fragment instance.
     */
    private View mParentView;

    //参会人管理区
    private View mParticipantOperArea;

    //参会人展示区
    private RecyclerView mParticipantRecyclerView;

    //底部操作区域
    private LinearLayout mBottomArea;

    /**
     * Builder of the edit dialog currently open; each show method dismisses and replaces it, so
     * this fragment tracks at most one edit dialog at a time.
     */
    private EditDialogBuilder mEditDialogBuilder;

    private ParticipantAdapter mParticipantAdapter;

    /**
     * Null before onCreate and after onDestroy; every caller checks for null first.
     */
    private GuestPresenter mGuestPresenter;

    public GuestFragment() {
        HCLog.i(TAG, " new GuestFragment ");
    }

    public static GuestFragment newInstance() {
        GuestFragment guestFragment = new GuestFragment();
        HCLog.i(TAG, " newInstance GuestFragment " + guestFragment);
        return guestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);

        // Must run before the presenter's onCreate below, because this is where the presenter is
        // created.
        setPresenter();

        if (null != mGuestPresenter) {
            mGuestPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);

        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_guest_layout, container, false);

            mParticipantRecyclerView = (RecyclerView) mParentView.findViewById(R.id.conf_participant_list);
            if (null != mParticipantRecyclerView) {
                mParticipantRecyclerView.setOnClickListener(this);
            }

            CustomLayoutManager customLayoutManager = new CustomLayoutManager(this.getActivity());
            customLayoutManager.setSpeedRatio(0.5);

            if (null != mParticipantRecyclerView) {
                mParticipantRecyclerView.setLayoutManager(customLayoutManager);
                // Tells RecyclerView that adapter changes never resize the list view itself, so
                // updates skip relayout of the container.
                mParticipantRecyclerView.setHasFixedSize(true);
                //取消刷新动画
                if (mParticipantRecyclerView.getItemAnimator() != null) {
                    mParticipantRecyclerView.getItemAnimator().setChangeDuration(0);
                    mParticipantRecyclerView.getItemAnimator().setMoveDuration(0);
                }
                // The cast requires the animator to be a SimpleItemAnimator, which RecyclerView's
                // default animator is; turning off change animations makes updated rows redraw in
                // place instead of cross-fading.
                if (mParticipantRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) mParticipantRecyclerView.getItemAnimator()).setSupportsChangeAnimations(
                        false);
                }
            }

            // The adapter receives this fragment as its listener, so row taps come back through
            // onItemClicked.
            mParticipantAdapter = new ParticipantAdapter(this);
            if (null != mParticipantRecyclerView) {
                mParticipantRecyclerView.setAdapter(mParticipantAdapter);
            }

            mParticipantOperArea = mParentView.findViewById(R.id.conf_participant_oper_area);

            mBottomArea = mParentView.findViewById(R.id.conf_participant_bottom_area);
            List<IConfMenu> menuList = ConfUI.getParticipantMenuStrategy().buildParticipantToolbarMenuItems();
            // With a null or empty menu list the bar is hidden and its padding zeroed, so it takes
            // no space in the layout.
            if (menuList == null || menuList.size() == 0) {
                mBottomArea.setVisibility(View.GONE);
                mBottomArea.setPadding(0, 0, 0, 0);
            } else {
                mBottomArea.setVisibility(View.VISIBLE);
                // Clears any earlier buttons before rebuilding, so running this again would not
                // duplicate them; the bar gets 16dp converted to pixels as top and bottom padding.
                mBottomArea.removeAllViews();
                mBottomArea.setPadding(0, (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 16), 0,
                    (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 16));
                for (IConfMenu menu : menuList) {
                    // Inflated with a null parent, so the layout params of the XML root are
                    // dropped, which is why explicit LayoutParams are passed to addView below.
                    TextView menuTextView = (TextView) inflater.inflate(R.layout.hwmconf_participant_toolbar_menu,
                        null);
                    menuTextView.setText(menu.getTextRes());
                    // The menu id lets onClick match the built-in buttons and lets the visibility
                    // setters find them; the tag keeps the menu object for the custom-menu branch
                    // of onClick.
                    menuTextView.setId(menu.getId());
                    menuTextView.setOnClickListener(this);
                    menuTextView.setTag(menu);
                    // Zero width with weight 1 shares the row equally; for example three menus
                    // each get a third of the bar's width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    mBottomArea.addView(menuTextView, layoutParams);
                }
            }

            // Reached only on the first inflation, so the presenter is told about view creation
            // once per fragment.
            if (null != mGuestPresenter) {
                mGuestPresenter.onCreateView();
            }
        }
        return mParentView;
    }

    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
        mGuestPresenter = new GuestPresenter(this);
    }


    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();

        if (null != mGuestPresenter) {
            mGuestPresenter.onDestroy();
            // Clearing the reference turns later onClick and onItemClicked calls into no-ops.
            mGuestPresenter = null;
        }
    }

    @Override
    public void updateParticipant(final List<ParticipantModel> participantModels) {
        // Counts participants whose conf state is 0 and puts the count into the host's title; for
        // states [0, 1, 0] the title shows 2. The title changes only when hosted in a
        // ParticipantActivity, while the adapter is updated in any host.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            int onlineCount = 0;
            for (ParticipantModel participantModel : participantModels) {
                if (participantModel.getConfState() == 0) {
                    onlineCount++;
                }
            }
            if (getActivity() instanceof ParticipantActivity) {
                ((ParticipantActivity) getActivity()).setNavigationBarTitle(
                    String.format(getResources().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_participant_num_only_online), onlineCount));
            }

            if (mParticipantAdapter != null) {
                mParticipantAdapter.updateParticipant(participantModels);
            }

        });

    }

    @Override
    public void setHandsUpBtnVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // Each visibility setter looks its button up by id inside the bottom bar; if the menu
            // strategy did not add that button, findViewById returns null and the call does
            // nothing.
            TextView handupTextView = mBottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_up);
            if (handupTextView != null) {
                handupTextView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setHandsDownBtnVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            TextView handdownTextView = mBottomArea != null
                ? mBottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_down) : null;
            if (handdownTextView != null) {
                handdownTextView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setRequestChairmanBtnVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            TextView applyChairTextView = mBottomArea != null
                ? mBottomArea.findViewById(R.id.hwmconf_participant_apply_chair) : null;
            if (applyChairTextView != null) {
                applyChairTextView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setAllMuteBtnVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            TextView allMuteTextView = mBottomArea != null
                ? mBottomArea.findViewById(R.id.hwmconf_participant_mute_all) : null;
            if (allMuteTextView != null) {
                allMuteTextView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setParticipantOperAreaVisibility(final int visibility) {
        // Unlike the neighbouring setters this one does not post to the main thread, so callers
        // must already be on it.
        if (mParticipantOperArea != null) {
            mParticipantOperArea.setVisibility(visibility);
        }
    }

    @Override
    public void setBottomAreaVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                mBottomArea.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setCancelMuteBtnVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            TextView cancelMuteTextView = mBottomArea != null
                ? mBottomArea.findViewById(R.id.hwmconf_participant_unmute_all) : null;
            if (cancelMuteTextView != null) {
                cancelMuteTextView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setMoreBtnVisibility(final int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            TextView moreTextView = mBottomArea != null
                ? mBottomArea.findViewById(R.id.hwmconf_participant_more_btn) : null;
            if (moreTextView != null) {
                moreTextView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void showToast(String msg, int duration, int gravity) {
        // Uses the application context, so the toast can be shown even when the fragment is not
        // attached to an activity.
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
            .setmText(msg)
            .setSingleLine(false)
            .setTruncateAt(null)
            .setMaxTextWidth(0)
            .setmDuration(duration)
            .setmGravity(gravity)
            .showToast();
    }

    @Override
    public void showCheckboxDialog(String title, String message, boolean isShow,
            ButtonParams.OnDialogButtonClick listener) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // Skipped silently when the fragment has no activity, since the dialog is built
            // against it.
            if (null != getActivity()) {
                ConfUI.getInstance();
                ConfUI.getiBaseDailogHandle()
                    .showCheckBoxDialog(title, null, message, -1, isShow, null, listener, getActivity());
            }
        });
    }


    @Override
    public void showMorePopupWindow(View view, List<PopWindowItem> itemList, PopupWindowItemCallBack callBack) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                HCLog.w(TAG, " showMorePopupWindow getActivity is null ");
                return;
            }

            // The rotation value selects the branch; values 1 and 3 take the else branch.
            int degress = LayoutUtil.getCurrDispalyRotation(getActivity());
            PopupWindowBuilder builder = new PopupWindowBuilder(getActivity());
            builder.setItemList(itemList);
            int width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_238);
            builder.setmWidth(width);
            int xOffset1 = 0;
            int xOffset2 = 0;
            builder.setmGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            builder.setOutsideCancel(true);
            builder.setPopupWindowItemCallBack(callBack);
            // Both branches compute the same two offsets and anchor the popup with xOffset1; they
            // differ only in which offset is stored as the landscape and which as the portrait
            // offset. Each offset is 18dp in pixels minus a sixth of a screen side, for example 54
            // - 1080 / 6 = -126 for a 1080-pixel width when 18dp is 54 pixels.
            if (degress != 1 && degress != 3) {
                xOffset1 = DensityUtil.dp2px(18) - LayoutUtil.getScreenWidth(Utils.getApp()) / 6;
                xOffset2 = DensityUtil.dp2px(18) - LayoutUtil.getScreenHeight(Utils.getApp()) / 6;
                builder.setXLandOff(xOffset2);
                builder.setXPortOff(xOffset1);
                builder.showAsDropDown(view, xOffset1, 0, Gravity.TOP | Gravity.END);
            } else {
                xOffset1 = DensityUtil.dp2px(18) - LayoutUtil.getScreenWidth(Utils.getApp()) / 6;
                xOffset2 = DensityUtil.dp2px(18) - LayoutUtil.getScreenHeight(Utils.getApp()) / 6;
                builder.setXLandOff(xOffset1);
                builder.setXPortOff(xOffset2);
                builder.showAsDropDown(view, xOffset1, 0, Gravity.TOP | Gravity.END);
            }
        });
    }

    @Override
    public void showPwdEditDialog(String title, String noticeTxt, ButtonParams.OnDialogButtonClick listener) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                HCLog.w(TAG, " showPwdEditDialog getActivity is null s");
                return;
            }

            // Dismisses any dialog already open before building the new one, so only one edit
            // dialog shows and the field never points at a stale builder.
            if (null != mEditDialogBuilder) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(getActivity());
            // Masks the input with a show/hide toggle and asks for screenshot protection; cancel
            // just dismisses, while confirm hands the dialog to the presenter's listener, and both
            // buttons carry fixed view ids.
            mEditDialogBuilder.setTitle(title)
                .setHint(noticeTxt)
                .setInputTypePassword()
                .setAntiScreenshot(true)
                .addAction(getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str), -1,
                    R.id.hwmconf_participant_apply_chair_cancel, (dialog, view, which) -> ((EditDialog) dialog).dismiss())
                .addAction(getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), -1,
                    R.id.hwmconf_participant_apply_chair_confirm, listener)
                .supportShowAndHideToggle(true)
                .show();
        });
    }

    @Override
    public void showEditDialog(String title, String noticeTxt, ButtonParams.OnDialogButtonClick listener) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                HCLog.w(TAG, " showPwdEditDialog getActivity is null s");
                return;
            }

            if (null != mEditDialogBuilder) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(getActivity());
            // Plain-text variant of the dialog above, without masking, screenshot protection or
            // button ids.
            mEditDialogBuilder.setTitle(title)
                .setHint(noticeTxt)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                    (dialog, view, which) -> ((EditDialog) dialog).dismiss())
                .addAction(getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                    listener)
                .show();

        });
    }

    @Override
    public void showBaseDialog(String title, String message, ButtonParams.OnDialogButtonClick listener) {
        // Delegates to the host activity and shows nothing if the host is not a ConfBaseActivity.
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showBaseDialog(title, message, listener);
        }
    }

    @Override
    public void leaveParticipantActivity(boolean finishFlag, String conferenceId) {
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).leaveParticipantActivity(finishFlag, conferenceId);
        }
    }

    @Override
    public void showParticipantBottomSheet(List<PopWindowItem> param, String headFloorTitle,
            PopupWindowItemCallBack callback) {
        // Opens only while the activity is alive and not finishing, as a full-size popup at the
        // bottom of the root view with a header title and a dimmed outside area.
        if (getActivity() != null && !getActivity().isFinishing()) {
            new PopupWindowBuilder(getActivity())
                .setItemList(param)
                .setPopupWindowItemCallBack(callback)
                .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true)
                .setHeadStr(headFloorTitle)
                .setHasRootLayout(true)
                .setOutsideDark(true)
                .showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick listener, boolean canShowSaveDisplayName) {
        ConfMsgHandler.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                if (null != mEditDialogBuilder) {
                    mEditDialogBuilder.dismiss();
                    mEditDialogBuilder = null;
                }

                mEditDialogBuilder = new EditDialogBuilder(getActivity());
                // Limits the nickname to 64 characters; the save-name checkbox is added,
                // pre-checked, only when the presenter allows it.
                mEditDialogBuilder.setTitle(
                        getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_title_fixed))
                    .setMaxLength(64)
                    .setHint(getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_hint_fixed))
                    .addAction(getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str), -1,
                        R.id.hwmconf_participant_item_rename_cancel,
                        (dialog, view, which) -> dialog.dismiss())
                    .addAction(getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), -1,
                        R.id.hwmconf_participant_item_rename_confirm, listener);

                if (canShowSaveDisplayName) {
                    mEditDialogBuilder.addCheckboxBelow(
                        getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_save), true);
                }
                mEditDialogBuilder.show();
            }
        });
    }

    @Override
    public void updateParticipantSpeaker(List<HwmSpeakerInfo> speakerModelList) {
        // Passes speaker updates to the adapter on the caller's thread without posting to the main
        // thread.
        if (mParticipantAdapter != null) {
            mParticipantAdapter.updateSpeakerState(speakerModelList);
        }
    }

    @Override
    public void onClick(View v) {
        // Built-in toolbar ids go to matching presenter actions; any other view is passed to
        // ConfUI's global menu listener only if its tag is an IConfMenu. The list itself is also
        // registered here, but its tag is not a menu, so a tap on it does nothing.
        int id = v.getId();
        if (mGuestPresenter == null) {
            return;
        }
        if (id == R.id.hwmconf_participant_mute_all) {
            mGuestPresenter.onClickAllMute();
        } else if (id == R.id.hwmconf_participant_unmute_all) {
            mGuestPresenter.onClickCancelAllMute();
        } else if (id == R.id.hwmconf_participant_bottom_hands_up) {
            mGuestPresenter.onClickHandsUp();
        } else if (id == R.id.hwmconf_participant_more_btn) {
            mGuestPresenter.onClickBottomMore(v);
        } else if (id == R.id.hwmconf_participant_apply_chair) {
            mGuestPresenter.onClickRequestChairman();
        } else if (id == R.id.hwmconf_participant_bottom_hands_down) {
            mGuestPresenter.onClickHandsDown();
        } else {
            // Fetches the current conference info on every unmatched click, before checking
            // whether a listener or menu tag exists.
            ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
            OnMenuItemClickListener clickListener = ConfUI.getOnMenuItemClickListener();
            if (clickListener != null && v.getTag() != null && v.getTag() instanceof IConfMenu) {
                clickListener.onCustomMenuItemClick((IConfMenu) v.getTag(), confInfo);
            }
        }
    }

    @Override
    public void onItemClicked(ParticipantModel participantModel) {
        // Row taps from the adapter go to the presenter, which decides what to show for that
        // participant.
        if (mGuestPresenter != null) {
            mGuestPresenter.onParticipantItemClick(participantModel);
        }
    }
}
