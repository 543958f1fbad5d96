/*
 * Holds one feedback submission while the caller builds it. The keyword and case id come from a
 * constructor, the feedback description can be set later, and two flags cover log upload and
 * anonymity. Keyword, case id, feedback description and phone start as "". The opt accessors turn
 * a null user description into "" and a null image list into an empty list.
 */
package com.huawei.hwmbiz.feedback.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user sends as feedback: text, images, phone, and whether logs go along.
 */
public class FeedbackModel {
    private String keyword = "";
    private String caseId = "";
    /**
     * Read it through optUserDesc, which maps null to "".
     */
    private String userDesc;
    private String feedbackDesc = "";
    private String phone = "";
    /**
     * May be null. In that case optImagesPath returns a new empty list, so adding to the returned
     * list does not store images in the model.
     */
    private List<String> imagesPath;
    private boolean needUploadLog;
    private boolean anonymous;

    public FeedbackModel(boolean needUploadLog) {
        this.needUploadLog = needUploadLog;
    }

    /**
     * A null keyword or caseId is stored as given and replaces the "" defaults.
     */
    public FeedbackModel(String keyword, String caseId, boolean needUploadLog) {
        this.keyword = keyword;
        this.caseId = caseId;
        this.needUploadLog = needUploadLog;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCaseId() {
        return caseId;
    }

    public String optUserDesc() {
        return userDesc == null ? "" : userDesc;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> optImagesPath() {
        return imagesPath == null ? new ArrayList<>() : imagesPath;
    }

    public boolean isNeedUploadLog() {
        return needUploadLog;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String toString() {
        // Logs only the image count and the flags, not the descriptions, phone or image paths.
        return "FeedbackModel{keyword=" + keyword + ", caseId=" + caseId + ", images=" + optImagesPath().size()
                + ", needUploadLog=" + needUploadLog + ", anonymous=" + anonymous + "}";
    }
}
