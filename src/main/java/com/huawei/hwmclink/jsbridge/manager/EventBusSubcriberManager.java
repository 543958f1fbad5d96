/*
 * Keeps a process-wide registry of EventBus subscriber objects keyed by string, with every access
 * locked on the class; removing a key unregisters its stored subscriber from the default EventBus
 * before dropping the entry.
 */
package com.huawei.hwmclink.jsbridge.manager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EventBusSubcriberManager {
    private static HashMap<String, Object> eventBusSubcribers = new HashMap<>();

    public synchronized static void addSubcriber(String key, Object subcriber) {
        eventBusSubcribers.put(key, subcriber);
    }

    public synchronized static boolean contains(String key) {
        // A key that maps to null counts as absent here.
        return eventBusSubcribers.containsKey(key) && eventBusSubcribers.get(key) != null;
    }

    public synchronized static Object get(String key) {
        return eventBusSubcribers.get(key);
    }

    public synchronized static void removeSubcriber(String key) {
        if (eventBusSubcribers.containsKey(key)) {
            EventBus.getDefault().unregister(eventBusSubcribers.get(key));
        }
        eventBusSubcribers.remove(key);
    }

}
