/*
 * Carries the list of linked gates plus the dimension and position of the gate the screen was
 * opened from. encode writes this data and decode rebuilds it, so the two must mirror each other:
 * a count, then name, dimension and position per gate, then the current dimension and position.
 */
package com.melretec.network.packets;

import com.melretec.gate.OathgateData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2540;

/** S2C: the linked gates and the gate the screen was opened from. */
public class OpenOathgateScreenPacket {
    private final List<OathgateData.Gate> gates;
    private final String currentDim;
    private final class_2338 currentPos;

    public OpenOathgateScreenPacket(List<OathgateData.Gate> gates, String currentDim, class_2338 currentPos) {
        this.gates = gates;
        this.currentDim = currentDim;
        this.currentPos = currentPos;
    }

    public List<OathgateData.Gate> getGates() { return gates; }
    public String getCurrentDim() { return currentDim; }
    public class_2338 getCurrentPos() { return currentPos; }

    public void encode(class_2540 buf) {
        // The count comes first so decode knows how many gate records follow.
        buf.method_10804(gates.size());
        for (OathgateData.Gate g : gates) {
            buf.method_10814(g.name());
            buf.method_10814(g.dim());
            buf.method_10807(g.pos());
        }
        buf.method_10814(currentDim);
        buf.method_10807(currentPos);
    }

    public static OpenOathgateScreenPacket decode(class_2540 buf) {
        int count = buf.method_10816();
        List<OathgateData.Gate> gates = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Java evaluates constructor arguments left to right, so these reads follow the name,
            // dimension, position order used by encode.
            gates.add(new OathgateData.Gate(buf.method_19772(), buf.method_19772(), buf.method_10811()));
        }
        return new OpenOathgateScreenPacket(gates, buf.method_19772(), buf.method_10811());
    }
}
