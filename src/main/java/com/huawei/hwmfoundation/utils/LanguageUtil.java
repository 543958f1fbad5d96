/*
 * Resolves which language the app should show and applies it to a Context's resources. A language
 * chosen in the app is stored under SELECTED_LANGUAGE in the "mjet_preferences" store, and
 * getLanguage and getSelectedLocale prefer that value. When nothing is stored they fall back to
 * the device locale read by getSystemLocale. onAttach and setLocale save the resolved tag again,
 * turn it into a Locale through getLocale and apply it to a Context. On Android N and later this
 * builds a new Context with createConfigurationContext; before N the existing resources are
 * updated in place.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.IllformedLocaleException;
import java.util.Locale;

public class LanguageUtil {
    private static final String TAG = LanguageUtil.class.getSimpleName();

    // 设置preference key值
    public static final String SELECTED_LANGUAGE = "selected_language";

    // 获取当前系统语言或用户在应用内选中的语言
    public static String getLanguage(Context context) {
        if (context == null) {
            return null;
        }
        // A stored selection is returned outright, without the support check; only the system
        // fallback below is filtered.
        String selectedLanguage = getSelectedLanguage(context);
        if (TextUtils.isEmpty(selectedLanguage)) {
            HCLog.i(TAG, "[method:getLanguage] get language from preference is null, so get it from system language.");
            // locale.getLanguage() gives only the language part, such as "fr" for a French
            // (France) locale, and that part is what gets checked against the supported list.
            Locale locale = getSystemLocale(context);
            selectedLanguage = locale.getLanguage();
            selectedLanguage = checkSupportLanguage(selectedLanguage);
        }
        return selectedLanguage;
    }

    /*
    取当前支持的语言，否则按英文处理*/
    private static String checkSupportLanguage(String currentLanguage) {
        // Matching ignores case, so "ZH" or "Pt-BR" pass and are returned unchanged. Empty input,
        // or anything not on the list, becomes "en"; for example "de" gives "en".
        if (!TextUtils.isEmpty(currentLanguage) && (
                currentLanguage.equalsIgnoreCase("zh") || currentLanguage.equalsIgnoreCase("en") ||
                        currentLanguage.equalsIgnoreCase("ru") || currentLanguage.equalsIgnoreCase("es-es") ||
                        currentLanguage.equalsIgnoreCase("tr-tr") || currentLanguage.equalsIgnoreCase("th-th") ||
                        currentLanguage.equalsIgnoreCase("it-it") || currentLanguage.equalsIgnoreCase("zh-hk") ||
                        currentLanguage.equalsIgnoreCase("es-us") || currentLanguage.equalsIgnoreCase("pt-br") ||
                        currentLanguage.equalsIgnoreCase("pt-pt") || currentLanguage.equalsIgnoreCase("fr"))) {
            return currentLanguage;
        }

        HCLog.i(TAG, "[method:checkSupportLanguage] return default language. language = " + "english");
        return Locale.ENGLISH.getLanguage();
    }

    // 获取系统语言
    public static Locale getSystemLocale(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale;
        // From Android N the first entry of the default LocaleList is taken, with the resource
        // configuration's list as the fallback when the default list is empty. Earlier releases
        // read the single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault() != null && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        if (locale == null) {
            return Locale.getDefault();
        }

        // Only the two Chinese variants are returned as read. For example, language "zh" and
        // country "CN" give "zh_CN", which equals Locale.SIMPLIFIED_CHINESE.toString(). Every
        // other locale, and a null one, returns the JVM default Locale instead.
        String lang = locale.getLanguage() + "_" + locale.getCountry();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(lang)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (Locale.TRADITIONAL_CHINESE.toString().equals(lang)) {
            return Locale.TRADITIONAL_CHINESE;
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * Reads the device's first locale the same way as getSystemLocale but returns it as
     * "language_country", for example "en_US". When no locale is found, or either part is empty
     * (as for a language-only locale "en"), it returns "zh_CN".
     */
    public static String getSystemLanguageStr(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault() != null && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
                return language + "_" + country;
            }
        }

        return "zh_CN";
    }

    /**
     * 获取对应语言的Locale
     *
     * @param context 上下文Context
     * @param language 所需语言，一般为 android原始标识，如 "zh-CN"
     * @return 语言对应的Locale，若不支持该语言则返回系统语言。
     */
    public static Locale getLocale(Context context, String language) {
        // The system locale is computed first, so it remains the result if the tag below is
        // rejected.
        Locale locale = getSystemLocale(context);
        try {
            // Underscores become hyphens so that stored values like "zh_CN" parse as the BCP 47
            // tag "zh-CN". An ill-formed tag throws IllformedLocaleException, which is logged and
            // leaves the system locale in place.
            locale = new Locale.Builder().setLanguageTag(language == null ? null : language.replace("_", "-")).build();
        } catch (IllformedLocaleException e) {
            HCLog.i(TAG, e.toString());
        }
        return locale;
    }

    // 获取用户选中的语言
    public static Locale getSelectedLocale(Context context) {
        String selectLanguage = PreferenceUtils.read(
                "mjet_preferences",
                SELECTED_LANGUAGE, "", context);
        // The conversion happens before the empty check, so "pt_BR" reaches Locale.forLanguageTag
        // as "pt-BR".
        selectLanguage = selectLanguage.replace("_", "-");
        if (TextUtils.isEmpty(selectLanguage)) {
            return getSystemLocale(context);
        } else {
            return Locale.forLanguageTag(selectLanguage);
        }
    }

    /**
     * 获取已选择的语言
     * @return 一般为zh-CN等android原始标识，若无个性化选择，则返回""
     */
    public static String getSelectedLanguage(Context context) {
        String selectLanguage = PreferenceUtils.read("mjet_preferences", SELECTED_LANGUAGE, "", context);
        HCLog.i(TAG, "[method:getSystemLanguage] selectedLanguage = " + selectLanguage);
        // A null or empty read comes back as "", which is the value onAttach tests to tell that
        // nothing was chosen in the app.
        if (TextUtils.isEmpty(selectLanguage)) {
            return "";
        } else {
            return selectLanguage;
        }
    }

    // Preference中保存语言
    public static void saveLanguage(String systemLanguage, Context context) {
        // Empty or null input is only logged, so a stored selection can't be cleared through this
        // method.
        if (TextUtils.isEmpty(systemLanguage)) {
            HCLog.i(TAG, "[method:saveSystemLanguage] saveSystemLanguage is null.");
        } else {
            PreferenceUtils.save("mjet_preferences", SELECTED_LANGUAGE, systemLanguage, context);
            HCLog.i(TAG, "[method:saveLanguage] selectedLanguage = " + systemLanguage);
        }
    }

    public static Context onAttach(Context context) {
        HCLog.i(TAG, "enter onAttach");
        // With no stored selection the incoming Context is returned untouched and the system
        // language applies. Otherwise getLanguage returns that same stored value, which setLocale
        // then saves again and applies.
        String selectLanguage = getSelectedLanguage(context);
        if ("".equals(selectLanguage)){
            return context;
        }
        String lang = getLanguage(context);
        return setLocale(context, lang);
    }

    public static Context setLocale(Context context, String language) {
        HCLog.i(TAG, "setLocale language: " + language);
        // The tag is persisted before the resources are updated, so later getSelectedLanguage and
        // onAttach calls see it whichever API path follows.
        saveLanguage(language, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }

        return updateResourcesLegacy(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = getLocale(context, language);

        // This Configuration comes from the context's own resources and is changed directly.
        // createConfigurationContext then builds a separate Context, so callers must use the
        // returned one for the new locale to show.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Layout direction follows the locale, giving right-to-left layout for such languages.
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = getLocale(context, language);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Layout direction can only be set on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            configuration.setLayoutDirection(locale);
        }

        // Before N the resources object itself is updated, so the same Context is returned already
        // carrying the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
