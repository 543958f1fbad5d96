package com.huawei.hwmfoundation.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * Clears every non-static, non-final object field the object's own class declares, so a
     * destroyed page does not keep its views and listeners reachable.
     */
    public static void setFieldsNull(Object object) {
        if (object == null) {
            return;
        }
        // Only fields declared by the runtime class are cleared; superclass fields are left alone.
        for (Field field : object.getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Primitives are skipped because setting them to null throws; static and final fields
            // are also kept.
            if (field.getType().isPrimitive() || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(object, null);
            } catch (IllegalAccessException | RuntimeException ignored) {
                // field stays as it is
            }
        }
    }
}
