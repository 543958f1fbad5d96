package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat list. It scrolls to the newest line as lines are added while it is at the bottom.
 */
public class SoftDownListView extends ListView {
    public SoftDownListView(Context context) {
        this(context, null);
    }

    public SoftDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TRANSCRIPT_MODE_NORMAL scrolls to a new line only when the last line is already visible,
        // so reading older lines is not interrupted.
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
        setStackFromBottom(true);
    }
}
