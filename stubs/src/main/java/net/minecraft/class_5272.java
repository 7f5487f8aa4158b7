package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's ModelPredicateProviderRegistry (class_5272), written for this project:
// predicates stored per item and evaluated for a stack.
public final class class_5272 {
    private static final Map<class_1792, Map<class_2960, Provider>> PREDICATES = new HashMap<>();

    private class_5272() {}

    /** register */
    public static void method_27879(class_1792 item, class_2960 id, Provider provider) {
        PREDICATES.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(id, provider);
    }

    /** The item's predicates evaluated for the stack, clamped to 0..1 as the game does. */
    public static Map<class_2960, Float> evaluate(class_1799 stack, class_638 world, class_1309 entity) {
        Map<class_2960, Float> out = new LinkedHashMap<>();
        PREDICATES.getOrDefault(stack.method_7909(), Map.of()).forEach((id, p) ->
                out.put(id, Math.max(0.0F, Math.min(1.0F, p.unclampedCall(stack, world, entity, 0)))));
        return out;
    }

    // Stand-in for ClampedModelPredicateProvider.
    public interface Provider {
        float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);
    }
}
