/*
 * A RecyclerView adapter that shows meeting audience members as rows with an avatar, a name, an
 * optional number, a device icon, a raised-hand marker and a microphone state. updateAudienceList
 * replaces the whole list and redraws every row. updateSpeakerState matches speaker reports to
 * rows by user id and redraws only the rows whose speaking flag changed. onCreateViewHolder stores
 * the parent view, and each bind reads that parent's width to shorten row text that would overflow
 * it. Tapping a row passes that row's model to the Listener.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmbiz.login.model.ConfClientType;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> {

    /**
     * The adapter owns this list, and getList hands out the same instance, so callers who change
     * it directly must also notify the adapter.
     */
    private List<ParticipantModel> items = new ArrayList<>();
    private Listener mListener;
    /**
     * Overwritten each time a holder is created; setItemLayout uses its width as the space a row
     * may fill.
     */
    private ViewGroup parent;

    static class AudienceViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView displayName;
        TextView number;
        ImageView stateImgHandsUp;
        ImageView stateImgMic;
        ImageView deviceType;
        AudienceViewHolder(View v) {
            super(v);
            avatarImg = v.findViewById(R.id.audience_avatar);
            displayName = v.findViewById(R.id.audience_displayname);
            number = v.findViewById(R.id.audience_number);
            stateImgHandsUp = v.findViewById(R.id.audience_state_img_handsup);
            stateImgMic = v.findViewById(R.id.audience_state_img_mic);
            deviceType = v.findViewById(R.id.audience_device);
        }
    }


    public AudienceAdapter(Listener listener) {
        mListener = listener;
    }

    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_audience_item, parent,
            false);
        final AudienceViewHolder viewHolder = new AudienceViewHolder(view);
        viewHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The position is read at click time rather than captured at creation, because
                // holders are reused; NO_POSITION means the row is being removed or the data is
                // changing, so the click is dropped.
                final int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    ParticipantModel item = items.get(pos);
                    if (mListener != null) {
                        mListener.onItemClicked(item);
                    }
                }
            }
        });
        this.parent = parent;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position) {
        // Ignores positions outside the list, such as a bind that arrives after the list shrank.
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        ParticipantModel model = items.get(position);
        if (model == null) {
            return;
        }
        setHeadPortrait(holder, model);
        setName(holder, model);
        setNumber(holder, model);
        setHandsUpStatus(holder, model);
        setMicStatus(holder, model);
        setItemLayout(holder);
    }

    private void setHeadPortrait(AudienceViewHolder holder, ParticipantModel model) {
        if (holder == null || model == null) {
            return;
        }
        int deviceType = model.getClientDeviceType();
        // The default avatar, built from the model's getPinin value and display name, is set first
        // so a reused holder never keeps an earlier row's image.
        CircleHeaderDefaultDrawable circleHeaderDefaultDrawable = new CircleHeaderDefaultDrawable(Utils.getApp(), model.getPinin(),
                model.getDisplayName());
        holder.avatarImg.setImageDrawable(circleHeaderDefaultDrawable);
        // Only OTHERS-type clients whose number does not start with "+99" show their number, with
        // an avatar whose colour is picked from that number. Every other row hides the number.
        if ((ConfClientType.valueOf(deviceType) == ConfClientType.CONF_CLIENT_TYPE_OTHERS)
                && !model.getNumber().startsWith("+99")) {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(model.getNumber());
            holder.avatarImg.setImageDrawable(Utils.getApp().getDrawable(confHeaderDrawable(model.getNumber())));
        } else {
            holder.number.setVisibility(View.GONE);
        }
    }

    private void setName(AudienceViewHolder holder, ParticipantModel model) {
        // An empty or null display name falls back to the number.
        String displayName = TextUtils.isEmpty(model.getDisplayName()) ? model.getNumber() : model.getDisplayName();
        holder.displayName.setText(displayName);
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);
        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(holder.displayName);
    }

    private void setNumber(AudienceViewHolder holder, ParticipantModel model) {
        // Client type 1 gets the phone icon and type 2 the tablet icon. Any other type hides the
        // view and passes resource 0, which clears the background left by an earlier row.
        int deviceType = 0;
        int visibility = View.GONE;
        if (model.getClientDeviceType() == 1) {
            deviceType = R.drawable.hwmconf_participant_phone;
            visibility = View.VISIBLE;
        } else if (model.getClientDeviceType() == 2) {
            deviceType = R.drawable.hwmconf_ipad;
            visibility = View.VISIBLE;
        }
        holder.deviceType.setVisibility(visibility);
        holder.deviceType.setBackgroundResource(deviceType);
    }

    private void setHandsUpStatus(AudienceViewHolder holder, ParticipantModel model) {
        if (model.isHandup()) {
            holder.stateImgHandsUp.setVisibility(View.VISIBLE);
        } else {
            holder.stateImgHandsUp.setVisibility(View.GONE);
        }
    }

    private void setMicStatus(AudienceViewHolder holder, ParticipantModel model) {
        // Participants who are not allowed to speak show no microphone at all, whatever their mute
        // state.
        if (!model.isAllowSpeak()) {
            holder.stateImgMic.setVisibility(View.GONE);
            return;
        }

        // Muted beats speaking: the speaking icon is chosen only for unmuted participants. The
        // content description gives accessibility services a text label for the icon.
        if (model.isMute()) {
            holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_mute);
            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("mute");
        } else {
            if (model.isSpeaking()) {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }

            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("unMute");
        }

        // Whichever icon was set is started if it is an AnimationDrawable, since such a drawable
        // stays on its first frame until start is called.
        Drawable micDrawable = holder.stateImgMic.getDrawable();
        if (micDrawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) micDrawable;
            ad.start();
        }
    }

    // Shrinks the number and/or name text so the item fits the parent's width.
    private void setItemLayout(AudienceViewHolder holder) {
        // Measuring with UNSPECIFIED gives the row's natural width before any text is cut, along
        // with the measured widths of its children.
        holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int parentWidth = parent.getWidth();
        int measuredWidth = holder.itemView.getMeasuredWidth();
        // Example: the row measures 500 and the parent is 400, so excess is 100. A visible number
        // 150 wide is cut to 50. If the number is hidden or not wider than 100, a name wider than
        // 100 is cut instead. Otherwise, with number 80 and name 90, each is cut to (80 + 90 -
        // 100) / 2 = 35.
        if (measuredWidth > parentWidth) {
            int excess = measuredWidth - parentWidth;
            if (holder.number.getVisibility() == View.VISIBLE && holder.number.getMeasuredWidth() > excess) {
                updateText(holder.number, holder.number.getMeasuredWidth() - excess);
            } else {
                if (holder.displayName.getMeasuredWidth() > excess) {
                    updateText(holder.displayName, holder.displayName.getMeasuredWidth() - excess);
                } else {
                    int itemLayoutWidth =
                            (holder.number.getMeasuredWidth() + holder.displayName.getMeasuredWidth() - excess) / 2;
                    updateText(holder.number, itemLayoutWidth);
                    updateText(holder.displayName, itemLayoutWidth);
                }
            }
        }
    }

    private void updateText(TextView textView, int width) {
        // Trims the current text to the given pixel width using the view's paint and ellipsize
        // mode. A non-positive width can leave little or no text.
        textView.setText(TextUtils.ellipsize(textView.getText(), textView.getPaint(), width, textView.getEllipsize()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears all rows. Elements
     * are copied into the owned list, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void updateAudienceList(List<ParticipantModel> list) {
        if (list == null) {
            return;
        }
        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }

    public void updateSpeakerState(List<HwmSpeakerInfo> speakerInfoList) {
        // Only key membership is used; if two reports share a user id, the later one replaces the
        // earlier in the map, which changes nothing here.
        Map<Object, HwmSpeakerInfo> map = new HashMap<>();
        if (speakerInfoList != null && !speakerInfoList.isEmpty()) {
            for (HwmSpeakerInfo entry : speakerInfoList) {
                map.put(entry.getUserId(), entry);
            }
        }
        // Each row's speaking flag is set to whether its user id is in the map, and only changed
        // rows are redrawn. A null or empty report therefore turns off every row that was
        // speaking.
        for (int i = 0; i < items.size(); i++) {
            ParticipantModel item = items.get(i);
            if (item != null) {
                if (item.isSpeaking()) {
                    if (!map.containsKey(item.getUserId())) {
                        item.setSpeaking(false);
                        notifyItemChanged(i);
                    }
                } else {
                    if (map.containsKey(item.getUserId())) {
                        item.setSpeaking(true);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public List<ParticipantModel> getList() {
        return items;
    }

    private int confHeaderDrawable(String number) {
        // The same number always maps to the same one of four colours. Remainders 0, 1 and 2
        // select yellow, blue and purple, and any other value falls through to green.
        int num = StringUtil.getUnicode(number) % 4;
        if (num == 0) {
            return R.drawable.hwmconf_participant_header_yellow;
        } else if (num == 1) {
            return R.drawable.hwmconf_participant_header_blue;
        } else if (num == 2) {
            return R.drawable.hwmconf_participant_header_purple;
        }
        return R.drawable.hwmconf_participant_header_green;
    }

    /**
     * Receives the model of a tapped row; a null listener simply ignores taps.
     */
    public interface Listener {
        void onItemClicked(ParticipantModel item);
    }
}
