package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's ItemStack (class_1799), written for this project: an item, a count,
// damage and NBT.
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.AIR || count <= 0; }
    public int getCount() { return method_7960() ? 0 : count; }
    public void setCount(int count) { if (this != field_8037) this.count = count; }
    public int getMaxCount() { return method_7909().getMaxCount(); }
    public void method_7934(int amount) { setCount(count - amount); }
    public void increment(int amount) { setCount(count + amount); }

    public boolean method_7963() { return !method_7960() && item.getMaxDamage() > 0; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = Math.max(0, damage); }
    public boolean method_7986() { return method_7963() && damage > 0; }

    /** damage: wears the stack; at its maximum it breaks and the callback runs. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // This stub applies every point of wear, while Minecraft lets the Unbreaking enchantment
        // skip some of it.
        if (!method_7963() || (entity instanceof class_1657 p && p.method_7337())) return;
        method_7974(damage + amount);
        if (damage >= item.getMaxDamage()) {
            breakCallback.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    public boolean method_7985() { return nbt != null; }
    public class_2487 method_7969() { return nbt; }
    public void setNbt(class_2487 nbt) { this.nbt = nbt; }
    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2561 getName() { return method_7909().method_7864(this); }

    public class_1799 copy() {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.damage = damage;
        c.nbt = nbt == null ? null : nbt.copy();
        return c;
    }

    public static boolean canCombine(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.nbt, b.nbt) && a.damage == b.damage;
    }

    public class_2487 writeNbt() {
        class_2487 tag = new class_2487();
        class_2960 id = class_7923.field_41178.getId(method_7909());
        tag.method_10582("id", id == null ? "minecraft:air" : id.toString());
        tag.method_10569("Count", getCount());
        // Here Damage sits beside Count at the top level, while Minecraft writes Count as a byte
        // and keeps Damage inside the stack's own NBT under "tag".
        if (damage > 0) tag.method_10569("Damage", damage);
        if (nbt != null) tag.method_10566("tag", nbt.copy());
        return tag;
    }

    public static class_1799 fromNbt(class_2487 tag) {
        class_1792 item = class_7923.field_41178.get(class_2960.method_12829(tag.method_10558("id")));
        if (item == null || item == class_1802.AIR) return field_8037;
        class_1799 s = new class_1799(item, tag.method_10550("Count"));
        s.damage = tag.method_10550("Damage");
        if (tag.method_10545("tag")) s.nbt = tag.method_10562("tag");
        return s;
    }

    @Override public String toString() {
        return method_7960() ? "empty" : getCount() + " " + class_7923.field_41178.getId(item) + (nbt != null ? " " + nbt : "") + (damage > 0 ? " damage " + damage : "");
    }
}
