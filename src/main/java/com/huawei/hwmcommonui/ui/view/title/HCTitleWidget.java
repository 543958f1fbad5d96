/*
 * Builds a reusable title bar. createView inflates the layout, keeps its child views in fields,
 * and sends clicks on the left button, the right button and the two mini-program buttons to a
 * TitleWidgetClickListener. Every other method changes those stored views afterwards, so
 * createView must run first and return a view. If a method is called before that, or after
 * createView returned null for a null context, it reaches null fields. The class keeps no state of
 * its own beyond the views and the context.
 */
package com.huawei.hwmcommonui.ui.view.title;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

public class HCTitleWidget {

    private static final String TAG = HCTitleWidget.class.getSimpleName();

    private LinearLayout titleLayout;

    private RelativeLayout searchLayout;

    private TextView titleText;

    private RelativeLayout leftBtnLayout;

    private ImageView leftImage;

    private RelativeLayout rightImgLayout;

    private ImageView rightImg;

    private TextView rightText;

    private LinearLayout smartProgramLayout;

    private Context mContext;

    /**
     * Returns null without touching any field when context is null. The listener is not checked
     * here; it is only called when a button is clicked.
     */
    public View createView(Context context, TitleWidgetClickListener titleWidgetClickListener) {
        if (context == null) {
            return null;
        }

        HCLog.i(TAG, "createView");
        mContext = context;
        LayoutInflater factory = (LayoutInflater)mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the layout_ attributes on its root are not
        // applied here; the caller attaches the returned view to a container.
        View view = factory.inflate(R.layout.hwmconf_widget_titlebar_common_layout, null);
        titleLayout = (LinearLayout)view.findViewById(R.id.title_layout);
        searchLayout = (RelativeLayout)view.findViewById(R.id.layout_search);
        titleText = (TextView)view.findViewById(R.id.title_text);
        leftBtnLayout = (RelativeLayout)view.findViewById(R.id.title_bar_left);
        leftImage = (ImageView)view.findViewById(R.id.title_left_icon);

        // The right button's click area is kept only as a local; the click is taken on the outer
        // title_bar_right, while showRightBtnResId toggles only the inner image layout.
        RelativeLayout rightBtnLayout = (RelativeLayout)view.findViewById(R.id.title_bar_right);
        rightImgLayout = (RelativeLayout)view.findViewById(R.id.title_right_icon_layout);
        rightImg = (ImageView)view.findViewById(R.id.title_right_icon);
        rightText = (TextView)view.findViewById(R.id.title_right_text);

        smartProgramLayout = view.findViewById(R.id.smart_program_layout);
        RelativeLayout smartProgramLeftLayout
            = (RelativeLayout)view.findViewById(R.id.smart_program_left_layout);
        RelativeLayout smartProgramRightLayout
            = (RelativeLayout)view.findViewById(R.id.smart_program_right_layout);

        leftBtnLayout.setOnClickListener(v -> titleWidgetClickListener.onLeftBtnClick());
        rightBtnLayout.setOnClickListener(v -> titleWidgetClickListener.onRightBtnClick());
        // The mini-program right button reports the same onRightBtnClick as the regular right
        // button, so the listener cannot tell them apart. The mini-program left button is the only
        // source of onMenuBtnClick.
        smartProgramRightLayout.setOnClickListener(v -> titleWidgetClickListener.onRightBtnClick());
        smartProgramLeftLayout.setOnClickListener(v -> titleWidgetClickListener.onMenuBtnClick());
        return view;
    }

    /**
     * The search bar and the title text exclude each other: showing one hides the other with GONE,
     * so the space goes to the visible one.
     */
    public void showSearchBar(boolean isShow) {
        searchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        titleText.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    public void setLayoutColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setRightTitleColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTitleColor(ColorStateList color) {
        rightText.setTextColor(color);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * A zero or negative resource id hides the whole left button area, including its click target.
     * Any positive id shows the area with that image, for example setLeftBtnResId(0) hides it.
     */
    public void setLeftBtnResId(int imgResId) {
        if (imgResId <= 0) {
            leftBtnLayout.setVisibility(View.GONE);
            return;
        }
        leftBtnLayout.setVisibility(View.VISIBLE);
        leftImage.setImageResource(imgResId);
    }

    /**
     * Same rule as the left button, but only the image layout is hidden; the surrounding click
     * area title_bar_right stays visible and clickable.
     */
    public void showRightBtnResId(int imgResId) {
        if (imgResId <= 0) {
            rightImgLayout.setVisibility(View.GONE);
            return;
        }
        rightImg.setImageResource(imgResId);
        rightImgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Text that StringUtil.isEmpty reports as empty hides the label instead of showing it blank.
     */
    public void showRightTextStr(String text) {
        if (StringUtil.isEmpty(text)) {
            rightText.setVisibility(View.GONE);
            return;
        }
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void showSmartProgramBtn(boolean isShow) {
        smartProgramLayout.setVisibility(
            isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The title is always centred, and its layout params are replaced with MATCH_PARENT in both
     * directions. With bond true it gets a 50 dp margin on each side, converted by
     * DensityUtil.dp2px (150 px at a density of 3). With bond false the margins are zero.
     */
    public void showTitleLocation(boolean bond) {
        titleText.setGravity(Gravity.CENTER);
        if (bond) {
            LinearLayout.LayoutParams titleTextLayoutParams;
            titleTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleTextLayoutParams.setMargins(DensityUtil.dp2px(50), 0, DensityUtil.dp2px(50), 0);
            titleText.setLayoutParams(titleTextLayoutParams);
        } else {
            LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleTextLayoutParams.setMargins(0, 0, 0, 0);
            titleText.setLayoutParams(titleTextLayoutParams);
        }
    }

    /**
     * Callbacks run from the click listeners that createView installs, once per click.
     */
    public interface TitleWidgetClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onMenuBtnClick();
    }
}
