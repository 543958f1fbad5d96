/*
 * Builds each screen's content as a vertical layout, with a container for the navigation bar on
 * top and the inflated layout below it, and calls the subclass hooks in the order given by the
 * class comment. Subclasses either fill the top with initNavigationBar or leave it empty with
 * addEmptyNavigationBar. The remaining helpers adjust the bar, the status bar, the background and
 * the soft keyboard.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;

import java.util.List;

/**
 * Base screen with an optional navigation bar over the content. onCreate runs initParamsFromIntent,
 * bindLayout, restoreView, initView, setPresenter, initNavigation and initData: the views are found
 * before the presenter and the navigation bar use them;
 * onDestroy runs destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until initNavigationBar runs, and null again after addEmptyNavigationBar; the helpers
     * below that touch it check for null first.
     */
    protected NavigationBar navigationBar;

    private LinearLayout rootLayout;

    /**
     * Holds at most one navigation bar and is always the first child of rootLayout.
     */
    private FrameLayout navigationContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so a subclass can read its extras before bindLayout. The
        // bundle is null when there is no intent or the intent has no extras.
        initParamsFromIntent(getIntent() == null ? null : getIntent().getExtras());
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        navigationContainer = new FrameLayout(this);
        rootLayout.addView(navigationContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int layoutId = bindLayout();
        if (layoutId != 0) {
            // The layout is inflated against rootLayout without attaching, so its root gets
            // LinearLayout params. It is then added with height 0 and weight 1 so it takes all the
            // height below the bar; a layout id of 0 adds no content.
            View content = LayoutInflater.from(this).inflate(layoutId, rootLayout, false);
            rootLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(rootLayout);
        restoreView(savedInstanceState);
        initView();
        setPresenter();
        initNavigation();
        initData();
    }

    @Override
    protected void onDestroy() {
        destroy();
        super.onDestroy();
    }

    public abstract void initParamsFromIntent(Bundle bundle);

    public abstract int bindLayout();

    public abstract void setPresenter();

    public abstract void initNavigation();

    public abstract void initView();

    public abstract void initData();

    /**
     * Called on every creation; bundle is null unless the screen is recreated.
     */
    public void restoreView(Bundle bundle) {
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public void destroy() {
    }

    /**
     * Puts a navigation bar with the title at the top; a non-empty sureText adds the right button.
     */
    protected NavigationBar initNavigationBar(String title, String sureText) {
        // The back button calls onBackClicked, which defaults to onBackPressed; the right button
        // calls onSureClicked, which is empty unless overridden.
        navigationBar = new NavigationBar(this, v -> onBackClicked(), v -> onSureClicked());
        navigationBar.setBackTextView(title);
        navigationBar.setSureTextView(sureText);
        // Any earlier bar is removed, so calling this again replaces the bar rather than stacking
        // a second one.
        navigationContainer.removeAllViews();
        navigationContainer.addView(navigationBar);
        return navigationBar;
    }

    /**
     * No bar: the layout brings its own controls.
     */
    protected void addEmptyNavigationBar() {
        navigationContainer.removeAllViews();
        navigationBar = null;
    }

    protected void setNavigationBackgroundColor(int colorRes) {
        // colorRes is a colour resource id, resolved against the current theme. The container is
        // tinted too, so the area keeps its colour even with no bar.
        int color = getResources().getColor(colorRes, getTheme());
        navigationContainer.setBackgroundColor(color);
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(color);
        }
    }

    protected void setMenuList(List<NavigationMenu> menuList) {
        if (navigationBar != null) {
            navigationBar.setMenuList(menuList);
        }
    }

    protected void onBackClicked() {
        onBackPressed();
    }

    protected void onSureClicked() {
    }

    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public void hideSoftInput() {
        // Needs a focused view for its window token; with nothing focused, nothing happens.
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Dark status bar icons (for light backgrounds) or light ones.
     */
    public void setFontDark(boolean isDark) {
        // Posted through runOnUiThread so these setters can be called from any thread.
        runOnUiThread(() -> {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // The light-status-bar flag requests dark icons; only that bit changes, and all other
            // flags are kept.
            flags = isDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        });
    }

    public void setBackgroundDark(boolean isDark) {
        // Relies on rootLayout, which onCreate creates, so call it after onCreate.
        runOnUiThread(() -> rootLayout.setBackgroundColor(isDark ? Color.BLACK : Color.WHITE));
    }

    public void setStatusBarVisible(boolean visible) {
        runOnUiThread(() -> {
            if (visible) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }
}
