/*
 * Contract for sending user feedback and uploading log files given as path lists. Every operation
 * is asynchronous and reports its outcome as an RxJava Observable of Boolean, so callers must
 * subscribe to get a result.
 */
package com.huawei.hwmbiz.feedback;

import android.app.Activity;

import com.huawei.hwmbiz.feedback.model.FeedbackModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Sends user feedback and log packages.
 */
public interface FeedbackApi {
    Observable<Boolean> submitQuickFeedback(String keyword, String caseId);

    Observable<Boolean> submitForwardlyFeedback(FeedbackModel feedbackModel);

    Observable<Boolean> submitEmailFeedback(Activity activity, String email);

    Observable<Boolean> uploadMediaTraceLog(List<String> pathList);

    Observable<Boolean> uploadCrashLog(List<String> pathList, String crashZipName);
}
