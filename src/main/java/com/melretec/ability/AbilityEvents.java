package com.melretec.ability;

import com.melretec.core.capability.RadiantPlayer;
import com.melretec.item.ShardbladeItem;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Damage hook for ability effects stored as temporary entity tags.
 */
public final class AbilityEvents {
    public static final String TAG_MARK_OWNER = "melretec_mark_owner";
    public static final String TAG_MARK_EXPIRY = "melretec_mark_expiry";
    public static final String TAG_THORNS_EXPIRY = "melretec_thorns_expiry";
    public static final String TAG_THORNS_DAMAGE = "melretec_thorns_damage";

    private AbilityEvents() {}

    /**
     * Damage modification hook: death mark (+40% from the marker), thorns
     * (reflect damage to the attacker), and reduced Shardblade damage against
     * players below the fourth ideal.
     */
    public static float modifyDamage(class_1309 victim, class_1282 source, float amount) {
        if (victim.method_37908().field_9236) return amount;

        // Death mark bonus for the marker.
        if (source.method_5529() instanceof class_3222 attacker) {
            class_2487 tag = EntityTags.of(victim);
            // The bonus counts only for the player stored as the mark's owner, and only while the
            // expiry tick is still ahead of the game time.
            if (tag.method_25928(TAG_MARK_OWNER)
                    && tag.method_25926(TAG_MARK_OWNER).equals(attacker.method_5667())
                    && tag.method_10537(TAG_MARK_EXPIRY) > attacker.method_51469().method_8510()) {
                // This applies before the Shardblade reduction, so the two multiply: 10 becomes
                // 14, then 4.9.
                amount *= 1.4F;
            }
        }

        // Shardblade hits on players below the fourth ideal are weakened.
        if (victim instanceof class_3222 victimPlayer && source.method_5526() instanceof class_1309 wielder) {
            // A hit on oneself never counts as a Shardblade hit.
            if (wielder != victim && wielder.method_6047().method_7909() instanceof ShardbladeItem
                    && RadiantPlayer.get(victimPlayer).getIdeal() < 4) {
                amount *= 0.35F;
            }
        }

        // Active thorns reflect damage back to the attacker.
        if (victim instanceof class_3222 defender && source.method_5526() instanceof class_1309 livingAttacker
                && livingAttacker != defender) {
            class_2487 tag = EntityTags.of(defender);
            if (tag.method_10537(TAG_THORNS_EXPIRY) > defender.method_51469().method_8510()) {
                // Reflection hurts the attacker but does not change the amount the defender takes.
                float thorns = tag.method_10583(TAG_THORNS_DAMAGE);
                if (thorns > 0) {
                    livingAttacker.method_5643(defender.method_48923().method_48818(defender), thorns);
                }
            }
        }
        return amount;
    }
}
