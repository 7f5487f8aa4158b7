/*
 * Holds every registered ability in one id-keyed map, and in one list per order, with order-less
 * abilities kept in a separate Void kit. bootstrap() has each order's ability class call
 * register(), and lookups then serve the activation code and the kit shown to a player. The state
 * is static and shared by all callers.
 */
package com.melretec.ability;

import com.melretec.ability.orders.BondsmithAbilities;
import com.melretec.ability.orders.DustbringerAbilities;
import com.melretec.ability.orders.EdgedancerAbilities;
import com.melretec.ability.orders.ElsecallerAbilities;
import com.melretec.ability.orders.LightweaverAbilities;
import com.melretec.ability.orders.SkybreakerAbilities;
import com.melretec.ability.orders.StonewardAbilities;
import com.melretec.ability.orders.TruthwatcherAbilities;
import com.melretec.ability.orders.VoidAbilities;
import com.melretec.ability.orders.WillshaperAbilities;
import com.melretec.ability.orders.WindrunnerAbilities;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Global ability registry, keyed by id and grouped by order.
 */
public final class AbilityRegistry {
    /**
     * A LinkedHashMap keeps registration order, so all() iterates in the order abilities were
     * registered.
     */
    private static final Map<String, Ability> ABILITIES = new LinkedHashMap<>();
    private static final Map<RadiantOrder, List<Ability>> BY_ORDER = new EnumMap<>(RadiantOrder.class);

    private AbilityRegistry() {}

    /** Populate the registry. Idempotent. */
    public static void bootstrap() {
        // The non-empty check makes a second call do nothing, as long as at least one ability was
        // registered the first time.
        if (!ABILITIES.isEmpty()) return;
        WindrunnerAbilities.register();
        SkybreakerAbilities.register();
        DustbringerAbilities.register();
        EdgedancerAbilities.register();
        TruthwatcherAbilities.register();
        LightweaverAbilities.register();
        ElsecallerAbilities.register();
        WillshaperAbilities.register();
        StonewardAbilities.register();
        BondsmithAbilities.register();
        VoidAbilities.register();
    }

    /** The shared Void kit: abilities registered without an order. */
    private static final List<Ability> VOID_KIT = new ArrayList<>();

    /**
     * The order decides where the ability is listed: a null order puts it in the Void kit,
     * otherwise it goes into that order's list, which is created on first use.
     */
    public static void register(Ability ability) {
        ABILITIES.put(ability.getId(), ability);
        if (ability.getOrder() == null) {
            VOID_KIT.add(ability);
        } else {
            BY_ORDER.computeIfAbsent(ability.getOrder(), o -> new ArrayList<>()).add(ability);
        }
    }

    /** Shared kit of the Void radiants. */
    public static List<Ability> voidKit() {
        // Callers get a read-only view of the Void kit.
        return Collections.unmodifiableList(VOID_KIT);
    }

    /** The ability kit a player actually casts from: the Void kit when corrupted, else the bonded order. */
    public static List<Ability> kitFor(RadiantData data) {
        // Corruption switches the whole kit: a corrupted player sees only the Void kit, whatever
        // order they are bonded to.
        if (!data.hasOrder()) return Collections.emptyList();
        return data.isCorrupted() ? voidKit() : forOrder(data.getOrder());
    }

    @Nullable
    public static Ability get(String id) {
        return ABILITIES.get(id);
    }

    /** All abilities of an order, in registration order. */
    public static List<Ability> forOrder(RadiantOrder order) {
        // An order with nothing registered yields an empty list.
        return BY_ORDER.getOrDefault(order, Collections.emptyList());
    }

    public static Map<String, Ability> all() {
        return Collections.unmodifiableMap(ABILITIES);
    }
}
