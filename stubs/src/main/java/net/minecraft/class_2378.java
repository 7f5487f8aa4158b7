package net.minecraft;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's Registry (class_2378), written for this project: ids to values and back.
public class class_2378<T> {
    private final String name;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(String name) {
        this.name = name;
    }

    /** register */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Entries are accepted at any time here; the game's registries are frozen after start-up
        // and throw when something is registered later.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate " + registry.name + " id: " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T get(class_2960 id) { return id == null ? null : byId.get(id); }
    public class_2960 getId(T value) { return ids.get(value); }
    public boolean containsId(class_2960 id) { return byId.containsKey(id); }
    public Collection<class_2960> getIds() { return byId.keySet(); }
    public Collection<T> values() { return byId.values(); }
    public String getName() { return name; }
}
