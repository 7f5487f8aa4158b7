/*
 * Checks the English lang files against every translation key the game and the mod can show, and
 * checks that nothing shown on screen is a raw key. The first test builds a sorted map from key to
 * the number of format arguments passed with it, drawn from the game's tables, the key bindings,
 * abilities, oath stats, skill trees, spren names and quoted keys scanned from the main sources.
 * It then asks the loaded language for each key and compares its placeholder count with that
 * number. The second test runs a console script and looks for leftover key fragments in the
 * output.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.core.RadiantOrder;
import com.melretec.oath.OathStats;
import com.melretec.oath.Oaths;
import com.melretec.skill.SkillTrees;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The English lang files: every key the mod (and the game it runs in) can show has a text. */
class LangTest {
    /**
     * Matches %s, %d and %%, with an optional positional index such as %2$s in group 1; group 2
     * tells a real argument apart from an escaped percent.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    /**
     * Group 3 is a quoted key whose middle part is melretec; group 2 is 69 or 71 only when the key
     * follows a method_43469( or method_43471( call, and only 69 makes the scan count arguments.
     */
    private static final Pattern LITERAL = Pattern.compile("(method_434(69|71)\\(\\s*)?\"(\\w+\\.melretec\\.[\\w.]*\\w)\"");

    @Test
    void everyKeyHasATextWithItsPlaceholders() throws Exception {
        Console console = new Console();
        // A TreeMap keeps the failure list in key order, and a later put for the same key
        // overwrites the earlier count.
        Map<String, Integer> keys = new TreeMap<>();   // key -> number of arguments the code passes
        class_7923.field_41178.values().forEach(i -> keys.put(i.getTranslationKey(), 0));
        class_7923.field_41175.values().forEach(b -> keys.put(b.getTranslationKey(), 0));
        class_7923.field_41177.values().forEach(e -> keys.put(e.getTranslationKey(), 0));
        class_7923.field_41174.values().forEach(e -> keys.put(e.getTranslationKey(), 0));
        class_7923.field_44687.values().forEach(g -> keys.put(key(g.getDisplayName()), 0));
        // Takes every binding the client knows, including the game's own, plus each binding's
        // category key.
        for (class_304 k : console.game.getClient().field_1690.allKeys) {
            keys.put(k.getTranslationKey(), 0);
            keys.put(k.getCategory(), 0);
        }
        for (Ability a : AbilityRegistry.all().values()) {
            keys.put(key(a.getDisplayName()), 0);
            keys.put(key(a.getDescription()), 0);
        }
        // Reads each public field of OathStats as a static value and turns it into a stat key.
        for (Field f : OathStats.class.getFields()) keys.put("oathstat.melretec." + f.get(null), 0);
        for (RadiantOrder order : RadiantOrder.values()) {
            SkillTrees.forOrder(order).forEach(n -> keys.put("skillnode.melretec." + n.typeKey(), 0));
            SkillTrees.forOrder(order).forEach(n -> keys.put("skillnode.melretec." + n.typeKey() + ".desc", 0));
            // Only Ideals 2 to 5 are asked for oath requirements.
            for (int ideal = 2; ideal <= 5; ideal++) Oaths.requirementsFor(order, ideal).forEach(r -> keys.put("oathstat.melretec." + r.statKey(), 0));
            for (int i = 0; i < 3; i++) keys.put("spren.melretec." + order.getId() + "." + i, 0);
            keys.put("tooltip.melretec.blade_strike." + order.getId(), 0);
        }
        for (int i = 0; i < 3; i++) keys.put("spren.melretec.corrupted." + i, 0);
        // The path is relative, so the test has to run from the project root to find the main
        // sources.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                String src = Files.readString(file);
                // Each quoted key found replaces any earlier count for it; only a key after
                // method_43469( gets its argument count, and every other match gets 0.
                Matcher m = LITERAL.matcher(src);
                while (m.find()) keys.put(m.group(3), "69".equals(m.group(2)) ? arguments(src, m.end()) : 0);
            }
        }

        class_2477 lang = class_2477.getInstance();
        List<String> wrong = new ArrayList<>();
        // A missing key and a text whose highest placeholder index differs from the passed count
        // are both reported.
        keys.forEach((key, args) -> {
            if (!lang.hasTranslation(key)) wrong.add(key + " has no text");
            else if (placeholders(lang.get(key)) != args) wrong.add(key + " gets " + args + " argument(s): " + lang.get(key));
        });
        // Comparing with an empty list makes one failure show every wrong key at once.
        assertEquals(List.of(), wrong);
    }

    @Test
    void theStartShowsTextsNotKeys() {
        // The script goes through the info command, the join screen, a swear, the HUD, the power
        // menu, the Oaths screen and an item readout, so each of these screens is checked.
        Console c = new Console();
        String out = c.run("/radiant info", "screen", "click Windrunner", "click Swear", "tick", "hud",
                "key power_menu", "tick", "screen", "click Oaths", "screen", "/give Player melretec:infused_sphere_broam", "item");
        // A translation the language lacks would show as its raw key, which contains this
        // fragment.
        assertFalse(out.contains("melretec."), out);
    }

    /**
     * Reads the key of a text built as class_5250; a text of any other kind fails the cast.
     */
    private static String key(class_2561 text) { return ((class_5250) text).getKey(); }

    /** The arguments after the key of a call whose key ends at i: the commas at the call's own depth. */
    private static int arguments(String src, int i) {
        // Depth starts at 1 because the call's opening parenthesis lies before i; the loop ends
        // when that parenthesis closes.
        int depth = 1, commas = 0;
        for (; depth > 0; i++) {
            char c = src.charAt(i);
            // Jumps to the closing quote, so brackets and commas inside a string literal are not
            // counted.
            if (c == '"') i = src.indexOf('"', i + 1);
            else if ("([{".indexOf(c) >= 0) depth++;
            else if (")]}".indexOf(c) >= 0) depth--;
            else if (c == ',' && depth == 1) commas++;
        }
        // Only commas at the call's own depth count, each starting one more argument: for ", x,
        // f(y, z))" the two top-level commas give 2, while the comma inside f sits at depth 2; a
        // call with nothing after the key gives 0.
        return commas;
    }

    /**
     * Returns the highest argument index the text uses: "%s of %2$s" gives 2, "100%% %s" gives 1,
     * and a text with no placeholders gives 0.
     */
    private static int placeholders(String text) {
        int next = 0, most = 0;
        for (Matcher m = ARG.matcher(text); m.find(); ) {
            // An unnumbered placeholder takes the next index in sequence, while a numbered one
            // uses its own index and leaves the sequence unchanged.
            if (!m.group(2).equals("%")) most = Math.max(most, m.group(1) != null ? Integer.parseInt(m.group(1)) : ++next);
        }
        return most;
    }
}
