/*
 * Shows the conference's interpretation language channels in a LanguageChannelView and sends the
 * user's chosen listen channel to the conference API. The constructor registers a conference
 * listener and loads the channels into languageList, sorted by sortLanguageList. The view,
 * onItemSelected and the listener callbacks all use that one list, and positions passed between
 * them are indexes into its sorted order. onDestroy removes the listener and clears the view,
 * which the callbacks null-check before use. It also records a tracking event with the last preset
 * language chosen.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.Gravity;

import com.github.promeg.pinyinhelper.Pinyin;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmLanguageChannelParam;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.constant.Language;
import com.huawei.hwmconf.presentation.view.LanguageChannelView;
import com.huawei.hwmconf.sdk.ConfListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageChannelPresenter implements Presenter,SelectableItemAdapter.OnItemSelectedListener{
    private LanguageChannelView languageChannelView;

    /**
     * Sorted list backing the view. The indexes received in onItemSelected and the positions from
     * getPositionByCode both refer into it, so it must keep the order the view was last given.
     */
    private List<LanguageModel> languageList=new ArrayList<>();

    private static final String TAG = LanguageChannelPresenter.class.getSimpleName();
    // error code reported when selecting the listen channel timed out
    private static final int TIME_OUT_CODE = 68;
    /**
     * Code of the last preset language the user picked. It stays 0 until one is picked and is sent
     * with the "back" track in onDestroy.
     */
    private int finalLanguage;

    public LanguageChannelPresenter(LanguageChannelView view){
        languageChannelView=view;
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(listener);
        List<LanguageModel> lanChannels = transformToLanguageModel(HWMConf.getInstance()
                .getConfSdkApi()
                .getConfApi()
                .getLanguageChannel());
        // transformToLanguageModel returns null when the API gives no channel list, which leaves
        // languageList empty.
        if(lanChannels != null) {
            languageList.addAll(lanChannels);
            sortLanguageList(languageList);
        }
    }

    private ConfListener listener = new SimpleConfListener() {
        @Override
        public void onLanguageInterpretationStatusChanged(boolean isInterpretation) {
            // Closes the view only when interpretation turns off; a change to on is ignored.
            if (languageChannelView != null && !isInterpretation) {
                languageChannelView.justFinish();
            }
        }

        @Override
        public void onLanguageChannelChanged(List<HwmConfLanguageChannelInfo> hwmLanguageChannels) {
            // Ignores the passed list and re-reads the channels from the conference API.
            updateLanguageList();
        }

        @Override
        public void onSelfListenChannelChanged(int channel) {
            if (languageChannelView != null) {
                // getPositionByCode gives -1 when the channel is not in languageList, and that -1
                // is passed to the view unchanged.
                languageChannelView.setSelectedLanguage(getPositionByCode(channel, languageList));
            }
        }

        @Override
        public void onConfEnded(int result) {
            // The conference-end callback is posted to the main thread before the view is
            // finished.
            HwmContext.getInstance().runOnMainThread(() -> handleConfEnded());
        }
    };

    private void handleConfEnded() {
        if (languageChannelView != null) {
            languageChannelView.justFinish();
        }
    }

    private void updateLanguageList() {
        List<HwmConfLanguageChannelInfo> channels = HWMConf.getInstance().getConfSdkApi().getConfApi().getLanguageChannel();
        // A null channel list keeps the current entries rather than clearing them.
        if (channels == null) {
            return;
        }
        languageList.clear();
        languageList.addAll(transformToLanguageModel(channels));
        sortLanguageList(languageList);
        if (languageChannelView != null) {
            languageChannelView.updateLanguageList(languageList);
        }
    }

    /**
     * Maps each channel to a display model. A code known to Language gets its dark image and
     * localized name; any other code gets the custom icon and the name carried by the channel.
     * Returns null for null input and an empty list for an empty one.
     */
    private List<LanguageModel> transformToLanguageModel(List<HwmConfLanguageChannelInfo> languageChannels){
        if(languageChannels==null){
            return null;
        }
        HCLog.i(TAG,"custom language size: "+languageChannels.size());
        List<LanguageModel> result = new ArrayList<>();
        for(HwmConfLanguageChannelInfo languageChannel :languageChannels){
            Language language =Language.findLanguageByCode(languageChannel.getLanguageCode());
            //Check if it is a preset language
            result.add(language != null ? new LanguageModel(language.getDarkImage(),
                    Utils.getApp().getString(language.getLanguageStrId()), language.getCode()) : new LanguageModel(R.drawable.hwmconf_custom_dark, languageChannel.getLanguageName(), languageChannel.getLanguageCode()));

        }
        return result;
    }

    @Override
    public void onResume() {
        // Re-sends the whole list and the current listen channel each time the screen resumes.
        languageChannelView.updateLanguageList(languageList);
        int selected = HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfListenChannel();
        languageChannelView.setSelectedLanguage(getPositionByCode(selected, languageList));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(listener);
        languageChannelView = null;
        // Reports the last preset language selected, or 0 if none was.
        addSetLanguageChannelTrack("back", finalLanguage);
    }

    @Override
    public void onItemSelected(int index) {
        try {
            // An index outside languageList, including -1, throws IndexOutOfBoundsException, which
            // is caught below, so no request is sent.
            LanguageModel model = languageList.get(index);
            HCLog.i(TAG, "user change listen language: " + model.str + " code: " + model.code);
            HwmLanguageChannelParam param = new HwmLanguageChannelParam();
            param.setListenChannel(model.code);
            // The interpreter flag is set only when the user is an interpreter and has confirmed
            // that role. The same code goes into both the listen and speak channel.
            boolean isSetting =
                    HWMConf.getInstance().getConfSdkApi().getConfApi().isInterpreter() && HWMConf.getInstance()
                            .getConfSdkApi()
                            .getConfApi()
                            .isSelfConfirmInterpreter();
            HCLog.i(TAG, "is interpreter set language ? " + isSetting);
            param.setIsInterpreter(isSetting ? 1 : 0);
            param.setSpeakChannel(model.code);
            HWMConf.getInstance().getConfSdkApi().getConfApi().setLanguageChannel(param, new HwmCallback<Void>() {
                @Override
                public void onSuccess(Void obj) {
                    HCLog.i(TAG, "setLanguageChannel onSuccess");
                }

                @Override
                public void onFailed(int errorCode, String reason) {
                    HCLog.i(TAG, "setLanguageChannel onFailed");
                    // Only the timeout code shows a two-second centred toast; any other failure is
                    // only logged.
                    if (errorCode == TIME_OUT_CODE) {
                        String errorString =
                                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_select_listen_channel_time_out);
                        ToastBuilder.getInstance()
                                .setmContextReference(Utils.getApp())
                                .setmText(errorString)
                                .setmDuration(2000)
                                .setmGravity(Gravity.CENTER)
                                .showToast();
                    }
                }
            });
            // This runs right after the request is issued, not on success, and only for preset
            // languages. Custom channel codes are neither tracked nor stored in finalLanguage.
            if (Language.findLanguageByCode(param.getListenChannel()) != null) {
                finalLanguage = param.getListenChannel();
                addSetLanguageChannelTrack("simul_interpret_select", finalLanguage);
            }
        } catch (IndexOutOfBoundsException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Sends a user-click tracking event tagged LanguageChannel, with actionName as arg3 and the
     * code as a JSON string; for example, code 2 gives {"language":"2"}.
     */
    public void addSetLanguageChannelTrack(String actionName, int language) {
        HwmUtilSpecialParam hwmUtilSpecialParam = new HwmUtilSpecialParam();
        hwmUtilSpecialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
        hwmUtilSpecialParam.setArg1("ut_event_common_user_click");
        hwmUtilSpecialParam.setArg2("LanguageChannel");
        hwmUtilSpecialParam.setArg3(actionName);
        JSONObject obj = new JSONObject();
        try {
            obj.put("language", String.valueOf(language));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addSetLanguageChannelTrack]: " + e.toString());
        }
        hwmUtilSpecialParam.setArgs(obj.toString());
        CommonUtil.getInst().UTAddUserTrack(hwmUtilSpecialParam);
    }

    /**
     * Linear search that returns the first index whose code matches, or -1 if none does.
     */
    private int getPositionByCode(int code, List<LanguageModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).code == code) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Selectable item that adds the channel code; str holds the display name used for sorting.
     */
    private static class LanguageModel extends SelectableItemAdapter.SelectableItemData {
        int code;

        public LanguageModel(int drawableResId, String str, int code) {
            super(drawableResId, str);
            this.code = code;
        }
    }

    /**
     * Reorders the list in place. Preset languages are sorted by name, and Original, Chinese (only
     * in a UI whose language starts with "zh") and English are pinned at the front in that order.
     * Custom languages go last, in their incoming order. Example: in an English UI, French,
     * Original, a custom channel and English become Original, English, French, custom.
     */
    private void sortLanguageList(List<LanguageModel> languageModels) {
        if (languageModels == null) {
            return;
        }
        // default language, chinese, english should be at the beginning
        LanguageModel[] defaultLanguage;
        List<LanguageModel> customLanguage = new ArrayList<>();
        Iterator<LanguageModel> it = languageModels.iterator();
        // Remove custom languages and store them temporarily
        while (it.hasNext()) {
            LanguageModel model = it.next();
            if (Language.findLanguageByCode(model.code) == null) {
                customLanguage.add(model);
                it.remove();
            }
        }
        // Whether it is a Chinese language currently
        boolean isChinese = LanguageUtil.getLanguage(Utils.getApp()).startsWith("zh");
        // Pinned slots: Original, Chinese and English in a Chinese UI; otherwise Original and
        // English.
        defaultLanguage = new LanguageModel[isChinese ? 3 : 2];
        Collections.sort(languageModels, (lhs, rhs) -> {
            if (isChinese) {
                // Only the pinyin of the first character is compared. Collections.sort is stable,
                // so names whose first characters share a pinyin keep their previous relative
                // order.
                return Pinyin.toPinyin(lhs.str.charAt(0)).compareTo(Pinyin.toPinyin(rhs.str.charAt(0)));
            } else {
                return lhs.str.compareTo(rhs.str);
            }
        });
        Iterator<LanguageModel> it2 = languageModels.iterator();
        while (it2.hasNext()) {
            LanguageModel model = it2.next();
            if (model.code == Language.Original.getCode()) {
                defaultLanguage[0] = model;
                it2.remove();
            } else if (model.code == Language.English.getCode()) {
                // English takes the last slot: index 2 in a Chinese UI, else 1.
                defaultLanguage[isChinese ? 2 : 1] = model;
                it2.remove();
            } else if (model.code == Language.Chinese.getCode() && isChinese) {
                defaultLanguage[1] = model;
                it2.remove();
            }
        }
        // Inserting at index 0 from the last slot backwards leaves the pinned entries at the front
        // in slot order. Slots whose language is absent stay null and are skipped.
        for (int i = defaultLanguage.length - 1; i >= 0; i--) {
            if (defaultLanguage[i] != null) {
                languageModels.add(0, defaultLanguage[i]);
            }
        }
        // Add custom languages to the end of the list
        languageModels.addAll(customLanguage);
    }
}
