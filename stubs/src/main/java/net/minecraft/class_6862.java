package net.minecraft;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Minecraft's TagKey (class_6862), written for this project: a named set of entries.
public final class class_6862<T> {
    private final class_2960 id;
    private final Set<T> entries = new HashSet<>();

    public class_6862(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() { return id; }
    public void add(T entry) { entries.add(entry); }
    public boolean contains(T entry) { return entries.contains(entry); }
}
