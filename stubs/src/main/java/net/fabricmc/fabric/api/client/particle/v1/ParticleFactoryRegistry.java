package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_707;

// Stand-in for Fabric API's ParticleFactoryRegistry, written for this project: each type's
// factory is made with the sprite provider of its sheet.
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    private ParticleFactoryRegistry() {}

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    /**
     * Creates the factory at once, with a provider that yields only an identifier; Fabric API
     * creates it once the particle sprites load.
     */
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        class_4002 sprites = () -> {
            class_2960 id = type.getId();
            return new class_2960(id.getNamespace(), "particles/" + id.getPath() + ".json");
        };
        factories.put(type, factory.create(sprites));
    }

    public class_707<?> factoryFor(class_2396<?> type) { return factories.get(type); }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 sprites);
    }
}
