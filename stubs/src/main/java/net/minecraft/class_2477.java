package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.launch.Entrypoints;

// Stand-in for Minecraft's Language (class_2477), written for this project: English texts from
// every assets/<namespace>/lang/en_us.json on the class path.
public final class class_2477 {
    private static class_2477 instance;
    /**
     * %d is filled here like %s; the game's translatable text accepts only %s, %n$s and %%, and
     * rejects other formats.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final Map<String, String> texts = new HashMap<>();

    public static synchronized class_2477 getInstance() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    private class_2477() {
        try {
            for (String ns : namespaces()) {
                Enumeration<URL> urls = class_2477.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : o.entrySet()) texts.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
            // One unreadable file fails the whole load here; the game logs such a file and goes on
            // with the rest.
            throw new IllegalStateException("Could not read the lang files", e);
        }
    }

    /** The namespaces whose lang files are read: the game's and every mod's. */
    private static Iterable<String> namespaces() {
        java.util.Set<String> out = new java.util.LinkedHashSet<>();
        out.add("minecraft");
        out.addAll(Entrypoints.modIds());
        return out;
    }

    public boolean hasTranslation(String key) { return texts.containsKey(key); }

    public String get(String key) { return texts.getOrDefault(key, key); }

    /** The text for key with %s / %d / %n$s filled from args; a key without text reads as itself. */
    public String format(String key, Object[] args) {
        String pattern = texts.get(key);
        if (pattern == null) return key;
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep;
            if (m.group(2).equals("%")) {
                rep = "%";
            } else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An argument index past the end gives an empty string here; the game's
                // translatable text treats it as an error.
                rep = i < args.length ? String.valueOf(args[i]) : "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
