package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's DefaultAttributeContainer (class_5132), written for this project: the
// attribute values an entity type starts with, and the registry of those per type.
public class class_5132 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public Map<class_1320, Double> getValues() { return values; }

    public static void register(class_1299<?> type, class_5132 container) { DEFAULTS.put(type, container); }
    public static boolean hasDefaults(class_1299<?> type) { return DEFAULTS.containsKey(type); }
    public static class_5132 get(class_1299<?> type) { return DEFAULTS.get(type); }

    /** A fresh copy of the type's registered values, or plain living ones for the game's own entities. */
    static Map<class_1320, Double> defaultsFor(class_1299<?> type) {
        class_5132 c = DEFAULTS.get(type);
        return new HashMap<>(c != null ? c.values : class_1309.createLivingAttributes().values);
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        /** add */
        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 build() { return new class_5132(new LinkedHashMap<>(values)); }
    }
}
