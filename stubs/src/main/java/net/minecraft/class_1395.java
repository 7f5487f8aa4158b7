package net.minecraft;

// Stand-in for Minecraft's FlyGoal (class_1395), written for this project: stored only.
public class class_1395 extends class_1352 {
    public class_1395(class_1314 mob, double speed) {}
}
