/*
 * Shows the meeting's top status tips, a recording indicator and an interpreting indicator,
 * inflated into this LinearLayout. Callers switch each indicator on or off with the visibility
 * setters and choose the interpreting icon by resource id. After a configuration change the view
 * recomputes its top margin so the tips clear the status bar in portrait.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmmobileconfui.R;

public class ConfTips extends LinearLayout {
    private View recordingView;
    private View interpretingView;
    private ImageView interpretingImage;

    public ConfTips(Context context) {
        super(context);
        init(context);
    }

    public ConfTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot true, so the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_top_tips_layout, this, true);
        recordingView = findViewById(R.id.recording_tips_wrapper);
        interpretingView = findViewById(R.id.interpreting_tips_wrapper);
        interpretingImage = findViewById(R.id.interpreting_image);
    }

    /**
     * Requires the parent to give this view MarginLayoutParams, because the cast fails otherwise.
     * In landscape the top margin is 16dp; in portrait the status-bar height is added to the 16dp.
     * The start margin is kept, and the end and bottom margins are reset to 0.
     */
    private void updateMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int topMargin = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        } else {
            topMargin = LayoutUtil.getStatusBarHeight(Utils.getApp()) +
                    getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        params.setMargins(params.getMarginStart(), topMargin, 0, 0);
        setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This is the only caller of updateMargin, so until the first configuration change the
        // margin comes from the layout XML.
        updateMargin();
    }

    public void setRecordingViewVisibility(int visibility) {
        recordingView.setVisibility(visibility);
    }

    public void setInterpretingViewVisibility(int visibility) {
        interpretingView.setVisibility(visibility);
    }

    /**
     * Takes a drawable resource id, which is set on the interpreting icon as is.
     */
    public void setInterpretingImage(int interpretingTypeRes) {
        interpretingImage.setImageResource(interpretingTypeRes);
    }
}
