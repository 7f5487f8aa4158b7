// Loader stand-in (Fabric Loader's part), written for this project: not Fabric Loader's code.
// Reads every fabric.mod.json on the class path (gson): id, mixin configs, entrypoints.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * What the loader stand-in uses from one {@code fabric.mod.json}. {@code "mixins"} entries may be
 * a config name or {@code {"config": name, "environment": ...}}; entrypoint entries may be a class
 * name or {@code {"value": name}}. Environments are not filtered: client and server run together.
 */
record ModJson(String id, String source, List<String> mixinConfigs, Map<String, List<String>> entrypoints) {

    static final String FILE = "fabric.mod.json";

    /** Every fabric.mod.json the loader sees, in class path order. */
    static List<ModJson> readAll(ClassLoader loader) throws IOException {
        Set<String> seen = new LinkedHashSet<>();
        List<ModJson> mods = new ArrayList<>();
        Enumeration<URL> urls = loader.getResources(FILE);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (seen.add(url.toString())) {
                mods.add(read(url));
            }
        }
        return mods;
    }

    static ModJson read(URL url) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + url + ": " + e.getMessage(), e);
        }
        String id = root.has("id") ? root.get("id").getAsString() : "?";

        List<String> mixins = new ArrayList<>();
        if (root.has("mixins")) {
            for (JsonElement entry : asArray(root.get("mixins"))) {
                mixins.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }

        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (root.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> kind : root.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                for (JsonElement entry : asArray(kind.getValue())) {
                    classes.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
                }
                entrypoints.put(kind.getKey(), List.copyOf(classes));
            }
        }
        return new ModJson(id, url.toString(), List.copyOf(mixins), entrypoints);
    }

    private static JsonArray asArray(JsonElement element) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        JsonArray single = new JsonArray();
        single.add(element);
        return single;
    }

    List<String> entrypoints(String kind) {
        return entrypoints.getOrDefault(kind, List.of());
    }
}
