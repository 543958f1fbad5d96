/*
 * Adapts the click-handling body of PicturePreviewActivity to an AspectJ AroundClosure. The state
 * array holds the activity, the clicked View and the JoinPoint, in that order. run ignores its
 * argument, unpacks these, calls onClickAroundBody and returns null.
 */
package com.huawei.hwmcommonui.media.mediapicker.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PicturePreviewActivity activity = (PicturePreviewActivity) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        PicturePreviewActivity.onClickAroundBody(activity, v, joinPoint);
        return null;
    }
}
