/*
 * Wraps the item-click body of PicturePreviewActivity as an AspectJ AroundClosure. run ignores its
 * argument and unpacks a six-slot state in the order onItemClick builds it: activity, AdapterView,
 * View, boxed position, boxed id and JoinPoint. Conversions unboxes position and id before
 * onItemClickAroundBody is called.
 */
package com.huawei.hwmcommonui.media.mediapicker.ui;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PicturePreviewActivity activity = (PicturePreviewActivity) state[0];
        AdapterView parent = (AdapterView) state[1];
        View view = (View) state[2];
        int position = Conversions.intValue(state[3]);
        long id = Conversions.longValue(state[4]);
        JoinPoint joinPoint = (JoinPoint) state[5];
        PicturePreviewActivity.onItemClickAroundBody(activity, parent, view, position, id, joinPoint);
        return null;
    }
}
