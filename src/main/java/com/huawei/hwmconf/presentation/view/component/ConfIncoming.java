/*
 * Shows an incoming-conference screen with a title, a description, accept and reject buttons and
 * an extra audio-only accept control, and reports taps to a single Listener. The view is inflated
 * and wired in init. setIncomingPage then fills the texts and stores the video flag, which later
 * decides the accept icon, the audio control's visibility and the flag passed back on accept.
 * getMainColor extracts up to two colours from the background drawable and turns them into the
 * gradient backgrounds of three child views.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.palette.graphics.Palette.Builder;
import androidx.palette.graphics.Palette.Swatch;

import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every child lookup is null-checked before use except the three background views, which the
 * palette callback uses directly.
 */
public class ConfIncoming extends FrameLayout implements View.OnClickListener {
    private TextView mTittle;
    private TextView mDesc;
    private View mAudioAccept;
    private ImageView mAcceptBtn;
    private ImageView mRejectBtn;
    private boolean mIsVideo;
    private TextView mAudioAcceptTxt;
    private ConfBottomBackgroundView mBottomBackgroundView;
    private ImageView mTransBackgroundOneView;
    private ImageView mTransBackgroundTwoView;

    private Listener mListener;
    private View mAudioAcceptLayout;

    /**
     * Receives the user's choice; onClickAccept carries whether the call should be joined with
     * video.
     */
    public interface Listener {
        void onClickReject();

        void onClickAccept(boolean isVideo);
    }

    /**
     * Each of the four constructors ends in init, so the inflated content is the same whichever
     * one the framework or code uses.
     */
    public ConfIncoming(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ConfIncoming(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfIncoming(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConfIncoming(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_incoming_layout, this, false));
        mBottomBackgroundView = findViewById(R.id.conf_bottom_background);
        mTransBackgroundOneView = findViewById(R.id.conf_transparent_background_one);
        mTransBackgroundTwoView = findViewById(R.id.conf_transparent_background_two);
        mTittle = findViewById(R.id.conf_incoming_title);
        mDesc = findViewById(R.id.conf_incoming_desc);
        getMainColor();
        // mIsVideo is still false during construction, so this layer is always made visible here;
        // setIncomingPage recomputes it.
        mAudioAcceptLayout = findViewById(R.id.transfer_layer);
        if (mAudioAcceptLayout != null) {
            if (!mIsVideo) { // audio conf
                mAudioAcceptLayout.setVisibility(VISIBLE);
            }
        }
        mAudioAccept = findViewById(R.id.conf_btn_call_access);
        if (mAudioAccept != null) {
            mAudioAccept.setOnClickListener(this);
        }

        mAcceptBtn = findViewById(R.id.conf_accept_btn);
        if (mAcceptBtn != null) {
            mAcceptBtn.setOnClickListener(this);
        }

        mRejectBtn = findViewById(R.id.conf_reject_btn);
        if (mRejectBtn != null) {
            mRejectBtn.setOnClickListener(this);
        }

        mAudioAcceptTxt = findViewById(R.id.conf_call_access);
    }

    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id, and a tap with no listener set is ignored.
        int id = v.getId();
        if (id == R.id.conf_reject_btn) {
            if (mListener != null) {
                mListener.onClickReject();
            }
        } else if (id == R.id.conf_accept_btn) {
            if (mListener != null) {
                mListener.onClickAccept(mIsVideo);
            }
        } else if (id == R.id.conf_btn_call_access) {
            if (mListener != null) {
                mListener.onClickAccept(false);
            }
        }
    }

    /**
     * 获取不同透明度颜色
     *
     * @param alpha:渐变颜色的透明度,有效值为0.0 - 1.0,超出范围时取边界值
     * @param rgb:渐变颜色的RGB值,如:0x217DED
     * @return 带透明度的颜色值
     */
    public int getColorWithAlpha(float alpha, int rgb) {
        // Example: alpha 0.5 with 0x217DED gives (int) 127.5 = 127, so the result is 0x7F217DED;
        // alpha 2.0 gives 510, which is clamped to 255.
        int newAlpha = (int) (alpha * 255.0f);
        newAlpha = Math.min(255, Math.max(0, newAlpha));
        // Masking the RGB to 24 bits keeps the addition from carrying into the alpha byte. 255 <<
        // 24 is a negative int but still the correct ARGB bit pattern.
        return (newAlpha << 24) + (rgb & 0x00ffffff);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private void setTitle(String title) {
        if (mTittle != null) {
            mTittle.setText(title);
            // The same title string is handed to the emoji-aware ellipsizing helper after it is
            // set.
            TextViewUtil.ellipsizeEmoji(mTittle, title);
        }
    }

    private void setDesc(String desc) {
        if (mDesc != null) {
            mDesc.setText(desc);
        }
    }

    private void setAudioAcceptTxt(boolean isSpeaker) {
        if (mAudioAcceptTxt != null) {
            mAudioAcceptTxt.setText(isSpeaker ? R.string.hwmconf_voice_answered : R.string.hwmconf_voice_answer_conf);
        }
    }

    private void setAcceptBtnImg() {
        if (mAcceptBtn != null) {
            mAcceptBtn.setImageResource(mIsVideo ? R.drawable.hwmconf_btn_call_accept : R.drawable.hwmconf_btn_audio_accept);
        }
    }

    private void setAudioAcceptBtnVisibility() {
        if (mAudioAcceptLayout != null) {
            mAudioAcceptLayout.setVisibility(mIsVideo ? VISIBLE : GONE);
        }
    }

    public void setIncomingPage(String tittle, String desc, boolean isVideo, boolean isSpeaker) {
        setTitle(tittle);
        setDesc(desc);
        setAudioAcceptTxt(isSpeaker);
        // The flag must be stored before the next two calls, because both read mIsVideo.
        this.mIsVideo = isVideo;
        setAcceptBtnImg();
        setAudioAcceptBtnVisibility();
    }

    @SuppressLint("ResourceType")
    public void getMainColor() {
        final Resources res = getResources();
        // If the drawable cannot be decoded, no gradients are applied and the layout keeps its
        // default backgrounds.
        Bitmap source = BitmapFactory.decodeResource(res, R.drawable.hwmconf_background);
        if (source == null) {
            return;
        }
        Builder builder = new Builder(source);
        builder.maximumColorCount(2);
        // With a listener, Palette generation runs in the background and the callback later
        // updates the views.
        builder.generate(palette -> {
            List<Swatch> swatchList = new ArrayList<>(palette.getSwatches());

            // The list is padded so that indexes 0 and 1 always exist. A single swatch is
            // duplicated. With no swatches, the dark-vibrant and dominant swatches are added, and
            // either may be null.
            if (swatchList.size() == 1) {
                swatchList.add(palette.getSwatches().get(0));
            } else if (palette.getSwatches().size() == 0) {
                swatchList.add(palette.getDarkVibrantSwatch());
                swatchList.add(palette.getDominantSwatch());
            }

            Swatch swatchOne = swatchList.get(0);
            Swatch swatchTwo = swatchList.get(1);
            // A null swatch falls back to a fixed colour resource, a different one for each slot.
            int colorOne =
                swatchOne == null ? getResources().getColor(R.color.hwmconf_black_50) : swatchOne.getRgb();
            int colorTwo =
                swatchTwo == null ? getResources().getColor(R.color.hwmconf_black_80) : swatchTwo.getRgb();

            mBottomBackgroundView.setGradient(colorTwo, colorOne, Utils.getApp());

            // The second colour fades from its own alpha to fully transparent, from bottom to top.
            int[] colorTwoBig = new int[]{colorTwo, getColorWithAlpha(0.0f, colorTwo)};
            GradientDrawable gradientDrawableTwoBig =
                new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorTwoBig);
            mTransBackgroundTwoView.setBackground(gradientDrawableTwoBig);

            // Passing 255f gives 255 × 255 = 65025, which the clamp cuts to 255, so the top stop
            // is fully opaque before fading to transparent downward.
            int[] colorOneBig = new int[]{getColorWithAlpha(255f, colorOne), getColorWithAlpha(0.0f, colorOne)};
            GradientDrawable gradientDrawableOneBig =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorOneBig);
            mTransBackgroundOneView.setBackground(gradientDrawableOneBig);
        });
    }
}
