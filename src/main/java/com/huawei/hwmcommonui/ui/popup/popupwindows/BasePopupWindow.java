/*
 * Builds a list-style popup from text items and caller-supplied view groups, optionally framed by
 * a header row and a cancel row, and shows it either as a drop-down from an anchor or at a fixed
 * location. The constructor inflates the root layout, fills the item column and loads four
 * animations. showAsDropDown then measures the column, caps its height in landscape and starts an
 * orientation listener that moves the window whenever the display rotation changes. The
 * background, with or without an arrow, depends on whether the anchor leaves room below it for the
 * measured popup. At bottom gravity the popup slides in and out, and dismiss waits for the exit
 * animation before it really closes.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow {
    private static final String TAG = BasePopupWindow.class.getSimpleName();

    /**
     * Loaded once in initAnimation with fill-after set. The two Bg animations run on the dimmed
     * container and the other two run on the item column.
     */
    Animation showAnimation;
    Animation hideAnimation;
    Animation showBgAnimation;
    Animation hideBgAnimation;

    private View rootView;
    private RelativeLayout popupWindowBackground;
    private LinearLayout popupWindowItemLayout;

    private PopupWindowStyle mStyle;
    private PopupWindowItemCallBack popupWindowItemCallBack;
    private PopupWindowViewCallBack popupWindowViewCallBack;
    /**
     * Both flags default to true, so item clicks and taps around the column close the popup unless
     * a caller turns them off.
     */
    private boolean dismissOnItemClick = true;
    private boolean dismissOnBackgroundClick = true;

    private View titleView;
    private TextView titleViewTxt;
    private View cancelView;
    /**
     * Written only by showAtLocation and reset by the exit animation. BOTTOM turns on the slide
     * animations in showAnimation and dismiss, and any other value closes at once.
     */
    private int mGravity = Gravity.NO_GRAVITY;

    /**
     * The style is read right away for width and height, so it must not be null. Either list may
     * be null and is then treated as empty.
     */
    public BasePopupWindow(Context context, List<PopWindowItem> stringItemList, List<ViewGroup> viewList,
            final PopupWindowStyle style) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.mStyle = style;
        this.setWidth(mStyle.getmWidth());
        this.setHeight(mStyle.getmHeight());

        /* 设置PopupWindow的View */
        rootView = inflater.inflate(R.layout.hwmconf_popupwindow_view_layout, null, false);

        /* 设置SelectPicPopupWindow弹出窗体可点击 */
        rootView.setFocusable(true);

        popupWindowBackground = rootView.findViewById(R.id.popupwindow_container);
        // The container fills the window around the column, so a tap that misses every row lands
        // here.
        popupWindowBackground.setOnClickListener(view -> {
            if (dismissOnBackgroundClick) {
                dismiss();
            }
        });

        popupWindowItemLayout = (LinearLayout) rootView.findViewById(R.id.popupwindow_container_layout);

        // popOutShadow edits both the container and the column, so it must run after both are
        // found.
        if (style.isOutsideDark()) {
            popOutShadow(this);
        }

        //增加标题显示
        titleView = inflater.inflate(R.layout.hwmconf_popupwindow_header, popupWindowItemLayout, false);
        titleViewTxt = titleView.findViewById(R.id.popupwindow_title);
        titleView.setFocusable(false);
        titleView.setClickable(true);
        titleView.setBackgroundResource(mStyle.getTitleBgRes());

        //增加底部取消
        cancelView = inflater.inflate(R.layout.hwmconf_popupwindow_root, popupWindowItemLayout, false);
        cancelView.setOnClickListener(view -> dismiss());
        // This is only the initial column background. Any show of a popup that is not full width
        // replaces it through setShadowBackground.
        popupWindowItemLayout.setBackgroundResource(mStyle.isDefaultStyle() ? R.color.hwmconf_white : R.color.hwmconf_color_gray_333333);

        // Rows are added before setContentView, so the whole tree is complete when the window
        // takes it.
        initChildList(inflater, stringItemList, viewList, context);
        setContentView(rootView);

        initAnimation(context);
    }

    // 监听横屏操作
    private void setListener(Context context, View anchor, int xoff, int yoff) {
        // Each call creates and enables a new listener and then disables the one left by an
        // earlier show. Only the latest anchor and offsets are followed, and dismiss disables the
        // current listener.
        OrientationEventListener orientationEventListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat, so no rotation is read.
                if (orientation == -1) {
                    return;
                }
                // An Activity is needed to read the display rotation and to check that it is still
                // alive. Any other context is ignored.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    updatePopWin(activity, anchor, xoff, yoff);
                }
            }
        };
        orientationEventListener.enable();
        if (this.orientationEventListener != null) {
            this.orientationEventListener.disable();
        }
        this.orientationEventListener = orientationEventListener;
    }

    /**
     * curRotation starts at 0, which equals Surface.ROTATION_0, so readings in portrait do nothing
     * until the display has turned. calHeight writes maxHeight at each drop-down show.
     */
    private int curRotation = 0;
    private int xLandOff = 0;
    private int xPortOff = 0;
    private int maxHeight;
    private OrientationEventListener orientationEventListener;

    /**
     * The sensor reports often, and only a change of display rotation leads on to update.
     * curRotation is stored before the finishing check, so a dying activity is not retried for the
     * same rotation. For example, shown with xoff 20 after setXLandOff(100): turning to
     * ROTATION_90 moves the window to x 100, and back at ROTATION_0 with xPortOff 0 it returns to
     * x 20. yoff stays as given and the height is capped at maxHeight.
     */
    private void updatePopWin(Activity activity, View anchor, int xoff, int yoff) {
        int dispalyRotation = LayoutUtil.getCurrDispalyRotation(activity);
        if (curRotation == dispalyRotation) {
            return;
        }
        curRotation = dispalyRotation;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dispalyRotation == Surface.ROTATION_90 || dispalyRotation == Surface.ROTATION_270) {
            // 此处需要延迟设置popupview位置
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && activity.getWindow() != null) {
                updatePopWinLandscapeLessM(activity, anchor, xoff, yoff);
            } else if (xLandOff != 0) {
                update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
            } else {
                update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
            }
        } else {
            if (xPortOff != 0) {
                update(anchor, xPortOff, yoff, mStyle.getmWidth(), maxHeight);
            } else {
                update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
            }
        }
    }

    private void updatePopWinLandscapeLessM(Activity activity, View anchor, int xoff, int yoff) {
        // The activity can finish during the 100 ms wait, so its state is checked again before the
        // update.
        activity.getWindow().getDecorView().postDelayed(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            HCLog.i(TAG, " delay update popupwin ");
            if (xLandOff != 0) {
                update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
            } else {
                update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
            }
        }, 100);
    }

    /**
     * Adds one row per item, inflated from the style's item layout. The first row takes the
     * top-item background and every later row takes the normal one. A height of 0 keeps the
     * layout's own row height.
     */
    private void initChildItems(LayoutInflater inflater, List<PopWindowItem> items, int height, Context context) {
        for (int i = 0; i < items.size(); i++) {
            View menuItemView = inflater.inflate(mStyle.getItemRes(), popupWindowItemLayout, false);
            if (height != 0) {
                menuItemView.getLayoutParams().height = height;
            }

            if (i == 0) {
                menuItemView.setBackgroundResource(mStyle.getPopupWindowItemStyleTop().getItemBgRes());
            } else {
                menuItemView
                        .setBackgroundResource(mStyle.getPopupWindowItemStyle().getItemBgRes());
            }

            TextView textView = (TextView) menuItemView.findViewById(R.id.text);
            TextView textViewContext = (TextView) menuItemView.findViewById(R.id.text_context);
            ImageView imageView = (ImageView) menuItemView.findViewById(R.id.image);

            final PopWindowItem item = items.get(i);
            // Example: checked name "On", unchecked name "Off", isChecked true shows "On". If
            // either name is empty, itemName is shown instead.
            if (TextUtils.isEmpty(item.getItemCheckedName()) || TextUtils.isEmpty(item.getItemUnCheckedName())) {
                textView.setText(items.get(i).getItemName());
            } else {
                String itemShowName = item.isChecked() ? item.getItemCheckedName() : item.getItemUnCheckedName();
                textView.setText(itemShowName);
            }
            // getTextColor falls back to a default resource, so this call always receives a
            // resource id and never 0.
            textView.setTextColor(context.getResources().getColorStateList(item.getTextColor()));
            textView.setGravity(mStyle.getmGravity());

            // Only right-mark styles drive the check image from isChecked. Other styles leave it
            // as inflated.
            if (mStyle.isRightMark()) {
                imageView.setVisibility(items.get(i).isChecked() ? View.VISIBLE : View.GONE);
            }

            // Secondary text is shown only when it is not empty. Otherwise the view keeps its
            // inflated visibility.
            if (!TextUtils.isEmpty(items.get(i).getItemContextName())) {
                textViewContext.setText(items.get(i).getItemContextName());
                textViewContext.setVisibility(View.VISIBLE);
            }

            menuItemView.setEnabled(items.get(i).isEnable());
            // The item and its position are captured per row, so each click reports its own row
            // even though the listener outlives the loop.
            final int j = i;
            menuItemView.setOnClickListener(view -> {
                // dismiss runs before the callback. With BOTTOM gravity the exit animation is
                // still running while the callback executes.
                if (dismissOnItemClick) {
                    dismiss();
                }

                if (popupWindowItemCallBack != null) {
                    popupWindowItemCallBack.onItemClicked(item, j);
                }
            });

            popupWindowItemLayout.addView(menuItemView);
        }
    }

    /**
     * Caller views are added as they are, and each one gets the top-item background and is
     * enabled. The index passed to the callback counts from 0 within viewList alone, not across
     * the text rows.
     */
    private void initChildViews(LayoutInflater inflater, List<ViewGroup> viewList, int height, Context context) {
        for (int i = 0; i < viewList.size(); i++) {
            ViewGroup view = viewList.get(i);
            if (height != 0) {
                view.getLayoutParams().height = height;
            }
            view.setBackgroundResource(mStyle.getPopupWindowItemStyleTop().getItemBgRes());
            view.setEnabled(true);
            final int j = i;
            view.setOnClickListener(v -> {

                if (dismissOnItemClick) {
                    dismiss();
                }

                if (popupWindowViewCallBack != null) {
                    // The view's tag is cast to String, so a tag of any other type throws
                    // ClassCastException on click. A null tag is passed through.
                    popupWindowViewCallBack.onItemClicked((String) v.getTag(), j);
                }
            });

            popupWindowItemLayout.addView(view);
        }
    }

    private void initChildList(LayoutInflater inflater, List<PopWindowItem> stringItemList, List<ViewGroup> viewList,
            Context context) {
        //防止空指针异常加的判断
        if (stringItemList == null) {
            stringItemList = new ArrayList<>();
        }
        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        int height = 0;
        // Example: 4 items plus 2 views makes 6 rows, so each row is forced to 40 dp. With 5 or
        // fewer rows, height stays 0 and rows keep their layout height.
        if ((stringItemList.size() + viewList.size()) > 5) {
            height = DensityUtil.dp2px(40);
        }

        initChildItems(inflater, stringItemList, height, context);
        initChildViews(inflater, viewList, height, context);
        // The header is inserted at index 0 after all rows exist, so it sits above them. The
        // cancel row is appended last.
        if (popupWindowItemLayout != null) {
            if (mStyle.isHasHeadLayout()) {
                popupWindowItemLayout.addView(titleView, 0);
            }

            if (mStyle.isHasRootLayout()) {
                popupWindowItemLayout.addView(cancelView);
            }
        }
    }

    private void setShadowBackground(int resId) {
        if (popupWindowItemLayout != null) {
            popupWindowItemLayout.setBackgroundResource(resId);
        }
    }

    /**
     * Places the popup without recording mGravity, so no slide animation runs and dismiss closes
     * at once. When not full width, the arrow side comes from the style's position string, not
     * from measuring a parent.
     */
    public void popup4JS(View parent, int gravity, int x, int y) {
        // 设置SelectPicPopupWindow弹出窗体的显示位置
        popupWindowBackground.setGravity(gravity);

        if (mStyle.getmWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            super.showAtLocation(parent, gravity, x, y);
        } else {
            setShadowBackground4JS();
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    private void setShadowBackground4JS() {
        String tranglePosition = mStyle.getTranglePosition();
        if (TextUtils.isEmpty(tranglePosition)) {
            return;
        }
        // Only "bottomRight" picks the arrow-at-bottom background, and any other non-empty value
        // picks the arrow at the top. An empty value keeps the current background.
        if ("bottomRight".equals(tranglePosition)) {
            setShadowBackground(mStyle.getBackgroundResWithTrangleBottom());
        } else {
            setShadowBackground(mStyle.getBackgroundResWithTrangleTop());
        }
    }

    /**
     * Uses zero offsets and START|TOP gravity.
     */
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.START | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Full-width popups keep the background set in the constructor.
        boolean isFullScreen = mStyle.getmWidth() == ViewGroup.LayoutParams.MATCH_PARENT;
        if (!isFullScreen) {
            // The background is chosen before measuring, so the column is measured with the
            // drawable it will be shown with.
            setShadowBackground(anchor);
        }
        // UNSPECIFIED gives the column its natural height with every row included.
        popupWindowItemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // PopupWindow 自动适配屏幕
        int measuredHeight = popupWindowItemLayout.getMeasuredHeight();
        setHeight(calHeight(anchor, measuredHeight));
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The listener receives the same anchor and offsets, so rotation updates reapply them
        // together with any land or portrait x override.
        setListener(getRootView().getContext(), anchor, xoff, yoff);
        if (!isFullScreen) {
            setShadowBackground(anchor);
        }
    }

    /**
     * Example: with a display of 1080 by 2340, an anchor 120 high and 50 dp equal to 150 px,
     * maxHeight is 1080 - 120 - 150 = 810. A measured height of 1200 returns 810 in landscape and
     * 1200 in portrait, and maxHeight stays 810 for later rotation updates.
     */
    private int calHeight(View anchor, int measuredHeight) {
        Configuration configuration = getRootView().getResources().getConfiguration();
        int ori = configuration.orientation; //获取屏幕方向
        int height = DensityUtil.dp2px(50);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The shorter side is the screen height in landscape, whichever way the device is held
        // now.
        int heightPixels = Math.min(dm.widthPixels, dm.heightPixels);
        maxHeight = heightPixels - anchor.getHeight() - height;
        if (measuredHeight < maxHeight) {
            maxHeight = measuredHeight;
        }
        return ori == Configuration.ORIENTATION_LANDSCAPE ? maxHeight : measuredHeight;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mGravity = gravity;
        // 设置SelectPicPopupWindow弹出窗体的显示位置
        popupWindowBackground.setGravity(mGravity);
        showAnimation();

        if (mStyle.getmWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            super.showAtLocation(parent, gravity, x, y);
        } else {
            setShadowBackground(parent);
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void dismiss() {
        // At BOTTOM gravity the first call only starts the exit animation, and its end handler
        // resets mGravity and calls dismiss again. That second call takes the other branch,
        // disables the listener and closes the window.
        if (mGravity == Gravity.BOTTOM) {
            dismissAnimation();
        } else {
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }
            super.dismiss();
        }
    }


    /**
     * Package-private and called once by the constructor. Fill-after keeps each view at its end
     * position or alpha instead of snapping back.
     */
    void initAnimation(Context context) {
        //加载动画
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        //使控件固定显示在动画结束的位置
        showAnimation.setFillAfter(true);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);
        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);
        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    private void showAnimation() {
        if (mGravity == Gravity.BOTTOM) {
            popupWindowBackground.startAnimation(showBgAnimation);
            popupWindowItemLayout.startAnimation(showAnimation);
        }
    }

    //设置动画
    private void dismissAnimation() {
        popupWindowBackground.startAnimation(hideBgAnimation);
        popupWindowItemLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGravity = Gravity.NO_GRAVITY;
                BasePopupWindow.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stores the placement result in isTop on every call. Styles without an arrow always get the
     * plain background, and otherwise the arrow points toward the anchor.
     */
    private void setShadowBackground(View anchor) {
        isTop = calculatePopWindowShowTop(anchor, getContentView());
        if (!mStyle.isHasTrangle()) {
            setShadowBackground(mStyle.getBackgroundRes());
        } else if (isTop) {
            // PopupWindow摆放在控件顶部的效果
            setShadowBackground(mStyle.getBackgroundResWithTrangleBottom());
        } else {
            setShadowBackground(mStyle.getBackgroundResWithTrangleTop());
        }
    }

    private boolean isTop = false;

    public void setItemCallBack(PopupWindowItemCallBack popupWindowCallBack) {
        this.popupWindowItemCallBack = popupWindowCallBack;
    }

    public void setViewCallBack(PopupWindowViewCallBack popupWindowViewCallBack) {
        this.popupWindowViewCallBack = popupWindowViewCallBack;
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    public void setDismissOnBackgroundClick(boolean dismissOnBackgroundClick) {
        this.dismissOnBackgroundClick = dismissOnBackgroundClick;
    }

    public void setTitleTxt(String title) {
        if (titleViewTxt != null) {
            titleViewTxt.setText(title);
            TextViewUtil.ellipsizeEmoji(titleViewTxt, title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Returns true when the space below the anchor is smaller than the popup. Example: screen 2340
     * high, anchor top at 2000 and 100 high leaves 240 px, and a popup measuring 400 px returns
     * true, so the arrow-at-bottom background is used.
     */
    private boolean calculatePopWindowShowTop(View view, View popView) {
        int[] viewPostionInWindow = new int[2];
        view.getLocationOnScreen(viewPostionInWindow);
        int height = view.getHeight();
        Context context = view.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;

        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int itemPopHeight = popView.getMeasuredHeight();
        return (screenHeight - viewPostionInWindow[1] - height) < itemPopHeight;
    }

    //外围阴影
    private void popOutShadow(final PopupWindow pop) {
        if (popupWindowBackground != null) {
            //利用一张图片做外边的阴影
            popupWindowBackground
                    .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            popupWindowBackground.setBackgroundResource(R.drawable.hwmconf_half_translucent);
        }
        if (popupWindowItemLayout != null && mStyle.isItemHasPadding()) {
            popupWindowItemLayout.setPadding(60, 0, 60, 0);
        }
    }

    /**
     * 0 means use the xoff given at show time. The value is read only at the next rotation change.
     */
    public void setXLandOff(int xLandOff) {
        this.xLandOff = xLandOff;
    }

    public void setXPortOff(int xPortOff) {
        this.xPortOff = xPortOff;
    }
}
