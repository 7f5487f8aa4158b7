package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

// Stand-in for Fabric API's KeyBindingHelper, written for this project: mods' key bindings join
// the game's options when the client starts.
public final class KeyBindingHelper {
    private static final List<class_304> MOD_KEYS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 key) {
        for (class_304 k : MOD_KEYS) {
            if (k.getTranslationKey().equals(key.getTranslationKey())) throw new IllegalArgumentException("Key binding " + key.getTranslationKey() + " is already registered");
        }
        MOD_KEYS.add(key);
        return key;
    }

    public static List<class_304> getModKeys() { return MOD_KEYS; }
}
