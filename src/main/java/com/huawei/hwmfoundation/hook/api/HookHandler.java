/*
 * Times each call made through a proxy and reports it to one static listener shared by all
 * handlers. invoke builds an Api record from the declaring interface, the method name and the
 * arguments filtered by reportableArgs. It then calls the target through call and reports start,
 * then success or failure.
 */
package com.huawei.hwmfoundation.hook.api;

import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.annotation.HookNotNeeded;
import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy handler that reports each API call to the API hook listener: start, then success or
 * failure with the time taken. An Observable result is reported when it completes or fails.
 */
public class HookHandler implements InvocationHandler {
    private static volatile ApiHookListener apiHookListener;

    private final Object target;

    public HookHandler(Object target) {
        this.target = target;
    }

    public static void setApiHookListener(ApiHookListener listener) {
        apiHookListener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ApiHookListener listener = apiHookListener;
        // With no listener, for Object methods such as toString or hashCode, or for methods marked
        // HookDisable, the call passes straight through without a report.
        if (listener == null || method.getDeclaringClass() == Object.class || method.isAnnotationPresent(HookDisable.class)) {
            return call(method, args);
        }
        // Example: method login declared on interface ILogin is reported as "ILogin_login".
        Api api = new Api(method.getDeclaringClass().getSimpleName() + "_" + method.getName(), reportableArgs(method, args));
        long start = System.currentTimeMillis();
        listener.onStart(api);
        Object result;
        try {
            result = call(method, args);
        } catch (Throwable throwable) {
            // The target's own exception is reported and then rethrown unchanged, because call
            // unwraps it.
            listener.onFailed(api, System.currentTimeMillis() - start, throwable);
            throw throwable;
        }
        // An Observable reports once per emitted item. Its duration counts from the proxy call,
        // not from subscription, and nothing follows onStart until someone subscribes.
        if (result instanceof Observable) {
            return ((Observable<?>) result)
                .doOnNext(value -> listener.onSuccess(api, System.currentTimeMillis() - start, value))
                .doOnError(error -> listener.onFailed(api, System.currentTimeMillis() - start, error));
        }
        listener.onSuccess(api, System.currentTimeMillis() - start, result);
        return result;
    }

    private Object call(Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause gives callers the target's exception instead of the reflective
            // wrapper.
            throw e.getTargetException();
        }
    }

    private static Object[] reportableArgs(Method method, Object[] args) {
        if (args == null) {
            return new Object[0];
        }
        // A clone, so nulling hidden arguments never changes what the target receives.
        Object[] result = args.clone();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length && i < result.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof HookNotNeeded) {
                    result[i] = null;
                }
            }
        }
        return result;
    }
}
