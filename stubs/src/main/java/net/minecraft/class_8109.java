package net.minecraft;

// Stand-in for Minecraft's DamageSources (class_8109), written for this project.
public class class_8109 {
    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", mob, mob); }
    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return new class_1282("indirectMagic", source, attacker); }
    public class_1282 method_48818(class_1297 attacker) { return new class_1282("thorns", attacker, attacker); }
    /**
     * Sources without an entity are built anew on every call here, whereas Minecraft reuses one
     * instance per kind, such as magic or fall.
     */
    public class_1282 method_48831() { return new class_1282("magic", null, null); }
    public class_1282 playerAttack(class_1657 player) { return new class_1282("player", player, player); }
    public class_1282 arrow(class_1297 arrow, class_1297 owner) { return new class_1282("arrow", arrow, owner); }
    public class_1282 explosion(class_1297 source) { return new class_1282("explosion", source, source); }
    public class_1282 fall() { return new class_1282("fall", null, null); }
    public class_1282 onFire() { return new class_1282("onFire", null, null); }
    public class_1282 lightning() { return new class_1282("lightningBolt", null, null); }
    public class_1282 generic() { return new class_1282("generic", null, null); }
    public class_1282 genericKill() { return new class_1282("genericKill", null, null); }
}
