package com.huawei.hwmbiz.feedback.model;

/**
 * Log files that quick feedback always collects.
 */
public enum ImportantLogEnum {
    /**
     * The values are log file names; changing one changes which file is collected.
     */
    MEETING_LOG("meeting.log"),
    ECS_LOG("ecs.log");

    private final String logName;

    ImportantLogEnum(String logName) {
        this.logName = logName;
    }

    public String getLogName() {
        return logName;
    }
}
