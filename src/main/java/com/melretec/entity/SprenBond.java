package com.melretec.entity;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.VFX;
import com.melretec.ability.orders.VoidAbilities;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Spren-bond mechanics:
 * <ul>
 * <li>Voidlight <em>corrupts</em> the bond — the spren turns dark and the player gets the
 * corrupted kit.</li>
 * <li>Using an Infused Sphere Broam on the corrupted spren <em>cleanses</em> it back.</li>
 * <li>Either change clears the ability slots and refills them from the new kit.</li>
 * </ul>
 */
public final class SprenBond {

    private SprenBond() {}

    /** Corrupt a bonded player: dark spren, corrupted kit. Returns false if unbonded or already corrupted. */
    public static boolean corrupt(class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        // An unbonded player fails both here and in cleanse, whatever the corrupted flag says.
        if (!data.hasOrder() || data.isCorrupted()) return false;

        // The flag is set before the kit is rebuilt, so kitFor reads the new state.
        data.setCorrupted(true);
        clearAndAssignKit(player, data);

        class_3218 sl = player.method_51469();
        SprenEntity s = SprenManager.findSpren(player);
        // With no spren within reach, effects appear 2 blocks above the player's feet.
        class_243 at = s != null ? s.method_19538().method_1031(0, 0.3, 0) : player.method_19538().method_1031(0, 2.0, 0);
        // This is the same dark color SprenManager keeps on a corrupted spren.
        if (s != null) s.setColor(0xB02030);
        VoidAbilities.voidBurst(sl, at, 4);

        sl.method_8396(null, player.method_24515(), class_3417.field_14792, class_3419.field_15248, 0.6F, 1.4F);
        player.method_43496(class_2561.method_43471("message.melretec.spren_corrupted").method_27692(class_124.field_1079));
        // Sync comes last so the client gets the flag and the new slots together.
        RadiantPlayer.sync(player);
        return true;
    }

    /** Cleanse a corrupted player back to the Radiant path. */
    public static boolean cleanse(class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder() || !data.isCorrupted()) return false;

        data.setCorrupted(false);
        clearAndAssignKit(player, data);

        class_3218 sl = player.method_51469();
        SprenEntity s = SprenManager.findSpren(player);
        class_243 at = s != null ? s.method_19538() : player.method_19538().method_1031(0, 2.0, 0);
        // The color is restored from the order; when the spren is missing, SprenManager restores
        // it on its next pass.
        if (s != null && data.getOrder() != null) s.setOrder(data.getOrder());
        VFX.impact(sl, at, 4);
        VFX.helix(sl, at.method_1023(0, 1.0, 0), 4.0, 0.8, 30);

        sl.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15248, 0.8F, 1.5F);
        player.method_43496(class_2561.method_43471("message.melretec.spren_cleansed").method_27692(class_124.field_1075));
        RadiantPlayer.sync(player);
        return true;
    }

    // -------- kit assignment --------

    /** Clear all five slots and active toggles, then fill the first two slots from the (corrupted or radiant) kit. */
    static void clearAndAssignKit(class_3222 player, RadiantData data) {
        // All five slots are emptied, but at most slots 0 and 1 are refilled. A kit with fewer
        // than two abilities leaves more slots empty.
        for (int i = 0; i < RadiantData.SLOT_COUNT; i++) data.setSlot(i, null);
        data.getActiveToggles().clear();
        List<Ability> kit = AbilityRegistry.kitFor(data);
        for (int i = 0; i < 2 && i < kit.size(); i++) {
            data.setSlot(i, kit.get(i).getId());
        }
    }
}
