package net.minecraft;

import java.util.Map;

// Stand-in for Minecraft's BlockState (class_2680), written for this project.
public class class_2680 extends class_4970.class_4971 {
    class_2680(class_2248 owner, Map<class_2769<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected class_2680 withValues(Map<class_2769<?>, Comparable<?>> values) {
        return owner.stateFor(values);
    }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.getId(owner);
        // Unlike the game's Block{id}[k=v] form, properties print in map braces.
        return (id == null ? "?" : id.toString()) + (values.isEmpty() ? "" : values.toString());
    }
}
