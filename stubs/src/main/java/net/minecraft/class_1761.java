package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

// Stand-in for Minecraft's ItemGroup (class_1761), written for this project: a creative tab with a
// name, an icon and its entries.
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() { return displayName; }
    public class_1799 getIcon() { return icon.get(); }

    /** The tab's entries, collected as the game does when the tab is shown. */
    public List<class_1799> getEntries() {
        List<class_1799> out = new ArrayList<>();
        if (entryCollector != null) entryCollector.accept(null, item -> out.add(new class_1799(item)));
        return out;
    }

    // Stand-in for ItemGroup.Entries (class_1761.class_7704).
    public interface class_7704 {
        void method_45421(class_1792 item);
    }

    // Stand-in for ItemGroup.EntryCollector (class_1761.class_7914).
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    // Stand-in for ItemGroup.Builder (class_1761.class_7913).
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries;

        public class_7913 method_47321(class_2561 name) { this.displayName = name; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }
}
