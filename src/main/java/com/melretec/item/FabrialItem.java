/*
 * Keeps one status effect topped up on a player who has this item in the inventory. The effect
 * comes from a supplier fixed at construction and is looked up on each use, and the same supplier
 * feeds the tooltip's effect name.
 */
package com.melretec.item;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * Fabrials: trinkets that keep granting a steady effect to the player while carried
 * in the inventory.
 */
public class FabrialItem extends class_1792 {

    private final Supplier<class_1291> effect;
    private final int amplifier;

    public FabrialItem(Supplier<class_1291> effect, int amplifier, class_1792.class_1793 props) {
        // Whatever stack size and rarity the caller set in the properties are overwritten here, so
        // each stack holds one item.
        super(props.method_7889(1).method_7894(class_1814.field_8907));
        this.effect = effect;
        this.amplifier = amplifier;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        if (level.field_9236 || !(entity instanceof class_1657 player)) return;
        // refresh a short effect every two seconds while carried
        if (player.field_6012 % 40 != 0) return;
        // Applied only on ticks where the counter divides by 40, each instance lasts 90 ticks, a
        // 50-tick margin over the refresh gap, so the effect never lapses while carried and runs
        // out at most 90 ticks after the last refresh.
        player.method_6092(new class_1293(effect.get(), 90, amplifier, true, false, false));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.melretec.fabrial_desc", effect.get().method_5560())
                .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43471("tooltip.melretec.fabrial_hint")
                .method_27695(class_124.field_1080, class_124.field_1056));
    }
}
