/*
 * Handles clicks on a video page's play buttons and surface for one SetVideo controller. onClick
 * does not act directly: it builds a join point and a SetVideoClickClosure and lets UiHook run
 * around it, and the closure then calls the static handleClick. handleClick toggles between
 * pausing and starting based on the controller's playing flag and clears its focus-resume flag so
 * that a later audio focus gain does not override the user's choice.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.mapp.hccommonui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class SetVideoClickListener implements OnClickListener
{
    /**
     * Static description of onClick passed to UiHook with every click, built once in the static
     * initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    
    /**
     * Controller whose playback state and methods handleClick reads and calls.
     */
    final MultiSendAdapter.SetVideo video;
    
    static
    {
        initJoinPoint();
    }
    
    SetVideoClickListener(MultiSendAdapter.SetVideo video)
    {
        this.video = video;
    }
    
    private static void initJoinPoint()
    {
        Factory factory = new Factory("MultiSendAdapter.java", SetVideoClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.media.mediapicker.adapter.MultiSendAdapter$SetVideo$4", "android.view.View", "v", "", "void"), 453);
    }
    
    @Override
    public void onClick(View view)
    {
        try
        {
            // The state order of this listener, then the view, then the join point must match the
            // casts in SetVideoClickClosure.run.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = new Object[]{this, view, point};
            hook.aroundJoinClickPoint((new SetVideoClickClosure(state)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked generic cast rethrows a checked Throwable from the hook without declaring
        // it.
        throw (T)t;
    }
    
    static final void handleClick(SetVideoClickListener clickListener, View view, JoinPoint point)
    {
        // Only the big play button and the surface view toggle playback; clicks from any other
        // view, including the one with id btn_play, do nothing here.
        int id = view.getId();
        if (id == R.id.play_btn_big)
        {
            if (clickListener.video.playing)
            {
                clickListener.video.pausePlayer();
            }
            else
            {
                clickListener.video.startPlayer();
            }
            // Cleared after every toggle so that an audio focus gain cannot restart a video the
            // user has just paused.
            clickListener.video.focusChangePause = false;
        }
        else if (id == R.id.svPlayer)
        {
            if (clickListener.video.playing)
            {
                clickListener.video.pausePlayer();
            }
            else
            {
                clickListener.video.startPlayer();
            }
            clickListener.video.focusChangePause = false;
        }
        
    }
}
