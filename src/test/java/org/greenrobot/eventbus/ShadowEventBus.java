package org.greenrobot.eventbus;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host difference, not a stand-in: Android's runtime lets EventBus call a public @Subscribe method of
 * an anonymous class, which the SDK's subscribers are; the JVM refuses that call unless the method is
 * made accessible first.
 */
@Implements(EventBus.class)
public class ShadowEventBus {
    @RealObject
    private EventBus realBus;

    @Implementation
    protected void invokeSubscriber(Subscription subscription, Object event) {
        // This must run before the real method is called, or the JVM refuses to invoke a public
        // method of an anonymous subscriber class.
        subscription.subscriberMethod.method.setAccessible(true);
        // The @Direct reflector calls EventBus's own invokeSubscriber rather than this shadow, so
        // the call does not recurse.
        reflector(EventBusReflector.class, realBus).invokeSubscriber(subscription, event);
    }

    @ForType(EventBus.class)
    interface EventBusReflector {
        @Direct
        void invokeSubscriber(Subscription subscription, Object event);
    }
}
