// Stand-in for the native IM library (ecsimnbr) behind com.huawei.imsdk.ECSProxy: each handle is a
// connection to the IM server stand-in (ImServer). start connects to the host and port the client
// passes (onConnectSuccess; onConnectError for any other address than the IM server's), isConnected,
// stop and reconnect keep that connection, and sendMsgWithCallBack hands a request to the server under
// a new serial number (-1 when not connected). The server's answers and the notifications the client
// asked for with setNotifyMsgCallback come back through onReceiveMsg(sn, cmdCode, json, serverTime) on
// the library's network thread, a moment after the send returns, as over a network; a request the
// server leaves unanswered times out (onMsgTimeout).
package stubs.nativelib;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "com.huawei.imsdk.ECSProxy")
public class ShadowECSProxy {
    private static final int NETWORK_INVALID = 1007;
    private static final long LATENCY_MS = 10;
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger();
    private static final AtomicLong NEXT_SN = new AtomicLong();
    private static final Map<Integer, Connection> CONNECTIONS = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService NETWORK = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "ecsimnbr-network");
        thread.setDaemon(true);
        return thread;
    });

    @RealObject
    private Object proxy;

    /** A handle's connection: the ECSProxy it reports to, its server session, the notifications asked for. */
    private static final class Connection implements ImServer.Peer {
        final Object proxy;
        final Set<Integer> notifications = ConcurrentHashMap.newKeySet();
        volatile ImServer.Session session;

        Connection(Object proxy) {
            this.proxy = proxy;
        }

        @Override
        public void receive(long sn, int cmd, String json, long serverTime) {
            if (sn != 0 || notifications.contains(cmd)) {
                NETWORK.execute(() -> call(proxy, "onReceiveMsg", ClassParameter.from(long.class, sn),
                    ClassParameter.from(int.class, cmd), ClassParameter.from(String.class, json),
                    ClassParameter.from(long.class, serverTime)));
            }
        }

        void connect() {
            close();
            session = ImServer.connect(this);
            NETWORK.schedule(() -> call(proxy, "onConnectSuccess"), LATENCY_MS, TimeUnit.MILLISECONDS);
        }

        void close() {
            ImServer.Session old = session;
            session = null;
            if (old != null) {
                ImServer.close(old);
            }
        }
    }

    @Implementation
    protected int createHandle() {
        int handle = NEXT_HANDLE.getAndIncrement();
        CONNECTIONS.put(handle, new Connection(proxy));
        return handle;
    }

    @Implementation
    protected void destoryHandle(int handle) {
        Connection connection = CONNECTIONS.remove(handle);
        if (connection != null) {
            connection.close();
        }
    }

    /** The client passes the server's host and its port (as text) first; the rest is TLS and device detail. */
    @Implementation
    protected void start(int handle, String host, String port, String certPath, String metaInfo, String sni, long timeOut) {
        Connection connection = CONNECTIONS.get(handle);
        if (ShadowLoginsdkJNI.SERVICE_HOST.equals(host) && String.valueOf(ImServer.PORT).equals(port)) {
            connection.connect();
        } else {
            NETWORK.schedule(() -> call(connection.proxy, "onConnectError", ClassParameter.from(int.class, NETWORK_INVALID),
                ClassParameter.from(String.class, "no IM server at " + host + ":" + port)), LATENCY_MS, TimeUnit.MILLISECONDS);
        }
    }

    @Implementation
    protected void stop(int handle) {
        CONNECTIONS.get(handle).close();
    }

    @Implementation
    protected boolean isConnected(int handle) {
        return CONNECTIONS.get(handle).session != null;
    }

    @Implementation
    protected void reconnect(int handle) {
        CONNECTIONS.get(handle).connect();
    }

    @Implementation
    protected void setNotifyMsgCallback(int handle, int messageType) {
        CONNECTIONS.get(handle).notifications.add(messageType);
    }

    @Implementation
    protected long sendMsgWithCallBack(int handle, String msg, int cmdCode, long timeOut) {
        Connection connection = CONNECTIONS.get(handle);
        ImServer.Session session = connection.session;
        if (session == null) {
            return -1;
        }
        long sn = NEXT_SN.incrementAndGet();
        NETWORK.schedule(() -> {
            if (!ImServer.request(session, sn, cmdCode, msg)) {
                NETWORK.schedule(() -> call(connection.proxy, "onMsgTimeout", ClassParameter.from(long.class, sn),
                    ClassParameter.from(int.class, cmdCode), ClassParameter.from(boolean.class, false)), timeOut, TimeUnit.MILLISECONDS);
            }
        }, LATENCY_MS, TimeUnit.MILLISECONDS);
        return sn;
    }

    /** A callback into the client; what it throws is printed, as the library's thread goes on. */
    private static void call(Object proxy, String method, ClassParameter<?>... params) {
        try {
            ReflectionHelpers.callInstanceMethod(proxy, method, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
