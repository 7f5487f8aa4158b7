/*
 * Lets the player pick one Radiant order and confirm it. Init lays out one button per order in a
 * five-column grid. Clicking an order stores it in selected and enables the confirm button, which
 * starts disabled. Confirm sends the selected order's id to the server and closes the screen.
 * Render draws the headings and widgets, then a detail panel for the selected order under the
 * grid, or a hint when nothing is selected or the panel would be too short.
 */
package com.melretec.client.gui;

import com.melretec.client.ClientNetwork;
import com.melretec.client.ClientRadiantData;
import com.melretec.core.RadiantOrder;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Full-screen Radiant order picker. */
public class OrderSelectionScreen extends class_437 {

    /**
     * Null until an order button is clicked; confirm and render both test it.
     */
    private RadiantOrder selected = null;
    /**
     * Assigned after the grid loop, but the order buttons' lambdas read it only on click, by which
     * time init has set it.
     */
    private class_4185 confirmButton;

    public OrderSelectionScreen() {
        super(class_2561.method_43471("screen.melretec.order_selection"));
    }

    @Override
    protected void method_25426() {
        RadiantOrder[] orders = RadiantOrder.values();

        // Order buttons in a grid of five columns
        int btnW = 82;
        int btnH = 20;
        int gap = 4;
        int cols = 5;
        // Five 82-pixel buttons and four 4-pixel gaps make 426 pixels, so a 480-wide screen gives
        // startX 27.
        int totalW = cols * btnW + (cols - 1) * gap;
        int startX = (this.field_22789 - totalW) / 2;
        int startY = 40;

        for (int i = 0; i < orders.length; i++) {
            RadiantOrder order = orders[i];
            // Buttons fill rows left to right. For example, index 7 lands in column 2 of row 1, at
            // startX + 172 and y 64.
            int col = i % cols;
            int row = i / cols;
            int bx = startX + col * (btnW + gap);
            int by = startY + row * (btnH + gap);
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470(order.getDisplayName()),
                btn -> {
                    this.selected = order;
                    confirmButton.field_22763 = true;
                }).method_46434(bx, by, btnW, btnH).method_46431());
        }

        // Confirm button
        this.confirmButton = this.method_37063(class_4185.method_46430(
            class_2561.method_43471("screen.melretec.swear_first_ideal"),
            btn -> {
                if (selected != null) {
                    ClientNetwork.chooseOrder(selected.getId());
                    this.method_25419();
                }
            }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, 20).method_46431());
        // Disabled until an order is clicked, so the confirm handler normally sees a selection.
        this.confirmButton.field_22763 = false;
    }

    @Override
    public void method_25394(class_332 gfx, int mx, int my, float partial) {
        this.method_25420(gfx);
        gfx.method_25300(this.field_22793,
            class_2561.method_43471("screen.melretec.order_selection").getString(),
            this.field_22789 / 2, 12, 0xFF7FDBFF);
        gfx.method_25300(this.field_22793,
            class_2561.method_43471("screen.melretec.order_selection_sub").getString(),
            this.field_22789 / 2, 24, 0xFF9AB8C8);

        // Widgets are drawn before the panel, so panel text lies over them.
        super.method_25394(gfx, mx, my, partial);

        // Detail panel
        int panelTop = 96;
        // On a screen 170 pixels tall the panel spans 96 to 134, only 38 pixels. That fails the
        // 40-pixel test below, so the hint replaces the details even with a selection.
        int panelBottom = this.field_22790 - 36;
        int panelLeft = this.field_22789 / 2 - 190;
        int panelRight = this.field_22789 / 2 + 190;

        if (selected == null || panelBottom - panelTop <= 40) {
            gfx.method_25300(this.field_22793,
                class_2561.method_43471("screen.melretec.pick_order_hint").getString(),
                this.field_22789 / 2, (panelTop + panelBottom) / 2, 0xFF9AB8C8);
            return;
        }

        // Panel background
        gfx.method_25294(panelLeft, panelTop, panelRight, panelBottom, 0xA0101820);
        // Forces the top byte to 0xFF so the colour draws opaque; for example, 0x3366CC becomes
        // 0xFF3366CC.
        int orderColor = 0xFF000000 | selected.getColor();
        // A one-pixel strip in the order's colour along the panel top.
        gfx.method_25294(panelLeft, panelTop, panelRight, panelTop + 1, orderColor);

        int y = panelTop + 6;
        gfx.method_25300(this.field_22793,
            selected.getDisplayName() + "  ✦  " + selected.getSprenName()
                + "  ✦  " + selected.getGemstone(),
            this.field_22789 / 2, y, orderColor);
        y += 14;
        gfx.method_25300(this.field_22793,
            "Surges: " + prettify(selected.getFirstSurge().getId())
                + " & " + prettify(selected.getSecondSurge().getId()),
            this.field_22789 / 2, y, 0xFFB8D8E8);
        y += 14;

        // Word-wrapped description
        var lines = this.field_22793.method_1728(class_2561.method_43470(selected.getDescription()),
            panelRight - panelLeft - 16);
        for (var line : lines) {
            // Lines stop once y passes 24 pixels above the panel bottom, so a long description is
            // cut short rather than running into the quote.
            if (y > panelBottom - 24) break;
            gfx.method_35719(this.field_22793, line, this.field_22789 / 2, y, 0xFFDDE8EE);
            y += 10;
        }

        y += 4;
        // The quote sits at a fixed panelBottom - 14 and is drawn only when the description ended
        // high enough to leave room.
        if (y < panelBottom - 12) {
            gfx.method_25300(this.field_22793,
                "\"Life before death. Strength before weakness. Journey before destination.\"",
                this.field_22789 / 2, panelBottom - 14, 0xFF7FDBFF);
        }
    }

    /**
     * Uppercases only the first character and expects a non-empty id; for example, "abc" becomes
     * "Abc".
     */
    private static String prettify(String id) {
        return Character.toUpperCase(id.charAt(0)) + id.substring(1);
    }

    /** Can the player close the screen without choosing? Only if they already have an Order. */
    @Override
    public boolean method_25422() { return ClientRadiantData.get().hasOrder(); }

    @Override
    public boolean method_25421() { return false; }
}
