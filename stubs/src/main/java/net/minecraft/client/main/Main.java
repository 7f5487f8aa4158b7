/*
 * Unlike Minecraft's client start, which parses named launch options and opens a game window, and
 * whose integrated server starts only once a world is chosen, this version starts the server and
 * the client together over one world folder and drives both from console lines.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.launch.Entrypoints;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1661;
import net.minecraft.class_1675;
import net.minecraft.class_1727;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5272;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

// Stand-in for the game's start, written for this project: a console version of single player.
// It loads the mod (main then client entrypoints), opens the world folder with its three flat
// worlds, lets the player "Player" (an operator) join, and then runs console lines: chat
// commands, game ticks, key presses, screens, the HUD, the player's hands, rendering and
// particles, second players, dimensions, respawn, saving.
public final class Main {
    private final MinecraftServer server;
    private final class_310 client;
    private final PrintStream out;
    private boolean stopped;

    public Main(Path worldDir, PrintStream out) {
        this.out = out;
        class_2246.bootstrap();
        class_1802.bootstrap();
        class_1299.bootstrap();
        class_1294.bootstrap();
        class_2398.bootstrap();
        Entrypoints.startMain();
        Entrypoints.startClient();
        server = new MinecraftServer(worldDir);
        server.setOutput(out);
        client = new class_310(server, "Player", out);
        for (class_304 key : KeyBindingHelper.getModKeys()) {
            if (!client.field_1690.allKeys.contains(key)) client.field_1690.allKeys.add(key);
        }
        server.method_3760().join("Player", 4, client.connect()::onPacket);
        tick(1);
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        // The only argument read is a positional world folder, which defaults to "world";
        // Minecraft's main instead parses named options such as the game directory and the user
        // name.
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "world"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!game.stopped && (line = in.readLine()) != null) game.run(line);
        if (!game.stopped) game.run("quit");
    }

    public MinecraftServer getServer() { return server; }
    public class_310 getClient() { return client; }
    public class_3222 player() { return server.method_3760().getPlayer("Player"); }
    public boolean isStopped() { return stopped; }

    /**
     * The server and the client advance in lockstep here, one tick each and only when asked,
     * whereas Minecraft's integrated server runs on its own thread at 20 ticks a second.
     */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.tick();
        }
    }

    /** Runs one console line. */
    public void run(String line) {
        // A partial command keeps its trailing space, which asks for the next word's completions.
        line = line.stripLeading().startsWith("suggest ") ? line.stripLeading() : line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        out.println("> " + line);
        try {
            dispatch(line);
        } catch (RuntimeException e) {
            out.println("error: " + e);
            e.printStackTrace(out);
        }
    }

    private void dispatch(String line) {
        if (line.startsWith("/")) {
            server.getCommandManager().execute(class_2168.of(player()), line.substring(1));
            return;
        }
        String[] w = line.split(" +", 2);
        String arg = w.length > 1 ? w[1] : "";
        String[] a = arg.isEmpty() ? new String[0] : arg.split(" +");
        switch (w[0]) {
            case "tick" -> tick(a.length > 0 ? Integer.parseInt(a[0]) : 1);
            case "key", "hold", "release" -> {
                class_304 key = findKey(arg);
                if (key == null) out.println("No key binding " + arg);
                else if (w[0].equals("key") && client.currentScreen != null) out.println("A screen is open: the key does nothing");
                else if (w[0].equals("key")) key.press();
                else key.setPressed(w[0].equals("hold"));
            }
            case "screen" -> printScreen(a.length >= 2 ? Integer.parseInt(a[0]) : -1, a.length >= 2 ? Integer.parseInt(a[1]) : -1);
            case "click" -> click(arg);
            case "clickat" -> {
                class_437 s = screen();
                if (s != null) out.println(s.method_25402(Double.parseDouble(a[0]), Double.parseDouble(a[1]), 0) ? "clicked" : "nothing there");
            }
            case "type" -> {
                class_437 s = screen();
                class_342 field = s == null ? null : (class_342) s.getChildren().stream().filter(c -> c instanceof class_342).findFirst().orElse(null);
                if (field == null) out.println("No text field");
                else field.method_1852(arg);
            }
            case "esc" -> {
                class_437 s = screen();
                if (s != null) out.println(s.escape() ? "Screen closed" : "The screen stays open");
            }
            case "hud" -> printHud();
            case "use" -> use();
            case "useon" -> useOn(new class_2338(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2])));
            case "attack" -> attack(arg);
            case "drop" -> {
                class_1661 inv = player().method_31548();
                class_1799 stack = inv.getMainHandStack();
                inv.method_5447(inv.selectedSlot, class_1799.field_8037);
                player().method_7329(stack, false, true);
            }
            case "select" -> player().method_31548().selectedSlot = Integer.parseInt(a[0]);
            case "item" -> printItem();
            case "render" -> printRender();
            case "particles" -> client.getParticleManager().countByType().forEach((type, n) -> out.println(type + " x" + n));
            case "tame" -> nearest(class_1321.class, e -> !e.method_6181()).ifPresentOrElse(e -> {
                e.method_6170(player());
                out.println("Tamed " + e.method_5476().getString());
            }, () -> out.println("No tameable animal nearby"));
            case "trade" -> nearest(class_1646.class, e -> true).ifPresentOrElse(v -> {
                new class_1727(v).method_7667(player(), new class_1799(class_1802.BREAD));
                out.println("Traded with " + v.method_5476().getString());
            }, () -> out.println("No trader nearby"));
            case "dim" -> {
                class_3218 to = server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(arg)));
                if (to == null) {
                    out.println("No world " + arg);
                } else {
                    class_3222 p = player();
                    class_2338 top = to.method_8598(null, p.method_24515());
                    p.method_14251(to, p.method_23317(), top.method_10264(), p.method_23321(), p.method_36454(), p.method_36455());
                }
            }
            case "join" -> {
                server.method_3760().join(arg, 0, null);
                out.println(arg + " joined the game");
            }
            case "as" -> {
                String[] parts = arg.split(" +", 2);
                class_3222 p = server.method_3760().getPlayer(parts[0]);
                if (p == null) out.println("No player " + parts[0]);
                else server.getCommandManager().execute(class_2168.of(p), parts[1].replaceFirst("^/", ""));
            }
            case "respawn" -> {
                class_3222 p = player();
                if (!p.method_29504()) out.println("The player is alive");
                else server.method_3760().respawnPlayer(p, false);
            }
            case "state" -> printState();
            case "suggest" -> out.println(String.join(" ", server.getCommandManager().suggest(class_2168.of(player()), line.substring(8).replaceFirst("^/", ""))));
            case "save" -> {
                server.save();
                out.println("Saved the game");
            }
            case "quit" -> {
                server.stop();
                stopped = true;
                out.println("Stopped the game");
            }
            default -> out.println("Unknown console line: " + line);
        }
    }

    private class_304 findKey(String name) {
        for (class_304 k : client.field_1690.allKeys) {
            String key = k.getTranslationKey();
            if (key.substring(key.lastIndexOf('.') + 1).equals(name)) return k;
        }
        return null;
    }

    private class_437 screen() {
        if (client.currentScreen == null) out.println("No screen is open");
        return client.currentScreen;
    }

    private void printScreen(int mx, int my) {
        class_437 s = screen();
        if (s == null) return;
        class_332 g = new class_332();
        s.method_25394(g, mx, my, 0.0F);
        out.println("Screen: " + s.field_22785.getString());
        printDrawn(g);
    }

    private void printDrawn(class_332 g) {
        for (class_332.Drawn d : g.getDrawn()) {
            switch (d.kind()) {
                case "text" -> out.println("  text \"" + d.text() + "\" at " + d.x() + "," + d.y());
                case "button" -> out.println("  [" + d.text() + "] at " + d.x() + "," + d.y());
                case "button-inactive" -> out.println("  [" + d.text() + "] (inactive) at " + d.x() + "," + d.y());
                case "field" -> out.println("  field \"" + d.text() + "\" at " + d.x() + "," + d.y());
                case "tooltip" -> out.println("  tooltip \"" + d.text() + "\"");
                case "texture" -> out.println("  texture " + d.text() + " at " + d.x() + "," + d.y());
                default -> { }
            }
        }
    }

    private void click(String label) {
        class_437 s = screen();
        if (s == null) return;
        // A button whose whole label matches comes before one whose label only contains it.
        List<Object> buttons = new ArrayList<>(s.getChildren());
        buttons.sort(Comparator.comparing(c -> !(c instanceof class_4185 b && b.getMessage().getString().equalsIgnoreCase(label))));
        for (Object c : buttons) {
            if (c instanceof class_4185 b && b.field_22764 && b.getMessage().getString().toLowerCase().contains(label.toLowerCase())) {
                if (!b.field_22763) {
                    out.println("[" + b.getMessage().getString() + "] is inactive");
                    return;
                }
                s.method_25402(b.getX() + b.getWidth() / 2.0, b.getY() + b.getHeight() / 2.0, 0);
                return;
            }
        }
        out.println("No button " + label);
    }

    private void printHud() {
        if (client.field_1690.field_1842) return;
        class_332 g = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(g, 0.0F);
        for (class_3213 bar : class_3213.all()) {
            if (bar.getPlayers().contains(player())) out.println("  boss bar \"" + bar.getName().getString() + "\" " + Math.round(bar.getPercent() * 100) + "%");
        }
        // A border is four 1 px strips; it is named once, at the corner where its top and left strips meet.
        List<class_332.Drawn> gold = g.getDrawn().stream().filter(d -> d.kind().equals("fill") && d.color() == 0xFFFFE080).toList();
        for (class_332.Drawn d : gold) {
            if (d.y2() - d.y() == 1 && gold.stream().anyMatch(v -> v.x2() - v.x() == 1 && v.x() == d.x() && v.y() == d.y())) {
                out.println("  gold border at " + d.x() + "," + d.y());
            }
        }
        // Filled rectangles but the 1 px strips of borders.
        for (class_332.Drawn d : g.getDrawn()) {
            if (d.kind().equals("fill") && d.x2() - d.x() > 1 && d.y2() - d.y() > 1) {
                out.println(String.format("  fill at %d,%d size %dx%d colour 0x%08X", d.x(), d.y(), d.x2() - d.x(), d.y2() - d.y(), d.color()));
            }
        }
        printDrawn(g);
    }

    private void use() {
        class_3222 p = player();
        // As in the game, the mob under the crosshair within reach is offered the hand first.
        class_243 eye = p.method_33571(), end = eye.method_1019(p.method_5720().method_1021(4.5));
        // Mobs up to 4.5 blocks away count as aimed at here, whereas Minecraft's survival
        // targeting drops any entity farther than 3 blocks.
        class_3966 aimed = class_1675.method_18075(p, eye, end, p.method_5829().method_1014(5.5), class_1297::method_5863, 4.5 * 4.5);
        if (aimed != null && aimed.method_17782() instanceof class_1308 mob) {
            class_1269 result = mob.method_5992(p, class_1268.field_5808);
            if (result.isAccepted()) {
                out.println("use on " + mob.method_5476().getString() + ": " + result);
                return;
            }
        }
        class_1799 held = p.method_6047();
        class_1271<class_1799> result = held.method_7909().method_7836(p.method_37908(), p, class_1268.field_5808);
        if (result.getValue() != held) p.method_6122(class_1268.field_5808, result.getValue());
        out.println("use: " + result.getResult());
    }

    private void useOn(class_2338 pos) {
        class_3222 p = player();
        class_3218 world = p.method_51469();
        class_2680 state = world.method_8320(pos);
        if (!state.method_26215()) {
            var result = state.method_26204().method_9534(state, world, pos, p, class_1268.field_5808,
                    new class_3965(pos.method_46558(), pos, false));
            if (result.isAccepted()) {
                out.println("useon: " + result);
                return;
            }
        }
        out.println("useon: " + p.method_6047().method_7909().useOnBlock(world, p, class_1268.field_5808, pos));
    }

    private void attack(String what) {
        class_3222 p = player();
        class_1309 target = server.method_3760().getPlayer(what);
        if (target == null) {
            class_2960 id = class_2960.method_12829(what);
            target = nearest(class_1309.class, e -> e != p && id != null && id.equals(e.getType().getId())).orElse(null);
        }
        if (target == null) {
            out.println("Nothing to attack: " + what);
            return;
        }
        class_1799 stack = p.method_6047();
        // Damage is 1 plus a sword's own damage, with none of the attack cooldown scaling,
        // critical hits or enchantment bonuses of Minecraft's player attack.
        float damage = 1.0F + (stack.method_7909() instanceof class_1829 sword ? sword.getAttackDamage() : 0.0F);
        boolean hit = target.method_5643(p.method_48923().playerAttack(p), damage);
        if (hit) stack.method_7909().method_7873(stack, target, p);
        out.println(hit ? "Hit " + target.method_5476().getString() + " (" + target.method_6032() + " health left)" : "The hit did nothing");
    }

    private <T extends class_1297> java.util.Optional<T> nearest(Class<T> type, java.util.function.Predicate<T> filter) {
        class_3222 p = player();
        return p.method_37908().method_8390(type, p.method_5829().method_1014(16), filter).stream()
                .min(Comparator.comparingDouble(p::method_5858));
    }

    private void printItem() {
        class_1799 stack = player().method_6047();
        if (stack.method_7960()) {
            out.println("The hand is empty");
            return;
        }
        out.println("Item: " + stack.getName().getString() + " x" + stack.getCount() + " (" + class_7923.field_41178.getId(stack.method_7909()) + ")");
        List<class_2561> tooltip = new ArrayList<>();
        stack.method_7909().method_7851(stack, client.field_1687, tooltip, class_1836.BASIC);
        for (class_2561 t : tooltip) out.println("  tooltip \"" + t.getString() + "\"");
        out.println("  glint " + stack.method_7909().method_7886(stack));
        for (Map.Entry<class_2960, Float> e : class_5272.evaluate(stack, client.field_1687, client.field_1724).entrySet()) {
            out.println("  predicate " + e.getKey() + " = " + e.getValue());
        }
        var tint = ColorProviderRegistry.ITEM.get(stack.method_7909());
        if (tint != null) out.println(String.format("  tint 0x%08X", tint.getColor(stack, 0)));
    }

    private void printRender() {
        for (String line : client.renderNearby(32.0)) out.println("  " + line);
    }

    private void printState() {
        class_3222 p = player();
        out.println(String.format("Player in %s at %.2f %.2f %.2f, velocity %s, %s", p.method_37908().method_27983().method_29177(),
                p.method_23317(), p.method_23318(), p.method_23321(), p.method_18798(), p.method_24828() ? "on ground" : "in the air"));
        out.println(String.format("  health %.1f / %.1f%s%s, fall distance %.1f", p.method_6032(), p.method_6063(),
                p.getAbsorption() > 0 ? String.format(" (+%.1f absorption)", p.getAbsorption()) : "", p.method_29504() ? " (dead)" : "", p.field_6017));
        for (class_1293 e : p.method_6026()) out.println("  effect " + e);
        class_1661 inv = p.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960()) out.println("  slot " + i + (i == inv.selectedSlot ? " (hand)" : "") + ": " + s);
        }
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            if (!p.method_6118(slot).method_7960()) out.println("  armour " + slot.getName() + ": " + p.method_6118(slot));
        }
        // What a job changed around the player: the entities within 16 blocks and the blocks within 8
        // that differ from the flat world, by state (block and properties).
        for (class_1297 e : p.method_37908().method_8390(class_1297.class, p.method_5829().method_1014(16), e -> e != p)) {
            String line = String.format("  %s at %.2f %.2f %.2f, velocity %s", e.getType().getId(), e.method_23317(), e.method_23318(), e.method_23321(), e.method_18798());
            if (e instanceof class_1309 l) line += String.format(", health %.1f", l.method_6032()) + (l.method_6026().isEmpty() ? "" : ", effects " + l.method_6026());
            if (e instanceof class_1542 item) line += ", stack " + item.getStack();
            out.println(line);
        }
        Map<String, Integer> changed = new java.util.TreeMap<>();
        class_2338 at = p.method_24515();
        p.method_37908().getPlacedBlocks().forEach((key, state) -> {
            class_2338 pos = class_2338.method_10092(key);
            boolean near = Math.max(Math.abs(pos.method_10263() - at.method_10263()), Math.max(Math.abs(pos.method_10264() - at.method_10264()), Math.abs(pos.method_10260() - at.method_10260()))) <= 8;
            if (near && state != class_1937.flatState(pos)) {
                changed.merge(state.toString(), 1, Integer::sum);
            }
        });
        if (!changed.isEmpty()) out.println("  blocks changed within 8: " + changed.entrySet().stream().map(e -> e.getKey() + " x" + e.getValue()).collect(java.util.stream.Collectors.joining(", ")));
    }
}
