package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

// Stand-in for Minecraft's LivingEntity (class_1309), written for this project: health from the
// registered default attributes, damage with Fabric's ALLOW_DAMAGE and AFTER_DEATH, death and
// drops, status effects with durations (resistance and absorption soften damage), hands and armour,
// fall damage. After a hit, for half a second only damage above that hit's amount gets through.
public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, Double> attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private final class_1799[] armor = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private float health;
    private float absorption;
    private boolean dead;
    private class_1309 attacker;
    private float lastDamageTaken;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5132.defaultsFor(type);
        this.health = method_6063();
    }

    @Override protected void method_5693() {}

    static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0D).method_26868(class_5134.field_23718, 0.0D)
                .method_26868(class_5134.field_23719, 0.7D).method_26868(class_5134.field_23724, 0.0D);
    }

    // ---- attributes and health ----
    public double getAttributeValue(class_1320 attribute) {
        return attributes.getOrDefault(attribute, attribute.getDefaultValue());
    }
    public void setAttributeBase(class_1320 attribute, double value) { attributes.put(attribute, value); }
    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }
    public class_1309 getAttacker() { return attacker; }

    // ---- damage and death ----
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || method_31481()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (field_6008 > 10) {
            // Still hurt from a recent hit: only what exceeds that hit gets through.
            if (amount <= lastDamageTaken) return false;
            float more = amount - lastDamageTaken;
            lastDamageTaken = amount;
            amount = more;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
        }
        if (source.method_5529() instanceof class_1309 living) attacker = living;
        // Resistance takes a fifth per level (the kill command passes through it), then absorption
        // soaks up what it can.
        class_1293 resistance = effects.get(class_1294.field_5907);
        if (resistance != null && !source.getName().equals("genericKill")) amount *= Math.max(0.0F, 1.0F - 0.2F * (resistance.getAmplifier() + 1));
        // No armour, armour toughness, enchantment or shield reduction is applied, although the
        // game applies these before absorption; armour in the slots only sits there.
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        amount -= absorbed;
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    /** onDeath: drops, Fabric's AFTER_DEATH, and a mob leaves the world. */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        if (method_37908().field_9236) return;
        // No loot table is rolled and no experience is dropped here, unlike the game.
        method_6099(source, 0, true);
        method_16078();
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // The mob leaves the world at once, while the game keeps a dead mob for its death
        // animation of about a second before removing it.
        if (!(this instanceof class_1657)) method_31472();
    }

    public boolean isDeadFlag() { return dead; }

    /** dropEquipment: plain living entities drop nothing. */
    protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {}

    /** dropInventory: only players hold an inventory. */
    protected void method_16078() {}

    @Override
    public boolean method_5747(float distance, float multiplier, class_1282 source) {
        // Jump boost is not subtracted from the distance here, as it is in the game.
        int amount = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (amount <= 0) return false;
        method_5643(source, amount);
        return true;
    }

    protected class_3414 method_6002() { return null; }
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected float method_6107() { return 1.0F; }
    public class_1310 method_6046() { return class_1310.field_6290; }
    public boolean method_5999() { return method_6046() == class_1310.field_6289; }
    public class_5819 method_6051() { return field_5974; }
    protected void method_6087(class_1297 entity) {}
    public void method_20235(class_1304 slot) {}

    // ---- status effects ----
    public boolean method_6092(class_1293 effect) {
        // Harming always hurts here, even when method_5999 is true; in the game it heals undead
        // mobs instead.
        if (effect.method_5579() == class_1294.field_5921) {
            // An instant effect acts once and is not kept.
            return method_5643(method_48923().method_48831(), 6 << Math.min(effect.getAmplifier(), 4));
        }
        class_1293 old = effects.get(effect.method_5579());
        // A weaker but longer effect is dropped here; the game keeps it hidden under the stronger
        // one and restores it when that ends.
        if (old == null || effect.getAmplifier() > old.getAmplifier()
                || (effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration())) {
            effects.put(effect.method_5579(), effect.copy());
            if (effect.method_5579() == class_1294.field_5898) absorption = Math.max(absorption, 4.0F * (effect.getAmplifier() + 1));
            return true;
        }
        return false;
    }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 getStatusEffect(class_1291 effect) { return effects.get(effect); }
    public boolean method_6016(class_1291 effect) {
        if (effect == class_1294.field_5898) absorption = 0.0F;
        return effects.remove(effect) != null;
    }
    public float getAbsorption() { return absorption; }
    public Collection<class_1293> method_6026() { return new ArrayList<>(effects.values()); }
    @Override public boolean method_5767() { return method_6059(class_1294.field_5905); }

    private void tickStatusEffects() {
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            class_1293 e = it.next();
            if (e.tick()) continue;
            it.remove();
            if (e.method_5579() == class_1294.field_5898) absorption = 0.0F;
        }
    }

    // ---- equipment ----
    public class_1799 method_6118(class_1304 slot) {
        return slot.isHand() ? hands[slot.getIndex()] : armor[slot.getIndex()];
    }
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot.isHand()) hands[slot.getIndex()] = stack; else armor[slot.getIndex()] = stack;
    }
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    /** teleport: onto the ground below the point; false where the point is inside a block. */
    public boolean method_6082(double x, double y, double z, boolean particles) {
        class_1937 world = method_37908();
        class_2338 pos = class_2338.method_49637(x, y, z);
        while (pos.method_10264() > -64 && !world.isSolid(pos.method_10074())) pos = pos.method_10074();
        double h = getWidth() / 2.0;
        class_238 box = new class_238(x - h, pos.method_10264(), z - h, x + h, pos.method_10264() + method_17682(), z + h);
        // Only block collisions are checked, and where the loop reaches -64 without ground the
        // entity is still moved, whereas the game refuses a teleport with no ground below or into
        // fluid.
        if (world.collides(box)) return false;
        method_5859(x, pos.method_10264(), z);
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        tickStatusEffects();
        if (!method_29504()) method_6007();
    }

    /** tickMovement */
    public void method_6007() {
        physicsStep();
    }

    // ---- saving ----
    @Override
    public void method_5652(class_2487 tag) {
        tag.method_10548("Health", health);
        tag.method_10548("AbsorptionAmount", absorption);
        class_2499 list = new class_2499();
        for (class_1293 e : effects.values()) list.add(e.writeNbt());
        tag.method_10566("active_effects", list);
    }

    @Override
    public void method_5749(class_2487 tag) {
        if (tag.method_10545("Health")) health = tag.method_10583("Health");
        absorption = tag.method_10583("AbsorptionAmount");
        effects.clear();
        class_2499 list = tag.method_10554("active_effects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1293 e = class_1293.readNbt(list.method_10602(i));
            if (e != null) effects.put(e.method_5579(), e);
        }
    }
}
