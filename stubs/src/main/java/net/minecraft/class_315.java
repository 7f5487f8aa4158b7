package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's GameOptions (class_315), written for this project: the HUD switch and
// every key binding (the game's sneak key and those mods register).
public class class_315 {
    public boolean field_1842;
    public final class_304 keySneak = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement");
    public final List<class_304> allKeys = new ArrayList<>(List.of(keySneak));
}
