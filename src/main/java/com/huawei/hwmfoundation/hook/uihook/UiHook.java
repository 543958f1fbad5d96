/*
 * Provides around advice for AspectJ join points. Each advice method reads the static listener
 * once, reports a page or click event, then proceeds with the intercepted body and returns its
 * result. aspectOf hands out the single instance, and the listener can be set or cleared at any
 * time.
 */
package com.huawei.hwmfoundation.hook.uihook;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for page open, page close and click join points: tells the UI hook listener,
 * then runs the original body.
 */
public class UiHook {
    private static final UiHook INSTANCE = new UiHook();
    private static volatile UiHookListener uiHookListener;

    public static UiHook aspectOf() {
        return INSTANCE;
    }

    public static void setUiHookListener(UiHookListener listener) {
        uiHookListener = listener;
    }

    private static String pageName(ProceedingJoinPoint joinPoint) {
        Object page = joinPoint.getThis();
        // The runtime class of the executing object is used, so a subclass page reports its own
        // name. A static join point has no this and falls back to the declaring type.
        return page == null ? joinPoint.getSignature().getDeclaringTypeName() : page.getClass().getName();
    }

    /**
     * Entry name of the clicked view's id, else the name of the clicked method.
     */
    private static String clickId(ProceedingJoinPoint joinPoint) {
        // The first View argument with an id decides; e.g. id btn_ok reports "btn_ok".
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View && ((View) arg).getId() != View.NO_ID) {
                try {
                    return ((View) arg).getResources().getResourceEntryName(((View) arg).getId());
                } catch (Resources.NotFoundException e) {
                    // An id with no resource entry is reported as its decimal number.
                    return String.valueOf(((View) arg).getId());
                }
            }
        }
        return joinPoint.getSignature().getName();
    }

    public Object aroundJoinPageOpenPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        UiHookListener listener = uiHookListener;
        if (listener != null) {
            listener.onPageStart(pageName(joinPoint));
        }
        // The report comes before proceed, so a listener that throws keeps the original body from
        // running.
        return joinPoint.proceed();
    }

    public Object aroundJoinPageClosePoint(ProceedingJoinPoint joinPoint) throws Throwable {
        UiHookListener listener = uiHookListener;
        if (listener != null) {
            listener.onPageClose(pageName(joinPoint));
        }
        return joinPoint.proceed();
    }

    public Object aroundJoinClickPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        UiHookListener listener = uiHookListener;
        if (listener != null) {
            listener.onViewClick(pageName(joinPoint), clickId(joinPoint));
        }
        return joinPoint.proceed();
    }
}
