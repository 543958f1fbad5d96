package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the UI hook invokes to run ConfAudioPage's real click body.
 */
public class ConfAudioPage$AjcClosure1 extends AroundClosure {
    public ConfAudioPage$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order must match the args array built in ConfAudioPage.onClick: page, view, join
        // point.
        ConfAudioPage.onClick_aroundBody0((ConfAudioPage) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
