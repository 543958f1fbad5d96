/*
 * Closure handed to UiHook around advice for SetVideoClickListener: run ignores its arguments,
 * takes the listener, view and join point from the state array built in onClick, calls handleClick
 * and returns null.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetVideoClickClosure extends AroundClosure
{
    public SetVideoClickClosure(Object[] state)
    {
        super(state);
    }
    
    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SetVideoClickListener.handleClick((SetVideoClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
