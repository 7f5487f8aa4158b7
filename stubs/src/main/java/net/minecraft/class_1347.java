package net.minecraft;

// Stand-in for Minecraft's SwimGoal (class_1347), written for this project (stored only: no water here).
public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {}
}
