package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the UI hook invokes to run ConfAdvancedSetting's real click body.
 */
public class ConfAdvancedSetting$AjcClosure1 extends AroundClosure {
    public ConfAdvancedSetting$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order must match the args array built in ConfAdvancedSetting.onClick: setting, view, join
        // point.
        ConfAdvancedSetting.onClick_aroundBody0((ConfAdvancedSetting) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
