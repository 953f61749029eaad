package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stands in for the Icepick library (not served): saves every non-static @State field of the
 * target, declared in its class or a superclass, into the Bundle under "icepick:" plus the
 * declaring class and field name, and writes the saved values back. Primitives, Strings and other Serializable values are
 * kept; a field whose key is absent keeps its current value.
 */
public final class Icepick {
    private static final String PREFIX = "icepick:";

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isState(field)) {
                    continue;
                }
                Object value = read(field, target);
                if (value == null || value instanceof Serializable) {
                    state.putSerializable(PREFIX + c.getName() + "." + field.getName(), (Serializable) value);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = PREFIX + c.getName() + "." + field.getName();
                if (!isState(field) || !state.containsKey(key)) {
                    continue;
                }
                Object value = state.getSerializable(key);
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot restore " + key, e);
                }
            }
        }
    }

    private static boolean isState(Field field) {
        return field.isAnnotationPresent(State.class) && !Modifier.isStatic(field.getModifiers());
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot save " + field.getName(), e);
        }
    }
}
