package net.minecraft;

import java.util.Optional;
import java.util.UUID;

// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943), written for this project.
public final class class_2943 {
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>("optional_uuid");
    public static final class_2941<Integer> field_13327 = new class_2941<>("integer");

    private class_2943() {}
}
