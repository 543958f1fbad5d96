/*
 * Shows a meeting's participant panel: a strip for up to two current speakers, a RecyclerView list
 * of participants and a bottom toolbar built from the participant menu strategy. init inflates the
 * layout, wires the list and its adapter and fills the toolbar; later calls to updateSpeaker and
 * updateParticipant refresh the strip, the online count in the title and the adapter's data. Taps
 * on views that use this as their click listener go through the UiHook aspect's around advice
 * before handleClick routes them by view id to the registered Listener, or for custom toolbar
 * items to the global menu listener. ActualHelper supplies the title and the "more" menu, whose
 * entries click through ConfParticipant$1.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.ParticipantAdapter;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public class ConfParticipant extends FrameLayout implements View.OnClickListener,
        ParticipantAdapter.Listener {
    /**
     * Static description of onClick's execution, filled once by the static initializer and reused
     * for each click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Package-private so ConfParticipant$1 can compare navigation menu ids against them; the
     * visibility setters pass the same ids to componentHelper.
     */
    static final int MENU_SHARE_ID = R.id.hwmconf_participant_download_link_share;

    static final int MENU_ADD_ID = R.id.hwmconf_participant_participants_add;

    static final String TAG = ConfParticipant.class.getSimpleName();

    static {
        initJoinPoints();
    }

    /**
     * Package-private so ConfParticipant$1 can read it; while it is null every click handler
     * returns without doing anything.
     */
    Listener mListener;

    private LinearLayout mSpeakerArea;

    /**
     * Created by a field initializer, which runs after the FrameLayout super constructor and
     * before init, so it exists by the time any public method is called.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    /**
     * Number of participants whose conf state is 0 in the last list passed to updateParticipant;
     * ActualHelper.getTitle formats it into the title.
     */
    private int onLineCount = 0;

    private RecyclerView mParticipantRecyclerView;

    private RelativeLayout mNoSpeakerArea;

    private LinearLayout mHasSpeakerArea;

    private LinearLayout mSpeakerOneArea;

    private TextView mSpeakerOneName;

    private LinearLayout mSpeakerTwoArea;

    private TextView mSpeakerTwoName;
    private LinearLayout mHasSpeakerList;

    private LinearLayout mBottomArea;

    private View mParticipantOperArea;

    private ParticipantAdapter mParticipantAdapter;

    /**
     * One listener shared by every entry that ActualHelper.getMenuList creates.
     */
    private NavigationMenu.MenuClickListener menuClickListener = new ConfParticipant$1(this);

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfParticipant.java", ConfParticipant.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfParticipant", "android.view.View", "v", "", "void"), 254);
    }

    public ConfParticipant(Context context) {
        super(context);
        init(context);
    }

    public ConfParticipant(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfParticipant(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfParticipant(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ParticipantAdapter getListAdapter() {
        return mParticipantAdapter;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added by hand, so the layout becomes a child
        // of this FrameLayout and the findViewById calls below search it.
        View view = inflater.inflate(R.layout.hwmconf_participant_layout, this, false);
        addView(view);
        mParticipantRecyclerView = findViewById(R.id.conf_participant_list);
        if (mParticipantRecyclerView != null) {
            // A tap on the list itself goes through onClick; its id matches no branch in
            // handleClick, so it reaches the custom branch, which acts only if the view's tag is
            // an IConfMenu.
            mParticipantRecyclerView.setOnClickListener(this);
        }

        CustomLayoutManager customLayoutManager = new CustomLayoutManager(getContext());
        customLayoutManager.setSpeedRatio(0.5);

        if (mParticipantRecyclerView != null) {
            mParticipantRecyclerView.setLayoutManager(customLayoutManager);
            mParticipantRecyclerView.setHasFixedSize(true);
            if (mParticipantRecyclerView.getItemAnimator() != null) {
                // Zero change and move durations, together with change animations turned off
                // below, make rows updated in place redraw without the default crossfade or
                // movement.
                mParticipantRecyclerView.getItemAnimator().setChangeDuration(0);
                mParticipantRecyclerView.getItemAnimator().setMoveDuration(0);
            }
            if (mParticipantRecyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) mParticipantRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        // The adapter gets this as its listener, so row taps arrive at onItemClicked and are
        // forwarded to mListener.
        mParticipantAdapter = new ParticipantAdapter(this);
        if (mParticipantRecyclerView != null) {
            mParticipantRecyclerView.setAdapter(mParticipantAdapter);
        }
        mSpeakerArea = findViewById(R.id.conf_participant_spokesman);
        mNoSpeakerArea = findViewById(R.id.conf_participant_no_spokesman);
        mHasSpeakerArea = findViewById(R.id.conf_participant_has_spokesman);
        mHasSpeakerList = findViewById(R.id.conf_participant_spokesman_list);
        //第一个发言人
        mSpeakerOneArea = findViewById(R.id.spokesman_one);
        mSpeakerOneName = findViewById(R.id.spokesman_one_name);
        //第二个发言人
        mSpeakerTwoArea = findViewById(R.id.spokesman_two);
        mSpeakerTwoName = findViewById(R.id.spokesman_two_name);
        mParticipantOperArea = findViewById(R.id.conf_participant_oper_area);
        //默认为无发言人
        mNoSpeakerArea.setVisibility(VISIBLE);
        // The panel starts in the no-speaker state until updateSpeaker is called with a non-empty
        // list.
        mHasSpeakerArea.setVisibility(GONE);
        mBottomArea = findViewById(R.id.conf_participant_bottom_area);
        List<IConfMenu> bottomMenuList = ConfUI.getParticipantMenuStrategy().buildParticipantToolbarMenuItems();
        // A null or empty toolbar list hides the bottom area, clears its padding and ends init
        // here.
        if (bottomMenuList == null || bottomMenuList.size() == 0) {
            mBottomArea.setVisibility(GONE);
            mBottomArea.setPadding(0, 0, 0, 0);
            return;
        }

        mBottomArea.setVisibility(VISIBLE);
        // Clears whatever the layout placed inside the area so only the strategy's items are
        // shown.
        mBottomArea.removeAllViews();
        // 16 dp of top and bottom padding, converted to pixels for the device's screen density.
        mBottomArea.setPadding(0, (int) LayoutUtil.convertDpToPixel(getContext(), 16),
                0, (int) LayoutUtil.convertDpToPixel(getContext(), 16));
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }

        for(IConfMenu menu : bottomMenuList) {
            // Inflated with no parent, so the layout params given to addView below decide its
            // size.
            TextView textView = (TextView) layoutInflater.inflate(R.layout.hwmconf_participant_toolbar_menu, null);
            textView.setText(menu.getTextRes());
            // The view id is set to the menu id, so clicks are routed by handleClick. The
            // tag carries the IConfMenu that custom items are sent with.
            textView.setId(menu.getId());
            textView.setOnClickListener(this);
            textView.setTag(menu);

            // Width 0 with weight 1 splits the row evenly: three items each get a third of the
            // width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            mBottomArea.addView(textView, layoutParams);
        }
    }

    public void setBottomAreaVisibility(int visibility) {
        if (mBottomArea != null) {
            mBottomArea.setVisibility(visibility);
        }
    }

    public void setShareBtnVisibility(int visibility) {
        // Share and add are addressed by menu id through componentHelper rather than by a view
        // found in this layout.
        componentHelper.setMenuVisiable(MENU_SHARE_ID, visibility);
    }

    public void setAddAttendeesBtnVisibility(int visibility) {
        componentHelper.setMenuVisiable(MENU_ADD_ID, visibility);
    }

    public void setSpeakerAreaVisibility(int visibility) {
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(visibility);
        }
    }

    public void setHandUpBtnVisibility(int visibility) {
        // Looked up on each call instead of being cached; if the layout has no such view the call
        // does nothing.
        View handUpBtn = findViewById(R.id.hwmconf_participant_bottom_hands_up);
        if (handUpBtn != null) {
            handUpBtn.setVisibility(visibility);
        }
    }

    public void setHandsDownBtnVisibility(int visibility) {
        View handUpBtn = findViewById(R.id.hwmconf_participant_bottom_hands_down);
        if (handUpBtn != null) {
            handUpBtn.setVisibility(visibility);
        }
    }

    public void setRequestChairmanBtnVisibility(int visibility) {
        View requestChairmanBtn = findViewById(R.id.hwmconf_participant_apply_chair);
        if (requestChairmanBtn != null) {
            requestChairmanBtn.setVisibility(visibility);
        }
    }

    public void setAllMuteBtnVisibility(int visibility) {
        View allMuteLayout = findViewById(R.id.hwmconf_participant_mute_all);
        if (allMuteLayout != null) {
            allMuteLayout.setVisibility(visibility);
        }
    }

    public void setParticipantOperAreaVisibility(int visibility) {
        if (mParticipantOperArea != null) {
            mParticipantOperArea.setVisibility(visibility);
        }
    }

    public void setCancelMuteBtnVisibility(int visibility) {
        View cancelAllMuteLayout = findViewById(R.id.hwmconf_participant_unmute_all);
        if (cancelAllMuteLayout != null) {
            cancelAllMuteLayout.setVisibility(visibility);
        }
    }

    public void setMoreBtnVisibility(int visibility) {
        View moreLayout = findViewById(R.id.hwmconf_participant_more_btn);
        if (moreLayout != null) {
            moreLayout.setVisibility(visibility);
        }
    }

    public void updateSpeaker(List<HwmSpeakerInfo> signersList) {
        // A null or empty list shows the no-speaker area; otherwise only the first two entries are
        // shown, so a list of three speakers displays the first two names.
        if (signersList == null || signersList.size() == 0) {
            mNoSpeakerArea.setVisibility(View.VISIBLE);
            mHasSpeakerArea.setVisibility(View.GONE);
        } else {
            mNoSpeakerArea.setVisibility(View.GONE);
            mHasSpeakerArea.setVisibility(View.VISIBLE);
            mSpeakerOneArea.setVisibility(View.VISIBLE);
            mSpeakerOneName.setText(signersList.get(0).getName());
            // ellipsizeEmoji is given the same name just set, so the shown text is trimmed without
            // splitting an emoji.
            TextViewUtil.ellipsizeEmoji(mSpeakerOneName, signersList.get(0).getName());
            if (signersList.size() > 1) {
                mSpeakerTwoArea.setVisibility(View.VISIBLE);
                mHasSpeakerList.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // The divider between the two slots is switched on only when both are filled.
                mHasSpeakerList.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hwmconf_participant_oper_divider));
                mSpeakerTwoName.setText(signersList.get(1).getName());
                TextViewUtil.ellipsizeEmoji(mSpeakerTwoName, signersList.get(1).getName());
            } else {
                //设置占位
                mSpeakerTwoArea.setVisibility(View.INVISIBLE);
                // The second slot is set INVISIBLE rather than GONE above so it keeps its space
                // and the first slot does not move; its divider is turned off and its name cleared
                // so an earlier second speaker does not remain.
                mHasSpeakerList.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                mSpeakerTwoName.setText("");
            }
        }
    }

    /**
     * Runs when the UiHook advice proceeds. With no Listener set nothing happens, custom items
     * included. Ids that match no branch fall to the custom-menu branch, which acts only when the
     * view's tag is an IConfMenu, as set on the toolbar items in init.
     */
    static final void handleClick(ConfParticipant participant, View view, JoinPoint joinPoint) {
        int i = view.getId();
        if (participant.mListener == null) {
            return;
        }
        if (i == R.id.hwmconf_participant_mute_all) { //全体静音
            participant.mListener.onClickAllMute();
        } else if (i == R.id.hwmconf_participant_unmute_all) { //取消全体静音
            participant.mListener.onClickCancelAllMute();
        } else if (i == R.id.hwmconf_participant_bottom_hands_up) { //举手
            participant.mListener.onClickHandsUp();
        } else if (i == R.id.hwmconf_participant_more_btn) { //更多
            participant.mListener.onClickBottomMore(view);
        } else if (i == R.id.hwmconf_participant_apply_chair) { //申请主席权限
            participant.mListener.onClickRequestChairman();
        } else if (i == R.id.hwmconf_participant_bottom_hands_down) { //放下
            participant.mListener.onClickHandsDown();
        } else {
            // The conference info is fetched again on each click and handed to the custom listener
            // together with the tapped item.
            ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null && view.getTag() != null && view.getTag() instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) view.getTag(), confInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook uiHook = UiHook.aspectOf();
            // The closure is given this, the view and the join point in that order; OnClickClosure
            // reads them back by the same positions.
            Object[] state = {this, v, joinPoint};
            // The closure is given this, the view and the join point in that order;
            // OnClickClosure reads them back by the same positions.
            uiHook.aroundJoinClickPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable from the advice unchanged, checked ones included,
            // without onClick having to declare it.
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public void onItemClicked(ParticipantModel model) {
        if (mListener != null) {
            mListener.onParticipantItemClick(model);
        }
    }

    /**
     * 更新参会人列表
     */
    public void updateParticipant(List<ParticipantModel> data) {
        // Reset before counting so repeated calls don't accumulate: states 0, 1 and 0 give a count
        // of 2. The loop reads data directly, so it must not be null.
        onLineCount = 0;
        for (ParticipantModel model : data) {
            if (model.getConfState() == 0) {
                onLineCount ++;
            }
        }
        // The title is refreshed with the new count before the adapter receives the list.
        componentHelper.updateTitle();
        if (mParticipantAdapter != null) {
            mParticipantAdapter.updateParticipant(data);
        }
    }

    /**
     * 获取当前的参会人列表
     *
     * @return 当前的参会人列表
     */
    public List<ParticipantModel> getCurrentParticipantList() {
        if (mParticipantAdapter != null) {
            return mParticipantAdapter.getList();
        } else {
            return null;
        }
    }

    public void returnContactsData(Intent data) {
        // Forwards a contact selection result to the add-attendees handler held by the ConfUI
        // instance.
        ConfUI.getInstance().getAddAttendees().dealContactSelect(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every activity result to the add-attendees handler without checking the request
        // code here.
        ConfUI.getInstance().getAddAttendees().onActivityResult(requestCode, resultCode, data);
    }

    class ActualHelper extends ComponentHelper {

        public ActualHelper(View parent) {
            super(parent);
        }

        @Override
        public String getTitle() {
            // The format string is filled with the online count computed by updateParticipant.
            return String.format(getResources().getString(com.huawei.cloudlink.permission.R.string.hwmconf_participant_num_only_online), onLineCount);
        }

        @Override
        public List<NavigationMenu> getMenuList() {
            List<NavigationMenu> menuList = new ArrayList<>();
            // The more menu stays empty when no conf menu handle is registered, even if the
            // strategy has items; otherwise each IConfMenu becomes an entry with its id and image
            // that clicks through menuClickListener.
            if (ConfUI.getConfMenuHandle() != null) {
                List<IConfMenu> tempMenuItem = ConfUI.getParticipantMenuStrategy().buildParticipantMoreMenuItems();
                if (tempMenuItem != null && tempMenuItem.size() > 0) {
                    for (IConfMenu menu : tempMenuItem) {
                        NavigationMenu newMenu = new NavigationMenu(menu.getId(), menu.getImage(), menuClickListener);
                        // Keeps the IConfMenu with its navigation entry so the item can be found
                        // again from the entry.
                        newMenu.setTag(menu);
                        menuList.add(newMenu);
                    }
                }
            }
            return menuList;
        }
    }

    /**
     * Callbacks for the panel's buttons and rows; none is called while no Listener is set.
     */
    public interface Listener {
        /**
         * 点击全体静音
         */
        void onClickAllMute();

        /**
         * 点击取消全体静音
         */
        void onClickCancelAllMute();

        /**
         * 点击申请（转交）主席
         */
        void onClickRequestChairman();

        /**
         * 点击举手
         */
        void onClickHandsUp();
    
        /**
         * 点击放下
         */
        void onClickHandsDown();
        
        void onClickAddAttendeesBtn(View view);

        void onClickShareBtn(View view);

        void onParticipantItemClick(ParticipantModel item);

        /**
         * 底部更多按钮点击事件
         */
        void onClickBottomMore(View view);
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Rethrows the given Throwable unchecked; the declared return type lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // Reads the owner, view and join point by position, matching the array built in
            // onClick.
            ConfParticipant.handleClick((ConfParticipant) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
