/*
 * Blocks keep their states in a map that addProperty builds up. asItem gives null for a block that
 * no block item was made for, unlike Minecraft, which gives air.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's Block (class_2248), written for this project: its states, its item and
// the placing hook.
public class class_2248 extends class_4970 {
    private final List<class_2769<?>> properties = new ArrayList<>();
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;

    public class_2248(class_2251 settings) {
        super(settings);
        this.defaultState = stateFor(new LinkedHashMap<>());
    }

    /** For blocks with properties: declares them with their default values. */
    protected void addProperty(class_2769<?> property, Comparable<?> defaultValue) {
        properties.add(property);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(defaultState.getEntries());
        values.put(property, defaultValue);
        defaultState = stateFor(values);
    }

    class_2680 stateFor(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new class_2680(this, v));
    }

    /** getDefaultState */
    public class_2680 method_9564() { return defaultState; }

    /** onPlaced */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

    public class_1792 asItem() { return class_1747.itemFor(this); }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.getId(this);
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath();
    }
}
