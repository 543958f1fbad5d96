package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfParticipant$AjcClosure1 extends AroundClosure {
    public ConfParticipant$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the state order built in ConfParticipant.onClick: the view, the
        // clicked view, then the join point.
        ConfParticipant.onClick_aroundBody0((ConfParticipant) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
