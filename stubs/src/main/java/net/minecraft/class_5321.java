package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's RegistryKey (class_5321), written for this project: interned, so keys
// compare with ==.
public final class class_5321<T> {
    private static final Map<String, class_5321<?>> INTERNED = new HashMap<>();
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /** of: the key of value in the registry that registryKey names. */
    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 value) {
        return (class_5321<T>) intern(registryKey.value, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) {
        return (class_5321<class_2378<T>>) intern(new class_2960("minecraft", "root"), id);
    }

    private static synchronized class_5321<?> intern(class_2960 registry, class_2960 value) {
        return INTERNED.computeIfAbsent(registry + "/" + value, k -> new class_5321<>(registry, value));
    }

    /** getValue */
    public class_2960 method_29177() { return value; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
