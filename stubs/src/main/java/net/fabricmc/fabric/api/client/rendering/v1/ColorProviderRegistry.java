package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

// Stand-in for Fabric API's ColorProviderRegistry, written for this project: item tint providers
// per item.
public final class ColorProviderRegistry {
    public static final ColorProviderRegistry ITEM = new ColorProviderRegistry();
    private final Map<class_1792, ItemColorProvider> providers = new HashMap<>();

    private ColorProviderRegistry() {}

    public void register(ItemColorProvider provider, class_1792... items) {
        for (class_1792 item : items) providers.put(item, provider);
    }

    public ItemColorProvider get(class_1792 item) { return providers.get(item); }

    public interface ItemColorProvider {
        int getColor(class_1799 stack, int tintIndex);
    }
}
