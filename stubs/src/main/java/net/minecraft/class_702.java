package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

// Stand-in for Minecraft's ParticleManager (class_702), written for this project: particles come
// from the factory registered for their type (the game's own types get a plain short-lived one),
// tick, and die after their lifetime.
public class class_702 {
    /**
     * Unlike the game's ParticleManager, which keeps a bounded queue per render sheet and drops
     * the oldest particles beyond it, this list has no limit.
     */
    private final List<Object[]> live = new ArrayList<>();

    public void addParticles(class_2675 p, class_638 world) {
        class_5819 r = world == null ? class_5819.create() : world.field_9229;
        if (p.count() == 0) {
            addParticle(p.particle(), world, p.x(), p.y(), p.z(), p.dx() * p.speed(), p.dy() * p.speed(), p.dz() * p.speed());
            return;
        }
        for (int i = 0; i < p.count(); i++) {
            addParticle(p.particle(), world, p.x() + r.nextGaussian() * p.dx(), p.y() + r.nextGaussian() * p.dy(), p.z() + r.nextGaussian() * p.dz(),
                    r.nextGaussian() * p.speed(), r.nextGaussian() * p.speed(), r.nextGaussian() * p.speed());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addParticle(class_2394 effect, class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        class_707 factory = ParticleFactoryRegistry.getInstance().factoryFor(effect.getType());
        class_703 particle = factory != null ? factory.method_3090(effect, world, x, y, z, vx, vy, vz)
                : new class_703(world, x, y, z, vx, vy, vz) {
                    @Override public class_3999 method_18122() { return class_3999.OPAQUE; }
                };
        if (particle != null) live.add(new Object[]{effect.getType().getId(), particle});
    }

    public void tick() {
        for (Iterator<Object[]> it = live.iterator(); it.hasNext(); ) {
            class_703 p = (class_703) it.next()[1];
            p.method_3070();
            if (!p.isAlive()) it.remove();
        }
    }

    /** Live particles counted by type id. */
    public Map<String, Integer> countByType() {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Object[] e : live) out.merge(String.valueOf(e[0]), 1, Integer::sum);
        return out;
    }

    public List<class_703> all() {
        List<class_703> out = new ArrayList<>();
        for (Object[] e : live) out.add((class_703) e[1]);
        return out;
    }
}
