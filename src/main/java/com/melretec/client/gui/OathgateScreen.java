/*
 * Builds a travel menu from a server packet that carries the known gates and the player's
 * dimension and position, all kept in final fields. Init adds a rename field for the gate at that
 * spot and then one button per other gate, up to eight. The rename button sends the field's text
 * with the current position. Each destination button sends that gate's dimension and position.
 * Both then close the screen. Render draws a title and subtitle, then a notice when no gate lies
 * elsewhere, before the widgets.
 */
package com.melretec.client.gui;

import com.melretec.client.ClientNetwork;
import com.melretec.gate.OathgateData;
import com.melretec.network.packets.OpenOathgateScreenPacket;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** List of known Oathgates. Click a destination to travel there. */
public class OathgateScreen extends class_437 {

    private final List<OathgateData.Gate> gates;
    private final String currentDim;
    private final class_2338 currentPos;
    private class_342 nameBox;

    public OathgateScreen(OpenOathgateScreenPacket packet) {
        super(class_2561.method_43471("screen.melretec.oathgate"));
        this.gates = packet.getGates();
        this.currentDim = packet.getCurrentDim();
        this.currentPos = packet.getCurrentPos();
    }

    /**
     * A gate matches only when both its dimension and its position equal the player's; the first
     * match wins. Null means the list holds no gate at this spot.
     */
    private OathgateData.Gate currentGate() {
        return gates.stream()
            .filter(g -> g.dim().equals(currentDim) && g.pos().equals(currentPos))
            .findFirst().orElse(null);
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int y = 52;

        // Rename this gate
        OathgateData.Gate here = currentGate();
        nameBox = new class_342(this.field_22793, cx - 110, y, 150, 18,
            class_2561.method_43471("screen.melretec.oathgate_name"));
        // Caps the entry at 32 characters.
        nameBox.method_1880(32);
        // With no matching gate the field starts empty, but the rename button still sends
        // currentPos.
        nameBox.method_1852(here != null ? here.name() : "");
        this.method_37063(nameBox);
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("screen.melretec.oathgate_rename"), b -> {
                ClientNetwork.oathgateRename(currentPos, nameBox.method_1882());
                this.method_25419();
            }).method_46434(cx + 46, y - 1, 64, 20).method_46431());
        // The rename row takes 30 pixels, so the first destination row sits at y 82.
        y += 30;

        // Up to eight destinations, skipping the gate the player stands at
        int shown = 0;
        for (OathgateData.Gate g : gates) {
            // The current gate is skipped before the count check, so it never uses one of the
            // eight slots.
            if (g.dim().equals(currentDim) && g.pos().equals(currentPos)) continue;
            // With ten other gates, eight buttons are added at y 82, 106 … 250 and the last two
            // are not listed.
            if (shown >= 8) break;
            // The overworld gets no suffix; dimensions outside the three named ones show their raw
            // id.
            String dimLabel = switch (g.dim()) {
                case "minecraft:overworld" -> "";
                case "minecraft:the_nether" -> " (Nether)";
                case "minecraft:the_end" -> " (End)";
                default -> " (" + g.dim() + ")";
            };
            String label = g.name() + dimLabel
                + "  [" + g.pos().method_10263() + ", " + g.pos().method_10264() + ", " + g.pos().method_10260() + "]";
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470(label), b -> {
                    // Each lambda captures its own g, so every button sends that gate's target.
                    ClientNetwork.oathgateTeleport(g.dim(), g.pos());
                    this.method_25419();
                }).method_46434(cx - 130, y, 260, 20).method_46431());
            y += 24;
            shown++;
        }
    }

    @Override
    public void method_25394(class_332 gfx, int mx, int my, float partial) {
        this.method_25420(gfx);
        gfx.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 20,
            0xFF7FDBFF);
        gfx.method_25300(this.field_22793,
            class_2561.method_43471("screen.melretec.oathgate_sub").getString(), this.field_22789 / 2, 34, 0xFF9AB8C8);
        // This is the negation of the match in currentGate: a list holding only the current gate,
        // or no gates at all, shows the notice.
        boolean hasAny = gates.stream()
            .anyMatch(g -> !g.dim().equals(currentDim) || !g.pos().equals(currentPos));
        if (!hasAny) {
            gfx.method_25300(this.field_22793,
                class_2561.method_43471("screen.melretec.oathgate_alone").getString(),
                this.field_22789 / 2, this.field_22790 / 2, 0xFF8AA4B4);
        }
        // Called after the text so the widgets are drawn over it.
        super.method_25394(gfx, mx, my, partial);
    }

    @Override
    public boolean method_25421() { return false; }
}
