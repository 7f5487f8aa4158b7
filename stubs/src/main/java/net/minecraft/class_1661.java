package net.minecraft;

import java.util.Arrays;

// Stand-in for Minecraft's PlayerInventory (class_1661), written for this project: 36 main slots
// (0-8 the hotbar), 4 armour slots (36 feet to 39 head) and the offhand (40).
public class class_1661 implements class_1263 {
    private final class_1657 player;
    private final class_1799[] slots = new class_1799[41];
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037; }
    @Override public int method_5439() { return slots.length; }
    @Override public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
    public class_1799 getMainHandStack() { return slots[selectedSlot]; }

    /** insertStack: merges into matching stacks, then fills empty main slots; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = slots[i];
            if (!s.method_7960() && class_1799.canCombine(s, stack) && s.getCount() < s.getMaxCount()) {
                int moved = Math.min(stack.getCount(), s.getMaxCount() - s.getCount());
                s.setCount(s.getCount() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                // The whole remainder goes into the first empty slot, even if it exceeds the
                // item's max count, while Minecraft caps each slot at that count.
                slots[i] = stack.copy();
                stack.setCount(0);
            }
        }
        return stack.method_7960();
    }

    public void dropAll() {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].method_7960()) {
                player.method_7329(slots[i], true, false);
                slots[i] = class_1799.field_8037;
            }
        }
    }

    /** The game's per-tick item update: inventoryTick for every stack. */
    public void updateItems() {
        for (int i = 0; i < slots.length; i++) {
            class_1799 s = slots[i];
            if (!s.method_7960()) {
                int index = i < 36 ? i : i < 40 ? i - 36 : 0;
                s.method_7909().method_7888(s, player.method_37908(), player, index, i == selectedSlot);
            }
        }
    }

    public class_2499 writeNbt() {
        class_2499 list = new class_2499();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].method_7960()) continue;
            class_2487 tag = slots[i].writeNbt();
            // Slots are written as ints from 0 to 40, while Minecraft writes a byte and numbers
            // armour from 100 and the offhand from 150, so these saves use other slot numbers.
            tag.method_10569("Slot", i);
            list.add(tag);
        }
        return list;
    }

    public void readNbt(class_2499 list) {
        Arrays.fill(slots, class_1799.field_8037);
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            int slot = tag.method_10550("Slot");
            if (slot >= 0 && slot < slots.length) slots[slot] = class_1799.fromNbt(tag);
        }
    }
}
