package net.minecraft;

// Stand-in for Minecraft's FeatureRendererContext (class_3883), written for this project.
public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M getModel();

    /** getTexture */
    class_2960 method_3931(T entity);
}
