package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfUI$7$2$AjcClosure1 extends AroundClosure {
    public ConfUI$7$2$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the saved state and runs the real click body, which closes the dialog.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfUI$7$2.onClick_aroundBody0((ConfUI$7$2) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
