package net.minecraft;

// Stand-in for Minecraft's VillagerEntity (class_1646), written for this project: a trader whose
// result slot (class_1727) a player takes with the console's `trade`.
public class class_1646 extends class_1314 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

}
