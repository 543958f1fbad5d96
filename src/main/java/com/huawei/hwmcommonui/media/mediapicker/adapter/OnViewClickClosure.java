/*
 * Closure handed to UiHook around advice for OnViewClick: run ignores its arguments, takes the
 * handler, view and join point from the state array built in onClick, calls handleClick and
 * returns null.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickClosure extends AroundClosure
{
    public OnViewClickClosure(Object[] state)
    {
        super(state);
    }
    
    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        MultiSendAdapter.OnViewClick.handleClick((MultiSendAdapter.OnViewClick)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
