package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's DataTracker (class_2945), written for this project: an entity's synced
// values. Nothing is sent: the client world's copy of an entity takes them over each client tick.
public class class_2945 {
    private static int nextId;
    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public class_2945(class_1297 entity) {
        this.entity = entity;
    }

    /** registerData */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>(nextId++, handler);
    }

    /** startTracking */
    public <T> void method_12784(class_2940<T> key, T initial) {
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        values.put(key, initial);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Could not find key " + key.getId() + " for entity of type " + entity.getType());
        return (T) values.get(key);
    }

    /** set */
    public <T> void method_12778(class_2940<T> key, T value) {
        method_12789(key);
        values.put(key, value);
    }

    /** The values of the same entity's tracker on the other side. */
    public void copyFrom(class_2945 other) { values.putAll(other.values); }
}
