/*
 * Maps each constant to the exact key string stored in the config table, and getKey supplies that
 * string for lookups. For example, IS_CAMERA_ALLOWED gives "isCameraAllowed", which
 * PublicConfigImpl reads to decide whether to turn the camera off. The key strings are the stored
 * data, so changing one makes values stored earlier unreachable. Renaming a constant leaves stored
 * data untouched.
 */
package com.huawei.hwmbiz.setting;

/**
 * Keys of the system-config entries the server configuration and the conference settings store.
 */
public enum DBConfigItem {
    ACTIVATION_APPLY_ADDRESS("activationApplyAddress"),
    CAST_HELP_DETAIL_URL("castHelpDetailUrl"),
    CHINESE_HELP_URL("chineseHelpUrl"),
    EXPERIENCE_CONF_ID("experienceConfId"),
    EXPERIENCE_CONF_IIMES("experienceConfIimes"),
    EXPERIENCE_CONF_INFO("experienceConfInfo"),
    FEEDBACK_TO_OPS_ADDRESS("feedbackToOpsAddress"),
    FREE_ENTERPRISE_ACCOUT_EXPIRE_MONTH("freeEnterpriseAccoutExpireMonth"),
    FREE_ENTERPRISE_MAX_PARTICIPANTS("freeEnterpriseMaxParticipants"),
    FREE_ENTERPRISE_SINGLE_CONF_DURATION("freeEnterpriseSingleConfDuration"),
    FREE_PERSON_MAX_PARTICIPANTS("freePersonMaxParticipants"),
    FREE_PERSON_SINGLE_CONF_DURATION("freePersonSingleConfDuration"),
    IM_LIMIT_TEXT("imLimitText"),
    INTERNET_SERVER_ADDRESS("internetServerAddress"),
    /**
     * Read by PublicConfigImpl.updateDbCamera. A stored "0", or "false" in any letter case, turns
     * the conference camera setting off.
     */
    IS_CAMERA_ALLOWED("isCameraAllowed"),
    IS_COLLECT_MEDIA_LOG("isCollectMediaLog"),
    IS_ENABLE_EXPERIENCE_CONF("isEnableExperienceConf"),
    IS_ENABLE_HISTORY_CONF_LIST("isEnableHistoryConfList"),
    IS_LOCK_SHARE_ALLOWED("isLockShareAllowed"),
    /**
     * Read by PublicConfigImpl.updateDbMic, with the same "0" or "false" rule as for the camera.
     */
    IS_MICROPHONE_ALLOWED("isMicrophoneAllowed"),
    IS_SHOW_TRIAL_VERSION_DIALOG("isShowTrialVersionDialog"),
    IS_TURN_ON_CAMERA("isTurnOnCamera"),
    IS_TURN_ON_MIC("isTurnOnMic"),
    MIDDLE_SERVER_ADDRESS("middleServerAddress"),
    OTHER_LANGUAGES_HELP_URL("otherLanguagesHelpUrl"),
    OUT_GOING_SHOWNUMBER("outGoingShownumber"),
    PRICE_ADDRESS_CN("priceAddressCn"),
    PRICE_ADDRESS_EN("priceAddressEn"),
    SCREAM_DETECTION("screamDetection"),
    START_SHARE_BFCP("startShareBfcp");

    /**
     * Compared as an exact string by the config queries, so it must match the stored key character
     * for character.
     */
    private final String key;

    DBConfigItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
