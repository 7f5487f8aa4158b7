package net.minecraft;

import com.mojang.authlib.GameProfile;

// Stand-in for Minecraft's PlayerEntity (class_1657), written for this project: inventory, hunger,
// game profile, dropping items, saving and the death drops.
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hungerManager = new class_1702();
    private final GameProfile profile;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        setUuid(profile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hungerManager; }
    public GameProfile method_7334() { return profile; }
    public abstract boolean method_7337();
    public void method_7353(class_2561 message, boolean overlay) {}

    /**
     * This is fixed at the standing value, while Minecraft lowers a player's eye height when
     * sneaking, swimming or sleeping.
     */
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public class_2561 method_5476() { return class_2561.method_43470(profile.getName()); }

    /** dropItem */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    /** dropItem: the stack leaves the player as an item entity thrown ahead. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960() || method_37908().field_9236) return null;
        // Unlike Minecraft, this sets no pickup delay and no thrower on the dropped item, so
        // retainOwnership is ignored.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_18799(throwRandomly
                ? new class_243(field_5974.method_43058() - 0.5, 0.2, field_5974.method_43058() - 0.5).method_1021(0.5)
                : method_5720().method_1021(0.3));
        method_37908().method_8649(item);
        return item;
    }

    /** dropInventory: everything the player carries drops where they stand. */
    @Override
    protected void method_16078() {
        // This drops everything without checking the keepInventory game rule, which Minecraft's
        // player checks first.
        inventory.dropAll();
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.getMainHandStack();
            case field_6171 -> inventory.method_5438(40);
            default -> inventory.method_5438(36 + slot.getIndex());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.method_5447(inventory.selectedSlot, stack);
            case field_6171 -> inventory.method_5447(40, stack);
            default -> inventory.method_5447(36 + slot.getIndex(), stack);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        inventory.updateItems();
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10566("Inventory", inventory.writeNbt());
        tag.method_10569("SelectedItemSlot", inventory.selectedSlot);
        tag.method_10569("foodLevel", hungerManager.getFoodLevel());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        inventory.readNbt(tag.method_10554("Inventory", 10));
        inventory.selectedSlot = tag.method_10550("SelectedItemSlot");
        if (tag.method_10545("foodLevel")) hungerManager.setFoodLevel(tag.method_10550("foodLevel"));
    }
}
