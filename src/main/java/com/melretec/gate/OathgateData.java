/*
 * Persists the list of Oathgates as one saved-data object stored with the overworld, so gates from
 * every dimension share a single list. Each gate is matched by its dimension id plus its block
 * position. Each add, remove and successful rename marks the data dirty so the game writes it back
 * through the save method.
 */
package com.melretec.gate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.server.MinecraftServer;

/** SavedData containing the list of all registered Oathgates in the world. */
public class OathgateData extends class_18 {

    public static final String NAME = "melretec_oathgates";

    /** A single registered Oathgate entry. */
    public record Gate(String name, String dim, class_2338 pos) {
        public class_2487 save() {
            class_2487 tag = new class_2487();
            tag.method_10582("name", name);
            tag.method_10582("dim", dim);
            // The position is packed into a single long, which load unpacks again.
            tag.method_10544("pos", pos.method_10063());
            return tag;
        }

        public static Gate load(class_2487 tag) {
            return new Gate(tag.method_10558("name"), tag.method_10558("dim"),
                    class_2338.method_10092(tag.method_10537("pos")));
        }
    }

    private final List<Gate> gates = new ArrayList<>();

    public static OathgateData get(MinecraftServer server) {
        // Loads the data from the overworld's storage, or creates an empty instance when none is
        // saved under this name.
        return server.method_30002().method_17983().method_17924(OathgateData::load, OathgateData::new, NAME);
    }

    public static OathgateData load(class_2487 tag) {
        OathgateData data = new OathgateData();
        // Type 10 asks for a list of compound tags; a missing key yields an empty list, so the
        // data starts with no gates.
        class_2499 list = tag.method_10554("gates", 10);
        for (int i = 0; i < list.size(); i++) data.gates.add(Gate.load(list.method_10602(i)));
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2499 list = new class_2499();
        for (Gate g : gates) list.add(g.save());
        tag.method_10566("gates", list);
        return tag;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<Gate> getGates() { return gates; }

    public void addGate(String name, String dim, class_2338 pos) {
        // Removing first makes a placement at an already listed position replace that entry
        // instead of duplicating it.
        removeGate(dim, pos);
        // Stores an immutable copy, so later changes to the caller's position object cannot move
        // the entry.
        gates.add(new Gate(name, dim, pos.method_10062()));
        method_80();
    }

    public void removeGate(String dim, class_2338 pos) {
        gates.removeIf(g -> g.dim().equals(dim) && g.pos().equals(pos));
        // Marks the data dirty even when no entry matched.
        method_80();
    }

    @Nullable
    public Gate gateAt(String dim, class_2338 pos) {
        // Returns null when no gate sits at that dimension and position.
        return gates.stream().filter(g -> g.dim().equals(dim) && g.pos().equals(pos)).findFirst().orElse(null);
    }

    public void renameGate(String dim, class_2338 pos, String newName) {
        Gate g = gateAt(dim, pos);
        if (g != null) {
            // Renaming removes the entry and re-adds it, which moves the gate to the end of the
            // list.
            gates.remove(g);
            gates.add(new Gate(newName, dim, pos));
            method_80();
        }
    }
}
