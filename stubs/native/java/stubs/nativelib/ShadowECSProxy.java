// Stand-in for the native IM library (ecsimnbr) behind com.huawei.imsdk.ECSProxy: it hands out the
// connection handles the IM client asks for at start. Accounts on this service have no IM (the login
// stand-in reports hasIm NO), so no connection is ever started on a handle.
package stubs.nativelib;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.imsdk.ECSProxy")
public class ShadowECSProxy {
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger();

    @Implementation
    protected int createHandle() {
        return NEXT_HANDLE.getAndIncrement();
    }
}
