/*
 * Builds and draws a tabbed client-side menu for the player's order, with Abilities, Skills and
 * Oaths tabs, all read from the client copy of RadiantData. Widget setup recomputes a centered
 * panel, adds the three tab buttons and then only the buttons the current tab needs. Switching
 * tabs stores the new index and re-runs that setup. Each frame draws the panel and header, then
 * hands off to one tab renderer. The skill renderer fills nodeHitboxes, which the click handler
 * reads back, so skill clicks rely on the skill tab having been drawn at least once.
 */
package com.melretec.client.gui;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.client.AbilityIcons;
import com.melretec.client.ClientNetwork;
import com.melretec.client.ClientRadiantData;
import com.melretec.client.Keybinds;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.oath.OathManager;
import com.melretec.oath.OathRequirement;
import com.melretec.oath.Oaths;
import com.melretec.skill.SkillNode;
import com.melretec.skill.SkillTrees;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * The one menu: abilities, skill tree, oaths — tabbed.
 */
public class PowerMenuScreen extends class_437 {
    public static final int TAB_ABILITIES = 0;
    public static final int TAB_SKILLS = 1;
    public static final int TAB_OATHS = 2;

    /**
     * Colors are ARGB ints whose high byte is alpha, so PANEL (0xE0) is nearly opaque and
     * PANEL_LIGHT (0x80) is about half transparent.
     */
    private static final int PANEL = 0xE00E141C;
    private static final int PANEL_LIGHT = 0x801A2430;
    private static final int TEXT = 0xFFDDE8EE;
    private static final int TEXT_DIM = 0xFF8AA4B4;
    private static final int AQUA = 0xFF7FDBFF;
    private static final int GOLD = 0xFFF2C94C;
    private static final int LOCKED = 0xFF5A6A74;

    /**
     * Holds one of the TAB_ constants; the value is not range-checked, so any other number leaves
     * every tab button active and draws only the header.
     */
    private int tab;
    private int panelLeft;
    private int panelTop;
    private int panelWidth;
    private int panelHeight;

    private class_4185 speakButton;

    /**
     * Each entry is {x, y, size, index into the node list}, cleared and rebuilt on every skill-tab
     * frame; doubles let the click handler compare them directly with its double mouse
     * coordinates.
     */
    private final List<double[]> nodeHitboxes = new ArrayList<>();

    public PowerMenuScreen(int tab) {
        super(class_2561.method_43471("screen.melretec.power_menu"));
        this.tab = tab;
    }

    /**
     * Fetched fresh on every call rather than cached, so button callbacks that run later see the
     * current client data.
     */
    private RadiantData data() { return ClientRadiantData.get(); }

    @Override
    protected void method_25426() {
        // The panel is capped at 410x232 but always keeps an 8 px margin; on a 300 px wide window
        // the width becomes 284 and panelLeft becomes 8.
        panelWidth = Math.min(410, field_22789 - 16);
        panelHeight = Math.min(232, field_22790 - 16);
        panelLeft = (field_22789 - panelWidth) / 2;
        panelTop = (field_22790 - panelHeight) / 2;

        RadiantData data = data();
        // Without an order no buttons are added at all; the render method shows a centered message
        // instead.
        if (!data.hasOrder()) return;

        String[] tabs = {"screen.melretec.tab_abilities", "screen.melretec.tab_skills", "screen.melretec.tab_oaths"};
        int tabWidth = 80;
        for (int i = 0; i < tabs.length; i++) {
            final int tabIndex = i;
            // Tab buttons are 80 px wide with a 4 px gap, so tab i starts at panelLeft + 8 + i*84,
            // for example at +92 for the Skills tab.
            class_4185 b = method_37063(class_4185.method_46430(class_2561.method_43471(tabs[i]),
                    btn -> setTab(tabIndex))
                    .method_46434(panelLeft + 8 + i * (tabWidth + 4), panelTop + 20, tabWidth, 16)
                    .method_46431());
            // The button of the tab already shown is made inactive so it cannot be pressed again.
            b.field_22763 = (i != tab);
        }

        // The Skills tab adds no widgets here; its nodes are drawn and hit-tested by hand in
        // renderSkillTab and the click handler.
        if (tab == TAB_ABILITIES) {
            initAbilityTab(data);
        } else if (tab == TAB_OATHS) {
            initOathTab(data);
        }
    }

    private void setTab(int newTab) {
        this.tab = newTab;
        // Re-running the screen setup drops the previous tab's buttons and builds the new tab's
        // buttons from scratch.
        method_41843();
    }

    private void initAbilityTab(RadiantData data) {
        List<Ability> abilities = AbilityRegistry.kitFor(data);
        // Row origin (panelTop + 44) and height (26) must match renderAbilityTab exactly, or the
        // slot buttons drift off their rows.
        int rowY = panelTop + 44;
        int rowHeight = 26;

        for (Ability ability : abilities) {
            String abilityId = ability.getId();
            // Slot buttons are right-aligned: each takes 17 px (15 px button plus 2 px gap), so
            // with 4 slots the first starts 76 px in from the right edge.
            int bx = panelLeft + panelWidth - 8 - RadiantData.SLOT_COUNT * 17;
            for (int s = 0; s < RadiantData.SLOT_COUNT; s++) {
                final int slot = s;
                class_4185 b = method_37063(class_4185.method_46430(class_2561.method_43470(Keybinds.slotKeyName(s)), btn -> {
                    String current = data().getSlot(slot);
                    // Clicking a slot that already holds this ability clears it by sending an
                    // empty id; clicking any other slot assigns the ability there.
                    String send = abilityId.equals(current) ? "" : abilityId;
                    ClientNetwork.assignSlot(slot, send);
                    // The local slot is updated at once, with null standing for an empty slot, so
                    // the change shows without waiting for a server reply.
                    data().setSlot(slot, send.isEmpty() ? null : send);
                }).method_46434(bx + s * 17, rowY + 5, 15, 15).method_46431());
                // Slot buttons of locked abilities are inactive, so only unlocked abilities can be
                // bound.
                b.field_22763 = ability.isUnlocked(data);
            }
            rowY += rowHeight;
        }
    }

    private void initOathTab(RadiantData data) {
        // The button is centered, 160 px wide and 26 px above the panel bottom; pressing it sends
        // the request and closes the screen.
        speakButton = method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.melretec.speak_ideal"), b -> {
            ClientNetwork.speakIdeal();
            method_25419();
        }).method_46434(panelLeft + panelWidth / 2 - 80, panelTop + panelHeight - 26, 160, 18).method_46431());
        // This state is only the initial one; renderOathTab refreshes it on every frame.
        speakButton.field_22763 = OathManager.canSpeakNextIdeal(data);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Without an order only the background and a centered notice are drawn, matching the empty
        // widget setup.
        this.method_25420(g);
        RadiantData data = data();
        if (!data.hasOrder()) {
            g.method_25300(field_22793, class_2561.method_43471("screen.melretec.no_order_yet").getString(),
                    field_22789 / 2, field_22790 / 2, TEXT_DIM);
            return;
        }
        RadiantOrder order = data.getOrder();
        // OR-ing with 0xFF000000 forces full alpha onto the order's RGB color.
        int accent = 0xFF000000 | order.getColor();

        g.method_25294(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight, PANEL);
        g.method_25294(panelLeft, panelTop, panelLeft + panelWidth, panelTop + 2, accent);

        // The header joins the order name, the current ideal's ordinal with the oath noun, current
        // and maximum melretec, and the skill points, separated by bullets.
        String header = order.getDisplayName() + "  •  "
                + OathManager.ordinal(data.getIdeal()) + " " + order.getOathNoun()
                + "  •  ✦ " + data.getMelretec() + "/" + data.getMaxMelretec()
                + "  •  " + data.getSkillPoints() + " SP";
        g.method_25303(field_22793, header, panelLeft + 8, panelTop + 8, accent);

        // Widgets are drawn after the panel so the buttons sit on top of it, and before the tab
        // content so tooltips cover the buttons.
        super.method_25394(g, mouseX, mouseY, partialTick);

        switch (tab) {
            case TAB_ABILITIES -> renderAbilityTab(g, data, order, mouseX, mouseY);
            case TAB_SKILLS -> renderSkillTab(g, data, order, mouseX, mouseY);
            case TAB_OATHS -> renderOathTab(g, data, order);
        }
    }

    private void renderAbilityTab(class_332 g, RadiantData data, RadiantOrder order, int mouseX, int mouseY) {
        List<Ability> abilities = AbilityRegistry.kitFor(data);
        // A corrupted player sees ability names in a fixed red instead of the order color.
        int accent = data.isCorrupted() ? 0xFFB02030 : (0xFF000000 | order.getColor());
        int rowY = panelTop + 44;
        int rowHeight = 26;
        Ability hovered = null;
        for (Ability ability : abilities) {
            boolean unlocked = ability.isUnlocked(data);
            int nameColor = unlocked ? accent : LOCKED;
            g.method_25294(panelLeft + 6, rowY, panelLeft + panelWidth - 6, rowY + rowHeight - 2, PANEL_LIGHT);

            int gx = panelLeft + 10;
            AbilityIcons.draw(g, ability.getId(), gx, rowY + 3, 18);
            if (!unlocked) {
                // Locked icons get a translucent black square drawn over them.
                g.method_25294(gx, rowY + 3, gx + 18, rowY + 21, 0x99000000);
            }

            String name = ability.getDisplayName().getString();
            g.method_25303(field_22793, name, gx + 24, rowY + 4, nameColor);

            if (!unlocked) {
                String req;
                // A locked ability whose ideal requirement is already met is shown as waiting on a
                // skill node instead.
                if (data.getIdeal() < ability.getRequiredIdeal()) {
                    req = OathManager.ordinal(ability.getRequiredIdeal()) + " " + order.getOathNoun();
                } else {
                    req = class_2561.method_43471("screen.melretec.needs_skill_node").getString();
                }
                g.method_25303(field_22793, "🔒 " + req, gx + 24, rowY + 14, LOCKED);
            } else {
                int level = data.getMasteryLevel(ability.getId());
                int xp = data.getMasteryXp(ability.getId());
                // Progress is measured within the current level. If level 3 starts at 100 XP,
                // level 4 at 250 and xp is 175, frac is 0.5 and the bar fills 45 of 90 px. At
                // level 10 or above the bar is always full, and Math.max keeps equal thresholds
                // from dividing by zero.
                int cur = RadiantData.xpForMasteryLevel(level);
                int next = RadiantData.xpForMasteryLevel(Math.min(10, level + 1));
                float frac = level >= 10 ? 1f : (float) (xp - cur) / Math.max(1, (next - cur));
                int barX = gx + 24, barW = 90;
                g.method_25294(barX, rowY + 16, barX + barW, rowY + 20, 0xFF22303C);
                g.method_25294(barX, rowY + 16, barX + (int) (barW * frac), rowY + 20, GOLD);
                g.method_25303(field_22793, "M" + level, barX + barW + 4, rowY + 14, GOLD);
                // Cooldown is divided by 20 ticks per second using integer division, so 30 ticks
                // shows as 1s.
                String stats = "✦" + ability.cost(data) + "  ⌛" + (ability.cooldown(data) / 20) + "s";
                g.method_25303(field_22793, stats, barX + barW + 30, rowY + 14, TEXT_DIM);
            }

            // The hover test spans the whole row background; rows do not overlap, so at most one
            // ability matches.
            if (mouseX >= panelLeft + 6 && mouseX <= panelLeft + panelWidth - 6
                    && mouseY >= rowY && mouseY < rowY + rowHeight - 2) {
                hovered = ability;
            }
            rowY += rowHeight;
        }

        // The tooltip is drawn after every row so it stays on top of all of them.
        if (hovered != null) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(hovered.getDisplayName().method_27661().method_27692(class_124.field_1075));
            tooltip.add(hovered.getDescription().method_27661().method_27692(class_124.field_1080));
            if (hovered.isToggle()) {
                tooltip.add(class_2561.method_43471("screen.melretec.toggle_ability").method_27692(class_124.field_1054));
            }
            tooltip.add(class_2561.method_43471("screen.melretec.assign_hint").method_27692(class_124.field_1063));
            g.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }
    }

    private void renderSkillTab(class_332 g, RadiantData data, RadiantOrder order, int mouseX, int mouseY) {
        nodeHitboxes.clear();
        // Nodes sit on a grid centered on the panel: each x step is 50 px and each y step is 26
        // px, with y = 1 on baseY.
        List<SkillNode> nodes = SkillTrees.forOrder(order);
        int accent = 0xFF000000 | order.getColor();
        int centerX = panelLeft + panelWidth / 2;
        int baseY = panelTop + 42;
        int cellW = 50, cellH = 26, nodeSize = 20;

        // Connector lines first (under the nodes).
        for (SkillNode node : nodes) {
            // Connectors are drawn before any node so the node squares cover their ends; nodes
            // with no prerequisite, or an unknown one, get no line.
            if (node.prerequisite() == null) continue;
            SkillNode parent = SkillTrees.getNode(node.prerequisite());
            if (parent == null) continue;
            // For a parent at (-1, 1) and a child at (0, 2), the line runs from (centerX-50,
            // baseY+10) to (centerX, baseY+36), joining the vertical centers of the two squares.
            int x1 = centerX + parent.x() * cellW;
            int y1 = baseY + (parent.y() - 1) * cellH + nodeSize / 2;
            int x2 = centerX + node.x() * cellW;
            int y2 = baseY + (node.y() - 1) * cellH + nodeSize / 2;
            // A connector takes the accent color once the child node is owned.
            int lineColor = data.hasSkill(node.id()) ? accent : 0xFF33434F;
            drawLine(g, x1, y1, x2, y2, lineColor);
        }

        SkillNode hoveredNode = null;
        for (int i = 0; i < nodes.size(); i++) {
            SkillNode node = nodes.get(i);
            int x = centerX + node.x() * cellW - nodeSize / 2;
            int y = baseY + (node.y() - 1) * cellH;
            boolean owned = data.hasSkill(node.id());
            boolean purchasable = node.canPurchase(data);
            boolean exclusiveLocked = node.isLockedByExclusive(data);
            boolean gated = !node.meetsProgressGates(data);
            boolean isPathChoice = node.exclusiveWith() != null;

            // Fill priority is owned, then blocked by the rival path, then purchasable, then gated
            // by progress, and otherwise a brown meaning affordable-state unmet (for example
            // missing points or prerequisite).
            int fill = owned ? (0xFF000000 | order.getColor())
                    : exclusiveLocked ? 0xFF3A1518
                    : purchasable ? 0xFF2E5A3A
                    : gated ? 0xFF232B33
                    : 0xFF3A3320;
            g.method_25294(x, y, x + nodeSize, y + nodeSize, fill);

            // Purchasable nodes that belong to an exclusive pair get a gold border to mark a path
            // choice that cannot be undone.
            int border = owned ? 0xFFFFFFFF : exclusiveLocked ? 0xFF7A2A30
                    : purchasable ? (isPathChoice ? GOLD : 0xFF7FFF9F) : 0xFF44545E;
            g.method_25294(x, y, x + nodeSize, y + 1, border);
            g.method_25294(x, y + nodeSize - 1, x + nodeSize, y + nodeSize, border);
            g.method_25294(x, y, x + 1, y + nodeSize, border);
            g.method_25294(x + nodeSize - 1, y, x + nodeSize, y + nodeSize, border);

            if (node.typeKey().startsWith("ability_")) {
                // The key must be "ability_" followed by an integer matching Ability.getIndex; any
                // other suffix makes parseInt throw. If no ability matches, no icon is drawn.
                int abilityIndex = Integer.parseInt(node.typeKey().substring("ability_".length()));
                for (Ability a : AbilityRegistry.forOrder(order)) {
                    if (a.getIndex() == abilityIndex) {
                        AbilityIcons.draw(g, a.getId(), x + 2, y + 2, nodeSize - 4);
                        break;
                    }
                }
                // Dim overlay if the unlock itself isn't reachable yet.
                if (!owned && !purchasable) g.method_25294(x + 2, y + 2, x + nodeSize - 2, y + nodeSize - 2, 0x90000000);
            } else {
                // Non-ability nodes show a glyph, or a cross when the rival path has already been
                // taken.
                String glyph = exclusiveLocked ? "✕" : nodeGlyph(node.typeKey());
                g.method_25300(field_22793, glyph, x + nodeSize / 2, y + 7,
                        owned ? 0xFF10181F : exclusiveLocked ? 0xFF9A4A50 : TEXT);
            }

            // Storing the list index i means the click handler must look the node up in a list
            // with the same order.
            nodeHitboxes.add(new double[]{x, y, nodeSize, i});
            // Both edges are inclusive, so the hover area is 21 px square, the same as the click
            // test.
            if (mouseX >= x && mouseX <= x + nodeSize && mouseY >= y && mouseY <= y + nodeSize) {
                hoveredNode = node;
            }
        }

        // Tooltip.
        if (hoveredNode != null) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43471("skillnode.melretec." + hoveredNode.typeKey()).method_27692(class_124.field_1075));
            tooltip.add(class_2561.method_43471("skillnode.melretec." + hoveredNode.typeKey() + ".desc").method_27692(class_124.field_1080));
            if (hoveredNode.typeKey().startsWith("ability_")) {
                int index = Integer.parseInt(hoveredNode.typeKey().substring("ability_".length()));
                for (Ability a : AbilityRegistry.forOrder(order)) {
                    // Unlike the icon loop, this loop does not stop at the first match, so every
                    // ability sharing the index adds an "unlocks" line.
                    if (a.getIndex() == index) tooltip.add(class_2561.method_43469("screen.melretec.unlocks", a.getDisplayName()).method_27692(class_124.field_1065));
                }
            }
            if (hoveredNode.exclusiveWith() != null) {
                // The rival type is the text after the first ':'; if there is no colon, indexOf
                // returns -1 and the whole string is used.
                String rivalType = hoveredNode.exclusiveWith().substring(hoveredNode.exclusiveWith().indexOf(':') + 1);
                if (hoveredNode.isLockedByExclusive(data)) {
                    tooltip.add(class_2561.method_43469("screen.melretec.path_locked", class_2561.method_43471("skillnode.melretec." + rivalType)).method_27692(class_124.field_1079));
                } else if (!data.hasSkill(hoveredNode.id())) {
                    tooltip.add(class_2561.method_43469("screen.melretec.path_choice", class_2561.method_43471("skillnode.melretec." + rivalType)).method_27692(class_124.field_1065));
                }
            }
            if (data.hasSkill(hoveredNode.id())) {
                tooltip.add(class_2561.method_43471("screen.melretec.owned").method_27692(class_124.field_1060));
            } else if (!hoveredNode.isLockedByExclusive(data)) {
                // Cost is green when affordable and red otherwise; each unmet gate below (ideal,
                // total mastery, prerequisite) then adds its own red line.
                tooltip.add(class_2561.method_43469("screen.melretec.cost_sp", hoveredNode.cost()).method_27692(data.getSkillPoints() >= hoveredNode.cost() ? class_124.field_1060 : class_124.field_1061));
                if (data.getIdeal() < hoveredNode.requiredIdeal()) {
                    tooltip.add(class_2561.method_43469("screen.melretec.requires_ideal", OathManager.ordinal(hoveredNode.requiredIdeal())).method_27692(class_124.field_1061));
                }
                if (data.getTotalMasteryLevels() < hoveredNode.requiredMastery()) {
                    tooltip.add(class_2561.method_43469("screen.melretec.requires_mastery", hoveredNode.requiredMastery()).method_27692(class_124.field_1061));
                }
                if (hoveredNode.prerequisite() != null && !data.hasSkill(hoveredNode.prerequisite())) {
                    tooltip.add(class_2561.method_43471("screen.melretec.requires_prereq").method_27692(class_124.field_1061));
                }
            }
            g.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }
    }

    /**
     * Prefixes are tested in order and the first match wins; unknown keys show "?". The ability_
     * branch returns the bare number, although renderSkillTab never calls this for ability nodes.
     */
    private static String nodeGlyph(String typeKey) {
        if (typeKey.startsWith("ability_")) return typeKey.substring("ability_".length());
        if (typeKey.startsWith("potency")) return "⚔";
        if (typeKey.startsWith("swiftness")) return "⌛";
        if (typeKey.startsWith("capacity")) return "✦";
        if (typeKey.startsWith("efficiency")) return "◇";
        if (typeKey.startsWith("retention")) return "◈";
        if (typeKey.startsWith("mastery")) return "★";
        if (typeKey.startsWith("healing")) return "✚";
        if (typeKey.equals("shard_bond")) return "†";
        if (typeKey.equals("plate_ward")) return "▣";
        if (typeKey.startsWith("path_")) return "◆";
        if (typeKey.equals("true_radiant")) return "☀";
        return "?";
    }

    private static void drawLine(class_332 g, int x1, int y1, int x2, int y2, int color) {
        // Simple Z-shaped fill line.
        int midY = (y1 + y2) / 2;
        // The line is drawn as three 2 px strips: down from y1 at x1 to midY, across at midY, then
        // to y2 at x2. For y1=10 and y2=36, midY is 23. The min(x1, x1 + 1) - 1 term is always x1
        // - 1.
        g.method_25294(Math.min(x1, x1 + 1) - 1, Math.min(y1, midY), x1 + 1, Math.max(y1, midY) + 1, color);
        g.method_25294(Math.min(x1, x2) - 1, midY - 1, Math.max(x1, x2) + 1, midY + 1, color);
        g.method_25294(x2 - 1, Math.min(midY, y2), x2 + 1, Math.max(midY, y2) + 1, color);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only left clicks on the Skills tab are handled here, using the hitboxes from the last
        // frame; a click on any node is consumed even when the node cannot be bought.
        if (tab == TAB_SKILLS && button == 0) {
            RadiantData data = data();
            // The node list is fetched again, so box[3] is valid only because forOrder returns the
            // same order as during rendering.
            List<SkillNode> nodes = SkillTrees.forOrder(data.getOrder());
            for (double[] box : nodeHitboxes) {
                if (mouseX >= box[0] && mouseX <= box[0] + box[2] && mouseY >= box[1] && mouseY <= box[1] + box[2]) {
                    SkillNode node = nodes.get((int) box[3]);
                    if (node.canPurchase(data)) {
                        ClientNetwork.purchaseSkill(node.id());
                        // Optimistic client-side update.
                        data.addSkillPoints(-node.cost());
                        data.unlockSkill(node.id());
                    }
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void renderOathTab(class_332 g, RadiantData data, RadiantOrder order) {
        int accent = 0xFF000000 | order.getColor();
        int y = panelTop + 46;
        int left = panelLeft + 14;
        int barW = panelWidth - 28;

        // Ideal 5 is treated as the final one: the closing words are shown and the speak button is
        // hidden.
        if (data.getIdeal() >= 5) {
            g.method_25300(field_22793, class_2561.method_43471("screen.melretec.oaths_complete").getString(),
                    panelLeft + panelWidth / 2, y + 30, GOLD);
            g.method_25300(field_22793, "\"" + order.getIdealWords(5) + "\"",
                    panelLeft + panelWidth / 2, y + 50, AQUA);
            if (speakButton != null) speakButton.field_22764 = false;
            return;
        }

        int nextIdeal = data.getIdeal() + 1;
        g.method_25303(field_22793, class_2561.method_43469("screen.melretec.next_ideal",
                OathManager.ordinal(nextIdeal), order.getOathNoun()).getString(), left, y, accent);
        y += 12;

        // Words of the next ideal.
        List<class_5481> lines = field_22793.method_1728(class_2561.method_43470("\"" + order.getIdealWords(nextIdeal) + "\""), barW);
        for (class_5481 line : lines) {
            g.method_35720(field_22793, line, left, y, AQUA);
            y += 10;
        }
        y += 8;

        // Requirements bars.
        for (OathRequirement req : Oaths.requirementsFor(order, nextIdeal)) {
            // Progress is clamped to the target so the bar never overflows. With a 410 px panel
            // barW is 382, so 7 of 10 fills 267 px.
            int current = Math.min(req.current(data), req.target());
            float frac = (float) current / req.target();
            String label = class_2561.method_43471("oathstat.melretec." + req.statKey()).getString();
            g.method_25303(field_22793, label, left, y, TEXT);
            String progress = current + " / " + req.target();
            // The progress text is right-aligned by subtracting its rendered width from the bar's
            // right edge.
            g.method_25303(field_22793, progress, left + barW - field_22793.method_1727(progress), y,
                    current >= req.target() ? 0xFF7FFF9F : TEXT_DIM);
            y += 10;
            g.method_25294(left, y, left + barW, y + 5, 0xFF22303C);
            g.method_25294(left, y, left + (int) (barW * frac), y + 5,
                    current >= req.target() ? 0xFF7FFF9F : accent);
            y += 12;
        }

        // Reflect requirement.
        if (!OathManager.hasReflected(data)) {
            int need = Oaths.FRESH_DEED_ABILITIES;
            int cur = Math.min(data.getUsesSinceLastOath(), need);
            g.method_25303(field_22793, class_2561.method_43471("oathstat.melretec.reflect").getString(), left, y, TEXT);
            String progress = cur + " / " + need;
            g.method_25303(field_22793, progress, left + barW - field_22793.method_1727(progress), y, TEXT_DIM);
            y += 10;
            g.method_25294(left, y, left + barW, y + 5, 0xFF22303C);
            g.method_25294(left, y, left + (int) (barW * ((float) cur / need)), y + 5, accent);
            y += 12;
        }

        // Re-checking every frame lets the speak button become active as soon as the requirements
        // are met while the menu is open.
        if (speakButton != null) speakButton.field_22763 = OathManager.canSpeakNextIdeal(data);
    }

    /**
     * Returning false keeps the game from pausing while the menu is open.
     */
    @Override
    public boolean method_25421() { return false; }
}
