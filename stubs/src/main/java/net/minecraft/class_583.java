package net.minecraft;

// Stand-in for Minecraft's EntityModel (class_583), written for this project.
public abstract class class_583<T extends class_1297> {
    public abstract void render(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a);
}
