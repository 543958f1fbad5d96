package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfParticipant$1$AjcClosure1 extends AroundClosure {
    public ConfParticipant$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order must match the array built in onClick: the outer object, the view, the boxed
        // menu id, then the join point.
        ConfParticipant$1.onClick_aroundBody0((ConfParticipant$1) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
