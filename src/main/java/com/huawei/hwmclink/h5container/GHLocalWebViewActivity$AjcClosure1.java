package com.huawei.hwmclink.h5container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 清理后Activity所有引用
 *
 */
public class GHLocalWebViewActivity$AjcClosure1 extends AroundClosure {
    public GHLocalWebViewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The state array must be {activity, joinPoint} in that order, as built in
     * GHLocalWebViewActivity.onDestroy.
     */
    @Override
    public Object run(final Object[] args) {
        final JoinPoint joinPoint = (JoinPoint)this.state[1];
        final GHLocalWebViewActivity activity = (GHLocalWebViewActivity)this.state[0];
        GHLocalWebViewActivity.onDestroy_aroundBody0(activity, joinPoint);
        return null;
    }
}
