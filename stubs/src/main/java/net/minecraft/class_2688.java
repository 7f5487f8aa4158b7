package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's State (class_2688), written for this project: an owner and property
// values; with() hands out the owner's one state for those values.
public abstract class class_2688<O, S> {
    protected final O owner;
    protected final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T get(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }

    public boolean contains(class_2769<?> property) { return values.containsKey(property); }
    public Map<class_2769<?>, Comparable<?>> getEntries() { return values; }

    /** with */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.accepts(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        // Each call copies the map and asks the owner for the state; the game looks it up in a
        // table precomputed per state.
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return withValues(copy);
    }

    protected abstract S withValues(Map<class_2769<?>, Comparable<?>> values);
}
