/*
 * Horizontal top bar built in code, in three parts: a back TextView that takes all spare width, a
 * strip of menu icons, and a text button that starts hidden. The back and sure click listeners are
 * fixed in the constructor. Callers then set the back title, set the sure text (which also shows
 * or hides that button), and pass a menu list, which rebuilds the icon strip each time.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.List;

/**
 * Top bar of a BaseActivity: a back arrow with the title beside it, menu icons and a text button on
 * the right.
 */
public class NavigationBar extends LinearLayout {
    private final TextView backTextView;

    private final LinearLayout menuLayout;

    private final TextView sureTextView;

    public NavigationBar(Context context, View.OnClickListener onBack, View.OnClickListener onSure) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(DensityUtil.dp2px(48));
        int padding = DensityUtil.dp2px(12);
        setPadding(padding, 0, padding, 0);
        backTextView = new TextView(context);
        backTextView.setText("\u2190");
        backTextView.setTextColor(Color.BLACK);
        backTextView.setTextSize(18);
        backTextView.setSingleLine(true);
        backTextView.setEllipsize(TextUtils.TruncateAt.END);
        backTextView.setGravity(Gravity.CENTER_VERTICAL);
        backTextView.setOnClickListener(onBack);
        // Width 0 with weight 1 gives the back text all the space left over, which pushes the
        // menus and sure button to the right edge. Long titles are cut with an ellipsis because
        // the text is single-line.
        addView(backTextView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(HORIZONTAL);
        addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        sureTextView = new TextView(context);
        sureTextView.setTextColor(0xFF0D94FF);
        sureTextView.setTextSize(16);
        sureTextView.setGravity(Gravity.CENTER_VERTICAL);
        sureTextView.setPadding(padding, 0, 0, 0);
        // Hidden until setSureTextView receives non-empty text.
        sureTextView.setVisibility(GONE);
        sureTextView.setOnClickListener(onSure);
        addView(sureTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public TextView getSureTextView() {
        return sureTextView;
    }

    public void setBackTextView(String text) {
        // Keeps the arrow, then two spaces and the title: "Settings" becomes "←  Settings", and
        // null gives the arrow alone.
        backTextView.setText("\u2190  " + (text == null ? "" : text));
    }

    public void setSureTextView(String text) {
        sureTextView.setText(text);
        // Null or empty text hides the button with GONE, so it takes no width in the bar.
        sureTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMenuList(List<NavigationMenu> menus) {
        // Clearing first makes each call replace the icons instead of adding to them; a null list
        // leaves the strip empty.
        menuLayout.removeAllViews();
        if (menus == null) {
            return;
        }
        // Each icon gets a 40dp square.
        int size = DensityUtil.dp2px(40);
        for (NavigationMenu menu : menus) {
            ImageView image = new ImageView(getContext());
            image.setId(menu.getId());
            image.setImageResource(menu.getImageRes());
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setTag(menu.getTag());
            // The listener is checked at tap time; a menu with a null listener shows an icon that
            // does nothing when tapped.
            image.setOnClickListener(v -> {
                if (menu.getListener() != null) {
                    menu.getListener().onClick(v, menu.getId());
                }
            });
            menuLayout.addView(image, new LayoutParams(size, size));
        }
    }
}
