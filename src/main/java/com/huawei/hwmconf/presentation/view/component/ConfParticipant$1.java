/*
 * Handles taps on the participant panel's navigation menu items for the enclosing ConfParticipant.
 * onClick builds an AspectJ join point for the call and hands a closure to the UiHook aspect's
 * around advice. When that advice proceeds, the closure calls handleClick, which sends the share
 * and add-attendee ids to the enclosing view's Listener and passes any other item whose view tag
 * is an IConfMenu to the global custom menu listener. The Listener is read from
 * ConfParticipant.mListener at click time, so setListener may be called after this object is
 * created.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfParticipant$1 implements NavigationMenu.MenuClickListener {
    /**
     * Static description of the onClick execution, built once by the static initializer and reused
     * as the base of every click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final ConfParticipant confParticipant;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfParticipant.java", ConfParticipant$1.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfParticipant$1", "android.view.View:int", "view:menuId", "", "void"), 354);
    }

    ConfParticipant$1(ConfParticipant confParticipant) {
        this.confParticipant = confParticipant;
    }

    /**
     * With no Listener on the owning view nothing happens, custom items included; the join point
     * argument is not read here.
     */
    static final void handleClick(ConfParticipant$1 click, View view, int menuId, JoinPoint joinPoint) {
        if (click.confParticipant.mListener == null) {
            return;
        }
        if (menuId == ConfParticipant.MENU_SHARE_ID) {
            click.confParticipant.mListener.onClickShareBtn(view);
        } else if (menuId == ConfParticipant.MENU_ADD_ID) {
            click.confParticipant.mListener.onClickAddAttendeesBtn(view);
        } else {
            // Any id other than share or add reaches this branch; the conference info is fetched
            // again on each click and handed to the custom listener with the item.
            ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (!(onMenuItemClickListener == null || view.getTag() == null || !(view.getTag() instanceof IConfMenu))) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) view.getTag(), confInfo);
            }
            HCLog.w(ConfParticipant.TAG, "onMenuItemClick unknown menu id: " + menuId);
        }
    }

    @Override
    public void onClick(View view, int menuId) {
        try {
            // menuId is boxed because the join point and the closure carry arguments as objects;
            // the closure unboxes it with Conversions.intValue before calling handleClick.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view, Conversions.intObject(menuId));
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, Conversions.intObject(menuId), joinPoint};
            hook.aroundJoinClickPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable from the advice unchanged, checked ones included,
            // without onClick having to declare it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Reads the owner, view, boxed menu id and join point by position, so this order must
            // match the array built in onClick.
            Object[] state = this.state;
            ConfParticipant$1.handleClick((ConfParticipant$1) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
    }
}
