/*
 * Hands out one shared instance per service class. The singleton looks in a cache keyed by class
 * name, and on a miss it builds the service through its constructor that takes an Application. It
 * can wrap that instance in a dynamic proxy whose calls go to a HookHandler, then caches whatever
 * it returns. Later calls for the same class get the cached object, whatever arguments they pass.
 */
package com.huawei.cloudlink.openapi.api;

import android.app.Application;

import com.huawei.hwmfoundation.hook.api.HookHandler;
import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiProvider {

    private static final String TAG = "a";

    private static ApiProvider INSTANCE = new ApiProvider();

    /**
     * Maps a class name to the object handed out for it, either the raw instance or its proxy;
     * nothing in this class ever removes an entry.
     */
    private Map<String, Object> instanceCache = new ConcurrentHashMap<>();

    public static ApiProvider getInstance() {
        return INSTANCE;
    }

    private ApiProvider() {
    }

    public synchronized <T> T getApi(Class<T> serviceName, Application application,
        boolean isSupportHook) {
        return getOrCreateApi(serviceName, application, isSupportHook, instanceCache);
    }

    private synchronized <T> T getOrCreateApi(Class<T> serviceClass,
        Application application, boolean isSupportHook, Map<String, Object> instanceCache) {
        String serviceName = serviceClass.getName();
        Object instance;
        Object cacheInstance = instanceCache.get(serviceName);
        // The first call for a class fixes its form, so asking later with a different
        // isSupportHook or Application still returns the cached object.
        if (cacheInstance == null) {
            instance = createApi(serviceClass, application);
            if (isSupportHook) {
                ClassLoader classLoader = instance.getClass().getClassLoader();
                Class<?>[] interfaces = instance.getClass().getInterfaces();
                // The proxy implements only the interfaces the concrete class declares directly,
                // so using the result as T works only when serviceClass is one of those
                // interfaces.
                Object proxyObj = Proxy.newProxyInstance(classLoader, interfaces, new HookHandler(instance));
                instanceCache.put(serviceName, proxyObj);
                instance = proxyObj;
            } else {
                instanceCache.put(serviceName, instance);
            }
        } else {
            instance = cacheInstance;
        }
        return (T) instance;
    }

    private synchronized <T> T createApi(Class<T> serviceClass, Application application) {
        Object instance = null;
        if (application != null) {
            try {
                // Requires a constructor taking exactly one Application, and setAccessible lets a
                // non-public one be used; any reflection failure, including an exception thrown
                // inside the constructor, is logged and rethrown as IllegalArgumentException.
                Constructor<T> constructor = serviceClass.getDeclaredConstructor(Application.class);
                constructor.setAccessible(true);
                instance = constructor.newInstance(application);
            } catch (Exception e) {
                HCLog.e(TAG,
                    " Failed to create api instance serviceName = " + serviceClass.getName() + ", "
                        + e.toString());
                throw new IllegalArgumentException(
                    "can not create uisdk instance from application : " + application);
            }
        }
        return serviceClass.cast(instance);
    }

}
