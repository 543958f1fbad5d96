/*
 * Shows conference participants as RecyclerView rows, one per ParticipantModel in the adapter's
 * own items list. Each bind draws the avatar, name, device icon, external tag and description,
 * then either the in-conference icons (hand, language, camera, mic) or a single calling or hung-up
 * icon, and finally shortens text if the row is wider than its parent. updateParticipant replaces
 * the whole list, while updateSpeakerState changes speaking flags in place and refreshes only the
 * rows that changed. Conference-wide facts such as the organisation id, call presence and video
 * mode are read from the HWMConf singleton on every bind. The parent captured in
 * onCreateViewHolder is reused by every later bind for width checks.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmbiz.login.model.ConfClientType;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.Language;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {

    private static final String TAG = "participantAdapter";

    private List<ParticipantModel> items = new ArrayList<>();

    private Listener mListener;

    /**
     * Minimum gap in milliseconds between two accepted row clicks.
     */
    private int delaySecond = 1000;
    /**
     * Time of the last accepted click, starting at 0 so the first click always passes; rejected
     * clicks leave it unchanged.
     */
    private long preTime;
    // 会议列表容器
    private ViewGroup parent;

    public ParticipantAdapter(@NonNull Listener listener) {
        mListener = listener;
    }

    @Override
    public ParticipantAdapter.ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hwmconf_participant_item, parent, false);
        ParticipantViewHolder participantViewHolder = new ParticipantViewHolder(view);

        // The position is read at click time rather than captured at creation, because a recycled
        // holder can show a different row later.
        participantViewHolder.itemView.setOnClickListener(view1 -> {
            int pos = participantViewHolder.getAdapterPosition();
            if ((pos != RecyclerView.NO_POSITION)) {
                ParticipantModel info = items.get(pos);
                long currentTime = System.currentTimeMillis();
                // 防止快速点击
                boolean ret = (currentTime - preTime) > delaySecond;
                if (mListener != null && ret) {
                    mListener.onItemClicked(info);
                    preTime = currentTime;
                }
            }
        });
        // Kept so setItemLayout can compare each row's natural width with the list container's
        // current width.
        this.parent = parent;
        return participantViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantAdapter.ParticipantViewHolder holder, int i) {
        // The calls below run in this order so every view a recycled holder may have changed
        // earlier is set again, and setItemLayout runs last to measure the final texts.
        ParticipantModel model = items.get(i);
        if (model == null) {
            return;
        }
        // 头像，这是常态需要显示
        setHeadPortrait(holder, model);
        // 名字或者号码，这是常态需要显示
        setName(holder, model);
        // 终端类型图标
        setNumber(holder, model);
        // 外部成员标记
        setExternal(holder, model);
        // 描述，这是常态需要显示
        setDescription(holder, model);

        // 与会中显示状态图标，否则显示与会状态（呼叫中、未接入）
        if (model.getConfState() == 0) {
            holder.inConfIcons.setVisibility(View.VISIBLE);
            holder.participantStatus.setVisibility(View.GONE);
            // 画举手,麦克风和摄像头状况
            setHandsUpStatus(holder, model);
            // 同声传译语言
            setLanguageStatus(holder, model);
            // 摄像头
            setCameraStatus(holder, model);
            // 麦克风，包括静音和发言
            setMicStatus(holder, model);
        } else { // 非与会状态
            holder.inConfIcons.setVisibility(View.GONE);
            holder.participantStatus.setVisibility(View.VISIBLE);
            setParticipantStatus(holder, model);
        }
        // 判断整体长度，优先缩短显示编号或者名字
        setItemLayout(holder);
    }

    /**
     * The language icon is shown only for a confirmed interpreter; an unknown channel code falls
     * back to a generic icon, and every other case hides it.
     */
    private void setLanguageStatus(ParticipantAdapter.ParticipantViewHolder holder, ParticipantModel model) {
        if (model.isInterpreter() && model.isHasConfirm()) {
            Language language = Language.findLanguageByCode(model.getSpeakChannel());
            int icon = language != null ? language.getParticipantListImage() : R.drawable.hwmconf_custom_attendee_list;
            holder.stateImgLanguage.setVisibility(View.VISIBLE);
            holder.stateImgLanguage.setImageResource(icon);
        } else {
            holder.stateImgLanguage.setVisibility(View.GONE);
        }
    }

    // 头像，这是常态需要显示
    private void setHeadPortrait(ParticipantAdapter.ParticipantViewHolder holder, ParticipantModel model) {

        if (holder == null || model == null) {
            return;
        }
        // The generic circle avatar built from pinyin and name is set first, and is replaced below
        // only for the room case.
        int clientDeviceType = model.getClientDeviceType();
        holder.avatarImg.setImageDrawable(new CircleHeaderDefaultDrawable(
            Utils.getApp(), model.getPinin(),
                model.getDisplayName()));
        String displayName = TextUtils.isEmpty(model.getDisplayName())?model.getNumber():model.getDisplayName();
        // 区分电话和会议室
        if ((ConfClientType.valueOf(clientDeviceType) == ConfClientType.CONF_CLIENT_TYPE_OTHERS)
            && (!model.getNumber().startsWith("+99") && !model.getNumber().equals(displayName))) {
            // 显示后台接口返回的number
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(model.getNumber());
            // 会议室需要显示头像
            holder.avatarImg.setImageDrawable(Utils.getApp().getDrawable(confHeaderDrawable(model.getNumber())));

        } else {
            // 不显示后台接口返回的number
            holder.number.setVisibility(View.GONE);
        }
    }

    // 名字或者号码，这是常态需要显示
    private void setName(ParticipantAdapter.ParticipantViewHolder holder, ParticipantModel model) {
        // An empty display name falls back to the number, matching the rule setHeadPortrait uses
        // to decide whether the number view is a duplicate.
        String displayName = TextUtils.isEmpty(model.getDisplayName())?model.getNumber():model.getDisplayName();
        holder.displayName.setText(displayName);

        // 表情处理
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);

        // 显示ME标签
        holder.meLabel.setVisibility(model.isSelf() ? View.VISIBLE : View.GONE);

        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(holder.displayName);
    }

    // 终端类型图标
    private void setNumber(ParticipantAdapter.ParticipantViewHolder holder, ParticipantModel model) {
        // 终端类型
        HCLog.i(TAG, "clientDeviceType: " + model.getClientDeviceType());
        // Type 1 gets the phone icon and type 2 the iPad icon; any other value hides the view.
        int clientDeviceType = model.getClientDeviceType();
        int visibility = View.VISIBLE;
        int deviveType = 0;
        if (clientDeviceType == 1) {
            deviveType = R.drawable.hwmconf_participant_phone;  // 手机图标
        } else if (model.getClientDeviceType() == 2) {
            deviveType = R.drawable.hwmconf_ipad;   // iPad图标
        } else {
            visibility = View.GONE;
        }
        holder.deviceType.setVisibility(visibility);
        // A resource of 0 clears the background, so a recycled holder does not keep an icon from a
        // previous participant.
        holder.deviceType.setBackgroundResource(deviveType);
    }


    // 外部成员标记
    private void setExternal(ParticipantAdapter.ParticipantViewHolder holder, ParticipantModel model) {
        // No conference info hides the tag, an empty conference organisation marks every
        // participant as external, and otherwise only participants whose organisation id differs
        // from the conference's are tagged.
        int visibility = View.VISIBLE;

        ConfInfo confInfo = HWMConf.getInstance()
                .getConfSdkApi().getConfApi().getConfInfo();
        if (confInfo != null) {
            String conForId = confInfo.getConfOrgId();
            if (StringUtil.isEmpty(conForId)) {
                visibility = View.VISIBLE;
            } else {
                visibility = conForId.equals(model.getOrgId()) ? View.GONE : View.VISIBLE;
            }
        } else {
            visibility = View.GONE;
        }

        holder.external.setVisibility(visibility);
    }

    // 描述，这是常态需要显示
    private void setDescription(ParticipantAdapter.ParticipantViewHolder holder, ParticipantModel model) {
        // 未接入显示红色，否则显示灰色
        int textColor = (model.getConfState() == 3)
            ? Utils.getApp().getResources().getColor(R.color.hwmconf_red)
            : Utils.getApp().getResources().getColor(R.color.hwmconf_color_normal_three);

        // Joined participants get up to four parts joined with "|", inserted only between two
        // non-empty parts; a chairman who is sharing but not an interpreter gives
        // "chairman|sharing", while sharing alone gives "sharing" with no separator.
        String description = "";
        if (model.getConfState() == 3) {  // 与会人员未接入
            description = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_not_in_conf);
        } else if (model.getConfState() == 1) {
            description = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_calling);
        } else if (model.getConfState() == 0) {
            String desChairman = model.isChairMan()
                    ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman) : "";
            String interpretDesc = model.isInterpreter() && model.isHasConfirm() ?
                    Utils.getApp().getString(R.string.hwmconf_interpreter) : "";
            desChairman = desChairman + (StringUtil.isNotEmpty(desChairman)
                    && StringUtil.isNotEmpty(interpretDesc) ? "|" : "") + interpretDesc;
            String desShare = model.getIsShare() ?
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_is_sharing) : "";
            desChairman = desChairman + (StringUtil.isNotEmpty(desChairman)
                    && StringUtil.isNotEmpty(desShare)  ? "|" : "") + desShare;
            // 显示广播状态
            String desBroadcast = model.isBroadcast()
                    ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_is_broadcast_fixed) : "";
            description = desChairman + (StringUtil.isNotEmpty(desChairman) && StringUtil.isNotEmpty(desBroadcast)
                    ? "|" : "") + desBroadcast;
        }
        // 描述非空才显示
        holder.description.setVisibility(StringUtil.isEmpty(description) ? View.GONE : View.VISIBLE);
        holder.description.setTextColor(textColor);
        holder.description.setText(description);
    }

    // 举手状态
    private void setHandsUpStatus(ParticipantViewHolder holder, ParticipantModel participantModel) {
        int imgHandsUpVisibility = View.GONE;
        if (participantModel.isHandup()) {
            // 举手时显示举手图标
            imgHandsUpVisibility = View.VISIBLE;
        }
        holder.stateImgHandsUp.setVisibility(imgHandsUpVisibility);
    }

    // 摄像头,通话中或者语音会议不显示
    private void setCameraStatus(ParticipantViewHolder holder, ParticipantModel participantModel) {
        int imgCameraVisibility = View.GONE;

        // The camera icon is hidden while a call exists or when the conference is not a video
        // conference; camera states other than 0 and 1 also leave it hidden.
        boolean isCallExist = HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist();
        if (!isCallExist && HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()) {
            if (participantModel.getCameraState() == 0) {
                // 摄像头关闭显示关闭图标
                imgCameraVisibility = View.VISIBLE;
                holder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_camera_off);
                holder.stateImgCamera.setContentDescription("camera off");
            } else if (participantModel.getCameraState() == 1) {
                // 摄像头打开显示图标
                imgCameraVisibility = View.VISIBLE;
                holder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_camera_on);
                holder.stateImgCamera.setContentDescription("camera on");
            }
        }
        holder.stateImgCamera.setVisibility(imgCameraVisibility);
    }

    // 麦克风，静音和发言
    private void setMicStatus(ParticipantViewHolder holder, ParticipantModel participantModel) {
        // 静音/取消静音状态显示
        if (participantModel.isMute()) {
            // 静音需要始终显示
            holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_mute);
            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("mute");
        } else {
            // 取消静音时，发言中显示发言动画，否则显示未静音图标
            int imgMicVisibility = View.VISIBLE;
            if (participantModel.isSpeaking()) {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }
            holder.stateImgMic.setVisibility(imgMicVisibility);
            holder.stateImgMic.setContentDescription("unMute");
        }

        // 播放动画
        Drawable drawable = holder.stateImgMic.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }

    /**
     * Runs only when confState is not 0, picking the hung-up icon for 3 and the calling icon for
     * 1.
     */
    private void setParticipantStatus(ParticipantViewHolder holder, ParticipantModel participantModel) {
        if (participantModel.getConfState() == 3) { //状态为未接入，显示与会状态图标
            holder.participantStatus.setImageResource(R.drawable.hwmconf_participant_state_hangup);
            holder.participantStatus.setContentDescription("hangup");
        } else if (participantModel.getConfState() == 1) { //状态为呼叫中，显示与会状态图标
            holder.participantStatus.setImageResource(R.drawable.hwmconf_participant_state_calling);
            holder.participantStatus.setContentDescription("calling");
        } else {
            holder.participantStatus.setVisibility(View.GONE);
        }
    }

    // 判断整体长度，优先缩短显示编号或者名字
    private void setItemLayout(ParticipantAdapter.ParticipantViewHolder holder) {
        // 测量布局大小
        holder.itemView.measure(0, 0);
        // measure(0, 0) is an unspecified measure spec, so itemWith is the row's natural width,
        // not its laid-out width.
        int maxWith = parent.getWidth();
        int itemWith = holder.itemView.getMeasuredWidth();
        if (itemWith > maxWith) {
            HCLog.i(TAG, "calc width: " + maxWith + ", " + itemWith);
            // The overflow is removed from the first field that can absorb it alone: a visible
            // number first, then the name, otherwise both are cut to half their remaining combined
            // width. Example: parent 1000 and item 1200 give diff 200; a 300-wide number is cut to
            // 100, or if the number cannot absorb it, a 150 number and 150 name are each cut to
            // (300 - 200) / 2 = 50.
            int diff = itemWith - maxWith;
            if (holder.number.getVisibility() == View.VISIBLE && holder.number.getMeasuredWidth() > diff) {
                updateText(holder.number, holder.number.getMeasuredWidth() - diff);
            } else if (holder.displayName.getMeasuredWidth() > diff) {
                updateText(holder.displayName, holder.displayName.getMeasuredWidth() - diff);
            } else {
                diff = (holder.number.getMeasuredWidth() + holder.displayName.getMeasuredWidth() - diff) / 2;
                updateText(holder.number, diff);
                updateText(holder.displayName, diff);
            }
        }
    }

    /**
     * Measures the current text with the view's own paint and ellipsize mode, and replaces it with
     * a version that fits within newWidth pixels.
     */
    private void updateText(TextView tv, int newWidth) {
        CharSequence newStr = TextUtils.ellipsize(tv.getText(), tv.getPaint(),
                newWidth, tv.getEllipsize());
        tv.setText(newStr);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 更新参会人列表
     *
     * @param updateItems 数据
     */
    public void updateParticipant(List<ParticipantModel> updateItems) {
        // A null list is ignored and the current rows stay; otherwise the rows are copied into the
        // adapter's own list, so later changes to the caller's list do not reach it.
        if (updateItems == null) {
            return;
        }
        items.clear();
        items.addAll(updateItems);
        notifyDataSetChanged();
    }

    /**
     * 更新正在讲话的人，在participant状态中保存，每次更新participant状态时使用
     *
     * @param data 数据
     */
    public void updateSpeakerState(List<HwmSpeakerInfo> data) {
        // Only whether a user id is present matters, so a duplicate id simply overwrites the
        // earlier entry; a null or empty list leaves the map empty, which turns every speaking
        // flag off.
        Map<Object, HwmSpeakerInfo> map = new HashMap<>();
        if (data != null && !data.isEmpty()) {
            for (HwmSpeakerInfo speakerInfo : data) {
                map.put(speakerInfo.getUserId(), speakerInfo);
            }
        }
        // Flags are flipped directly on the stored models, and only rows whose flag changed are
        // refreshed, so the whole list is not rebound for each speaker update.
        for (int i = 0; i < items.size(); i++) {
            ParticipantModel participantModel = items.get(i);
            if (participantModel == null) {
                continue;
            }
            // 之前在讲话
            if (participantModel.isSpeaking()) {
                // map中没有，说明状态更新不在讲话中
                if (!map.containsKey(participantModel.getUserId())) {
                    participantModel.setSpeaking(false); // 更新状态为不在讲话中
                    notifyItemChanged(i); // 通知更新
                }
            } else { // 之前不在讲话
                // map中有，说明状态更新在讲话
                if (map.containsKey(participantModel.getUserId())) {
                    participantModel.setSpeaking(true); // 更新状态为在讲话
                    notifyItemChanged(i); // 通知更新
                }
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it are not
     * announced to the RecyclerView.
     */
    public List<ParticipantModel> getList() {
        return items;
    }


    public interface Listener {
        /**
         * 与会人列表点击事件
         *
         * @param participantModel 点击对象
         */
        void onItemClicked(ParticipantModel participantModel);
    }

    /**
     * Looks up every row view once when the holder is created, so binds only set values and do not
     * search the view tree.
     */
    static class ParticipantViewHolder extends RecyclerView.ViewHolder {

        // 编号
        TextView number;

        // 头像
        ImageView avatarImg;

        // 名字
        TextView displayName;

        // 描述
        TextView description;

        // 与会人员状态图标
        LinearLayout inConfIcons;

        // 举手图标
        ImageView stateImgHandsUp;

        // 多语言图标
        ImageView stateImgLanguage;

        // 摄像头图标
        ImageView stateImgCamera;

        // 麦克风图标
        ImageView stateImgMic;

        // 与会人员状态
        ImageView participantStatus;

        // 设备类型图标
        ImageView deviceType;

        // 外部成员标记
        TextView external;

        // me标签
        TextView meLabel;

        ParticipantViewHolder(View view) {
            super(view);
            number = (TextView) view.findViewById(R.id.participant_number);
            avatarImg = (ImageView) view.findViewById(R.id.participant_avatar);
            displayName = (TextView) view.findViewById(R.id.participant_displayname);
            description = (TextView) view.findViewById(R.id.participant_description);
            inConfIcons = (LinearLayout) view.findViewById(R.id.participant_state_in_conf);
            stateImgHandsUp = (ImageView) view.findViewById(R.id.participant_state_img_handsup);
            stateImgLanguage = (ImageView) view.findViewById(R.id.participant_state_img_language);
            stateImgCamera = (ImageView) view.findViewById(R.id.participant_state_img_camera);
            stateImgMic = (ImageView) view.findViewById(R.id.participant_state_img_mic);
            participantStatus = (ImageView) view.findViewById(R.id.participant_status);
            deviceType = (ImageView) view.findViewById(R.id.participant_device);
            external = (TextView) view.findViewById(R.id.participant_external);
            meLabel = (TextView) view.findViewById(R.id.participant_me);
        }
    }

    // 会议室头像
    private int confHeaderDrawable(String number) {
        // The remainder picks one of four header colours; a negative remainder, possible with
        // Java's %, falls to default and gives green.
        int mod = StringUtil.getUnicode(number) % 4;
        switch (mod) {
            case 0:
                return R.drawable.hwmconf_participant_header_yellow;
            case 1:
                return R.drawable.hwmconf_participant_header_blue;
            case 2:
                return R.drawable.hwmconf_participant_header_purple;
            default:
                return R.drawable.hwmconf_participant_header_green;
        }
    }
}
