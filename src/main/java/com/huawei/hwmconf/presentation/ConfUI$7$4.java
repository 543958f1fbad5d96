/*
 * Dismiss-only listener that the styled ConfUI$7.showCheckBoxDialog overload uses for its cancel
 * button when the caller passes none. onClick wraps this, the dialog, the button, the boxed index
 * and a fresh join point in an OnClickClosure. It then passes the closure to
 * UiHook.aroundJoinClickPoint. The closure's run unpacks the values and calls handleClick, which
 * dismisses the dialog. The static join point part comes from initJoinPoints, run once in the
 * static block.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfUI$7$4 implements ButtonParams.OnDialogButtonClick {

    /**
     * Static join point part for onClick, created once in the static block and used for every
     * click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Enclosing dialog handle; it is assigned but unused here.
     */
    final ConfUI$7 outer;

    static {
        initJoinPoints();
    }

    ConfUI$7$4(ConfUI$7 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            // the click runs through the UiHook click aspect
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            UiHook hook = UiHook.aspectOf();
            // OnClickClosure.run casts these slots by index, so changing the order here means
            // changing it there too.
            Object[] state = {this, dialog, button, Conversions.intObject(i), joinPoint};
            hook.aroundJoinClickPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfUI.java", ConfUI$7$4.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.ConfUI$7$4", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 783);
    }

    /**
     * Target of the aspect call; dismissing the dialog is its only effect.
     */
    static final void handleClick(ConfUI$7$4 click, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        dialog.dismiss();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] args) {
            super(args);
        }

        /**
         * Uses the state captured by the constructor instead of args and turns slot 3 back into an
         * int.
         */
        public Object run(Object[] args) {
            Object[] state = this.state;
            ConfUI$7$4.handleClick((ConfUI$7$4) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
            return null;
        }
    }
}
