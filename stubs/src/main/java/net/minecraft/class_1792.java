package net.minecraft;

import java.util.List;

// Stand-in for Minecraft's Item (class_1792), written for this project: settings (stack size,
// durability, rarity) and the hooks the game calls: use, hit, inventory tick, name, tooltip, glint.
public class class_1792 {
    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
    }

    public int getMaxCount() { return maxCount; }
    public int getMaxDamage() { return maxDamage; }
    public class_1814 getRarity() { return rarity; }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    /** use: nothing by default */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    /** The game's use of an item on a block; only block items do something here. */
    public class_1269 useOnBlock(class_1937 world, class_1657 player, class_1268 hand, class_2338 pos) {
        return class_1269.field_5811;
    }

    /** postHit */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }

    /** inventoryTick */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}

    /** getName */
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(getTranslationKey()); }

    /** appendTooltip */
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    /** hasGlint */
    public boolean method_7886(class_1799 stack) { return false; }

    /** isEnchantable */
    public boolean method_7870(class_1799 stack) { return maxCount == 1 && maxDamage > 0; }

    // Stand-in for Item.Settings (class_1792.class_1793).
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** maxDamage: a damageable item stacks to one */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
