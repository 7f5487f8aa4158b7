/*
 * Draws the Radiant heads-up display in the lower-left corner and a centred summon bar, reading
 * the client copy of the player's Radiant data on every call. render lays the rows out from the
 * screen height upward: ability slots at the bottom, the Melretec gauge above them and the order
 * label above that, so moving one row shifts the rows above it. Nothing is drawn when there is no
 * player, when the HUD is hidden, or when the player has no order. drawBorder outlines a rectangle
 * and is shared by the slot frames and the toggled highlight.
 */
package com.melretec.client.hud;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.client.AbilityIcons;
import com.melretec.client.ClientRadiantData;
import com.melretec.client.Keybinds;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.item.ShardHandler;
import com.melretec.oath.OathManager;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Draws the Radiant HUD (order label, Melretec gauge, ability slots) and the blade summon bar. */
public final class RadiantHudOverlay {

    private static final int AQUA = 0xFF7FDBFF;
    private static final int AQUA_DIM = 0xFF2A5A6A;
    private static final int PANEL = 0x90101820;
    private static final int SLOT_BG = 0xC0141C26;
    private static final int SLOT_BORDER = 0xFF3A5A6A;

    private RadiantHudOverlay() {}

    public static void render(class_332 g) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        RadiantData data = ClientRadiantData.get();
        if (!data.hasOrder()) return;

        RadiantOrder order = data.getOrder();
        class_327 font = mc.field_1772;
        int width = mc.method_22683().method_4486();
        int height = mc.method_22683().method_4502();

        int x = 6;
        int slotSize = 20;
        int slotGap = 2;
        // Slots sit 6 px above the bottom edge, with 10 px left below them for the key labels; the
        // gauge is 10 px above the slots and the label 11 px above the gauge.
        int slotsY = height - 6 - slotSize - 10;
        int barY = slotsY - 10;
        int labelY = barY - 11;

        // Order / oath label
        String label = order.getDisplayName() + " • " + OathManager.ordinal(data.getIdeal()) + " "
                + order.getOathNoun() + (data.isCorrupted() ? " • CORRUPTED" : "");
        // The backing panel is sized from the label's measured width plus 2 px on each side, so it
        // fits any order name or corruption suffix.
        g.method_25294(x - 2, labelY - 2, x + font.method_1727(label) + 2, labelY + 9, PANEL);
        g.method_25303(font, label, x, labelY, data.isCorrupted() ? 0xFFB02030 : 0xFF000000 | order.getColor());

        // Melretec bar
        int barWidth = 5 * slotSize + 4 * slotGap;
        g.method_25294(x - 1, barY - 1, x + barWidth + 1, barY + 7, PANEL);
        g.method_25294(x, barY, x + barWidth, barY + 6, 0x602A5A6A);
        // Clamping the maximum to at least 1 avoids dividing by zero, and the clamped value is
        // also the number shown after the slash.
        int max = Math.max(1, data.getMaxMelretec());
        // Multiplying in long before dividing avoids int overflow and keeps precision; e.g. 40 of
        // 100 fills 108*40/100 = 43 px.
        int fill = (int) ((long) barWidth * data.getMelretec() / max);
        if (fill > 0) {
            g.method_25294(x, barY, x + fill, barY + 6, AQUA);
            // Brightens the last 2 px of the fill; the max keeps the cap from starting left of the
            // bar when the fill is only 1 px.
            g.method_25294(x + Math.max(0, fill - 2), barY, x + fill, barY + 6, 0xFFCFF3FF); // subtle sheen cap
        }
        g.method_51433(font, data.getMelretec() + " / " + max, x + barWidth + 5, barY - 1, AQUA, true);

        // Ability slots
        long gameTime = mc.field_1687 != null ? mc.field_1687.method_8510() : 0;
        for (int i = 0; i < RadiantData.SLOT_COUNT; i++) {
            int sx = x + i * (slotSize + slotGap);
            g.method_25294(sx, slotsY, sx + slotSize, slotsY + slotSize, SLOT_BG);
            drawBorder(g, sx, slotsY, slotSize, slotSize, SLOT_BORDER);
            String abilityId = data.getSlot(i);
            // Empty slots and ids not found in the registry still get a frame and key label, but
            // no icon.
            Ability ability = abilityId == null ? null : AbilityRegistry.get(abilityId);
            if (ability != null) {
                boolean toggled = data.isToggled(abilityId);
                AbilityIcons.draw(g, abilityId, sx + 1, slotsY + 1, slotSize - 2);
                long ready = data.getCooldownReadyTime(abilityId);
                // The dark shade rises from the bottom and covers the share of the cooldown still
                // left; e.g. 30 ticks left of a 60-tick cooldown covers 10 of 20 px. The total is
                // clamped to 1 and the fraction capped at 1, so longer waits cover the whole slot.
                if (ready > gameTime) {
                    int total = Math.max(1, ability.cooldown(data));
                    float frac = Math.min(1f, (float) (ready - gameTime) / total);
                    int covered = (int) (slotSize * frac);
                    g.method_25294(sx, slotsY + slotSize - covered, sx + slotSize, slotsY + slotSize, 0xA0000000);
                }
                // Drawn after the icon and shade so the highlight sits on top of them.
                if (toggled) drawBorder(g, sx, slotsY, slotSize, slotSize, 0xFFFFE080);
            }
            g.method_25300(font, Keybinds.slotKeyName(i), sx + slotSize / 2, slotsY + slotSize + 1, 0xFF9AB8C8);
        }

        // Blade summon hold bar (center screen)
        int progress = data.getBladeSummonProgress();
        // Shown only while a summon is being held and the blade is not out yet; the bar fills as
        // progress nears BLADE_SUMMON_TICKS and stays full beyond it.
        if (progress > 0 && !data.isBladeSummoned()) {
            int cx = width / 2;
            int cy = height / 2 + 14;
            int w = 60;
            float frac = Math.min(1f, progress / (float) ShardHandler.BLADE_SUMMON_TICKS);
            g.method_25294(cx - w / 2 - 1, cy - 1, cx + w / 2 + 1, cy + 3, PANEL);
            g.method_25294(cx - w / 2, cy, cx - w / 2 + (int) (w * frac), cy + 2, AQUA);
            // The heart switches colour every 4 progress ticks, so it blinks while the hold
            // continues.
            g.method_25300(font, "❤", cx, cy - 12, progress / 4 % 2 == 0 ? 0xFFFF5A5A : 0xFFB03030);
        }
    }

    /**
     * The four 1-px lines lie inside the given rectangle, so the outline takes its outermost
     * pixels instead of enlarging the box.
     */
    private static void drawBorder(class_332 g, int x, int y, int w, int h, int color) {
        g.method_25294(x, y, x + w, y + 1, color);
        g.method_25294(x, y + h - 1, x + w, y + h, color);
        g.method_25294(x, y, x + 1, y + h, color);
        g.method_25294(x + w - 1, y, x + w, y + h, color);
    }
}
