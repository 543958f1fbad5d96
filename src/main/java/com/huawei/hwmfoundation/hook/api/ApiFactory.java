/*
 * Keeps lazily built instances in three maps keyed by class name: apis, releasableApis and caches,
 * each cleared by its own release method. Every public getter is synchronized on the factory and
 * delegates to getOrCreate. getOrCreate calls a declared constructor with the matching parameter
 * types and may wrap the result in a HookHandler proxy. Account bound entries also store their
 * account string in apis.
 */
package com.huawei.hwmfoundation.hook.api;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates and keeps one instance per API class (per account for account bound classes). A
 * hooked instance is wrapped in a proxy over the interfaces its class declares, so callers must
 * use it through those interfaces.
 */
public class ApiFactory {
    private static final ApiFactory INSTANCE = new ApiFactory();

    /**
     * Also holds the account string under the class name plus "#account"; releaseApiInstance
     * removes both keys.
     */
    private final Map<String, Object> apis = new ConcurrentHashMap<>();
    private final Map<String, Object> releasableApis = new ConcurrentHashMap<>();
    private final Map<String, Object> caches = new ConcurrentHashMap<>();

    private ApiFactory() {
    }

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T getApiInstance(Class<T> clazz, boolean isSupportHook) {
        return getOrCreate(apis, clazz.getName(), clazz, isSupportHook, new Class<?>[0]);
    }

    public synchronized <T> T getApiInstance(Class<T> clazz, Application application, boolean isSupportHook) {
        return getOrCreate(apis, clazz.getName(), clazz, isSupportHook, new Class<?>[] {Application.class}, application);
    }

    /**
     * One instance per account; a new account replaces the instance of the former one.
     */
    public synchronized <T> T getApiInstance(Class<T> clazz, Application application, String account,
        boolean isSupportHook) {
        String key = clazz.getName();
        // Example: a call with account A stores "A". A later call with B sees "A" and drops the
        // cached instance, so getOrCreate builds a new one with B. A null account is compared as
        // the string "null".
        Object current = apis.get(key + "#account");
        if (current != null && !String.valueOf(account).equals(current)) {
            apis.remove(key);
        }
        apis.put(key + "#account", String.valueOf(account));
        return getOrCreate(apis, key, clazz, isSupportHook, new Class<?>[] {Application.class, String.class},
            application, account);
    }

    public synchronized <T> T getApiReleasableInstance(Class<T> clazz, Application application, boolean isSupportHook) {
        return getOrCreate(releasableApis, clazz.getName(), clazz, isSupportHook,
            new Class<?>[] {Application.class}, application);
    }

    public synchronized <T> T getCacheInstane(Class<T> clazz, Application application) {
        // Hooking is fixed off here, so cached instances are never proxies.
        return getOrCreate(caches, clazz.getName(), clazz, false, new Class<?>[] {Application.class}, application);
    }

    public synchronized void releaseApiInstance(Class<?> clazz) {
        apis.remove(clazz.getName());
        apis.remove(clazz.getName() + "#account");
    }

    public synchronized void releaseApiInstanceReleasable() {
        releasableApis.clear();
    }

    public synchronized void releaseCacheInstance() {
        caches.clear();
    }

    @SuppressWarnings("unchecked")
    private <T> T getOrCreate(Map<String, Object> store, String key, Class<T> clazz, boolean isSupportHook,
        Class<?>[] paramTypes, Object... params) {
        // A cached entry is returned whatever hook flag or arguments this call passes.
        Object instance = store.get(key);
        if (instance != null) {
            return (T) instance;
        }
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            instance = constructor.newInstance(params);
        } catch (ReflectiveOperationException e) {
            // A missing constructor for these parameter types, or one that throws, becomes an
            // IllegalArgumentException carrying the reflective cause.
            throw new IllegalArgumentException("can not create api instance of " + clazz.getName(), e);
        }
        // Only the interfaces clazz declares itself count, not inherited ones. With none, the raw
        // instance is stored even when hooking was asked for.
        if (isSupportHook && clazz.getInterfaces().length > 0) {
            instance = Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), new HookHandler(instance));
        }
        store.put(key, instance);
        return (T) instance;
    }
}
