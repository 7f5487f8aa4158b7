package net.minecraft;

// Stand-in for Minecraft's DamageSource (class_1282), written for this project: a kind of damage
// with the entity that dealt it and the one to credit.
public class class_1282 {
    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    public String getName() { return name; }

    /** getSource: the entity that directly dealt the damage */
    public class_1297 method_5526() { return source; }

    /** getAttacker: the entity credited with it */
    public class_1297 method_5529() { return attacker; }

    @Override public String toString() { return "DamageSource (" + name + ")"; }
}
