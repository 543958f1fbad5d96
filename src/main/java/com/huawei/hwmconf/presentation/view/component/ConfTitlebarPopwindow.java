package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel under the meeting title bar with the meeting details (subject, id, passwords...); an
 * integrator's handle may add its own rows to it.
 */
public class ConfTitlebarPopwindow extends LinearLayout {
    public ConfTitlebarPopwindow(Context context) {
        super(context);
    }

    /**
     * Constructor used when the panel is inflated from XML; like the other one it only forwards to
     * LinearLayout.
     */
    public ConfTitlebarPopwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
