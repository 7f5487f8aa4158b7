package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

// Stand-in for Minecraft's PersistentStateManager (class_26), written for this project: one file
// per state id in the world's data folder, read on first use and written on save when dirty.
public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            try {
                class_2487 tag = directory == null ? null : class_2507.read(directory.resolve(id + ".dat"));
                state = tag != null ? readFunction.apply(tag.method_10562("data")) : supplier.get();
            } catch (IOException e) {
                // Read failures throw here; the game logs them and falls back to a new state from
                // the supplier.
                throw new UncheckedIOException(e);
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void save() {
        if (directory == null) return;
        for (Map.Entry<String, class_18> e : loaded.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            class_2487 tag = new class_2487();
            tag.method_10566("data", e.getValue().method_75(new class_2487()));
            try {
                class_2507.write(tag, directory.resolve(e.getKey() + ".dat"));
            } catch (IOException ex) {
                // Write failures throw here, where the game logs them and carries on.
                throw new UncheckedIOException(ex);
            }
            e.getValue().setDirty(false);
        }
    }
}
