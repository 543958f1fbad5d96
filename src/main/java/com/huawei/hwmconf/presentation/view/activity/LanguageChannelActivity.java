/*
 * Lists the interpretation language channels in a vertical RecyclerView with one selected entry.
 * The adapter starts empty. The presenter created in setPresenter listens to it, then pushes the
 * list and the selected index back through updateLanguageList and setSelectedLanguage, both posted
 * to the UI thread. Resume, pause, stop and destroy are passed on to the presenter. initView must
 * run before setPresenter, because setPresenter uses the adapter without a null check.
 */
package com.huawei.hwmconf.presentation.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.presenter.LanguageChannelPresenter;
import com.huawei.hwmconf.presentation.view.LanguageChannelView;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=languagechannel")
public class LanguageChannelActivity extends ConfBaseActivity implements LanguageChannelView {
    public static final String TAG = LanguageChannelActivity.class.getSimpleName();
    private LanguageChannelPresenter languageChannelPresenter;
    private SelectableItemAdapter adapter;
    private RecyclerView languageChannelView;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_language_channel;
    }

    @Override
    public void initView() {
        languageChannelView = findViewById(R.id.language_channel_list);
        // Created with no data; the content arrives later through updateLanguageList.
        adapter = new SelectableItemAdapter(this, null);
        languageChannelView.setAdapter(adapter);
        languageChannelView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNavigation() {
        NavigationBar bar = initNavigationBar(getString(R.string.hwmconf_Interpret), null);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(bar.getBackTextView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        // The base destroy runs first; then the presenter is released and cleared so that later
        // lifecycle callbacks skip it.
        super.destroy();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onDestroy();
            languageChannelPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen without involving the presenter.
        finish();
    }

    @Override
    public void setPresenter() {
        languageChannelPresenter = new LanguageChannelPresenter(this);
        adapter.setListener(languageChannelPresenter);
    }

    @Override
    public void updateLanguageList(List<? extends SelectableItemAdapter.SelectableItemData> infoList) {
        // Posted to the UI thread because the RecyclerView adapter must be changed there. With a
        // null adapter the update is dropped.
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.updateDataList(infoList);
            }
        });
    }

    @Override
    public void setSelectedLanguage(int index) {
        // index is a position in the list last given to updateLanguageList; calls made from one
        // thread reach the UI thread in the same order, so a list update followed by a selection
        // applies the selection to the new list.
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.setSelectedPosition(index);
            }
        });
    }

    @Override
    public void justFinish() {
        finish();
    }
}
