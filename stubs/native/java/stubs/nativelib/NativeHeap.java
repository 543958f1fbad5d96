// Stand-in for the native memory of the meeting SDK's SWIG-wrapped libraries (hwm_sdk, hwm_login,
// hwm_conf): a struct pointer (long cPtr) handed to Java names a field map kept here, read and
// written by the new_/delete_/get/set natives of the shadows in this package. Answers of the
// stand-in engines are posted to the main looper, the thread their callers hand results on to.
package stubs.nativelib;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class NativeHeap {
    private static final Map<Long, Map<String, Object>> HEAP = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(0x10000);

    private NativeHeap() {
    }

    static long alloc() {
        // Addresses climb by 16 and are not reused after free, as native ones may be.
        long ptr = NEXT.addAndGet(16);
        HEAP.put(ptr, new ConcurrentHashMap<>());
        return ptr;
    }

    /** A struct assigned by value into another one: a copy of its fields under a new pointer. */
    static long copy(long ptr) {
        long copy = alloc();
        Map<String, Object> fields = HEAP.get(ptr);
        if (fields != null) {
            HEAP.get(copy).putAll(fields);
        }
        return copy;
    }

    static void free(long ptr) {
        HEAP.remove(ptr);
    }

    static void set(long ptr, String field, Object value) {
        Map<String, Object> fields = HEAP.get(ptr);
        if (fields == null) {
            throw new IllegalStateException("no native object at " + ptr);
        }
        if (value == null) {
            fields.remove(field);
        } else {
            fields.put(field, value);
        }
    }

    static Object get(long ptr, String field) {
        Map<String, Object> fields = HEAP.get(ptr);
        // A freed pointer reads back null here.
        return fields == null ? null : fields.get(field);
    }

    /** char arrays of the structs read back as "" when never written. */
    static String str(long ptr, String field) {
        Object value = get(ptr, field);
        return value == null ? "" : value.toString();
    }

    static int i(long ptr, String field) {
        Object value = get(ptr, field);
        return value == null ? 0 : ((Number) value).intValue();
    }

    static long l(long ptr, String field) {
        Object value = get(ptr, field);
        return value == null ? 0 : ((Number) value).longValue();
    }

    static boolean b(long ptr, String field) {
        return Boolean.TRUE.equals(get(ptr, field));
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
