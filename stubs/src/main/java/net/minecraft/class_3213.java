package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;

// Stand-in for Minecraft's ServerBossBar (class_3213), written for this project: the players who
// see it; the client's HUD shows the bars its player is on.
public class class_3213 extends class_1259 {
    private static final Set<class_3213> ALL = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
        ALL.add(this);
    }

    public void method_14088(class_3222 player) { players.add(player); }
    public void method_14089(class_3222 player) { players.remove(player); }
    public Set<class_3222> getPlayers() { return players; }

    public static Set<class_3213> all() { return ALL; }
}
